// Stand-in for xUtils 2 (com.lidroid.xutils), written from this project's callers.
package com.lidroid.xutils.http;

import java.net.HttpURLConnection;

/**
 * 一次请求的句柄, 可取消; 取消后不再回调
 */
public class HttpHandler<T> {

	private volatile boolean mCancelled;
	private volatile HttpURLConnection mConnection;

	public void cancel() {
		mCancelled = true;
		if (mConnection != null) {
			mConnection.disconnect();
		}
	}

	public boolean isCancelled() {
		return mCancelled;
	}

	/** 由 HttpUtils 在连接打开后设置 */
	public void setConnection(HttpURLConnection connection) {
		mConnection = connection;
	}
}
