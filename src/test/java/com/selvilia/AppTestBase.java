/*
 * Base for Robolectric tests that need a backend. Before the class runs, it starts AppServer on a
 * local port and sends plain HTTP through it by way of JVM proxy properties; afterwards it stops
 * the server. Helpers drive the main looper until a condition holds, call the backend directly,
 * and log a user in. Call waitUntil after any action whose result arrives in a network reply.
 */
package com.selvilia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvilia.model.Data;
import com.selvilia.model.ResponseModel;
import com.selvilia.model.UserInfo;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import appserver.AppServer;

/**
 * 测试基类：启动后端替身（本机回环端口），用代理设置把 app 的地址指向它。
 */
public abstract class AppTestBase {

	protected static AppServer sServer;

	@BeforeClass
	public static void startServer() throws Exception {
		sServer = AppServer.start(0);
		// The proxy properties apply to the whole JVM, so connections that honor them, such as
		// backend() below, reach the local server whatever host the URL names.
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
		// Up to 500 rounds with a 20 ms sleep each, roughly 10 seconds, before failing. Each
		// idle() runs tasks posted to the main thread, so replies handed back from background
		// threads can change the condition.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * 直接向后端替身发请求（经代理），返回回复文本
	 */
	public static String backend(String pathAndQuery) throws IOException {
		// With \A as the delimiter, next() returns the whole response as one token.
		return new Scanner(new URL("http://app-server.example/" + pathAndQuery).openStream(), "UTF-8")
				.useDelimiter("\\A").next();
	}

	/**
	 * 经替身登录或注册，像 app 一样把回复中的用户存入 USERINFO
	 */
	public static UserInfo logIn(String pathAndQuery) throws IOException {
		// The envelope's data field is itself JSON text, so it is parsed twice: first the
		// envelope, then data into Data, to reach the user.
		String data = ((ResponseModel) ObjectUtil.JsonToObject(backend(pathAndQuery), ResponseModel.class)).getData();
		UserInfo user = ((Data) ObjectUtil.JsonToObject(data, Data.class)).getUser_info();
		// Storing the user under USERINFO lets later SharedUtil reads in a test see a logged-in
		// user.
		SharedUtil.setValueNull(RuntimeEnvironment.getApplication(), user, "USERINFO");
		return user;
	}
}
