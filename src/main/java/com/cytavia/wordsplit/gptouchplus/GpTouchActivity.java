/*
 * Base activity that connects the game's native side to Android services: text-to-speech, speech
 * recognition, a notice web view, Unity ads, installed-app checks, analytics, push messages and
 * Play Games. onCreate stores the instance in the static myActivity and creates the text-to-speech
 * engine, so the static helpers and speakTTS/stopTTS need onCreate to have run first. Results that
 * arrive later through listeners are not returned to the caller. They are written as small state
 * codes into GpTouchGameInit, and text and scores are pushed through Natives methods for the
 * native side to read.
 */
package com.cytavia.wordsplit.gptouchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.cytavia.wordsplit.Natives;
import com.cytavia.wordsplit.R;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Map;

public class GpTouchActivity extends Activity
{
	/**
	 * Set in onCreate and read by SendEventGoogleAnalytics and callGPlusApi; the most recently
	 * created activity wins.
	 */
	public static GpTouchActivity myActivity;
	public static int screenWidth;
	public static int screenHeight;

	protected TextToSpeech mTTS;
	private String szPackageName;
	/**
	 * Created on the first callSTTStart and reused after that, so one listener serves every
	 * listening session; it is released in onDestroy.
	 */
	private SpeechRecognizer mSTT;
	/**
	 * Static, so the sign-in state and submitted scores outlive a recreated activity.
	 */
	public static PlayGames mGames = new PlayGames("Player");

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		myActivity = this;

		// The engine reports readiness later through this listener; any status other than SUCCESS,
		// such as ERROR, stores false.
		mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				GpTouchGameInit.SetTTSInit(status == TextToSpeech.SUCCESS);
			}
		});

		if(GpTouchGameInit.IsUseAdMob())
			initAD_Interstitial();
	}

	@Override
	protected void onDestroy()
	{
		if(mSTT != null)
			mSTT.destroy();
		super.onDestroy();
	}

	public void setPackageName(String name)
	{
		szPackageName = name;
	}

	public void initAD_Interstitial()
	{
		Log.d("GpTouchActivity", "initAD_Interstitial " + szPackageName);
	}

	public void speakTTS(String sText)
	{
		// QUEUE_FLUSH drops whatever is still queued or being spoken, so each call replaces the
		// previous utterance.
		mTTS.speak(sText, TextToSpeech.QUEUE_FLUSH, null, null);
	}

	public void stopTTS()
	{
		mTTS.stop();
	}

	// STT state: 1 listening, 2 result, 3 error
	public void callSTTStart()
	{
		// The recognizer and its listener are built only once; later calls just start a new
		// session.
		if(mSTT == null)
		{
			mSTT = SpeechRecognizer.createSpeechRecognizer(this);
			mSTT.setRecognitionListener(new RecognitionListener() {
				public void onReadyForSpeech(Bundle params) { GpTouchGameInit.SetSTTState(1); }
				public void onBeginningOfSpeech() {}
				public void onRmsChanged(float rmsdB) {}
				public void onBufferReceived(byte[] buffer) {}
				public void onEndOfSpeech() {}
				public void onError(int error) { GpTouchGameInit.SetSTTState(3); }
				public void onPartialResults(Bundle partialResults) {}
				public void onEvent(int eventType, Bundle params) {}
				public void onResults(Bundle results) {
					// Only the first, most likely hypothesis is used, and a missing or empty list
					// counts as an error (code 3), not a result.
					ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
					if(texts == null || texts.isEmpty())
					{
						GpTouchGameInit.SetSTTState(3);
						return;
					}
					try {
						// The text is handed over as KSC5601 bytes, two per Hangul syllable, so a
						// two-syllable word arrives as four bytes. An encoding failure is
						// swallowed, and the state still becomes 2.
						Natives.nativeSetString(texts.get(0).getBytes("KSC5601"));
					} catch(Exception e) { }
					// Set after the string is stored, so a reader that sees state 2 finds the text
					// already in place.
					GpTouchGameInit.SetSTTState(2);
				}
			});
		}

		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
		mSTT.startListening(intent);
	}

	public void showDialogExitForUPlus(String title, String msg)
	{
		// The dialog is not cancelable, so back or an outside tap cannot dismiss it; the only way
		// out is OK, which finishes the activity.
		new AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(msg)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					destroyApp();
				}
			})
			.show();
	}

	public void destroyApp()
	{
		finish();
	}

	public void ShowNotice()
	{
		// Loads the notice.html saved in the app's files directory; Natives.webview must already
		// exist.
		Natives.webview.loadUrl("file://" + getFilesDir().getAbsolutePath() + "/notice.html");
		Natives.webview.setVisibility(View.VISIBLE);
	}

	public void HideNotice()
	{
		Natives.webview.setVisibility(View.GONE);
	}

	// Unity ad state: 1 started, 2 failed; close state 1 completed
	public void SetUnityAdView(boolean bShow)
	{
		if(!bShow)
			return;

		// Start sets ad state 1 and completion sets close state 1. Failure sets ad state 2 and
		// leaves the close state as it was.
		UnityAds.show(this, "video", new UnityAds.IUnityAdsShowListener() {
			public void onUnityAdsShowStart(String placementId) {
				GpTouchGameInit.SetUnityAdState(1);
			}
			public void onUnityAdsShowComplete(String placementId) {
				GpTouchGameInit.SetUnityAdCloseState(1);
			}
			public void onUnityAdsShowFailure(String placementId, String message) {
				Log.d("GpTouchActivity", "Unity ad: " + message);
				GpTouchGameInit.SetUnityAdState(2);
			}
		});
	}

	public boolean AppInstallCheck(int nAppID)
	{
		// nAppID indexes the app_packages array; any index outside it, including a negative one,
		// gives false instead of throwing.
		String[] packages = getResources().getStringArray(R.array.app_packages);
		if(nAppID < 0 || nAppID >= packages.length)
			return false;

		try {
			// Throws NameNotFoundException when the package is absent, which becomes false.
			getPackageManager().getPackageInfo(packages[nAppID], 0);
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getSendPhoneNumber(Context context)
	{
		try {
			// A null number becomes an empty string, and so does the SecurityException thrown
			// without the phone-state permission.
			String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return number == null ? "" : number;
		} catch(SecurityException e) {
			return "";
		}
	}

	public static void SendEventGoogleAnalytics(int i)
	{
		// The event name is built from the number, so 7 is logged as event_7.
		FirebaseAnalytics.getInstance(myActivity).logEvent("event_" + i);
	}

	public static void GCM_reRegister()
	{
		GoogleCloudMessaging.register(new GoogleCloudMessaging.MessageListener() {
			public void onMessageReceived(Bundle data) {
				// Messages without an itemcode are ignored. The code is stored before the flag is
				// raised, so a reader that sees flag 1 finds it set.
				String szItemCode = data.getString("itemcode");
				if(szItemCode == null)
					return;
				GpTouchGameInit.SetPushItemCode(szItemCode);
				GpTouchGameInit.SetPushItem(1);
			}
		});
	}

	public static void GCM_unRegister()
	{
		GoogleCloudMessaging.unregister();
	}

	// Play Games --------------------------------------------------------
	public static void callGPlusApi()
	{
		if(!myActivity.isSignedIn())
			myActivity.beginUserInitiatedSignIn();
	}

	private void signIn(boolean silent)
	{
		// The native side hears only about success; a failed sign-in reports nothing.
		if(mGames.signIn(silent))
			Natives.nativeSetGplusLoginSuccess();
	}

	public void signInSilently()
	{
		signIn(true);
	}

	public void beginUserInitiatedSignIn()
	{
		signIn(false);
	}

	public boolean isSignedIn()
	{
		return mGames.isSignedIn();
	}

	public boolean isClientConnected()
	{
		return isSignedIn();
	}

	public void googleSignOut()
	{
		mGames.signOut();
	}

	public void setGameScore(int rankType, int score)
	{
		mGames.submitScore(rankType, score);
	}

	public void setUnlockAchievement(int achievNum)
	{
		mGames.unlockAchievement(achievNum);
	}

	public void getLeadBoard()
	{
		startActivity(mGames.getLeaderboardsIntent());
	}

	public void getAchievement()
	{
		startActivity(mGames.getAchievementsIntent());
	}

	public void getTotalRanking()
	{
		// Each entry maps a nickname to a score. The nickname goes as default-charset bytes with
		// its byte length, and the long score is narrowed to int.
		for(Map.Entry<String, Long> entry : mGames.loadTopScores(0).entrySet())
		{
			byte[] nickName = entry.getKey().getBytes();
			Natives.nativeSendTotalRanking(nickName, nickName.length, entry.getValue().intValue());
		}
	}

	public void getMyRanking()
	{
		// Keys are leaderboard indexes and values the player's score on each board, narrowed to
		// int.
		for(Map.Entry<Integer, Long> entry : mGames.loadPlayerScores().entrySet())
			Natives.nativeSendMyRanking(entry.getKey(), entry.getValue().intValue());
	}
}
