/*
 * Null-tolerant shortcuts for cancelling an HTTP handler and dismissing a dialog, so callers can
 * pass fields that may never have been set.
 */
package com.selvilia.util;

import android.content.DialogInterface;

import com.lidroid.xutils.http.HttpHandler;

/** 关闭工具类: 取消网络通信、关闭对话框, 传入null时不做处理 */
public class CloseUtil {

	/** 取消网络通信 */
	public static void cancel(HttpHandler<?> handler) {
		if (handler != null) {
			handler.cancel();
		}
	}

	/** 关闭对话框 */
	public static void dismiss(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
