/*
 * Variant of NetWorkPost whose constructors all set the same fixed base path and whose run sends
 * the map and file list as ordinary request parameters instead of a multipart body. Replies and
 * errors still reach the handler through the inherited callback and sendHandler.
 */
package com.selvilia.common.thread;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.selvilia.util.DebugUtil;
import com.selvilia.util.NetworkUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class NetWorkPayPost extends NetWorkPost {
	private static final String TAG = NetWorkPayPost.class.getSimpleName();

	/**
	 * 进行上传数据与网络请求操作
	 * @param context 上下文
	 * @param url 网络途径
	 */
	public NetWorkPayPost(Context context, String url) {
		super(context, url);
		// Set after the parent constructor, so setHttpPath called later can still replace it.
		setHttpPath("http://app-server.example/");
	}

	public NetWorkPayPost(Context context, String url, Handler handler) {
		super(context, url, handler);
		setHttpPath("http://app-server.example/");
	}

	public NetWorkPayPost(Context context, String url, Handler handler, int what) {
		super(context, url, handler, what);
		setHttpPath("http://app-server.example/");
	}

	@Override
	public void run() {
		try {
			// Waits for any delay set through setSleep before building the request.
			sleep();
			HttpUtils http = NetworkUtil.getInstence(mContext);
			http.configResponseTextCharset("UTF-8"); //设置服务器返回的数据编码格式
			RequestParams params = new RequestParams("UTF-8");
			// Fields and file paths go straight into RequestParams; no multipart entity is built
			// here.
			NetworkUtil.put(params, mMap);
			NetworkUtil.put(params, mList);
			// Falls back to the fixed base path if a caller set it to null.
			if (mHttpPath == null) {
				mHttpPath = "http://app-server.example/";
			}
			if (mHttpMethod == null) {
				mHttpMethod = HttpRequest.HttpMethod.POST;
			}
			Log.i("地址", mHttpPath + mUrl);
			// The inner callback inherited from NetWorkPost posts the reply to the handler given
			// at construction.
			mHttpHandler = http.send(mHttpMethod, mHttpPath + mUrl, params, new NetWorkCallBack());
		} catch (Exception e) {
			DebugUtil.e(TAG, e.toString());
			// Build errors reach the handler prefixed with ERROR:, while NetWorkPost sends only
			// the exception text.
			sendHandler("ERROR:" + e.toString());
		}
	}

}
