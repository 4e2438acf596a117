/*
 * Stand-in for Google Play Games services (not served by any registry): only what
 * GpTouchActivity calls. Keeps in memory the signed-in state, the player's best score per
 * leaderboard and the unlocked achievements; its screens are Intents for startActivity.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PlayGames {
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

	private final String playerName;
	private boolean signedIn;
	private boolean remembered;
	private final TreeMap<Integer, Long> bestScores = new TreeMap<Integer, Long>();
	private final Set<Integer> unlocked = new HashSet<Integer>();

	public PlayGames(String playerName) {
		this.playerName = playerName;
	}

	/** A user-initiated sign-in succeeds; a silent one only after an earlier sign-in that was not signed out. */
	public boolean signIn(boolean silent) {
		if (!silent || remembered) signedIn = remembered = true;
		return signedIn;
	}

	public void signOut() {
		signedIn = remembered = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	/** Keeps the best score of leaderboard board; false when no player is signed in. */
	public boolean submitScore(int board, long score) {
		if (!signedIn) return false;
		Long best = bestScores.get(board);
		// Only a higher score replaces the best here; the service can also rank lower scores
		// first.
		if (best == null || score > best) bestScores.put(board, score);
		return true;
	}

	/** The signed-in player's best score on each leaderboard, empty when no player is signed in. */
	public TreeMap<Integer, Long> loadPlayerScores() {
		return signedIn ? bestScores : new TreeMap<Integer, Long>();
	}

	/** The top scores of leaderboard board, name to score: here the signed-in player's own entry. */
	public Map<String, Long> loadTopScores(int board) {
		Map<String, Long> top = new LinkedHashMap<String, Long>();
		Long best = loadPlayerScores().get(board);
		if (best != null) top.put(playerName, best);
		return top;
	}

	public boolean unlockAchievement(int achievement) {
		if (!signedIn) return false;
		unlocked.add(achievement);
		return true;
	}

	public Set<Integer> getUnlockedAchievements() {
		return unlocked;
	}

	public Intent getLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_ACHIEVEMENTS);
	}
}
