/*
 * Checks what starting and running the game wires up: the screen layout and microphone request,
 * lifecycle events forwarded to the native side, touch events handed to the GL thread, renderer
 * initialisation and frame calls, text-to-speech, and the WindowApiHelper utilities.
 */
package com.cytavia.wordsplit;

import android.Manifest;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.tracing.WindowApiHelper;

import com.cytavia.wordsplit.gptouchplus.GpTouchGLSurfaceView;
import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;
import com.cytavia.wordsplit.gptouchplus.GpTouchRenderer;
import com.cytavia.wordsplit.gptouchplus.GpTouchSound;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends GameTestBase {
	@Test
	public void startBuildsTheScreenAndAsksForTheMicrophone() {
		ViewGroup frame = game.findViewById(R.id.FrameLayout);
		// The child order is fixed: the two banner AdViews come first, then the GL surface view at
		// index 2.
		assertTrue(frame.getChildAt(0) instanceof AdView && frame.getChildAt(1) instanceof AdView);
		assertTrue(frame.getChildAt(2) instanceof GpTouchGLSurfaceView);
		assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(nativeLog().contains("initializeJNIGlobalRef"));
		// Starting requests the microphone with code 101 and creates no recognizer until the
		// permission is granted.
		assertEquals(101, shadowOf(game).getLastRequestedPermission().requestCode);
		assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

		// With the permission already granted, a new start skips the request and starts listening
		// at once.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		Robolectric.buildActivity(Natives.class).setup();
		assertEquals(2, GpTouchGameInit.GetPermission1());
		assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
	}

	@Test
	public void pauseResumeAndDestroyReachTheNativeSide() {
		// bPaused is static and may be left set by an earlier test.
		Natives.bPaused = false;
		controller = Robolectric.buildActivity(Natives.class).setup();
		GpTouchSound.makeSoundList(new String[] {"beep.wav"}, 1);
		GpTouchSound.playIdxSound(0, true);
		assertTrue(GpTouchSound.isBGMPlaying());
		// The resume that is part of the first start is not forwarded; only a resume that follows
		// a pause is.
		assertFalse(nativeLog().contains("nativeResume"));

		// Pausing stops the background music, and resuming does not restart it.
		controller.pause().resume();
		assertFalse(GpTouchSound.isBGMPlaying());
		assertTrue(nativeLog().containsAll(Arrays.asList("nativePause", "nativeResume")));
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Destroy is forwarded to the native side and shuts down text-to-speech.
		controller.pause().stop().destroy();
		assertTrue(nativeLog().contains("nativeDestroy"));
		assertTrue(shadowOf(tts).isShutdown());
	}

	@Test
	public void touchesReachTheNativeSideOnTheGlThread() throws Exception {
		GpTouchGLSurfaceView view = (GpTouchGLSurfaceView) ((ViewGroup) game.findViewById(R.id.FrameLayout)).getChildAt(2);
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[0].id = 0;
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = 10; at[0].y = 20; at[1].x = 30; at[1].y = 40;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		// For POINTER_DOWN and POINTER_UP the pointer index sits in bits 8 and up, so 1 << 8
		// selects the second pointer.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP | (1 << 8), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		// Touches are forwarded on the GL thread, so the test waits for the last line before
		// comparing the sequence. A move reports every pointer, while a down or up reports only
		// the pointer that changed.
		awaitNative("nativeTouchesEnd 0 10.0 20.0");
		assertEquals(Arrays.asList("nativeTouchesBegin 0 10.0 20.0", "nativeTouchesBegin 1 30.0 40.0",
				"nativeTouchesMove 0 10.0 20.0 1 30.0 40.0", "nativeTouchesEnd 1 30.0 40.0", "nativeTouchesEnd 0 10.0 20.0"),
				nativeLog().subList(nativeLog().indexOf("nativeTouchesBegin 0 10.0 20.0"), nativeLog().size()));
	}

	@Test
	public void rendererInitsOnceAndRendersEachFrame() {
		GpTouchRenderer renderer = new GpTouchRenderer();
		// Only the first surface size initialises the game; the second change is ignored and the
		// screen stays 300 by 400.
		renderer.onSurfaceChanged(null, 300, 400);
		renderer.onSurfaceChanged(null, 400, 300);
		renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeInit 300 400", "nativeRender"), nativeLog().subList(nativeLog().size() - 2, nativeLog().size()));
		assertEquals(300, Natives.screenWidth);
		assertEquals(400, Natives.screenHeight);
	}

	@Test
	public void textToSpeechSpeaksAndStops() {
		Natives.touchSpeakTTS("word split");
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("word split", tts.getLastSpokenText());
		Natives.touchStopTTS();
		assertTrue(tts.isStopped());
		// The init callback can be replayed: ERROR stores false and SUCCESS stores true.
		tts.getOnInitListener().onInit(TextToSpeech.ERROR);
		assertFalse(Natives.getTTSInit());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(Natives.getTTSInit());
	}

	@Test
	public void windowApiHelperSetsMimeTypesAndInsetsListener() {
		EditorInfo editorInfo = new EditorInfo();
		WindowApiHelper.setContentMimeTypes(editorInfo, new String[] {"image/png"});
		assertArrayEquals(new String[] {"image/png"}, editorInfo.contentMimeTypes);

		DrawerLayout drawer = new DrawerLayout(game);
		boolean[] called = {false};
		// The listener must run when insets are dispatched to the drawer.
		WindowApiHelper.setDrawerWindowInsetsListener(drawer, (View v, WindowInsets insets) -> { called[0] = true; return insets; });
		drawer.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
		assertTrue(called[0]);
	}
}
