/*
 * Stand-in for the ad SDK's AdView (an ad service is not rebuilt here): an empty view that the
 * layouts can inflate; it requests and shows no ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Frees nothing here, unlike the SDK's destroy.
	 */
	public void destroy() {
	}
}
