/*
 * Stand-in for the game's ranking server and notice host (not part of this repo). Start it with
 *   java stubs/java/com/cytavia/wordsplit/server/GameServer.java PORT [NOTICE-FILE]
 * It takes each request line exactly as the game sends it (a shifted phone number may hold a
 * backtick), answers every .asp request with 200 and the path and query it received, so the
 * game's packet comes back to it as its reply, and answers /banner.php with the notice file's
 * bytes, read on each request. Anything else, and /banner.php when no file was given, gets 404.
 */
package com.cytavia.wordsplit.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class GameServer {
	/** Serves on 127.0.0.1 until closed; port 0 takes any free port (getLocalPort tells it). */
	public static ServerSocket start(int port, String... noticeFile) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Path notice = noticeFile.length > 0 ? Path.of(noticeFile[0]) : null;
		new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					answer(socket, notice);
				} catch (Exception e) {
				}
			}
		}).start();
		return server;
	}

	private static void answer(Socket socket, Path noticeFile) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		String target = in.readLine().split(" ")[1];
		while (!in.readLine().isEmpty()) {
		}
		String path = target.split("\\?")[0];
		boolean notice = path.equals("/banner.php") && noticeFile != null;
		byte[] body = notice ? Files.readAllBytes(noticeFile) : target.getBytes(StandardCharsets.ISO_8859_1);
		String status = notice || path.endsWith(".asp") ? "200 OK" : "404 Not Found";
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	public static void main(String[] args) throws IOException {
		ServerSocket server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("GameServer on http://127.0.0.1:" + server.getLocalPort());
	}
}
