/*
 * Checks how UserService maps replies for register and updateUserInfo. Against the usual server, a
 * taken name and an unknown user each get "0", which gives state false, data false and the call's
 * own message. A private HttpServer that answers every request with "true" then shows that any
 * other reply gives state false, null data and the no-data message. The check helper asserts those
 * three fields together, and the saved webservice.url is restored in finally so later tests reach
 * the usual server.
 */
package org.nornenix.cssn.core.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.nornenix.ssn.TestEnv;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.UpdateUserInfo;
import org.nornenix.cssn.core.result.ResultObject;
import org.robolectric.RobolectricTestRunner;

/** UserService's register and update: reply "0" is a refusal, any reply but "1"/"0" no answer. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets its own service object.
	 */
	private final UserService service = new UserService();

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	/**
	 * Every case here fails, so data is what tells a refusal (false) from no answer (null).
	 */
	private static void check(ResultObject<Boolean> r, Boolean data, String message) {
		assertFalse(r.state);
		assertEquals(data, r.data);
		assertEquals(message, r.errorMsg);
	}

	/** The server refuses a taken name and an unknown user with "0". */
	@Test
	public void zeroReplyIsRefusal() {
		// The server already has "demo", so registering it is refused.
		check(service.register(new RegUserInfo("demo", "x")), false, "注册失败,请稍候重试");
		// No account "t3_nobody" exists, so the update is refused.
		check(service.updateUserInfo(new UpdateUserInfo("t3_nobody")), false, "用户修改信息失败，请稍后重试");
	}

	/** A reply of "true" is neither "1" nor "0": both calls report no answer, with no data. */
	@Test
	public void otherReplyIsNoAnswer() throws Exception {
		// The Body holds one element with a single child "return", so getResponse yields that
		// child, whose text is "true".
		byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<r><return>true</return></r></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The "/" context catches every path, so any service path gets this same reply.
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		String url = System.getProperty("webservice.url");
		// The trailing "/" keeps the URL inside the catch-all context.
		System.setProperty("webservice.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			check(service.register(new RegUserInfo("t3_other", "x")), null, "未找到相关数据，请稍后重试");
			check(service.updateUserInfo(new UpdateUserInfo("t3_other")), null, "未找到相关数据，请稍后重试");
		} finally {
			System.setProperty("webservice.url", url);
			server.stop(0);
		}
	}
}
