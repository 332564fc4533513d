/*
 * Runnable that sends one HTTP request, by default a POST with a multipart body, and posts the
 * reply text to a Handler. Callers configure it through chained setters for fields, file paths,
 * delay, base path, method and arg1, and then run it. run optionally sleeps, builds the body from
 * the map and file list, fills in a default base path and method, and starts the request; the
 * inner NetWorkCallBack then sends the response or an error string through sendHandler with the
 * what and arg1 given here. The HttpHandler stored by run lets cancel stop the request.
 */
package com.selvilia.common.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvilia.model.Attachments;
import com.selvilia.model.ImageZoom;
import com.selvilia.util.CloseUtil;
import com.selvilia.util.DebugUtil;
import com.selvilia.util.ErrorUtil;
import com.selvilia.util.NetworkUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * POST网络请求类
 */
public class NetWorkPost implements Runnable {
	private static final String TAG = NetWorkPost.class.getSimpleName();
	/**
	 * Prefix that mUrl is appended to; when null at run time the fixed default is used and kept.
	 */
	protected String mHttpPath;

	/**
	 * Delay before the request, in milliseconds; 0 or less means none.
	 */
	private long mSleep = 0;
	/**
	 * May be null, in which case replies are dropped.
	 */
	private Handler mHandler;
	protected String mUrl;
	protected Context mContext;
	/**
	 * Copied into every Message as what, together with mArg1 as arg1.
	 */
	private int mWhat;
	private int mArg1;
	protected Map<String, String> mMap;
	/**
	 * Paths of files to upload; each setListOf method replaces the whole list rather than adding
	 * to it.
	 */
	protected List<String> mList;
	/**
	 * Set by run; stays null until the request has been started.
	 */
	protected HttpHandler<String> mHttpHandler;
	/**
	 * Null means POST.
	 */
	protected HttpRequest.HttpMethod mHttpMethod;

	/**
	 * 进行上传数据与网络请求操作
	 * @param context 上下文
	 * @param url 网络途径
	 * @param handler 回调的Handler
	 * @param what Handler消息标识
	 */
	public NetWorkPost(Context context, String url, Handler handler, int what) {
		mContext = context;
		mUrl = url;
		mHandler = handler;
		mWhat = what;
	}

	/**
	 * 进行上传数据与网络请求操作
	 * @param context 上下文
	 * @param url 网络途径
	 * @param handler 回调的Handler
	 */
	public NetWorkPost(Context context, String url, Handler handler) {
		// what defaults to 0.
		this(context, url, handler, 0);
	}

	/**
	 * 进行上传数据与网络请求操作
	 * @param context 上下文
	 * @param url 网络路径
	 */
	public NetWorkPost(Context context, String url) {
		// Without a handler the reply is not delivered anywhere.
		this(context, url, null);
	}

	/**
	 * 设置KEY--VALUE 数据
	 * @param map 该Map为KEY--VALUE类型数据
	 * @return 本类
	 */
	public NetWorkPost setMapOfData(Map<String, String> map) {
		mMap = map;
		return this;
	}

	/**
	 * 设置文件路径
	 * @param list 文件路径List集合
	 * @return 本类
	 */
	public NetWorkPost setListOfString(List<String> list) {
		mList = list;
		return this;
	}

	/**
	 * 设置附件文件路径传至服务器
	 * @param list 添加附件文件,调用其内容信息
	 * @return 本类
	 */
	public NetWorkPost setListOfAttachments(List<Attachments> list) {
		// Keeps only each attachment's file path; a null list throws NullPointerException in this
		// loop.
		List<String> temp = new ArrayList<String>();
		for (Attachments att : list) {
			temp.add(att.getFile_path());
		}
		mList = temp;
		return this;
	}

	/**
	 * 设置缩放图片文件路径传至服务器
	 * @param list 缩放图片信息,调用其文件路径
	 * @return 本类
	 */
	public NetWorkPost setListOfHandleImage(List<ImageZoom> list) {
		List<String> temp = new ArrayList<String>();
		for (ImageZoom handle : list) {
			temp.add(handle.getFile_path());
		}
		mList = temp;
		return this;
	}

	/**
	 * 设置在运行时睡眠时间（若执行时立刻上传,则无需设置）
	 * @param sleep 毫秒单位,<i>setSleep(1000);</i>
	 * @return 本类
	 */
	public NetWorkPost setSleep(long sleep) {
		mSleep = sleep;
		return this;
	}

	/**
	 * 设置http路径
	 * @param httpPath 服务器地址
	 * @return 本类
	 */
	public NetWorkPost setHttpPath(String httpPath) {
		// run joins this and mUrl with no separator, so the slash must be in one of them, e.g. a
		// base ending in a slash plus a url without one.
		mHttpPath = httpPath;
		return this;
	}

	/**
	 * 设置其他信息标示
	 * @param arg1 默认标示为0
	 * @return 本类
	 */
	public NetWorkPost setArgOne(int arg1) {
		mArg1 = arg1;
		return this;
	}

	/**
	 * 设置http请求方式
	 * @param httpMethod HttpMethod.POST
	 * @return 本类
	 */
	public NetWorkPost setHttpMethod(HttpRequest.HttpMethod httpMethod) {
		mHttpMethod = httpMethod;
		return this;
	}

	@Override
	public void run() {
		try {
			sleep();
			HttpUtils http = NetworkUtil.getInstence(mContext);
			// params carries only the multipart entity built below, which holds both the fields
			// and the files.
			RequestParams params = new RequestParams("UTF-8");
			http.configResponseTextCharset("UTF-8"); //设置服务器返回的数据编码格式
			MultipartEntity entity = new MultipartEntity();
			NetworkUtil.put(entity, mMap);
			NetworkUtil.put(entity, mList);
			params.setBodyEntity(entity);
			// Defaults are written into the fields, so they stay set for any later run.
			if (mHttpPath == null) {
				mHttpPath = "http://app-server.example/";
			}
			if (mHttpMethod == null) {
				mHttpMethod = HttpRequest.HttpMethod.POST;
			}
			// Returns at once; the reply arrives later through NetWorkCallBack.
			mHttpHandler = http.send(mHttpMethod, mHttpPath + mUrl, params, new NetWorkCallBack());
		} catch (Exception e) {
			DebugUtil.e(TAG, e.toString());
			// Exceptions while building or starting the request reach the handler as their text.
			sendHandler(e.toString());
		}
	}

	/**
	 * 进行通信取消操作
	 */
	public void cancel() {
		// Has an effect only after run has stored a handler.
		CloseUtil.cancel(mHttpHandler);
	}

	/**
	 * 发送标记至Handler,有回调时需要用到
	 * @param json 异步返回的数据
	 */
	protected void sendHandler(String json) {
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.what = mWhat;
			msg.obj = json;
			msg.arg1 = mArg1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 线程阻止运行,<code>long milleSecond>0</code>有用
	 */
	protected void sleep() {
		try {
			// An interrupted sleep is logged and the request still goes ahead.
			if (mSleep > 0)
				Thread.sleep(mSleep);
		} catch (Exception e) {
			DebugUtil.e(TAG, e.toString());
		}
	}

	/**
	 * 回调发送机制
	 * @see #sendHandler(String)
	 */
	protected class NetWorkCallBack extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// Logs the full response body, then forwards it unchanged.
			Log.i("HTTP_RESPONSE_SUCCESS", responseInfo.result);
			sendHandler(responseInfo.result);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			Log.i("HTTP_RESPONSE_ERROR:", error.getMessage() + "\n" + msg);
			// The library's details are only logged; the handler receives the text ErrorUtil
			// builds from a fixed network error message.
			sendHandler(ErrorUtil.getMessage("网络错误"));
		}
	}

}
