/*
 * Checks the platform services reached through Natives and GpTouchActivity. These are the
 * microphone permission flow into speech recognition, the exit dialog for a listed package, push
 * item delivery, analytics events, installed-app checks and phone number reading.
 */
package com.cytavia.wordsplit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;

import com.cytavia.wordsplit.gptouchplus.GpTouchActivity;
import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlatformTest extends GameTestBase {
	@Test
	public void speechStartsOnceTheMicrophoneIsGranted() {
		String[] audio = {Manifest.permission.RECORD_AUDIO};
		// Request code 101 is the microphone request; a denial stores permission state 3 and
		// creates no recognizer.
		game.onRequestPermissionsResult(101, audio, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals(3, GpTouchGameInit.GetPermission1());
		assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

		// A grant stores state 2 and starts listening, so the recognizer exists from this point
		// on.
		game.onRequestPermissionsResult(101, audio, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(2, GpTouchGameInit.GetPermission1());
		ShadowSpeechRecognizer stt = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		// Listener callbacks map to STT states: ready is 1, results 2, error 3. The first
		// hypothesis reaches the native side as four KSC5601 bytes.
		stt.triggerOnReadyForSpeech(new Bundle());
		assertEquals(1, GpTouchGameInit.GetSTTState());
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("단어", "word")));
		stt.triggerOnResults(results);
		assertEquals(2, GpTouchGameInit.GetSTTState());
		assertTrue(nativeLog().contains("nativeSetString 4"));
		stt.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		assertEquals(3, GpTouchGameInit.GetSTTState());

		// With the permission already held, onSetAppPermission1 sets state 2 without asking again.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		GpTouchGameInit.SetPermission1(0);
		Natives.onSetAppPermission1();
		assertEquals(2, GpTouchGameInit.GetPermission1());
	}

	@Test
	public void aCheatAppEndsTheGame() {
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Installing a listed package before start makes the new activity show a Notice dialog,
		// and its OK button finishes the activity.
		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "org.sbtools.gamehack";
		shadowOf(game.getPackageManager()).installPackage(cheat);
		Natives cheated = Robolectric.buildActivity(Natives.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(cheated.isFinishing());
	}

	@Test
	public void pushItemArrivesOnlyWhenRegistered() throws Exception {
		Bundle push = new Bundle();
		push.putString("itemcode", "GEM100");
		// Delivery reports true only while registered. The item code is read back as
		// default-charset bytes, and OnsetPushItemState clears the flag to 0.
		Natives.set_RunGCM(true);
		assertTrue(GoogleCloudMessaging.deliver(push));
		assertEquals(1, Natives.OnGetPushItemState());
		assertArrayEquals("GEM100".getBytes(), (byte[]) call("getPushItem"));
		Natives.OnsetPushItemState();
		assertEquals(0, Natives.OnGetPushItemState());

		// After unregistering, delivery is refused and the state stays 0.
		Natives.set_RunGCM(false);
		assertFalse(GoogleCloudMessaging.deliver(push));
		assertEquals(0, Natives.OnGetPushItemState());
	}

	@Test
	public void analyticsEventIsSent() {
		Natives.SendGoogleAnalyticsEvent(7);
		List<String> sent = FirebaseAnalytics.getInstance(game).sentEvents;
		assertEquals("event_7", sent.get(sent.size() - 1));
	}

	@Test
	public void installedAppsByIndex() {
		// Index 0 names the game's own package, so it counts as installed until deleted; index 1
		// is absent and -1 is out of range.
		assertTrue(Natives.getInstallApp(0));
		assertFalse(Natives.getInstallApp(1));
		assertFalse(Natives.getInstallApp(-1));
		shadowOf(game.getPackageManager()).deletePackage("com.cytavia.wordsplit");
		assertFalse(Natives.getInstallApp(0));
	}

	@Test
	public void phoneNumberOrEmpty() {
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
		// An unset number gives an empty string, and so does a revoked phone-state permission.
		assertEquals("", GpTouchActivity.getSendPhoneNumber(game));
		phone.setLine1Number("01012345678");
		assertEquals("01012345678", GpTouchActivity.getSendPhoneNumber(game));
		phone.setReadPhoneStatePermission(false);
		assertEquals("", GpTouchActivity.getSendPhoneNumber(game));
	}
}
