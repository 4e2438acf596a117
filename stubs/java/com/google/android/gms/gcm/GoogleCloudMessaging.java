/*
 * Stand-in for the push service (Google Cloud Messaging, not served by any registry): only
 * what GpTouchActivity calls. register gives a token, unregister drops it, and a message
 * delivered while the app is registered is handed to its listener.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

import java.util.UUID;

public class GoogleCloudMessaging {
	public interface MessageListener {
		void onMessageReceived(Bundle data);
	}

	private static String token;
	private static MessageListener listener;

	public static String register(MessageListener messageListener) {
		listener = messageListener;
		if (token == null) token = UUID.randomUUID().toString();
		return token;
	}

	public static void unregister() {
		token = null;
		listener = null;
	}

	/** What the push server does: delivers data to the registered app; false when none is registered. */
	public static boolean deliver(Bundle data) {
		if (token == null) return false;
		listener.onMessageReceived(data);
		return true;
	}
}
