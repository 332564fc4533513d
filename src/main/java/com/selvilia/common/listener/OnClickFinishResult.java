/*
 * Closes an activity after returning RESULT_OK to its caller and calling
 * BaseApplication.removeActivity on it. View clicks and dialog buttons share the same checks:
 * clicks for which DateUtil.isFastDoubleClick returns true are ignored, and an activity that is
 * null or already finishing is left alone.
 */
package com.selvilia.common.listener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.selvilia.base.BaseApplication;
import com.selvilia.util.CloseUtil;
import com.selvilia.util.DateUtil;

/**
 * 退出点击事件,退出前向上一个Activity返回RESULT_OK
 * @see com.selvilia.common.listener.OnClickFinishListener
 */
public class OnClickFinishResult implements View.OnClickListener, DialogInterface.OnClickListener {

	private Activity mActivity;

	/**
	 * 传入Activity
	 * @param activity 当前操作的Activity
	 */
	public OnClickFinishResult(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 传入Activity
	 * @param context 当前操作的Activity
	 */
	public OnClickFinishResult(Context context) {
		// The context must be an Activity; any other type throws ClassCastException here.
		mActivity = (Activity) context;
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
				// The pressed dialog is dismissed after the activity has been told to finish.
				CloseUtil.dismiss(dialog);
			}
		}
	}

	/**
	 * 销毁当前页面
	 */
	private void finish() {
		// The result is set before finish so the caller receives it; the activity's own starting
		// intent is sent back as the data.
		mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
		((BaseApplication) mActivity.getApplication()).removeActivity(mActivity);
		mActivity.finish();
	}

}
