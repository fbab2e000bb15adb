/*
 * Tests MyLibraryActivity with the ShoppingCartTest helpers for creating a user, buying and
 * reading text. open creates the user, buys 10001 and waits until the list shows that one
 * document. Downloads need external storage to be mounted and the server to be reachable. Each
 * test sets those conditions before clicking the download button of the first row.
 */
package com.nornenix.ssn.view;

import static com.nornenix.ssn.view.ShoppingCartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.application.MyApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The library lists bought documents, downloads, saves and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryActivityTest {
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * The user is created with "27" and buys 10001. The method returns only after the list has
	 * laid out exactly one row.
	 */
	private MyLibraryActivity open(String user) throws Exception {
		ShoppingCartTest.newUser(app, user, "27");
		ShoppingCartTest.buy(user, "10001");
		MyLibraryActivity a = Robolectric.buildActivity(MyLibraryActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getChildCount() == 1);
		return a;
	}

	private static Button button(MyLibraryActivity a) {
		return ((ListView) a.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.download);
	}

	/** The bought document downloads to storage and opens in the viewer; an unreadable one is deleted. */
	@Test
	public void downloadsSavesAndOpens() throws Exception {
		// The state has to be set to mounted before the click, because the download saves to
		// external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyLibraryActivity a = open("t2library");
		assertEquals("题名：环境空气质量标准", text(a.getWindow().getDecorView(), R.id.name));
		assertEquals("下载", button(a).getText().toString());
		button(a).performClick();
		Intent[] viewer = new Intent[1];
		TestEnv.waitFor(() -> (viewer[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(MuPDFActivity.class.getName(), viewer[0].getComponent().getClassName());
		File file = new File(viewer[0].getData().getPath());
		assertEquals("GB_3095-2012.pdf", file.getName());
		// The bytes are decoded as ISO-8859-1 so that each byte maps to one char, and the file
		// must start with the PDF header.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
		// The file is now on disk, so a second click opens the same file for a result without
		// downloading it again.
		button(a).performClick();
		assertEquals(viewer[0].getData(), shadowOf(a).getNextStartedActivityForResult().intent.getData());
		// When the viewer returns result code 1, the screen deletes the file and shows the
		// unreadable-file toast.
		shadowOf(a).receiveResult(viewer[0], 1, viewer[0]);
		assertFalse(file.exists());
		assertEquals("pdf文件无法读取，请重新下载。", ShadowToast.getTextOfLatestToast());
		ListView list = a.findViewById(R.id.listview);
		// A pull-down empties the list at once and then reloads the one bought document.
		a.onHeaderRefresh(null);
		assertEquals(0, list.getCount());
		TestEnv.waitFor(() -> list.getCount() == 1);
	}

	/** A download with storage unmounted, or with the server down, shows its cause and opens nothing. */
	@Test
	public void failedDownloadsToastTheirCause() throws Exception {
		MyLibraryActivity a = open("t2libfail");
		// Storage is left in its default state here, and the screen reports that state as a
		// storage failure.
		button(a).performClick();
		TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("由于没有足够的外部存储空间，电子全文保存失败", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = System.getProperty("webservice.url");
		// Pointing webservice.url at downUrl makes the download fail to connect. The finally block
		// restores the old value so later tests reach the server.
		System.setProperty("webservice.url", ShoppingCartTest.downUrl());
		try {
			button(a).performClick();
			// The wait is for a second toast, because the storage toast is still the latest one
			// until the new toast appears.
			TestEnv.waitFor(() -> ShadowToast.shownToastCount() == 2);
		} finally {
			System.setProperty("webservice.url", url);
		}
		assertEquals("连接服务器失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
