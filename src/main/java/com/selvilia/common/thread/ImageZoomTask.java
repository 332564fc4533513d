/*
 * Runnable that runs ImageUtil.savePhotoZoom off the UI thread and posts whatever it returns to a
 * handler as the message's obj.
 */
package com.selvilia.common.thread;

import android.os.Handler;
import android.os.Message;

import com.selvilia.model.ImageZoom;
import com.selvilia.util.ImageUtil;

/**
 * Class描述 图片像素缩放图片,在线程中独立运行,避免UI阻塞
 *
 */
public class ImageZoomTask implements Runnable {
	private ImageZoom mImageZoom;
	private Handler mHandler;
	private int mWhat;

	/**
	 * 图片像素缩放处理,在线程中独立运行,避免UI阻塞
	 * @param imageZoom 图片像素缩放所要用到的信息存在该类中 {@link com.selvilia.model.ImageZoom}
	 * @param handler 回传信息的Handler
	 */
	public ImageZoomTask(ImageZoom imageZoom, Handler handler) {
		mImageZoom = imageZoom;
		mHandler = handler;
	}

	/**
	 * 在线程中独立运行
	 * @see com.selvilia.util.ImageUtil#savePhotoZoom(ImageZoom)
	 */
	@Override
	public void run() {
		// The message is obtained from mHandler, so sendMessage delivers it to that handler's
		// thread.
		Message msg = mHandler.obtainMessage();
		msg.obj = ImageUtil.savePhotoZoom(mImageZoom);
		msg.what = mWhat;
		mHandler.sendMessage(msg);
		// The handler reference is dropped after one send, so each instance can run only once; a
		// second run fails on the null handler.
		mHandler = null;
	}

}
