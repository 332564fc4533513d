/*
 * Answers whether a network is connected right now, using the ConnectivityManager taken from the
 * given context.
 */
package com.selvilia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** 网络状态管理 */
public class NetworkStatusManager {
	private ConnectivityManager mConnectivityManager;

	private NetworkStatusManager(Context context) {
		mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** 按传入的context取得, 不保存静态实例 */
	public static NetworkStatusManager getInstance(Context context) {
		// A new wrapper is built on each call, so no Context is held statically.
		return new NetworkStatusManager(context);
	}

	/** 当前是否有已连接的网络 */
	public boolean isConnected() {
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		return info != null && info.isConnected();
	}
}
