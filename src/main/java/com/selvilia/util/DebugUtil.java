/*
 * Thin wrappers over android.util.Log, one per log level. Every call is dropped unless
 * BuildConfig.DEBUG is true, so messages sent through these methods appear only in debug builds.
 */
package com.selvilia.util;

import android.util.Log;

import com.selvilia.activity.BuildConfig;

/** 调试Log, 只在 BuildConfig.DEBUG 时输出 */
public class DebugUtil {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.w(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void wtf(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.wtf(tag, msg);
		}
	}
}
