package app.interstitial;

import app.dimens.AdLoadError;

/**
 * Stand-in for the ad service's interstitial load callback.
 */
public interface InterstitialLoadCallback {
	void onAdFailedToLoad(AdLoadError loadAdError);

	void onAdLoaded(Object loadedAd);
}
