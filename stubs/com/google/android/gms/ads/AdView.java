package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: a plain grey strip of the banner's height that holds
 * the ad panel's place. It loads and shows no ad.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize size) {
		setMinimumHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Empty in this stub, unlike the real AdView, which fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
