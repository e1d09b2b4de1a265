package K;

import app.dimens.AdSizes;

/**
 * Stand-in for the ad service's banner size under its shipped name.
 */
public final class h_2 {
	public static final AdSizes o = AdSizes.BANNER;
}
