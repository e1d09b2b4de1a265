/*
 * Base activity for screens that share the detail options menu. onCreate drops the title bar and
 * keeps the screen on, onCreateOptionsMenu inflates the detail menu, and onOptionsItemSelected
 * turns each menu item into an intent. Most items build an intent and fall through to a single
 * startActivity call at the end. The rate item instead tries a market URI, then a store web page,
 * and shows a toast if neither has a handler. Subclasses must call super.onCreate before setting
 * their content view, so these window settings take effect.
 */
package app.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.nornedor.japjisahib.R;

public abstract class BaseMenuActivity extends Activity {
	/**
	 * Returns false instead of throwing when no installed activity handles the intent, which lets
	 * the rate item try its fallback URI.
	 */
	private boolean tryStartActivity(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature only works before setContentView, so this has to run first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Left null only on the default path, which returns before startActivity is reached.
		Intent i = null;

		switch (item.getItemId()) {

		case R.id.about:
			i = new Intent("com.nornedor.japjisahib.ABOUT");
			break;

		case R.id.prefs:
			i = new Intent("com.nornedor.japjisahib.PREFS");
			break;

		case R.id.prefs_colours:
			i = new Intent("com.nornedor.japjisahib.PREFSCOLOUR");
			break;

		case R.id.privacy:
			i = new Intent("android.intent.action.VIEW", Uri
					.parse("http://publisher.example/privacypolicy.html"));
			break;
			
		case R.id.rate:
			String my_market_link = "market://details?id=com.nornedor.japjisahib";
			String my_playstore_link = "https://play.google.com/store/apps/details?id=com.nornedor.japjisahib";

			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(my_market_link));
			if (!tryStartActivity(i)) {
				i.setData(Uri.parse(my_playstore_link));
				if (!tryStartActivity(i)) {
					Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
				}
			}
			// Returns here instead of breaking, because the intent has already been tried above; a
			// break would start it again at the end.
			return false;

		case R.id.share:

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.setType("text/plain");

			String shareBody = "Download Japji Sahib with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!!  https://play.google.com/store/apps/details?id=com.nornedor.japjisahib";

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Japji Sahib!!! ");

			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

			// The chooser makes the user pick the target app for each share.
			i = Intent.createChooser(sharingIntent, "Share App via");

			break;

		default:
			return false;
		}
		startActivity(i);
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}
}
