/*
 * Stand-in for the analytics service (not served by any registry): only what GpTouchActivity
 * calls. Keeps the events it was sent, in order.
 */
package com.google.firebase.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
	private static FirebaseAnalytics instance;
	public final List<String> sentEvents = new ArrayList<String>();

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) instance = new FirebaseAnalytics();
		return instance;
	}

	/**
	 * Takes no params Bundle, unlike the library's logEvent(name, params).
	 */
	public void logEvent(String name) {
		sentEvents.add(name);
	}
}
