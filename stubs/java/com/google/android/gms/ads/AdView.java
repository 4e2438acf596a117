/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows nothing: loadAd just reports loaded when online and failed when offline, while the real
 * AdView fetches an ad.
 */
public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(getContext(), new Runnable() {
			public void run() {
				if (adListener != null) adListener.onAdLoaded();
			}
		}, new AdRequest.LoadAdCallback() {
			public void onAdFailedToLoad(LoadAdError error) {
				if (adListener != null) adListener.onAdFailedToLoad(error);
			}
		});
	}
}
