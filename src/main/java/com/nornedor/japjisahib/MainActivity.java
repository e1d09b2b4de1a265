/*
 * Builds the main menu with one button per section title, each starting PauriList with its section
 * index in the CategoryNumber extra. onCreate adds the banner and then calls setupCategoryButtons
 * and resizeToScreen. All category buttons share a single intent and bundle that are rewritten on
 * each click. onClick handles the share, about and menu buttons.
 */
package com.nornedor.japjisahib;

import app.menu.MainMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends MainMenuActivity implements View.OnClickListener {

	TextView titleView;
	ImageButton shareButton, menuButton, aboutButton;
	/**
	 * categoryIds holds the resource id of each section's string array, read from mysectionids in
	 * title order.
	 */
	int categoryCount, itemCount, categoryIds[];
	Typeface hindiTypeface;
	Typeface headingsTypeface;
	Typeface gurbaniTypeface;
	String[] categoryNames, categoryItems;

	/**
	 * One intent and one bundle are shared by every category button; each click overwrites
	 * CategoryNumber before starting the activity.
	 */
	Intent categoryIntent;
	int buttonIds[];
	Bundle categoryBundle;
	LinearLayout buttonContainer;
	int buttonStyles[];
	Resources resources;

	private AdView adView;

	/**
	 * Creates one full-width button per entry in mysectiontitles and adds it to buttonContainer,
	 * then wires the share, menu and about buttons to onClick. Each button's view id is its
	 * section index, which its click listener sends as CategoryNumber.
	 */
	private void setupCategoryButtons() {

		resources = getResources();
		categoryNames = resources.getStringArray(R.array.mysectiontitles);
		hindiTypeface = Typeface.createFromAsset(getAssets(), "hindifont.ttf");
		headingsTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
		gurbaniTypeface = Typeface.createFromAsset(getAssets(), "GurbaniAkharLight.ttf");
		categoryCount = categoryNames.length;

		titleView = (TextView) findViewById(R.id.mainmenutitleview);
		titleView.setTypeface(headingsTypeface);
		buttonContainer = (LinearLayout) findViewById(R.id.japjiaudiotextlayout);
		categoryIntent = new Intent(this, PauriList.class);
		categoryBundle = new Bundle();
		categoryIntent.putExtra("clearCache", true);
		// CLEAR_TOP removes the activities above an existing PauriList instead of stacking another
		// copy.
		categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		buttonIds = new int[categoryCount];
		buttonStyles = new int[categoryCount];
		TypedArray typedArray = resources.obtainTypedArray(R.array.mysectionids);

		categoryIds = new int[categoryCount];
		for (int i = 0; i < categoryCount; i++) {
			categoryIds[i] = typedArray.getResourceId(i, 0);

		}

		typedArray.recycle();

		// Buttons alternate between two background styles
		boolean styleSwitch = true;
		for (int i = 0; i < categoryCount; i++) {
			Button justButton = new Button(this);
			categoryItems = resources.getStringArray(categoryIds[i]);
			itemCount = categoryItems.length;
			justButton.setText("  " + categoryNames[i]);
			justButton.setGravity(Gravity.CENTER_VERTICAL);
			// Index 3 gets the anticlockwise arrow; every other section gets the clockwise one.
			if (i == 3) {
				justButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.anti_clock_wise_arrow_icon, 0, 0, 0);

			} else {
				justButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.clock_wise_arrow_icon, 0, 0, 0);
			}

			// The style alternates per button: indexes 0, 2 and 4 get the marpla style, and 1, 3
			// and 5 get the plain one.
			if (styleSwitch) {
				justButton.setBackgroundResource(R.drawable.image_button_style_marpla);
				styleSwitch = false;
			} else {
				justButton.setBackgroundResource(R.drawable.image_button_style);
				styleSwitch = true;
			}

			// Applied before setTypeface, so the asset font set next overrides any font that the
			// style specifies.
			justButton.setTextAppearance(this, R.style.mainMenuFontStyle);
			// The ids 0 to n-1 double as section indexes for the click listener.
			justButton.setId(i);
			// The first section uses the Gurbani font and the rest use the Hindi font.
			if (i == 0) {
				justButton.setTypeface(gurbaniTypeface);
			} else {
				justButton.setTypeface(hindiTypeface);
			}

			justButton.setSingleLine(true);
			justButton.setEllipsize(TextUtils.TruncateAt.END);
			justButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final int category = v.getId();
					categoryBundle.putInt("CategoryNumber", category);
					// putExtras copies the bundle into the intent's extras, replacing the previous
					// CategoryNumber.
					categoryIntent.putExtras(categoryBundle);
					startActivity(categoryIntent);
				}
			});

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 2, 0, 0);
			justButton.setPadding(10, 8, 5, 8);
			justButton.setLayoutParams(params);
			buttonContainer.addView(justButton);

		}
		shareButton = (ImageButton) findViewById(R.id.mainMenuShareBtn);
		menuButton = (ImageButton) findViewById(R.id.jamenubutton);
		aboutButton = (ImageButton) findViewById(R.id.mainMenuAboutBtn);
		shareButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

	}

	/** Sizes the wrapper to the screen height minus the status bar. */
	public void resizeToScreen() {

		DisplayMetrics dimensions = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dimensions);
		int height = dimensions.heightPixels;

		// getIdentifier returns 0 when the platform dimension is absent, and the full display
		// height is then used.
		int resourceId = getResources()
				.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			height -= getResources().getDimensionPixelSize(resourceId);
		}
		LinearLayout wraper = (LinearLayout) findViewById(
				R.id.japjiaudio_wrapper);
		ViewGroup.LayoutParams params = wraper.getLayoutParams();
		params.height = height;
		wraper.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
			case R.id.mainMenuShareBtn :
				// Builds a plain-text send intent and wraps it in a chooser so the user picks the
				// sharing app.
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Download Japji Sahib!!! ");
				intent
						.putExtra(Intent.EXTRA_TEXT,
								"Download Japji Sahib with "
										+ "Hindi, Gurmukhi and English Translation for Android."
										+ " Download Now Free!!! https://play.google.com/store/apps/details?id="
										+ "com.nornedor.japjisahib");
				intent = Intent.createChooser(intent, "Share App via");
				startActivity(intent);
				break;
			case R.id.mainMenuAboutBtn :
				// The about screen is started by an action string, so it is resolved through an
				// intent filter rather than a class.
				intent = new Intent("com.nornedor.japjisahib.ABOUT");
				startActivity(intent);
				break;
			case R.id.jamenubutton :

				// Invalidated first so the options menu is rebuilt before it is shown.
				invalidateOptionsMenu();
				openOptionsMenu();
				break;

		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout mainMenuLayout = (LinearLayout) findViewById(R.id.layout_japji);
		mainMenuLayout.addView(adView);
		// Load the ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		setupCategoryButtons();
		resizeToScreen();
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}

	}
}
