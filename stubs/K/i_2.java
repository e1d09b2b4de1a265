package K;

import android.content.Context;

import app.dimens.BannerAdView;

/**
 * Stand-in for the ad service's banner view under its shipped names: b loads, a destroys, c
 * pauses and d resumes.
 */
public class i_2 extends BannerAdView {
	public i_2(Context context) {
		super(context);
	}

	public void b(g_2 request) {
		loadAd(request);
	}

	public void a() {
		destroy();
	}

	public void c() {
		pause();
	}

	public void d() {
		resume();
	}
}
