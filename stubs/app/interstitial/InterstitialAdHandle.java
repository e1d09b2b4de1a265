package app.interstitial;

import android.content.Context;

import app.dimens.AdLoadError;
import app.dimens.AdRequestConfig;

/**
 * Stand-in for the ad service's interstitial ad. With no ad service to reach there is never an ad
 * to give, so every load answers onAdFailedToLoad.
 */
public class InterstitialAdHandle {
	public static void load(Context context, String adUnitId, AdRequestConfig request,
			InterstitialLoadCallback callback) {
		callback.onAdFailedToLoad(new AdLoadError());
	}
}
