/*
 * An interface here, so both methods must be implemented; in the real SDK it is an abstract class
 * with empty defaults.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad service's interstitial load callback.
 */
public interface InterstitialAdLoadCallback {
	void onAdFailedToLoad(LoadAdError loadAdError);

	void onAdLoaded(InterstitialAd loadedAd);
}
