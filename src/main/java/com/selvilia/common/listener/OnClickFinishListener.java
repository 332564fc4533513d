/*
 * Closes an activity from a view click or a dialog button, and also dismisses an optional dialog
 * given at construction. Both onClick paths ignore clicks for which DateUtil.isFastDoubleClick
 * returns true and do nothing when the activity is null or already finishing, so a repeated tap
 * does not finish it twice.
 */
package com.selvilia.common.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.selvilia.util.CloseUtil;
import com.selvilia.util.DateUtil;

/**
 * Class描述 退出Activity的监听类,用于退出键,返回键,退出事件
 * 
 * USE:
 * (1)Dialog.setPositiveButton(String,new OnClickFinishListener(activity));
 * (2)Button.setOnClickListerer(new OnClickFinishListener(activity));
 * 
 */
public class OnClickFinishListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private Activity mActivity;
	private Dialog mDialog;

	/**
	 * 初始化退出类
	 * @param activity Activity
	 * @param dialog Dialog
	 */
	public OnClickFinishListener(Activity activity, Dialog dialog) {
		mActivity = activity;
		mDialog = dialog;
	}

	/**
	 *  初始化退出类
	 * @param activity Activity
	 */
	public OnClickFinishListener(Activity activity) {
		// No extra dialog; finish then passes null to CloseUtil.dismiss.
		this(activity, null);
	}

	@Override
	public void onClick(View v) {
		if (!DateUtil.isFastDoubleClick()) {
			if (mActivity != null && !mActivity.isFinishing()) {
				finish();
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!DateUtil.isFastDoubleClick()) {
			if (mActivity != null && !mActivity.isFinishing()) {
				finish();
				// The dialog whose button was pressed is dismissed as well, besides any dialog
				// given at construction.
				CloseUtil.dismiss(dialog);
			}
		}
	}

	/**
	 * 销毁当前页面
	 */
	private void finish() {
		mActivity.finish();
		CloseUtil.dismiss(mDialog);
	}
}
