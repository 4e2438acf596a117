/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An ad shows once: shown, then dismissed (no person closes it); a second show fails to show. */
public abstract class InterstitialAd {
	private FullScreenContentCallback callback;
	private boolean shown;

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (shown) {
			if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
			return;
		}
		shown = true;
		if (callback == null) return;
		callback.onAdShowedFullScreenContent();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
