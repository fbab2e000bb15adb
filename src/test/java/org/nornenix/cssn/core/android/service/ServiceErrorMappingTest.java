/*
 * Checks how a service call reports three kinds of failure by pointing the webservice.url property
 * at a different endpoint for each case and calling UserService.loginNameCheck. The endpoints are
 * a port with nothing listening, a local HttpServer that answers with status 500 and a SOAP Fault,
 * and one that answers 200 with an empty Body. TestEnv.startServer runs first only so the usual
 * URL can be read, saved and put back in finally for the tests that follow.
 */
package org.nornenix.cssn.core.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.nornenix.ssn.TestEnv;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.JConstant;
import org.nornenix.cssn.core.result.ResultObject;
import org.robolectric.RobolectricTestRunner;

/** The wrappers map a server that is down, a SOAP fault and an empty reply to their messages. */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorMappingTest {
	private static final String ENV = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Body>%s</soap:Body></soap:Envelope>";

	/** Down → network message; Fault → interface message; empty body → no-data message. */
	@Test
	public void downFaultAndEmptyReply() throws Exception {
		TestEnv.startServer();
		String standIn = System.getProperty("webservice.url");
		// Port 0 lets the system pick a free port, so parallel runs don't clash.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// A Fault with status 500: the transport keeps the Fault and getResponse throws it, which
		// the wrapper maps to interface_msg.
		reply(server, "/fault", 500, "<soap:Fault><faultcode>soap:Server</faultcode>"
				+ "<faultstring>broken</faultstring></soap:Fault>");
		// An empty Body leaves no response element, which maps to notData_msg.
		reply(server, "/empty", 200, "");
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		int closed;
		// The socket is opened only to learn a free port and is closed at once, so connecting to
		// that port is refused and the network message results.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		try {
			assertMessage("http://127.0.0.1:" + closed + "/services", JConstant.network_msg);
			assertMessage(base + "/fault", JConstant.interface_msg);
			assertMessage(base + "/empty", JConstant.notData_msg);
		} finally {
			server.stop(0);
			System.setProperty("webservice.url", standIn);
		}
	}

	private static void assertMessage(String url, String message) {
		System.setProperty("webservice.url", url);
		// loginNameCheck serves as a probe; any wrapper reading webservice.url would do, and each
		// call must come back with state false.
		ResultObject<Boolean> result = new UserService().loginNameCheck("t6error");
		assertFalse(result.state);
		assertEquals(message, result.errorMsg);
	}

	private static void reply(HttpServer server, String path, int status, String body) {
		server.createContext(path, exchange -> {
			// The request is read fully before replying, so the client's POST is consumed before
			// the response goes out.
			exchange.getRequestBody().readAllBytes();
			// The body is wrapped in the SOAP envelope and sent with its exact byte length.
			byte[] bytes = String.format(ENV, body).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}
}
