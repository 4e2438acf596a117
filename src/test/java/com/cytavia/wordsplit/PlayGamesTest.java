/*
 * Checks Play Games sign-in, the forwarding of scores and achievements, and the leaderboard and
 * achievement screens, all through static Natives calls backed by GpTouchActivity.mGames.
 */
package com.cytavia.wordsplit;

import com.cytavia.wordsplit.gptouchplus.GpTouchActivity;
import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlayGamesTest extends GameTestBase {
	@Before
	public void signedOut() {
		// mGames is static and outlives each activity, so every test starts signed out.
		Natives.setGooglePlusLogout();
	}

	@Test
	public void signInBothWaysAndSignOut() {
		// Resuming while signed out does not sign in; only the explicit API call does, and it logs
		// success once.
		controller.pause().resume();
		assertFalse(Natives.getGooglePlusLoginState());
		Natives.OnCallGPlusApi();
		assertTrue(Natives.getGooglePlusLoginState());
		assertTrue(Natives.getClientConnectState());
		assertTrue(nativeLog().contains("nativeSetGplusLoginSuccess"));

		controller.pause().resume();
		// Resuming while signed in logs a second success, so resume makes a silent sign-in
		// attempt.
		assertEquals(2, nativeLog().stream().filter("nativeSetGplusLoginSuccess"::equals).count());
		Natives.setGooglePlusLogout();
		assertFalse(Natives.getClientConnectState());
		controller.pause().resume();
		assertFalse(Natives.getGooglePlusLoginState());
		Natives.setGooglePlusLogin();
		assertTrue(Natives.getGooglePlusLoginState());
	}

	@Test
	public void scoresAndAchievementsNeedASignedInPlayer() {
		// Cleared because the set belongs to the shared mGames; calls made while signed out record
		// nothing in it.
		Set<Integer> unlocked = GpTouchActivity.mGames.getUnlockedAchievements();
		unlocked.clear();
		Natives.callSendScore(0, 900);
		Natives.callUnlockSchievement(3);
		assertTrue(unlocked.isEmpty());

		Natives.setGooglePlusLogin();
		Natives.callSendScore(0, 120);
		Natives.callSendScore(0, 80);
		Natives.callSendScore(2, 40);
		Natives.callUnlockSchievement(3);
		assertEquals(Set.of(3), unlocked);
		Natives.callMyRanking();
		Natives.callTotalRanking();
		// Only the best score per board is reported, so 120 beats 80 on board 0. The total ranking
		// logs the six-byte nickname length twice, followed by the score.
		assertEquals(List.of("nativeSendMyRanking 0 120", "nativeSendMyRanking 2 40", "nativeSendTotalRanking 6 6 120"),
				nativeLog().subList(nativeLog().size() - 3, nativeLog().size()));
	}

	@Test
	public void leaderboardAndAchievementScreensOpen() {
		Natives.callLeadBoard();
		assertEquals(PlayGames.ACTION_LEADERBOARDS, shadowOf(game).getNextStartedActivity().getAction());
		Natives.callAchievement();
		assertEquals(PlayGames.ACTION_ACHIEVEMENTS, shadowOf(game).getNextStartedActivity().getAction());
	}
}
