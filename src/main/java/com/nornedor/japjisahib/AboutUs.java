/*
 * Shows the about screen and applies the headings.TTF asset font to textView1; the layout must be
 * set first so the view can be found.
 */
package com.nornedor.japjisahib;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity {
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
		TextView textView = (TextView) this.findViewById(R.id.textView1);
		textView.setTypeface(typeface);
		
	}
}
