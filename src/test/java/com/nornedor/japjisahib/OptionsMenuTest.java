/*
 * Clicks options menu items on DetailScreen and MainActivity and checks which screen or page each
 * one starts. click returns the next started intent, which is null when nothing was started. The
 * rate test turns on Robolectric's activity check, so a start with no matching activity throws as
 * on a device, and then registers a browser for the store web page to show the fallback.
 */
package com.nornedor.japjisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	private static Intent click(Activity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String screenFor(Activity activity, int item) {
		// resolveActivity returns null if nothing matches, and the field read then throws.
		return activity.getPackageManager().resolveActivity(click(activity, item), 0).activityInfo.name;
	}

	@Test
	public void readingScreenMenuOpensEachScreenAndPage() {
		DetailScreen activity = DetailScreenTest.open(0, 0).get();
		activity.findViewById(R.id.buttonnavmenu).performClick();
		// DetailScreen's menu has no exit item.
		assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.exit));

		assertEquals(AboutUs.class.getName(), screenFor(activity, R.id.about));
		assertEquals(Prefs.class.getName(), screenFor(activity, R.id.prefs));
		assertEquals(PrefsColour.class.getName(), screenFor(activity, R.id.prefs_colours));
		Intent privacy = click(activity, R.id.privacy);
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals("http://publisher.example/privacypolicy.html", privacy.getDataString());
		// Share starts a chooser, and the SEND intent is inside its extra.
		Intent share = click(activity, R.id.share);
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void rateFallsBackToTheWebPageAndToastsOnlyWhenNothingOpens() {
		DetailScreen activity = DetailScreenTest.open(0, 0).get();
		// Starting an intent that nothing can resolve now throws ActivityNotFoundException instead
		// of being recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		// With no market and no browser, nothing starts and one toast is shown.
		assertNull(click(activity, R.id.rate));
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		// Clears earlier toasts so the count below sees only new ones.
		ShadowToast.reset();
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.japjisahib"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web page gets a handler, so rate falls back to it after the market link fails
		// and shows no toast.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		assertEquals(web.getData(), click(activity, R.id.rate).getData());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void mainMenuAlsoExitsAndOpensItsScreens() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Prefs.class.getName(), screenFor(activity, R.id.prefs));
		click(activity, R.id.exit);
		// Exit finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
