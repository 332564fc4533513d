package com.selvilia.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** 提示对话框 */
public class CustomDialog {

	/**
	 * 只有"确定"按钮的提示框, 点击后关闭
	 * @param context 上下文
	 * @param message 提示信息
	 */
	public static AlertDialog showBuilderOne(Context context, String message) {
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}

	/**
	 * 两个按钮的提示框: 确认按钮执行listener, "取消"按钮关闭
	 * @param activity 当前Activity
	 * @param title 标题
	 * @param message 提示信息
	 * @param positive 确认按钮文字
	 * @param listener 确认按钮的监听
	 */
	public static AlertDialog showBuilderTwo(Activity activity, String title, String message, String positive,
			DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positive, listener)
				.setNegativeButton("取消", null)
				.show();
	}
}
