// Stand-in for the ad SDK's banner view, which no registry here serves: a plain, empty FrameLayout
// that keeps the request it was given and a paused flag. It loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdRequest adRequest;
	private boolean paused;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		adRequest = request;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		adRequest = null;
	}

	/** The request last loaded, or null before a load and after destroy. */
	public AdRequest getAdRequest() {
		return adRequest;
	}

	public boolean isPaused() {
		return paused;
	}
}
