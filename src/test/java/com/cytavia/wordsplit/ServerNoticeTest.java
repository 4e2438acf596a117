/*
 * Runs a local GameServer once for the class and checks three things: the web packets the game
 * sends, read back from the server's reply; failure code 3 when there is no network, no server or
 * no valid page; and the notice download, which compares its version with the one already saved.
 */
package com.cytavia.wordsplit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cytavia.wordsplit.server.GameServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ServerNoticeTest extends GameTestBase {
	/**
	 * Shared by all tests: the notice file is rewritten for each download, and the server closes
	 * after the last test.
	 */
	static Path noticeFile;
	static ServerSocket gameServer;

	@BeforeClass
	public static void startServer() throws Exception {
		noticeFile = Files.createTempFile("notice", ".txt");
		// Port 0 lets the system pick a free port; the server answers notice requests with the
		// file's contents.
		gameServer = GameServer.start(0, noticeFile.toString());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		gameServer.close();
	}

	/**
	 * Points the game at the given base through a system property and sends one packet. It then
	 * polls for up to about five seconds while the handler reports -1. State 1 returns the reply
	 * text, which here is the request path; any other state returns the code itself.
	 */
	private static Object send(int protocol, String server) throws Exception {
		System.setProperty("wordsplit.server", server);
		// The free text a b&c must arrive URL-encoded, as a+b%26c in the first expected path.
		Natives.callSendWebPacket(protocol, 1, 2, 300, 4, "a b&c");
		for (int i = 0; i < 500 && (int) call("GpTouchResponseHandler") == -1; i++) Thread.sleep(10);
		int state = (int) call("GpTouchResponseHandler");
		return state == 1 ? new String((byte[]) call("GpTouchReceiveData"), 0, (int) call("GpTouchReceiveLength")) : state;
	}

	@Test
	public void eachPacketReachesTheServerAndItsReplyComesBack() throws Exception {
		String server = "http://127.0.0.1:" + gameServer.getLocalPort();
		// Without a phone number the nn parameter is the text null; the gift packet joins the four
		// numbers as 1:2:300:4.
		String[] sent = {"/setRanks.asp?nn=null&code=1&mini=101&s=300&f=a+b%26c", "/getRanks.asp?nn=null&code=1&idx=100",
				"/gift2.asp?code=1&nn=null&tt=GMT", "/insertgift.asp?code=1&nn=null&tt=GMT&gg=1:2:300:4",
				"/getDaily.asp?nn=null&code=1", "/getGaCha1.asp?nn=null&code=1&type=1&b=2", "/getwin.asp?nn=null&code=1"};
		for (int protocol = 0; protocol < sent.length; protocol++) assertEquals(sent[protocol], send(protocol, server));

		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01098765432");
		// With a number set, nn carries an encoded form of it instead of null.
		assertEquals("/getwin.asp?nn=Q`?JKLMNOP2&code=1", send(6, server));

		// a Wi-Fi-only device has no mobile network info
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The same packet still goes out when only Wi-Fi info exists and the mobile entry is null.
		assertEquals("/getwin.asp?nn=Q`?JKLMNOP2&code=1", send(6, server));
	}

	@Test
	public void noNetworkNoServerOrAnErrorReplyGivesThree() throws Exception {
		// An unreachable port and a 404 page both give 3; offline, the state is 3 at once without
		// any polling.
		assertEquals(3, send(1, "http://127.0.0.1:1"));
		assertEquals(3, send(1, "http://127.0.0.1:" + gameServer.getLocalPort() + "/none?")); // 404: not the game's pages
		goOffline();
		Natives.callSendWebPacket(1, 1, 2, 3, 4, "");
		assertEquals(3, call("GpTouchResponseHandler"));
	}

	/** Publishes the reply on the stand-in and starts the game pointed at it; the start downloads the notice. */
	private String downloadNotice(String reply) throws Exception {
		// The reply's second character is the version written to noticever, and the loop waits for
		// it because the download completes asynchronously. The property is cleared right after
		// start, so later activities do not download.
		Files.writeString(noticeFile, reply);
		System.setProperty("wordsplit.notice", "http://127.0.0.1:" + gameServer.getLocalPort());
		game = Robolectric.buildActivity(Natives.class).setup().get();
		System.clearProperty("wordsplit.notice");
		idle();
		File version = new File(game.getFilesDir(), "noticever");
		for (int i = 0; i < 500 && !(version.exists() && Files.readString(version.toPath()).equals(reply.substring(1, 2))); i++) Thread.sleep(10);
		return Files.readString(new File(game.getFilesDir(), "notice.html").toPath());
	}

	@Test
	public void aNewerNoticeIsSavedAndShown() throws Exception {
		// The body after the first two characters is saved with a trailing newline.
		assertEquals("<p>news</p>\n", downloadNotice("13<p>news</p>"));
		assertTrue(game.addr.endsWith("banner.php?gamecode=3&os=aos&area=KR"));
		// The web view sits two levels below the main FrameLayout.
		assertSame(game.findViewById(R.id.FrameLayout), Natives.webview.getParent().getParent());
		Natives.SetWebView(true);
		assertEquals(View.VISIBLE, Natives.webview.getVisibility());
		assertEquals("file://" + game.getFilesDir() + "/notice.html", shadowOf(Natives.webview).getLastLoadedUrl());
		Natives.SetWebView(false);
		assertEquals(View.GONE, Natives.webview.getVisibility());
	}

	@Test
	public void anOlderNoticeKeepsTheSavedOne() throws Exception {
		// A saved version of 5 beats the downloaded 3, so the saved notice is kept.
		Files.writeString(new File(game.getFilesDir(), "notice.html").toPath(), "<p>saved</p>");
		Files.writeString(new File(game.getFilesDir(), "noticever").toPath(), "5");
		assertEquals("<p>saved</p>", downloadNotice("13<p>old</p>"));
	}
}
