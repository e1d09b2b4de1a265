package K;

import app.dimens.AdRequestConfig;

/**
 * Stand-in for the ad service's request under its shipped name, with its builder a_2.
 */
public class g_2 extends AdRequestConfig {
	public static class a_2 {
		public g_2 g() {
			return new g_2();
		}
	}
}
