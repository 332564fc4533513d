package com.selvilia.base.fragment;

import android.support.v4.app.Fragment;

import com.selvilia.util.DebugUtil;

/**
 * 添加调试Log
 * 
 * 基类
 * 
 */
public class DebugFragment extends Fragment {
	/**
	 * The two-argument forms pass the tag straight through to DebugUtil. There is no tag-taking
	 * Logv, only the one-argument form.
	 */
	protected void Logd(String tag, String msg) {
		DebugUtil.d(tag, msg);
	}

	protected void Loge(String tag, String msg) {
		DebugUtil.e(tag, msg);
	}

	protected void Logi(String tag, String msg) {
		DebugUtil.i(tag, msg);
	}

	protected void Logw(String tag, String msg) {
		DebugUtil.w(tag, msg);
	}

	protected void Logwtf(String tag, String msg) {
		DebugUtil.wtf(tag, msg);
	}

	/**
	 * The tag names the caller (frame 1 of a Throwable made in the log method), read twice per
	 * call. It has the shape "Name][method]" with no opening bracket, so log filters must match
	 * that form.
	 */
	protected void Logd(String msg) {
		DebugUtil.d(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Loge(String msg) {
		DebugUtil.e(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logi(String msg) {
		DebugUtil.i(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logw(String msg) {
		DebugUtil.w(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logv(String msg) {
		DebugUtil.v(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logwtf(String msg) {
		DebugUtil.wtf(new Throwable().getStackTrace()[1].getClassName()
				+ "]" + "[" + new Throwable().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}
}
