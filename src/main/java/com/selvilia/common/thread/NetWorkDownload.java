/*
 * Runnable that starts one file download from mDownPath to mSavePath through the shared HttpUtils
 * from NetworkUtil, reporting progress and outcome through the caller's RequestCallBack. run only
 * starts the transfer and keeps its HttpHandler, which cancel later uses, so cancel before run has
 * no handler to work on.
 */
package com.selvilia.common.thread;

import android.content.Context;

import com.selvilia.util.CloseUtil;
import com.selvilia.util.NetworkUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 文件下载类,会自动连接网络
 */
public class NetWorkDownload implements Runnable {
	private Context mContext;
	private String mDownPath;
	private String mSavePath;
	private HttpHandler<File> mHttpHandler;
	private RequestCallBack<File> mRequestCallBack;

	/**
	 * 
	 * @param context 当前Activity的context
	 * @param downPath 文件下载路径绝对路径
	 * @param savePath 文件存储路径绝对路径
	 */
	public NetWorkDownload(Context context, String downPath, String savePath) {
		mContext = context;
		mDownPath = downPath;
		mSavePath = savePath;
	}

	/**
	 * 回调方法,若出现多个下载,可重复调用多线程
	 * @param requestCallBack 回调方法,需自定义
	 * @return 本类
	 */
	public NetWorkDownload setRequestCallBack(RequestCallBack<File> requestCallBack) {
		mRequestCallBack = requestCallBack;
		return this;
	}

	@Override
	public void run() {
		HttpUtils http = NetworkUtil.getInstence(mContext);
		// The two false flags turn off the library's auto-resume and auto-rename options for this
		// download.
		mHttpHandler = http.download(mDownPath, mSavePath, false, false, mRequestCallBack);
	}

	/**
	 * 取消当前通信
	 */
	public void cancel() {
		// Cancels through the handler stored by the latest run.
		CloseUtil.cancel(mHttpHandler);
	}

}
