/*
 * Checks the About and Instructions screens by building each activity and walking its view tree
 * from the decor view. The text of every TextView is gathered, one per line, and then searched for
 * the title and body fragments.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About and Instructions screens open with their title and text. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	/**
	 * Depth-first walk: a TextView adds its text and a newline, a ViewGroup recurses into its
	 * children in order, and any other view adds nothing.
	 */
	private static void collect(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('\n');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static String screen(Class<? extends Activity> type) {
		StringBuilder out = new StringBuilder();
		collect(Robolectric.buildActivity(type).setup().get().getWindow().getDecorView(), out);
		return out.toString();
	}

	/** Each screen shows its title and its body text. */
	@Test
	public void aboutAndInstructionsShowText() {
		String about = screen(AboutActivity.class);
		// The trailing newline makes the title match only where a TextView's text ends right after
		// it.
		assertTrue(about, about.contains("关于我们\n"));
		assertTrue(about, about.contains("国家标准馆手机客户端："));
		String help = screen(InstructionsActivity.class);
		assertTrue(help, help.contains("用户帮助\n"));
		assertTrue(help, help.contains("1. 检索：") && help.contains("5. 我的消息："));
	}
}
