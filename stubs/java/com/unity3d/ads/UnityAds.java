/*
 * Stand-in for Unity Ads (not served by any registry): only what GpTouchActivity calls.
 * show reports start, then complete; it fails when the device has no connected network.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UnityAds {
	public interface IUnityAdsShowListener {
		void onUnityAdsShowStart(String placementId);
		void onUnityAdsShowComplete(String placementId);
		void onUnityAdsShowFailure(String placementId, String message);
	}

	public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onUnityAdsShowFailure(placementId, "No network connection");
			return;
		}
		listener.onUnityAdsShowStart(placementId);
		listener.onUnityAdsShowComplete(placementId);
	}
}
