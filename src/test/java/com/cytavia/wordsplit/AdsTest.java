/*
 * Checks the ad paths that the native game drives through static Natives methods. These cover
 * banner load states and visibility, ad sizes taken from the display, the interstitial state
 * sequence, and the Unity ad start, completion and failure codes. Each case runs first with the
 * test network, then after goOffline to force the failure codes.
 */
package com.cytavia.wordsplit;

import android.util.DisplayMetrics;
import android.view.View;

import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends GameTestBase {
	@Test
	public void bannersLoadAndShowOnTheUiThread() {
		// With a network, both banners reach state 1 during start, while the full banner stays
		// hidden until it is shown.
		assertEquals(1, Natives.OnGetBannerAdState());
		assertEquals(1, Natives.OnGetBannerAdStateHalf());
		assertEquals(View.GONE, Natives.adview.getVisibility());
		Natives.OnSetAbMob(true);
		Natives.OnSetAbMobHalf(true);
		assertEquals(View.VISIBLE, Natives.adview.getVisibility());
		assertEquals(View.VISIBLE, Natives.adviewHalf.getVisibility());
		Natives.OnSetAbMob(false);
		Natives.OnSetAbMobHalf(false);
		assertEquals(View.GONE, Natives.adview.getVisibility());
		assertEquals(View.GONE, Natives.adviewHalf.getVisibility());

		// The states are reset to 0 and a new activity is started offline; they stay 0, so loading
		// never reports success.
		goOffline();
		GpTouchGameInit.SetBannerAdState(0);
		GpTouchGameInit.SetBannerAdStateHalf(0);
		Robolectric.buildActivity(Natives.class).setup();
		idle();
		assertEquals(0, Natives.OnGetBannerAdState());
		assertEquals(0, Natives.OnGetBannerAdStateHalf());
	}

	@Test
	public void adSizesComeFromTheDisplay() {
		DisplayMetrics metrics = game.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, Natives.OnADWidth());
		// Sizes are dp scaled by density: at density 2 the banner is 100 px tall and the half
		// banner is 600 by 500 px.
		assertEquals(Math.round(50 * metrics.density), Natives.OnADHeight());
		assertEquals(Math.round(300 * metrics.density), Natives.OnADHalfWidth());
		assertEquals(Math.round(250 * metrics.density), Natives.OnADHalfHeight());
	}

	@Test
	public void interstitialLoadsShowsAndLoadsAgain() {
		assertEquals(1, Natives.OnGetFullAdState());
		Natives.OnSetFullAdView(true);
		// Showing sets state 5 at once, with the slide animations pending; once the looper runs
		// the state becomes 3, and showing the second slot while it is unloaded changes nothing.
		assertEquals(5, Natives.OnGetFullAdState());
		assertEquals(R.anim.slide_in_right, shadowOf(game).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_left, shadowOf(game).getPendingTransitionExitAnimationResourceId());
		idle();
		assertEquals(3, Natives.OnGetFullAdState());
		Natives.OnSetFullAdView2(true);
		assertEquals(3, Natives.OnGetFullAdState());

		// Loading the second slot reports 1 both in its own state and in the first one.
		Natives.OnSetFullAdMob2(true);
		idle();
		assertEquals(1, Natives.OnGetFullAdState2());
		assertEquals(1, Natives.OnGetFullAdState());
		Natives.OnSetFullAdView2(true);
		idle();
		assertEquals(3, Natives.OnGetFullAdState());

		goOffline();
		Natives.OnSetFullAdMob(true);
		idle();
		assertEquals(2, Natives.OnGetFullAdState());
	}

	@Test
	public void unityAdReportsStartCompletionAndFailure() {
		// These states are static and persist between tests, so they are cleared first.
		GpTouchGameInit.SetUnityAdState(0);
		GpTouchGameInit.SetUnityAdCloseState(0);
		Natives.OnSetUnityAdView(true);
		assertEquals(1, Natives.OnGetUnityAdState());
		assertEquals(1, Natives.OnGetUnityAdCloseState());

		goOffline();
		GpTouchGameInit.SetUnityAdCloseState(0);
		Natives.OnSetUnityAdView(true);
		assertEquals(2, Natives.OnGetUnityAdState());
		assertEquals(0, Natives.OnGetUnityAdCloseState());
	}
}
