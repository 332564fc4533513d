/*
 * Forwards the outcome of a string HTTP request from the request library's callback to a Handler
 * as one Message. Success sends the response body; failure sends the library's message or, when
 * that is empty, the exception's text. Both carry the what and arg1 values set through the chained
 * setters.
 */
package com.selvilia.common.thread;

import android.os.Handler;
import android.os.Message;

import com.selvilia.util.ObjectUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Class描述 POST回调类
 * 
 * 回调接口String请求数据
 *
 */
public class NetWorkCallBack extends RequestCallBack<String> {

	private Handler mHandler;
	/**
	 * Both default to 0 when their setters are not called.
	 */
	private int mWhat, mArg1;

	public NetWorkCallBack(Handler handler) {
		mHandler = handler;
	}

	/**
	 * 设置Handler回调的信息
	 * @param what Handler所对应的标识
	 * @return 本类{@link com.selvilia.common.thread.NetWorkCallBack}
	 */
	public NetWorkCallBack setWhat(int what) {
		mWhat = what;
		return this;
	}

	public NetWorkCallBack setArg1(int arg1) {
		mArg1 = arg1;
		return this;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		sendHandler(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Example: a failure with an empty msg sends error.toString() as obj instead.
		sendHandler(ObjectUtil.isEmpty(msg) ? error.toString() : msg);
	}

	private void sendHandler(String json) {
		// Without a handler the result is dropped.
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.what = mWhat;
			msg.obj = json;
			msg.arg1 = mArg1;
			mHandler.sendMessage(msg);
		}
	}
}
