package app.dimens;

/**
 * Stand-in for the ad service's banner size: no ad service is reached from this build.
 */
public class AdSizes {
	public static final AdSizes BANNER = new AdSizes(50);

	final int heightDp;

	AdSizes(int heightDp) {
		this.heightDp = heightDp;
	}
}
