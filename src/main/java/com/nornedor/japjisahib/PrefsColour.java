/*
 * Shows the font colour list from R.xml.prefs_colour, which saves the chosen value in the default
 * shared preferences that the reading screens read.
 */
package com.nornedor.japjisahib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Font colour preference (shlokafontcolorlist), opened by the com.nornedor.japjisahib.PREFSCOLOUR action. */
public class PrefsColour extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs_colour);
	}
}
