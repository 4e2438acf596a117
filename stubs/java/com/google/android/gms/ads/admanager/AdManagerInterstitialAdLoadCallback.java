/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public abstract class AdManagerInterstitialAdLoadCallback implements AdRequest.LoadAdCallback {
	public abstract void onAdLoaded(AdManagerInterstitialAd interstitialAd);
}
