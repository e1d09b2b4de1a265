/*
 * Opens DetailScreen through its intent extras and checks the shown entry, the counter, the back
 * and forward buttons, the panels that the hide button toggles, the coloured meaning of the
 * English section and the font preferences. open returns the controller instead of the activity,
 * so a test can drive the lifecycle further. Section numbers pick the language: 1 reads the Hindi
 * arrays, 2 the English test data of three entries.
 */
package com.nornedor.japjisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

	/**
	 * setup runs create, start, resume and makes the window visible, so views are laid out before
	 * the asserts.
	 */
	static ActivityController<DetailScreen> open(int category, int entry) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailScreen.class)
				.putExtra("CategoryNumber", category).putExtra("KahaniNumber", entry);
		return Robolectric.buildActivity(DetailScreen.class, intent).setup();
	}

	/**
	 * Throws ClassCastException if the id is not a TextView.
	 */
	static String text(DetailScreen activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheEntryAndMovesOneEntryAtATime() {
		DetailScreen activity = open(1, 1).get();
		String[] texts = activity.getResources().getStringArray(R.array.text_hindi);
		assertEquals(texts[1], text(activity, R.id.DetailTextView));
		assertEquals(activity.getResources().getStringArray(R.array.trans_hindi)[1],
				text(activity, R.id.TranlationTextView));
		assertEquals("जपुजी साहिब", text(activity, R.id.DisplayTitleText));
		// Entry index 1 shows as 2 out of 3 entries.
		assertEquals("k hanaI 2 / 3", text(activity, R.id.CounterText));
		View back = activity.findViewById(R.id.buttonbacknav);
		View forward = activity.findViewById(R.id.buttonfwdnav);

		// Forward from index 1 reaches index 2, the last, so forward hides and back shows.
		forward.performClick();
		assertEquals(texts[2], text(activity, R.id.DetailTextView));
		assertEquals(View.INVISIBLE, forward.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		// Two steps back go 2 → 1 → 0; at the first entry back hides and forward returns.
		back.performClick();
		back.performClick();
		assertEquals(texts[0], text(activity, R.id.DetailTextView));
		assertEquals("k hanaI 1 / 3", text(activity, R.id.CounterText));
		assertEquals(View.INVISIBLE, back.getVisibility());
		assertEquals(View.VISIBLE, forward.getVisibility());
	}

	@Test
	public void firstEntryKeepsBackHiddenAndShowsTheHeaderImage() {
		DetailScreen activity = open(0, 0).get();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonbacknav).getVisibility());
		// The hukamnama image shows only on the first entry; one step forward sets it to GONE.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hukamnama).getVisibility());
		activity.findViewById(R.id.buttonfwdnav).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.hukamnama).getVisibility());
	}

	@Test
	public void hideButtonHidesAndShowsTheHeaderAndAdPanels() {
		DetailScreen activity = open(2, 0).get();
		ImageButton hide = activity.findViewById(R.id.buttondisplaypane);
		View header = activity.findViewById(R.id.top_header);
		ViewGroup ads = activity.findViewById(R.id.listlayout);
		// The one child is the ad banner view placed in the ad panel.
		assertEquals(1, ads.getChildCount());
		hide.performClick();
		assertEquals(View.GONE, header.getVisibility());
		assertEquals(View.GONE, ads.getVisibility());
		// The icon turns to the left arrow while the panels are hidden and back to rightx when
		// they show again.
		assertEquals(R.drawable.ic_nav_direction_left,
				shadowOf(hide.getDrawable()).getCreatedFromResId());
		hide.performClick();
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertEquals(R.drawable.ic_nav_direction_rightx,
				shadowOf(hide.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void englishSectionColoursTheMeaningAndBreaksLines() {
		DetailScreen activity = open(2, 0).get();
		CharSequence shown = ((TextView) activity.findViewById(R.id.DetailTextView)).getText();
		String plain = shown.toString();
		assertFalse(plain.contains("MEANINGSTART"));
		// The MEANINGSTART marker becomes a line break between the line and its meaning.
		assertEquals("Sample line of the first pauri\nMeaning of the first pauri", plain);
		ForegroundColorSpan[] spans = ((Spanned) shown).getSpans(0, plain.length(), ForegroundColorSpan.class);
		// Exactly one span, and it covers the meaning alone, not the line above it.
		assertEquals(1, spans.length);
		assertEquals("Meaning of the first pauri", plain.substring(
				((Spanned) shown).getSpanStart(spans[0]), ((Spanned) shown).getSpanEnd(spans[0])));
	}

	@Test
	public void fontSizeAndColourAreReadAgainOnReturnFromThePreferences() {
		ActivityController<DetailScreen> controller = open(0, 0);
		TextView detail = controller.get().findViewById(R.id.DetailTextView);
		// With nothing stored, the size is 25 and the colour #0018ac.
		assertEquals(25f, detail.getTextSize(), 0.01f);
		assertEquals(Color.parseColor("#0018ac"), detail.getCurrentTextColor());

		// The activity is only stopped, not recreated, so the same views must pick up the new
		// values on restart and resume.
		controller.pause().stop();
		// commit writes synchronously, so the values are stored before the restart.
		PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
				.putString("shlokafontsizelist", "30").putString("shlokafontcolorlist", "#800000").commit();
		controller.restart().resume();
		assertEquals(30f, detail.getTextSize(), 0.01f);
		assertEquals(Color.parseColor("#800000"), detail.getCurrentTextColor());
		// The translation view follows the same size setting.
		assertEquals(30f, ((TextView) controller.get().findViewById(R.id.TranlationTextView)).getTextSize(), 0.01f);
	}
}
