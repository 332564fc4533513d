package com.selvilia.util;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;

/** View工具类 */
public class ViewUtil {
	private static final String TAG = ViewUtil.class.getSimpleName();

	/**
	 * 设置对话框在下次点击按钮时能否关闭: 改写 Dialog 的 mShowing,
	 * 为false时 dismiss() 不起作用, 对话框保持显示; 为true时可以关闭.
	 * @param dialog 对话框
	 * @param close 是否允许关闭
	 */
	public static void setCloseDialog(DialogInterface dialog, boolean close) {
		try {
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, close);
		} catch (Exception e) {
			DebugUtil.e(TAG, e.toString());
		}
	}
}
