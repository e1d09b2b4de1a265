package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad service's interstitial ad. With no ad service to reach there is never an ad
 * to give, so every load answers onAdFailedToLoad.
 */
public class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		// Fails at once on the caller's thread; the real load is asynchronous and may succeed.
		callback.onAdFailedToLoad(new LoadAdError());
	}
}
