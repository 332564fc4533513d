/*
 * Tests CountTime, which counts down on a Button: remaining seconds are shown zero-padded to two
 * digits, the button is unclickable, and at the end the text is restored, the button is clickable
 * again, and message 99 is sent. The handler records each message's what in mGot. Time is moved
 * forward on Robolectric's main looper instead of real sleeping.
 */
package com.selvilia.common.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountTimeTest {
	/**
	 * JUnit builds a new instance for each test, so the button and mGot start fresh every time.
	 */
	private final Button mButton = new Button(RuntimeEnvironment.getApplication());
	private final List<Integer> mGot = new ArrayList<Integer>();
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			mGot.add(msg.what);
		}
	};

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** 倒计时中显示剩余秒数 (不足10补0) 且不可点, 结束后恢复原文字、可点并发出 99 */
	@Test
	public void countsDownThenRestores() {
		mButton.setText("获取验证码");
		new CountTime(12000, 1000, mButton, mHandler).start();
		idle(0);
		// Right after start the full 12 seconds show. After 7000 ms it reads 12 - 7 = 5, padded to
		// "05".
		assertEquals("12", mButton.getText().toString());
		assertFalse(mButton.isClickable());
		idle(7000);
		assertEquals("05", mButton.getText().toString());
		// No message is sent before the end. At 13000 ms in total the countdown is over.
		assertTrue(mGot.isEmpty());
		idle(6000);
		assertEquals("获取验证码", mButton.getText().toString());
		assertTrue(mButton.isClickable());
		assertEquals(99, (int) mGot.get(0));
	}

	/** setTimeMessage 的格式与 setMessage 的结束文字 */
	@Test
	public void formatsAndFinalMessage() {
		// The two-argument constructor starts from 60 seconds. After 52000 ms it shows 60 - 52 = 8
		// as "08秒后重发", and at 61000 ms the setMessage text replaces the original label.
		new CountTime(mButton, mHandler).setTimeMessage("%s秒后重发").setMessage("重新获取").start();
		idle(0);
		assertEquals("60秒后重发", mButton.getText().toString());
		idle(52000);
		assertEquals("08秒后重发", mButton.getText().toString());
		idle(9000);
		assertEquals("重新获取", mButton.getText().toString());
	}
}
