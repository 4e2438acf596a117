/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
	/**
	 * adUnitId and request are ignored, unlike the library, which loads for that unit.
	 */
	public static void load(Context context, String adUnitId, AdManagerAdRequest request, final AdManagerInterstitialAdLoadCallback callback) {
		AdRequest.answer(context, new Runnable() {
			public void run() {
				callback.onAdLoaded(new AdManagerInterstitialAd() {});
			}
		}, callback);
	}
}
