/*
 * Displays one text entry at a time from a chosen category, with its translation, a position
 * counter and back/forward navigation. onCreate reads the category and starting index from the
 * intent extras. It then looks up that category's text and translation string arrays through two
 * typed-array resources, sets fonts and click listeners, and renders the entry. Navigation clicks
 * move currentIndex and call updateKahaniView and updateNavigationButtons, which read the shared
 * arrays and view fields, so onCreate must fill those before any click. A banner ad sits in a
 * panel that togglePanel hides together with the header, and onResume reapplies the saved font
 * size and colour.
 */
package com.nornedor.japjisahib;

import app.menu.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DetailScreen extends BaseMenuActivity implements OnClickListener {
    // Ad related
    private AdView adView;
    /**
     * Set by the load callback when an interstitial arrives and reset to null if loading fails;
     * null until the load completes.
     */
    private InterstitialAd interstitialAd;
    /**
     * Built in prepareInterstitial and read by loadInterstitialAd, so it must be set before that
     * call.
     */
    AdRequest adRequest;
    private static final String BANNER_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    // Layout objects
    SharedPreferences prefs;
    TextView titleText, counterText, translationText, detailText;
    ImageView headerImage;
    ScrollView scrollView;
    LinearLayout headerLayout, contentLayout, adLayout;

    ImageButton backButton, forwardButton, hideButton,
            menuButton;
    Typeface typeface, typefaceNumberCounter;
    /**
     * Index into category_names. It selects the text array, translation array, font and title, and
     * must be below categoryCount.
     */
    int category; // Category to show in detail
    int categoryCount;
    /**
     * Zero-based; navigation keeps it between 0 and sabadCount, where sabadCount is one past the
     * last entry.
     */
    int currentIndex; // index of the current shabad to be displayed
    int sabadCount; // number of shabads in this category
    String[] sabads; // an array containing all the shabads
    String[] translations;
    String[] categoryTitles;
    String currentText; // current sabad, after formatting with some HTML
    // tags
    Resources res;
    /**
     * Per-category text array ids, read from the shabadno_resources typed array in the same order
     * as the category names.
     */
    int[] categoryResourceIds;
    /**
     * Per-category translation array ids from the trans typed array; each translation array must
     * be at least as long as its text array, because both are indexed by currentIndex.
     */
    int[] categoryTranslation;
    float fontSize;
    String fontColor;
    int isHidePressed = 0;
    // To keep track of the hide/unhide button
    int isHideModePressed = 0;
    int maxLength = 200;
    
    
    /**
     * Turns the meaning markers into coloured HTML. replaceAll takes regexes, but the markers are
     * plain letters, so they match literally. Example: "a\nMEANINGSTARTbMEANINGEND" becomes
     * "a<br><font color='maroon'>b</font>", shown as two lines with b in maroon.
     */
    private void formatBodyText()
    {
	  	   currentText = sabads[currentIndex];
	  	   // Format the text to show HTML tags
	  	   currentText = currentText.replaceAll("MEANINGSTART","<font color='maroon'>");
	  	   currentText = currentText.replaceAll("MEANINGEND","</font>");
	  	   // Html.fromHtml treats raw newlines as spaces, so line breaks must become <br> to
	  	   // survive.
	  	   currentText = currentText.replaceAll("\n","<br>");
	  	   Spanned result = Html.fromHtml(currentText);
	  	   detailText.setText(result);  	   
   }
    
  /**
   * Needs the content view already set, because it looks up listlayout and assigns adLayout, which
   * togglePanel later hides.
   */
  private void loadBannerAd() {
      adView = new AdView(this);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(BANNER_UNIT_ID);
      // Add the AdView to the view hierarchy.
      adLayout = (LinearLayout) findViewById(R.id.listlayout);
      adLayout.addView(adView);
      // Create an ad request.
      AdRequest adRequest = new AdRequest.Builder().build();
      // Start loading the ad.
      adView.loadAd(adRequest);
  }

  // Build the interstitial ad request and load the ad
  private void prepareInterstitial() {
      adRequest = new AdRequest.Builder().build();
      loadInterstitialAd();
  }

  // Load Interstitial Ad
  private void loadInterstitialAd() {
      // The callback runs asynchronously, so interstitialAd stays null until the load returns.
      InterstitialAd.load(this, INTERSTITIAL_UNIT_ID,
              adRequest, new InterstitialAdLoadCallback() {
                  @Override
                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                      interstitialAd = null;
                  }

                  @Override
                  public void onAdLoaded(InterstitialAd loadedAd) {
                      interstitialAd = loadedAd;
                  }
              });
  }

  

    private void showPreviousKahani() {
        // Show previous shabad
	   	   currentIndex--;
	   	   // Stepping back from 0 gives -1, which is reset to 0 without redrawing, so the first
	   	   // entry stays on screen.
	   	   if (currentIndex >= 0) {
	   		   updateKahaniView();
	   	   } else {
	   		   currentIndex = 0;
	   	   }
	   	   updateNavigationButtons(); 
	   	   // Each move scrolls to the top, so the new entry starts at its first line.
	   	   scrollView.scrollTo(0, 0);
    }

    private void showNextKahani() {
        // Show next shabad
	  	   currentIndex++;
	  	   // Past the last entry the index is pinned at sabadCount, one beyond the array, without
	  	   // redrawing; a later back step returns to sabadCount - 1.
	  	   if (currentIndex < sabadCount) {
	  		   updateKahaniView();
	  	   } else {
	  		   currentIndex = sabadCount;
	  	   }
	  	   updateNavigationButtons(); 
	  	   scrollView.scrollTo(0, 0);
    }

    private void togglePanel() {
        // Hide the header and ad panels, if the mode is not pressed
	     	   if (isHideModePressed == 0) {
	     		   headerLayout.setVisibility(View.GONE);
	     		   adLayout.setVisibility(View.GONE);
	     		   // With height 0, the content panel's share of the parent comes from its weight:
	     		   // 92 while the panels are hidden, 80 while they show.
	     		   contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 92));
	     		   hideButton.setImageResource(R.drawable.ic_nav_direction_left);
	     		   isHideModePressed = 1;
	     	   } else {
	     		   headerLayout.setVisibility(View.VISIBLE);
	     		   adLayout.setVisibility(View.VISIBLE);
	     		   contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 80));
	     		   hideButton.setImageResource(R.drawable.ic_nav_direction_rightx);
	     		   isHideModePressed = 0;
	     	   }
    }

    private void updateKahaniView() {
        // depending on the index, show or not show the header
	  	   if (currentIndex == 0) {
	  		   // The header image appears only with the first entry.
	  		   headerImage.setVisibility(View.VISIBLE);		   } 
	  	   else {
			   headerImage.setVisibility(View.GONE);
	  	   }

	   	   // Only category 2 text goes through formatBodyText to turn its markers into HTML; other
	   	   // categories are set as plain text.
	   	   if (category == 2)
	   	   {
	   		  formatBodyText();
	   	   }
	   	   else
	   	   {
	   		   detailText.setText(sabads[currentIndex]);
	   	   }
	  	   detailText.setTypeface(typeface);
	  	   translationText.setText(translations[currentIndex]);
	  	   // Shows a one-based position: currentIndex 4 of 38 entries displays 5 / 38 after the
	  	   // prefix.
	  	   counterText.setText("k hanaI " + (currentIndex + 1) + " /"
	  			   + " " + sabadCount);
    }

    private void updateNavigationButtons() {
        // At index 0 only the back button is hidden, and the forward button keeps its state; at
        // the last index forward hides and back shows.
        if (currentIndex <= 0) {
	  		   // Hide prev button when we are at the very beginning
	  		   backButton.setVisibility(View.INVISIBLE);
	  	   } else if (currentIndex == sabadCount - 1) {
	  		   // Hide next button when we are at the very end
	  		   forwardButton.setVisibility(View.INVISIBLE);
	  		   backButton.setVisibility(View.VISIBLE);
	  	   } else {
	  		   // At other places, show both the buttons
	  		   backButton.setVisibility(View.VISIBLE);
	  		   forwardButton.setVisibility(View.VISIBLE);
	  	   }
    }
  	 
    private void applyPreferences() {
		// Runs on every resume, so values changed on the preference screens apply on return.
		// parseFloat throws on a non-numeric size, and parseColor throws on an unparsable colour
		// string.
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Retrieve preferences, and set the text and text color accordingly
		fontSize = Float.parseFloat(prefs.getString("shlokafontsizelist",
				"25"));
		translationText.setTextSize(fontSize);
		detailText.setTextSize(fontSize);
		fontColor = prefs.getString("shlokafontcolorlist", "#0018ac");
		translationText.setTextColor(Color.parseColor(fontColor));
		detailText.setTextColor(Color.parseColor(fontColor));
	}


    public void fitContentToScreen()
    {
    	// make layout change according to screen height
  	  DisplayMetrics dimensions = new DisplayMetrics();
  	  getWindowManager().getDefaultDisplay().getMetrics(dimensions);
  	  int height = dimensions.heightPixels;
  	  // Stays 0 when the platform exposes no status_bar_height dimension, and the title layout
  	  // then gets the full display height.
  	  int statusBarHeight = 0;
  	  int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
  	  if (resourceId > 0) 
  	  {
  		  statusBarHeight = getResources().getDimensionPixelSize(resourceId);
  	  }
  	  LinearLayout titlebar = (LinearLayout) findViewById(R.id.TitleLayout);
  	  ViewGroup.LayoutParams paramsTitleBar = titlebar.getLayoutParams();
  	  // For example, a 1920 px display with a 63 px status bar gives the title layout 1857 px.
  	  paramsTitleBar.height = height - statusBarHeight;
  	  titlebar.setLayoutParams(paramsTitleBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	  	   case R.id.buttonbacknav:
	  		   showPreviousKahani();
	  		   break;
	  	   case R.id.buttonfwdnav:
	  		   showNextKahani();
	  		   break;
	  	   case R.id.buttondisplaypane:
	  		   togglePanel();
	  		   break;
	  	   case R.id.buttonnavmenu:
	  		   // Invalidating first makes the system rebuild the menu before it opens.
	  		   this.invalidateOptionsMenu();
	  		   this.openOptionsMenu();
	  		   break;
	  	   
	  	     }
    }
 
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // super.onCreate requests the no-title feature, which has to happen before setContentView.
      super.onCreate(savedInstanceState);
      
      setContentView(R.layout.detail_screen);

      // Banner
      loadBannerAd();
      prepareInterstitial();
      
      // Retrieve the category and the index to be displayed
      // from the intent extras
      
      Bundle extras = getIntent().getExtras();
      category = extras.getInt("CategoryNumber");
      // Must be below the category's entry count, because updateKahaniView indexes sabads and
      // translations with it.
      currentIndex = extras.getInt("KahaniNumber");
      
      // Font Details for Gurmukhi Text and translation text
	  	   if (category == 0) {
	   		   typeface = Typeface.createFromAsset(getAssets(),
	   				   	"GurbaniAkharLight.ttf");
	   		   
	   		   typefaceNumberCounter= Typeface.createFromAsset(getAssets(),
	  				   "GurbaniAkharLight.ttf");
	   	   } else {
	   		   typeface = Typeface.createFromAsset(getAssets(), "hindifont.ttf");
	   		   typefaceNumberCounter = Typeface.createFromAsset(getAssets(), "hindifont.ttf");
	   		   
	   	   }

      // We will read the shabads from the resources directly.
      
      res = getResources();
      categoryTitles = res.getStringArray(R.array.category_names);
      categoryCount = categoryTitles.length;
      
      categoryResourceIds = new int[categoryCount];
      TypedArray categoryArray = res.obtainTypedArray(R.array.shabadno_resources);
      
      for (int i=0 ; i<categoryCount; i++)
      {
    	  // getResourceId returns the default 0 for entries that are not resource references.
    	  categoryResourceIds[i] = categoryArray.getResourceId(i, 0);  
      }
      // A TypedArray must be recycled once read.
      categoryArray.recycle();

      // Throws if category is not below categoryCount.
      sabads = res.getStringArray(categoryResourceIds[category]);
      
      categoryTranslation = new int[categoryCount];
      TypedArray trans = res.obtainTypedArray(R.array.trans);
      
      for (int i=0 ; i<categoryCount; i++)
      {
    	  categoryTranslation[i] = trans.getResourceId(i, 0);  
      }
      trans.recycle();
      
      translations = res.getStringArray(categoryTranslation[category]);
      
      sabadCount = sabads.length;
      
      // Retrieve UI elements for further references
      titleText = (TextView) findViewById(R.id.DisplayTitleText);
      counterText = (TextView) findViewById(R.id.CounterText);
      translationText = (TextView) findViewById(R.id.TranlationTextView);
      detailText = (TextView) findViewById(R.id.DetailTextView);
      
     
      headerImage = (ImageView) findViewById(R.id.hukamnama);
      
      // Set custom fonts
      
      titleText.setTypeface(typeface);
      counterText.setTypeface(typeface);
      translationText.setTypeface(typeface);
      detailText.setTypeface(typeface);
      
      backButton = (ImageButton) findViewById(R.id.buttonbacknav);
      forwardButton = (ImageButton) findViewById(R.id.buttonfwdnav);
      menuButton = (ImageButton) findViewById(R.id.buttonnavmenu);
      hideButton = (ImageButton) findViewById(R.id.buttondisplaypane);
      
      backButton.setOnClickListener(this);
      forwardButton.setOnClickListener(this);
      menuButton.setOnClickListener(this);
      hideButton.setOnClickListener(this);
      
      if (category == 0)
      {
    	  titleText.setText("ਜਪੁਜੀ ਸਾਹਿਬ");
      } else if (category == 1) {
 	   	  titleText.setText("जपुजी साहिब");
 	  		
      } else {
 		 titleText.setText("Japji Sahib");
 	   }
      
      scrollView = (ScrollView) findViewById(R.id.scrolltoptobottom);
      headerLayout = (LinearLayout) findViewById(R.id.top_header);
      contentLayout = (LinearLayout) findViewById(R.id.top_below_tab_layout);
      
      // Display the selected sahib from the list
      
      	  updateKahaniView();
      
      // At index 0 the button visibility is left as the layout defines it.
      if (currentIndex != 0) {
          updateNavigationButtons();
          
      }
      // Runs last, so the title layout is resized after every view is bound.
      fitContentToScreen();
  }
  
  @Override
  public void onPause() {
      // Pauses the banner while the screen is out of the foreground; onResume resumes it.
      if (adView != null) {
          adView.pause();
      }
      super.onPause();
  }

  @Override
  protected void onResume() {
      super.onResume();
      if (adView != null) {
          adView.resume();
      }
      // Runs after onCreate has bound the text views, because onResume always follows onCreate.
      applyPreferences();
  }

  @Override
  public void onDestroy() {
      // Releases the banner before the activity is torn down.
      if (adView != null) {
          adView.destroy();
      }

      super.onDestroy();
  }
  
  
}
