/*
 * Lowest activity layer: error checks go to ErrorUtil, errors show as short toasts, and the log
 * helpers pass to DebugUtil.
 */
package com.selvilia.base.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.selvilia.util.DebugUtil;
import com.selvilia.util.ErrorUtil;

/**
 * @ClassName: BaseErrorActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(出错提示与调试Log的基类activity, 出错的判断在 ErrorUtil)
 * 
 */
public abstract class BaseErrorActivity extends FragmentActivity {

	/**
	 * 是否网络出错 (NetWorkPost 的出错JSON、"ERROR:..."文字或空)
	 */
	protected boolean isNetWorkErrorJson(String json) {
		return ErrorUtil.isNetWorkErrorJson(json);
	}

	/**
	 * 是否出错 (网络出错或 code 不为 "0")
	 */
	protected boolean isErrorJson(String json) {
		return ErrorUtil.isErrorJson(json);
	}

	/**
	 * 显示出错信息
	 */
	protected void showError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected void Loge(String tag, String msg) {
		DebugUtil.e(tag, msg);
	}

	protected void Loge(String msg) {
		// Element 1 of a new Throwable's stack trace is the method that called Loge, so a call
		// from a.b.Foo.bar is tagged "a.b.Foo][bar]".
		DebugUtil.e(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logi(String msg) {
		// Builds the same caller-derived tag as Loge, but logs at info level.
		DebugUtil.i(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}
}
