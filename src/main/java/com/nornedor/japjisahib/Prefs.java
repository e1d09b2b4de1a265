/*
 * Shows the font size list from R.xml.prefs, which saves the chosen value in the default shared
 * preferences that the reading screens read.
 */
package com.nornedor.japjisahib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Font size preference (shlokafontsizelist), opened by the com.nornedor.japjisahib.PREFS action. */
public class Prefs extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
