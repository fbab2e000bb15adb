/*
 * Shared test setup: one local SOAP server per JVM, with its address published through the
 * webservice.url system property. It also provides a polling wait that drives Robolectric's main
 * looper, so callbacks posted from background work get delivered.
 */
package com.nornenix.ssn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import stubserver.SoapServer;

/** Starts the SOAP stand-in once on a free port and lets the main looper run background work. */
public final class TestEnv {
	private static HttpServer server;

	/**
	 * Being synchronized, together with the null check, ensures repeated calls from many tests
	 * start only one server. Port 0 asks the system for any free port, which is read back to build
	 * the URL.
	 */
	public static synchronized void startServer() throws Exception {
		if (server == null) {
			server = SoapServer.start(0);
			System.setProperty("webservice.url",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/services");
		}
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling the paused main looper runs queued messages, so results posted from
			// background threads reach the UI while the loop waits.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A final idle flushes messages queued by the step that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
