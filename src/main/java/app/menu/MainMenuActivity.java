/*
 * Variant of the menu activity for the main screen. It inflates the main menu and adds an exit
 * item that finishes the activity. Item handling follows the same pattern as the base class: about
 * and the two preference screens open through custom action strings, and privacy opens a web page.
 * Rate tries a market URI, then a store page, and share offers a plain-text chooser; these two and
 * exit return directly, and every other started intent goes through the single startActivity call
 * at the end.
 */
package app.menu;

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

public abstract class MainMenuActivity extends BaseMenuActivity {
	/**
	 * Catches the missing-handler case so the rate item can fall back to the web store URI.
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

		// Runs after super.onCreate, and still before any subclass sets its content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
			// The intent was already tried above, so this returns instead of reaching the final
			// startActivity.
			return false;

		case R.id.exit:
			// Ends this activity and goes back to whatever screen started it.
			this.finish();
			return false;

		case R.id.share:

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				sharingIntent.setType("text/plain");

				String shareBody = "Download Japji Sahib with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.japjisahib";

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Japji Sahib!!!");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				i = Intent.createChooser(sharingIntent, "Share App via");

				break;

		default:
			return false;
		}
		startActivity(i);
		return false;
	}
}
