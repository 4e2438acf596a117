/*
 * Launches the game as the launcher would, then prints the view tree, the ad states, the
 * permission state and the native log lines; it asserts nothing and is meant to be run by hand.
 */
package com.cytavia.wordsplit;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as Android's launcher would and prints what came up: mvn test -Dtest=GameStart */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		// Resolves the activity from the manifest's launcher entry; if no launcher activity is
		// declared, launch is null and the next line throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cytavia.wordsplit");
		System.out.println("launcher: " + launch.getComponent().getClassName());
		Natives game = Robolectric.buildActivity(Natives.class, launch).setup().get();
		// Runs the posted main-thread work so the printed tree and states reflect a finished
		// start.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		print(game.getWindow().getDecorView(), "");
		System.out.println("banner " + Natives.OnGetBannerAdState() + ", half banner " + Natives.OnGetBannerAdStateHalf()
				+ ", interstitial " + Natives.OnGetFullAdState() + ", ad size " + Natives.OnADWidth() + "x" + Natives.OnADHeight()
				+ ", permission " + GpTouchGameInit.GetPermission1());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wordsplitGame")) System.out.println("native: " + item.msg);
	}

	private static void print(View view, String indent) {
		// Prints one line per view, indented two spaces per level, and marks any view that is not
		// VISIBLE (GONE and INVISIBLE alike) as hidden.
		System.out.println(indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
