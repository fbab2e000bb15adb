/*
 * Exercises the core library's service wrappers end to end. Each test first registers its own
 * account through UserService, so it begins with no balance, audits or orders. It then drives
 * SubscriptionService, TrackingService, DownLoadService, OrderService, EndUserManagementService or
 * ResourceUpdateService against the server that TestEnv.startServer brings up before every test.
 * Several flows depend on call order: paid tracking and the full download succeed only after a
 * recharge, and the download also needs an order for the file's entry first. The deprecated update
 * calls are checked only through what they print on System.out.
 */
package org.nornenix.cssn.core.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nornenix.ssn.TestEnv;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.entity.ThiOrderWrap;
import org.nornenix.cssn.core.entity.UserAudit;
import org.nornenix.cssn.core.result.Result;
import org.nornenix.cssn.core.result.ResultFile;
import org.nornenix.cssn.core.service.EndUserManagementService;
import org.nornenix.cssn.core.service.ResourceUpdateService;
import org.nornenix.cssn.core.service.SubscriptionService;
import org.robolectric.RobolectricTestRunner;

/** The core library's other public calls against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreCallsTest {
	@Before
	public void setUp() throws Exception {
		// Runs before every test method, so each test finds the server up and the webservice.url
		// property set for the services to use.
		TestEnv.startServer();
	}

	/**
	 * A name that is already taken makes register report failure (UserServiceTest shows this for
	 * "demo"), so every test passes a name of its own; the assertion stops a test early when
	 * registration fails.
	 */
	private static String register(String name) {
		assertTrue(new UserService().register(new RegUserInfo(name, "pw123456")).state);
		return name;
	}

	/** A recharge shows in the audit list and its audit item. */
	@Test
	public void rechargeListsAudit() throws Exception {
		// The account is new, so the single recharge below is the only audit entry it can have.
		String user = register("t6core_recharge");
		SubscriptionService service = new SubscriptionService();
		assertTrue(service.recharge(user, "50"));
		Vector<UserAudit> audits = service.getUserAuditList(user, "", "");
		assertEquals(1, audits.size());
		// The amount comes back as text and is compared as a double, so "50", "50.0" or "50.00"
		// all pass.
		assertEquals(50.0, Double.parseDouble(audits.get(0).keep), 0.001);
		// The ID taken from the list entry fetches the same record singly, which shows list and
		// item calls agree.
		assertEquals("RECHARGE", service.getUserAuditItem(user, audits.get(0).ID).Type);
	}

	/** The user standard-sort catalogue lists the sorts. */
	@Test
	public void userStandardSortList() throws Exception {
		Vector<StanardSort> sorts = new EndUserManagementService().getUserStandardSortList();
		// The catalogue's size and the description of its first entry are fixed by the server's
		// data.
		assertEquals(15, sorts.size());
		assertEquals("国家标准", sorts.get(0).description);
	}

	/** Paid tracking is refused without balance, then tracks and yields pushes by flag. */
	@Test
	public void paidTrackingThenPushesByFlag() throws Exception {
		String user = register("t6core_track");
		TrackingService service = new TrackingService();
		String[] ids = { "10002" };
		// The new account has no balance, so the paid call is refused with the server's balance
		// message rather than a network or no-data message.
		Result refused = service.paidTracking(user, ids, "org", "addr", "me", "a@b.c", "1");
		assertFalse(refused.state);
		assertEquals("付费失败，请检查账户余额!", refused.errorMsg);
		// Recharging 20 is enough for the same request to go through; nothing else changes between
		// the two calls.
		assertTrue(new SubscriptionService().recharge(user, "20"));
		assertTrue(service.paidTracking(user, ids, "org", "addr", "me", "a@b.c", "1").state);
		// Every push returned belongs to the tracked entry 10002 and carries flag "0".
		List<StandardPush> pushes = service.getUserStandardPushListByFlag(user, "", "", "").data;
		assertFalse(pushes.isEmpty());
		for (StandardPush push : pushes) {
			assertEquals("10002", push.oA001);
			assertEquals("0", push.flag);
		}
	}

	/** Preview works for anyone; view is refused until bought; download gives the whole file. */
	@Test
	public void downloadViewBeforeDown() throws Exception {
		String user = register("t6core_down");
		DownLoadService service = new DownLoadService();
		String number = "GB 3838-2002";
		String file = "GB_3838-2002.pdf";
		// Preview needs no purchase, so it works for the fresh account.
		ResultFile preview = service.getElecFileByBefore(user, number, file);
		assertTrue(preview.state);
		// ISO-8859-1 maps each byte to one char, so the PDF header can be checked without any
		// decoding error on binary data.
		assertTrue(new String(preview.files, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		// Viewing the same file before buying it fails with the server's data-error message.
		ResultFile view = service.getElecFileByView(user, number, file);
		assertFalse(view.state);
		assertEquals("数据错误", view.errorMsg);
		// The recharge of 18 matches the order's actual_price of "18", so the order below can be
		// paid from the balance.
		assertTrue(new SubscriptionService().recharge(user, "18"));
		ThiOrderItemData item = new ThiOrderItemData();
		item.entityId = "84242d8f018ba498a9abfad81967776f985ff5d7";
		item.A001 = "10003";
		item.quantity = "1";
		ThiOrderWrap wrap = new ThiOrderWrap();
		wrap.actual_price = "18";
		wrap.items = Arrays.asList(item);
		assertTrue(new OrderService().createStandardOrder(user, wrap).state);
		// The download names the entry by its A001 value "10003", the same one ordered above.
		ResultFile down = service.getElecFileByDown(user, "10003", number, file);
		assertTrue(down.state);
		assertEquals(file, down.filename);
		// The full download is longer than the preview, so the preview holds only part of the
		// file.
		assertTrue(down.files.length > preview.files.length);
	}

	/** The deprecated update calls print the server's reply and return false. */
	@Test
	public void deprecatedCallsPrintReply() throws Exception {
		ResourceUpdateService service = new ResourceUpdateService();
		String since = "2023-01-01";
		// Each call gets an empty first argument and the same date, and each is expected to return
		// false.
		List<Callable<Boolean>> calls = Arrays.asList(() -> service.replaceStandard("", since),
				() -> service.replaceStandardAviso("", since), () -> service.replaceStandardElec("", since),
				() -> service.replaceTopic("", since));
		// The real System.out is saved so it can be put back after every call.
		PrintStream out = System.out;
		for (Callable<Boolean> call : calls) {
			// A fresh buffer per call, so each check sees only that call's output; autoflush makes
			// the print visible in the buffer at once.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			System.setOut(new PrintStream(buffer, true, "UTF-8"));
			try {
				assertFalse(call.call());
			} finally {
				// Restored in finally so a failing assertion never leaves System.out captured for
				// later tests.
				System.setOut(out);
			}
			assertTrue(buffer.toString("UTF-8").contains("WS/T 311-2023"));
		}
	}
}
