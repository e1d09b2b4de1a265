/*
 * Runs under Robolectric with native graphics, so views really draw into bitmaps. It asks the
 * package manager for every MAIN/LAUNCHER activity in the app's package, builds each one through a
 * full setup, lets queued main-looper work finish and draws its decor view into a PNG named after
 * the class. registerAudio is shared with the other tests, which must call it before any screen
 * makes a media player.
 */
package com.nornedor.japjisahib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: opens each launcher activity that the manifest registers, as a
 * device's launcher would, and saves a picture of its first screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/** The host's part: Robolectric's player knows R.raw.japji (60 s long) only from this. */
	static void registerAudio() {
		// The key must match the URI the player is given, built from the package name and the raw
		// id. MediaInfo takes the duration in ms (60000) and a preparation delay of 0, so
		// preparing finishes at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.japji),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void start() throws Exception {
		registerAudio();
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// setPackage keeps the query to this app's own launcher entries.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(packageName);
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0)) {
			Intent intent = new Intent(launcher).setClassName(packageName, info.activityInfo.name);
			// Throws ClassCastException if a launcher entry is not an Activity.
			Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Runs work posted during startup, so the picture shows the settled screen.
			shadowOf(Looper.getMainLooper()).idle();
			View screen = activity.getWindow().getDecorView();
			// The sizes come from the layout pass; a zero width or height makes createBitmap
			// throw.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			// The target folder must already exist, or FileOutputStream throws; a second run
			// overwrites the file.
			File file = new File("target", type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Opened " + type.getSimpleName() + ", picture saved as " + file);
		}
	}
}
