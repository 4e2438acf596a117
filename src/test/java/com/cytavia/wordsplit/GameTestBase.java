package com.cytavia.wordsplit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game for each test, as Android does, and reads what the native stand-in was handed. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<Natives> controller;
	protected Natives game;

	@Before
	public void startGame() {
		// These statics survive from test to test in the same process, so they are reset before
		// each start. Clearing mgrInterstitialAd makes setup load a fresh interstitial.
		GpTouchGameInit.SetBannerAdState(0);
		GpTouchGameInit.SetBannerAdStateHalf(0);
		GpTouchGameInit.SetPermission1(0);
		Natives.mgrInterstitialAd = null;
		// Every media source reports a length of 100 ms and no preparation delay, so MediaPlayer
		// can play under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		controller = Robolectric.buildActivity(Natives.class).setup();
		game = controller.get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> nativeLog() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wordsplitGame")) lines.add(item.msg);
		return lines;
	}

	/** Waits for the native stand-in's line, handed on from another thread. */
	static void awaitNative(String line) throws InterruptedException {
		// Polls up to 500 times 10 ms, which is 5 seconds.
		for (int i = 0; i < 500; i++) {
			if (nativeLog().contains(line)) return;
			Thread.sleep(10);
		}
		fail("native side never got '" + line + "': " + nativeLog());
	}

	/** Calls one of the Natives methods that the native game calls through JNI (many are private). */
	static Object call(String name, Object... args) throws Exception {
		// Matches by name and argument count only, so the first overload with that count wins.
		// invoke(null) means only static methods can be called.
		for (Method method : Natives.class.getDeclaredMethods())
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(null, args);
			}
		throw new NoSuchMethodException(name);
	}

	/** Calls it on another thread, failing after five seconds where it would hang. */
	static Object callOrTimeOut(String name, Object... args) throws Exception {
		// Runs on another thread so a hang ends as a TimeoutException after 5 seconds instead of
		// blocking the test.
		return Executors.newSingleThreadExecutor().submit(() -> call(name, args)).get(5, TimeUnit.SECONDS);
	}

	void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clears the active network and reports both mobile and Wi-Fi as disconnected, so every
		// connectivity check the game makes sees no network.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
	}
}
