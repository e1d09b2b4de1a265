/*
 * Shows the Japji text in one of three languages and plays a bundled audio track with play, pause,
 * forward and rewind controls. onCreate binds the views and creates the MediaPlayer, then calls
 * loadLanguage, setupLanguageSpinner and resizeToScreen in that order. A spinner choice sets
 * languageIndex and rebuilds the text through loadLanguage and applyPreferences. play starts the
 * player and schedules progressUpdater, which reposts itself every 100 ms until onDestroy removes
 * it. The fields currentPosition and duration are shared by play, progressUpdater, forward and
 * rewind.
 */
package com.nornedor.japjisahib;

import app.menu.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

public class JapjiAudio extends BaseMenuActivity
		implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	/**
	 * Resource ids of the per-language string arrays. loadLanguage fills them from R.array.mytexts
	 * and R.array.mysectionids and indexes them by languageIndex.
	 */
	int[] textArrayIds;
	int[] meaningArrayIds;
	ImageButton menuButton;
	ImageButton toggleButton;
	Resources resources;
	String[] sectionTitles;
	TextView shlokaView;
	RelativeLayout textLayout;
	LinearLayout controlsLayout;
	/**
	 * languageIndex is 0, 1 or 2 and selects the font, the title and the text set; lineCount is
	 * the number of lines in the chosen text.
	 */
	int sectionCount, languageIndex, pageIndex, lineCount;
	String[] shlokas;
	String[] meanings;
	Typeface typeface;
	Spinner languageSpinner;
	TextView languageLabel;
	String htmlText;
	TextView titleView;
	public TextView headerView;
	public TextView elapsedTimeView;
	public TextView durationView;
	private MediaPlayer mediaPlayer;
	/**
	 * Playback position and track length, in milliseconds. duration stays 0 until play first reads
	 * it; progressUpdater refreshes currentPosition every 100 ms, and forward and rewind move it.
	 */
	private double currentPosition = 0;
	private double duration = 0;
	private Handler handler = new Handler();
	private SeekBar seekBar;
	private ImageButton playButton;
	private ImageButton pauseButton;
	/**
	 * Static flag that stays 0 until play sets the seek bar maximum. onResume resets it, so the
	 * maximum is set again on the next play.
	 */
	public static int sliderInitialized = 0;
	/**
	 * Skip distance in milliseconds for forward and rewind, matching the 10-second wording of
	 * their messages.
	 */
	private int forwardStep = 10000;
	private int rewindStep = 10000;
	/**
	 * 1 while the player controls are hidden and 0 while they are shown; toggleControls flips it.
	 */
	int controlsHidden = 0;
	SharedPreferences preferences;
	float fontSize;
	String fontColor;

	private AdView adView;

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

	/**
	 * Turns the marker words in the displayed text into a maroon font tag and each newline into a
	 * line-break tag, then renders the result as HTML. The newline step is needed because HTML
	 * rendering treats raw newlines as spaces, so two lines separated by blank lines would
	 * otherwise run together on one line.
	 */
	private void applyHtmlFormatting() {

		htmlText = shlokaView.getText().toString();
		htmlText = htmlText.replaceAll("MEANINGSTART", "<font color='maroon'>");
		htmlText = htmlText.replaceAll("MEANINGEND", "</font>");
		htmlText = htmlText.replaceAll("\n", "<br>");
		shlokaView.setText(Html.fromHtml(htmlText));

	}

	private void toggleControls() {
		// A height of 0 with a layout weight gives the text area weight 80 while the controls are
		// hidden and 68 while they are shown, so the text grows into the freed space.
		if (controlsHidden == 0) {
			controlsLayout.setVisibility(View.GONE);
			textLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 0, 80));
			toggleButton.setImageResource(R.drawable.showmusic);
			languageSpinner.setVisibility(View.GONE);
			languageLabel.setVisibility(View.GONE);
			controlsHidden = 1;
		} else {
			controlsLayout.setVisibility(View.VISIBLE);
			textLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 0, 68));
			toggleButton.setImageResource(R.drawable.hidemusic);
			languageSpinner.setVisibility(View.VISIBLE);
			languageLabel.setVisibility(View.VISIBLE);
			controlsHidden = 0;

		}

	}

	/**
	 * Rebuilds the displayed text for languageIndex. It picks the Gurbani font for 0 and the Hindi
	 * font for any other index, resolves the language's string arrays through the typed-array
	 * lists, sets the title in that script and writes each line into shlokaView. Only English
	 * (index 2) goes through applyHtmlFormatting.
	 */
	private void loadLanguage() {
		if (languageIndex == 0) {
			typeface = Typeface.createFromAsset(getAssets(),
					"GurbaniAkharLight.ttf");

		} else {
			typeface = Typeface.createFromAsset(getAssets(), "hindifont.ttf");

		}

		resources = getResources();
		sectionTitles = resources.getStringArray(R.array.mysectiontitles);
		sectionCount = sectionTitles.length;
		textArrayIds = new int[sectionCount];
		TypedArray typedArray = resources.obtainTypedArray(R.array.mytexts);
		// The loop count comes from mysectiontitles, so mytexts is read with that count; an entry
		// without a resource id yields the default 0.
		for (int i = 0; i < sectionCount; i++) {
			textArrayIds[i] = typedArray.getResourceId(i, 0);
		}

		// Recycled once it has been read, because a TypedArray holds pooled data; the variable is
		// then reused for the second list.
		typedArray.recycle();
		shlokas = resources.getStringArray(textArrayIds[languageIndex]);
		meaningArrayIds = new int[sectionCount];
		typedArray = resources.obtainTypedArray(R.array.mysectionids);
		for (int i = 0; i < sectionCount; i++) {
			meaningArrayIds[i] = typedArray.getResourceId(i, 0);
		}
		typedArray.recycle();
		meanings = resources.getStringArray(meaningArrayIds[languageIndex]);
		lineCount = shlokas.length;

		titleView = (TextView) findViewById(R.id.titleview);

		controlsLayout = (LinearLayout) findViewById(R.id.japjiaudiocontrols);
		textLayout = (RelativeLayout) findViewById(R.id.japjiaudiotextlayout);
		if (languageIndex == 0) {
			titleView.setText("ਜਪੁਜੀ ਸਾਹਿਬ");

		} else if (languageIndex == 1) {
			titleView.setText("जपुजी साहिब");

		} else {
			titleView.setText("Japji Sahib");
		}
		titleView.setTypeface(typeface);
		// Cleared first because the loop appends to the current text. For lines A and B the result
		// is A, a blank line, B, and a blank line.
		shlokaView.setText("");
		for (int i = 0; i < lineCount; i++) {
			shlokaView.setText(shlokaView.getText().toString() + shlokas[i]
					+ "\n\n");
			shlokaView.setTypeface(typeface);
		}
		if (languageIndex == 2) {
			applyHtmlFormatting();
		}
	}

	/**
	 * Reads the font size and colour from the default shared preferences, falling back to 22 and a
	 * blue hex colour. The size is stored as a string, so a non-numeric value makes
	 * Float.parseFloat throw, and Color.parseColor throws on an unknown colour string. It runs on
	 * resume and after each language reload.
	 */
	private void applyPreferences() {

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		fontSize = Float.parseFloat(preferences
				.getString("shlokafontsizelist", "22"));
		shlokaView.setTextSize(fontSize);
		fontColor = preferences.getString("shlokafontcolorlist", "#0018ac");
		shlokaView.setTextColor(Color.parseColor(fontColor));

	}

	/**
	 * Fills the spinner from R.array.language_array; its labels must match the strings that
	 * onItemSelected compares against.
	 */
	public void setupLanguageSpinner() {

		languageSpinner = (Spinner) findViewById(R.id.japjiaudioLanguageSpinner);
		languageSpinner.setOnItemSelectedListener(this);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.language_array, R.layout.spinner_item);

		languageSpinner.setAdapter(adapter);

	}

	/**
	 * Copies the player position into the elapsed-time label and the seek bar. Minutes are whole
	 * minutes, and seconds are total seconds minus those minutes: 125000 ms gives 2 min, and 125 -
	 * 120 = 5 sec.
	 */
	private Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {

			currentPosition = mediaPlayer.getCurrentPosition();

			elapsedTimeView.setText(String.format(
					"%d min, %d sec",

					TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),

					TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -

					TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
							.toMinutes((long) currentPosition))));

			seekBar.setProgress((int) currentPosition);
			handler.postDelayed(this, 100);

		}
	};

	public void forward(View view) {

		// A jump is allowed only if it stays within the track. Before the first play, duration is
		// 0, so every jump is refused. At 295000 of 300000 ms the target 305000 is refused.
		if ((int) currentPosition + forwardStep <= duration) {
			currentPosition = currentPosition + forwardStep;
			mediaPlayer.seekTo((int) currentPosition);
		} else {
			Toast.makeText(getApplicationContext(),
					"Cannot jump forward 10 seconds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.japjiaudiotogglebutton :

				toggleControls();
				break;

			case R.id.jamenubutton :

				// Invalidated first so the options menu is rebuilt before it is shown.
				invalidateOptionsMenu();
				openOptionsMenu();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_japjiaudio);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout jaLayout = (LinearLayout) findViewById(R.id.layout_japji);
		jaLayout.addView(adView);
		// Load the ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		headerView = (TextView) findViewById(R.id.headerview);
		elapsedTimeView = (TextView) findViewById(R.id.elapsedtime);
		durationView = (TextView) findViewById(R.id.durationtime);
		shlokaView = (TextView) findViewById(R.id.japjiaudioshlokaview);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		playButton = (ImageButton) findViewById(R.id.japjiaudioplaybutton);
		pauseButton = (ImageButton) findViewById(R.id.japjiaudiopausebutton);
		// The player is created once here and released in onDestroy; play and pause reuse this one
		// instance.
		mediaPlayer = MediaPlayer.create(this, R.raw.japji);
		seekBar.setClickable(false);
		// Nothing is playing yet, so only play is enabled; play and pause swap these enabled
		// states.
		pauseButton.setEnabled(false);
		languageIndex = 0;
		pageIndex = 0;
		menuButton = (ImageButton) findViewById(R.id.jamenubutton);
		menuButton.setOnClickListener(this);
		toggleButton = (ImageButton) findViewById(R.id.japjiaudiotogglebutton);
		toggleButton.setOnClickListener(this);
		languageLabel = (TextView) findViewById(R.id.languagelabel);

		// loadLanguage writes into shlokaView, so it must run after the views above are bound.
		loadLanguage();
		setupLanguageSpinner();
		resizeToScreen();

	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		// Stop the progress updater before releasing the player it reads.
		handler.removeCallbacks(progressUpdater);
		mediaPlayer.release();
		super.onDestroy();

		finish();

	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {

		// Labels are matched by their text. An unmatched label keeps the previous languageIndex
		// but still triggers the reload below.
		if (parent.getItemAtPosition(pos).toString().equals("Punjabi")) {
			Toast.makeText(parent.getContext(),
					"Please wait. Changing Language to "
							+ parent.getItemAtPosition(pos).toString(),
					Toast.LENGTH_LONG).show();
			languageIndex = 0;

		} else if (parent.getItemAtPosition(pos).toString().equals("Hindi")) {
			Toast.makeText(parent.getContext(),
					"Please wait. Changing Language to "
							+ parent.getItemAtPosition(pos).toString(),
					Toast.LENGTH_LONG).show();
			languageIndex = 1;

		} else if (parent.getItemAtPosition(pos).toString().equals("English")) {

			Toast.makeText(parent.getContext(),
					"Please wait. Changing Language to "
							+ parent.getItemAtPosition(pos).toString(),
					Toast.LENGTH_LONG).show();
			languageIndex = 2;

		}
		shlokaView.setText("");
		loadLanguage();
		applyPreferences();

	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

	@Override
	protected void onPause() {
		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		// Playback stops when the activity leaves the foreground. The buttons are reset even if
		// nothing was playing, so play is available on return.
		if (mediaPlayer.isPlaying()) {
			Toast.makeText(getApplicationContext(), "Pausing Japji Sahib",
					Toast.LENGTH_SHORT).show();
			mediaPlayer.pause();
		}
		pauseButton.setEnabled(false);
		playButton.setEnabled(true);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}

		applyPreferences();
		sliderInitialized = 0;

	}

	public void pause(View view) {
		Toast.makeText(getApplicationContext(), "Pausing Japji Sahib",
				Toast.LENGTH_SHORT).show();
		mediaPlayer.pause();

		pauseButton.setEnabled(false);
		playButton.setEnabled(true);
	}

	public void play(View view) {

		Toast
				.makeText(getApplicationContext(), "Playing Japji Sahib",
						Toast.LENGTH_SHORT)
				.show();
		mediaPlayer.start();

		// Duration is read after start. The seek bar maximum is set only on the first play since
		// the last resume.
		duration = mediaPlayer.getDuration();

		currentPosition = mediaPlayer.getCurrentPosition();
		if (sliderInitialized == 0) {
			seekBar.setMax((int) duration);
			sliderInitialized = 1;
		}

		durationView.setText(String.format(
				"%d min, %d sec",

				TimeUnit.MILLISECONDS.toMinutes((long) duration),

				TimeUnit.MILLISECONDS.toSeconds((long) duration) -

				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes((long) duration))));

		// The elapsed time is shown at once rather than after the first 100 ms tick.
		elapsedTimeView.setText(String.format(
				"%d min, %d sec",

				TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),

				TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -

				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes((long) currentPosition))));

		seekBar.setProgress((int) currentPosition);
		handler.postDelayed(progressUpdater, 100);

		pauseButton.setEnabled(true);
		playButton.setEnabled(false);
	}

	public void rewind(View view) {

		// The test is strictly greater than 0, so at 10000 ms the target 0 is refused, and at 8000
		// ms the target -2000 is refused too.
		if ((int) currentPosition - rewindStep > 0) {
			currentPosition = currentPosition - rewindStep;
			mediaPlayer.seekTo((int) currentPosition);
		} else {
			Toast.makeText(getApplicationContext(),
					"Cannot jump backward 10 seconds", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
