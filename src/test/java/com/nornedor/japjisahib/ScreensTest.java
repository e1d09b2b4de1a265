/*
 * Checks the section list, About and the two preference screens. The list test opens PauriList for
 * section 2 and reads row views straight from its adapter. The preference test sets values through
 * the real Prefs and PrefsColour screens, then opens fresh DetailScreen and JapjiAudio activities
 * to see that both read them.
 */
package com.nornedor.japjisahib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The section list, About and the two preference screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void sectionListShowsItsEntriesAndOpensTheTappedOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PauriList.class)
				.putExtra("CategoryNumber", 2);
		PauriList activity = Robolectric.buildActivity(PauriList.class, intent).setup().get();
		// PauriList sets the ListView itself as the content view, so it is the first child of
		// android.R.id.content.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Section 2 has three entries in the test data.
		assertEquals(3, list.getAdapter().getCount());
		// With no view to reuse, getView inflates pauri_row for row 1.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Pauri 2", ((TextView) row.findViewById(R.id.TitleText)).getText().toString());
		// Only the first line of the entry's text shows as the subtitle.
		assertEquals("Sample line of the second pauri",
				((TextView) row.findViewById(R.id.SubTitleText)).getText().toString());
		assertEquals(R.drawable.pauri_icon,
				shadowOf(((ImageView) row.findViewById(R.id.rowicon)).getDrawable()).getCreatedFromResId());

		// Clicking row 1 must send KahaniNumber 1 along with the section number.
		shadowOf(list).performItemClick(1);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailScreen.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("CategoryNumber", -1));
		assertEquals(1, opened.getIntExtra("KahaniNumber", -1));
	}

	@Test
	public void aboutShowsItsTextInTheHeadingsFont() {
		AboutUs activity = Robolectric.setupActivity(AboutUs.class);
		TextView text = activity.findViewById(R.id.textView1);
		assertEquals(activity.getString(R.string.about_text), text.getText().toString());
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "headings.TTF"), text.getTypeface());
	}

	@Test
	public void chosenPreferencesChangeTheReadingScreens() {
		// Both choices are saved before the reading screens are opened, so they read them in
		// onCreate.
		choose(Prefs.class, "shlokafontsizelist", "18");
		choose(PrefsColour.class, "shlokafontcolorlist", "#006400");

		TextView detail = DetailScreenTest.open(1, 0).get().findViewById(R.id.DetailTextView);
		assertEquals(18f, detail.getTextSize(), 0.01f);
		assertEquals(Color.parseColor("#006400"), detail.getCurrentTextColor());
		// JapjiAudio makes its player on creation, so the track must be registered first.
		AppStart.registerAudio();
		TextView audio = Robolectric.setupActivity(JapjiAudio.class).findViewById(R.id.japjiaudioshlokaview);
		assertEquals(18f, audio.getTextSize(), 0.01f);
		assertEquals(Color.parseColor("#006400"), audio.getCurrentTextColor());
	}

	@SuppressWarnings("deprecation")
	private static void choose(Class<? extends android.preference.PreferenceActivity> screen, String key, String value) {
		ListPreference preference = (ListPreference) Robolectric.setupActivity(screen).findPreference(key);
		preference.setValue(value);
	}
}
