package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size: no ad service is reached from this build.
 */
public class AdSize {
	/**
	 * Carries only a 50 dp height here; the real BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
