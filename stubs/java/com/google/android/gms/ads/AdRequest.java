/* Stand-in for Google Mobile Ads (not served by any registry): only what Natives calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Answers a load on the main looper: onLoaded, or the error when the device has no connected network. */
	public static void answer(Context context, final Runnable onLoaded, final LoadAdCallback onFailed) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		final boolean online = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Any connected network loads here, while the library can still fail with no ad to
				// fill.
				if (online) onLoaded.run();
				else onFailed.onAdFailedToLoad(new LoadAdError("No network connection"));
			}
		});
	}

	public interface LoadAdCallback {
		void onAdFailedToLoad(LoadAdError error);
	}
}
