/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(String message) {
		super(message);
	}
}
