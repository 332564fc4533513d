package com.selvilia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import appserver.AppServer;

/**
 * 测试基类：启动后端替身（本机回环端口），用代理设置把 app 的地址指向它。
 */
public abstract class AppTestBase {

	protected static AppServer sServer;

	@BeforeClass
	public static void startServer() throws Exception {
		sServer = AppServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
	}

	@AfterClass
	public static void stopServer() {
		sServer.stop();
	}

	public interface Condition {
		boolean holds();
	}

	/**
	 * 处理主线程消息，直到条件成立（网络回复由后台线程发回主线程）
	 */
	public static void waitUntil(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
