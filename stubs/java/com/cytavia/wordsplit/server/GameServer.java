/*
 * Stand-in for the game's ranking server (not part of this repo). Start it with
 *   java stubs/java/com/cytavia/wordsplit/server/GameServer.java PORT
 * It answers every .asp request with 200 and the path and query it received, so the game's
 * packet comes back to it as its reply.
 */
package com.cytavia.wordsplit.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class GameServer {
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			String query = exchange.getRequestURI().getRawQuery();
			byte[] body = (path + (query == null ? "" : "?" + query)).getBytes("UTF-8");
			exchange.sendResponseHeaders(path.endsWith(".asp") ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("GameServer on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
