/*
 * Calls the private Natives methods that the native game reaches through JNI, using reflection via
 * call, and checks what they return or log. The areas covered are asset and saved-file reads,
 * sound playback through GpTouchSound, locale, date and device values, outgoing links, and frame
 * pacing. Log lines such as nativeSetTexture 69 show the byte counts the native side received.
 */
package com.cytavia.wordsplit;

import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;

import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;
import com.cytavia.wordsplit.gptouchplus.GpTouchRenderer;
import com.cytavia.wordsplit.gptouchplus.GpTouchSound;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AssetsSoundDeviceTest extends GameTestBase {
	@Test
	public void assetsReachTheNativeSide() throws Exception {
		// The loaders return 1 when the file is found and 0 when it is missing; the sizes reach
		// the native side only through the log.
		assertEquals(1, call("loadTextureFromImage", "dot.png"));
		assertEquals(1, call("getResFileSize", "words.txt"));
		assertEquals(0, call("loadTextureFromImage", "missing.png"));
		assertEquals(0, call("getResFileSize", "missing.txt"));
		assertTrue(nativeLog().containsAll(List.of("nativeSetTexture 69", "nativeSetDataForSize 17")));
		// isAssetExist returns the asset's size in bytes rather than a flag, and 0 when the asset
		// is missing.
		assertEquals(69, call("isAssetExist", "dot.png"));
		assertEquals(0, call("isAssetExist", "missing.png"));
		assertEquals(17, ((byte[]) call("readAssete", "words.txt")).length);
		assertNull(call("readAssete", "missing.txt"));
		// Runs under a time limit because reading a zero-length asset must end with an empty array
		// rather than wait forever.
		assertEquals(0, ((byte[]) callOrTimeOut("readAssete", "empty.txt")).length);

		// Returns the line count, 3 here, and leaves the lines in Natives.getString.
		assertEquals(3, call("readTextFile", "words.txt"));
		assertArrayEquals(new String[] {"단어", "나누기", "word"}, Natives.getString);
		call("getJavaString", "단어");
		assertTrue(nativeLog().contains("nativeSetString 4"));
	}

	@Test
	public void savedFilesRoundTrip() throws Exception {
		call("saveFile", "save.dat", new byte[] {1, 2, 3});
		assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) call("loadFile", "save.dat"));
		call("saveFile", "empty.dat", new byte[0]);
		assertArrayEquals(new byte[0], (byte[]) callOrTimeOut("loadFile", "empty.dat"));
		// isFileExist also returns the size in bytes, here 3, and 0 for an absent file.
		assertEquals(3, call("isFileExist", "save.dat"));
		assertEquals(0, call("isFileExist", "none.dat"));
		assertNull(call("loadFile", "none.dat"));
		assertEquals(game.getFilesDir().getAbsolutePath(), call("getAbsolueFilePath"));

		// The SD card path is checked with storage reported as mounted, and the call must leave
		// the named directory in place.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sdPath = (String) call("getAbsoluteFilePathForSDCard", "wordsplit");
		assertTrue(sdPath.endsWith("/wordsplit") && new File(sdPath).isDirectory());
	}

	@Test
	public void soundsPlayAndStopThroughGpTouchSound() throws Exception {
		// Two entries name one file. Index 0 plays as looping background music; index 1 plays once
		// on the second player and later as an effect from the SoundPool.
		Natives.OnSoundMakeList(new String[] {"beep.wav", "beep.wav"}, 2);
		call("OnSoundLoad", 0, true);
		call("OnSoundPlay", 0, true);
		assertTrue(GpTouchSound.isBGMPlaying());
		call("OnSoundPlayNoLoop", 1);
		assertTrue(((android.media.MediaPlayer) ReflectionHelpers.getStaticField(GpTouchSound.class, "mPlayer2")).isPlaying());
		call("OnSoundLoad", 1, false);
		call("OnSoundPlaySfx", 1);
		assertEquals(1, playedEffects());
		call("OnStopSound");
		assertFalse(GpTouchSound.isBGMPlaying());

		// A volume argument of 500 stores 5 steps out of MAX_VOLUME, so the argument is read in
		// hundredths.
		call("OnSoundPlayBGMforPath", "beep.wav", 500, true);
		assertTrue(GpTouchSound.isBGMPlaying());
		assertEquals(5f / GpTouchSound.MAX_VOLUME, GpTouchSound.getVolume(), 0);
		call("OnVibrate", 30);
		assertEquals(30, shadowOf((Vibrator) game.getSystemService(Vibrator.class)).getMilliseconds());

		// At volume 0 neither the effect nor the background music plays, and the effect count
		// stays at 1.
		GpTouchSound.setVolume(0);
		call("OnSoundPlaySfx", 1);
		assertEquals(1, playedEffects());
		call("OnSoundPlay", 0, true);
		assertFalse(GpTouchSound.isBGMPlaying());
		call("OnSoundRelease");
		assertNull(ReflectionHelpers.getStaticField(GpTouchSound.class, "mSfxSoundPool"));
	}

	private static int playedEffects() {
		Object pool = ReflectionHelpers.getStaticField(GpTouchSound.class, "mSfxSoundPool");
		return ((List<?>) ReflectionHelpers.getField(shadowOf((android.media.SoundPool) pool), "playedSounds")).size();
	}

	@Test
	public void deviceInfoAndLinks() throws Exception {
		game.getResources().getConfiguration().locale = Locale.KOREA;
		// Natives tells Korea (0), US (1) and Japan (2) apart, while GetCurNation folds every
		// non-Korean locale into 1.
		assertEquals(0, Natives.OnGetNation());
		assertEquals(0, GpTouchGameInit.GetCurNation());
		game.getResources().getConfiguration().locale = Locale.US;
		assertEquals(1, Natives.OnGetNation());
		assertEquals(1, GpTouchGameInit.GetCurNation());
		game.getResources().getConfiguration().locale = Locale.JAPAN;
		assertEquals(2, Natives.OnGetNation());
		assertEquals(1, GpTouchGameInit.GetCurNation());

		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR), Natives.OnGetSystemYear());
		// Calendar months start at 0, so the expected month is shifted by one; the day of week
		// keeps Calendar's own numbering.
		assertEquals(now.get(Calendar.MONTH) + 1, Natives.OnGetSystemMonth());
		assertEquals(now.get(Calendar.DAY_OF_WEEK), Natives.OnGetSystemDayofWeek());
		assertEquals(1, Natives.GetPhoneModel());
		assertFalse(Natives.OnGetAppFlag());
		Natives.getTextEdit("단어");
		// Text from the edit box comes back as the nickname, in KSC5601 bytes.
		assertArrayEquals("단어".getBytes("KSC5601"), (byte[]) call("getNickName"));

		Natives.jumpToURL("http://example.com/word");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/word", view.getDataString());
		Natives.jumpToOzstoreUpdate("oz://update");
		assertEquals("ozstore.external.linked", shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void frameRateKeepsFramesApart() throws Exception {
		GpTouchRenderer renderer = new GpTouchRenderer();
		// The interval argument is frames per second. At 20, frames are 50 ms apart, asserted with
		// 5 ms of slack; 600 is capped at 60, about 16.7 ms per frame.
		call("setAnimationInterval", 20);
		renderer.onDrawFrame(null);
		long start = System.nanoTime();
		renderer.onDrawFrame(null);
		assertTrue(System.nanoTime() - start >= 45_000_000L);
		call("setAnimationInterval", 600);
		assertEquals(1_000_000_000L / 60, Natives.mAnimationInterval);
		renderer.onDrawFrame(null);
		start = System.nanoTime();
		renderer.onDrawFrame(null);
		assertTrue(System.nanoTime() - start < 40_000_000L);
	}
}
