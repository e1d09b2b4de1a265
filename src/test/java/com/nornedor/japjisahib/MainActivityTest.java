/*
 * Checks MainActivity's screen: one button per entry of mysectiontitles, labelled and styled in
 * turn, each opening PauriList for its own index. It also checks the header buttons for share,
 * About and the menu through the intents they start, read from Robolectric's record of started
 * activities.
 */
package com.nornedor.japjisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensWithAButtonPerSectionThatOpensItsList() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		String[] titles = activity.getResources().getStringArray(R.array.mysectiontitles);
		LinearLayout buttons = activity.findViewById(R.id.japjiaudiotextlayout);
		assertEquals(titles.length, buttons.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			Button button = (Button) buttons.getChildAt(i);
			// Each label is the title with two leading spaces.
			assertEquals("  " + titles[i], button.getText().toString());
			// Backgrounds alternate: even indexes use image_button_style_marpla, odd ones
			// image_button_style.
			assertEquals(i % 2 == 0 ? R.drawable.image_button_style_marpla : R.drawable.image_button_style,
					shadowOf(button.getBackground()).getCreatedFromResId());
		}

		// The button's index is the section number, so button 1 sends CategoryNumber 1.
		buttons.getChildAt(1).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PauriList.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getExtras().getInt("CategoryNumber"));
	}

	@Test
	public void headerButtonsShareOpenAboutAndShowTheMenu() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.mainMenuShareBtn).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real SEND intent, a plain-text share.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());

		activity.findViewById(R.id.mainMenuAboutBtn).performClick();
		Intent about = shadowOf(activity).getNextStartedActivity();
		// Checked by resolving the intent, so the test passes whether it names the class or
		// matches it by action.
		assertEquals(AboutUs.class.getName(),
				activity.getPackageManager().resolveActivity(about, 0).activityInfo.name);

		activity.findViewById(R.id.jamenubutton).performClick();
		// The main screen's menu includes exit, which DetailScreen's menu lacks.
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.exit));
	}
}
