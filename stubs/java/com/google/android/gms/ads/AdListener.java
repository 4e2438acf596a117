/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(LoadAdError error) {}
	public void onAdLoaded() {}
	public void onAdOpened() {}
}
