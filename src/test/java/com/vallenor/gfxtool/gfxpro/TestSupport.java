/*
 * Shared helpers. sampleConfig reads stubs/config.json relative to the working directory. serve
 * starts a local HTTP server on a free port and publishes its address in the
 * androidnetworking.host property. until pumps the main looper so that results posted from other
 * threads get delivered.
 */
package com.vallenor.gfxtool.gfxpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** A config server on 127.0.0.1 for the networking stand-in, and waiting on the main looper. */
public final class TestSupport {
	
	public static String sampleConfig() throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
	}
	
	/** Answers every path with this status and body, and points the networking stand-in at it. */
	public static HttpServer serve(int status, String body) throws IOException {
		// Port 0 lets the system pick a free port, read back below; the property outlives stop(),
		// so each test calls serve again before launching.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.setProperty("androidnetworking.host", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}
	
	/** Runs the main looper, with time for other threads, until the condition holds or 10 s pass. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 20 ms sleep make about ten seconds; on timeout the method just returns
		// and leaves the caller's asserts to fail.
		for (int n = 0; n < 500; n++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			// The sleep gives the networking stub's request thread time to finish and post its
			// result.
			Thread.sleep(20);
		}
	}
}
