package app.dimens;

/**
 * Stand-in for the ad service's request: it carries nothing, since no ad service is reached.
 */
public class AdRequestConfig {
	public static class Builder {
		public AdRequestConfig build() {
			return new AdRequestConfig();
		}
	}
}
