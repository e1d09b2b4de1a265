/*
 * Drives JapjiAudio against Robolectric's media player. open registers the 60 s track before the
 * activity builds its player and keeps the shadow of that player for later state checks. Time
 * moves only when the main looper is advanced, so tick or idleFor must follow each play, pause,
 * forward or rewind before progress, elapsed time or toasts are read. The tests cover language
 * switching, play and pause, ten-second jumps within the track, the toggle and menu buttons, and
 * releasing the player when the screen goes away.
 */
package com.nornedor.japjisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JapjiAudioTest {
	/**
	 * Kept so a test can pause, stop and destroy the activity.
	 */
	ActivityController<JapjiAudio> controller;
	JapjiAudio activity;
	/**
	 * The shadow of the last player made, set by the create listener.
	 */
	ShadowMediaPlayer player;

	@Before
	public void open() {
		AppStart.registerAudio();
		// Holds on to the shadow of each player the activity creates, so destroy can be checked.
		ShadowMediaPlayer.setCreateListener((MediaPlayer created, ShadowMediaPlayer shadow) -> player = shadow);
		controller = Robolectric.buildActivity(JapjiAudio.class).setup();
		activity = controller.get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the player and the seek bar's 100 ms updater run for one step. */
	private static void tick() {
		// The 100 ms step matches the updater's period, so each tick lets it run once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void showsTheTextInTheChosenLanguage() {
		String[] punjabi = activity.getResources().getStringArray(R.array.text_punjabi);
		assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ", text(R.id.titleview));
		// Punjabi shows first, with entries joined by a blank line.
		assertTrue(text(R.id.japjiaudioshlokaview).startsWith(punjabi[0] + "\n\n" + punjabi[1]));

		Spinner spinner = activity.findViewById(R.id.japjiaudioLanguageSpinner);
		// Index 2 is English and index 1 Hindi; idle runs the selection listener, which is posted.
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Japji Sahib", text(R.id.titleview));
		assertEquals("Please wait. Changing Language to English", ShadowToast.getTextOfLatestToast());
		CharSequence shown = ((TextView) activity.findViewById(R.id.japjiaudioshlokaview)).getText();
		assertTrue(shown.toString().startsWith("Sample line of the first pauri\nMeaning of the first pauri"));
		// One coloured span for each meaning in the three-entry test data.
		assertEquals(3, ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class).length);

		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("जपुजी साहिब", text(R.id.titleview));
		assertTrue(text(R.id.japjiaudioshlokaview).contains("पहली पउड़ी"));
	}

	@Test
	public void playShowsTheTimesAndPauseStopsIt() {
		View play = activity.findViewById(R.id.japjiaudioplaybutton);
		View pause = activity.findViewById(R.id.japjiaudiopausebutton);
		SeekBar seekBar = activity.findViewById(R.id.seekbar);
		// The handlers take a View, passed as null when they are called directly.
		activity.play(null);
		tick();
		assertEquals("Playing Japji Sahib", ShadowToast.getTextOfLatestToast());
		// 60000 ms from registerAudio shows as 1 min, 0 sec and becomes the bar's maximum.
		assertEquals("1 min, 0 sec", text(R.id.durationtime));
		assertEquals(60000, seekBar.getMax());
		assertFalse(play.isEnabled());
		assertTrue(pause.isEnabled());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("0 min, 5 sec", text(R.id.elapsedtime));
		// 100 ms from the first tick plus 5000 ms gives about 5100; the 100 ms tolerance covers
		// one updater step.
		assertEquals(5100, seekBar.getProgress(), 100);
		activity.pause(null);
		tick();
		assertTrue(play.isEnabled());
		assertFalse(pause.isEnabled());
		// Five more seconds while paused leave the elapsed time at 5 sec.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("0 min, 5 sec", text(R.id.elapsedtime));
	}

	@Test
	public void forwardAndRewindJumpOnlyWithinTheTrack() {
		SeekBar seekBar = activity.findViewById(R.id.seekbar);
		activity.play(null);
		tick();
		// At about 100 ms, going back 10 s would fall below 0, so the jump is refused with a
		// toast.
		activity.rewind(null);
		tick();
		assertEquals("Cannot jump backward 10 seconds", ShadowToast.getTextOfLatestToast());
		activity.forward(null);
		tick();
		// About 200 ms plus 10000 gives about 10200.
		assertEquals(10200, seekBar.getProgress(), 200);
		activity.rewind(null);
		tick();
		// About 10300 less 10000 gives about 300.
		assertEquals(300, seekBar.getProgress(), 200);

		// From about 400 ms, 52 s more reach about 52400; another 10 s would pass 60000, so
		// forward is refused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
		activity.forward(null);
		tick();
		assertEquals("Cannot jump forward 10 seconds", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toggleMenuAndLeavingTheScreen() {
		ImageButton toggle = activity.findViewById(R.id.japjiaudiotogglebutton);
		// One click hides the controls, the spinner and its label; a second click shows them
		// again, and the icon switches between showmusic and hidemusic.
		toggle.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.japjiaudiocontrols).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.japjiaudioLanguageSpinner).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.languagelabel).getVisibility());
		assertEquals(R.drawable.showmusic, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.japjiaudiocontrols).getVisibility());
		assertEquals(R.drawable.hidemusic, shadowOf(toggle.getDrawable()).getCreatedFromResId());

		// The menu button opens the options menu, which holds the prefs item.
		activity.findViewById(R.id.jamenubutton).performClick();
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.prefs));

		activity.play(null);
		tick();
		// Pausing the activity while the track plays pauses playback and enables play again.
		controller.pause();
		assertEquals("Pausing Japji Sahib", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.japjiaudioplaybutton).isEnabled());

		controller.stop().destroy();
		// Destroy releases the player, which leaves it in END.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		((TextView) activity.findViewById(R.id.elapsedtime)).setText("");
		// The text stays blank a full second later, so the 100 ms updater no longer writes to it
		// after destroy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", text(R.id.elapsedtime));
	}
}
