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
	 * The tag is built from stack frame index 1, read twice per call. It has the shape
	 * "Name][method]" with no opening bracket, so log filters must match that form.
	 */
	protected void Logd(String msg) {
		DebugUtil.d(Thread.currentThread().getStackTrace()[1].getClassName()
				+ "]" + "[" + Thread.currentThread().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Loge(String msg) {
		DebugUtil.e(Thread.currentThread().getStackTrace()[1].getClassName()
				+ "]" + "[" + Thread.currentThread().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logi(String msg) {
		DebugUtil.i(Thread.currentThread().getStackTrace()[1].getClassName()
				+ "]" + "[" + Thread.currentThread().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logw(String msg) {
		DebugUtil.w(Thread.currentThread().getStackTrace()[1].getClassName()
				+ "]" + "[" + Thread.currentThread().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logv(String msg) {
		DebugUtil.v(Thread.currentThread().getStackTrace()[1].getClassName()
				+ "]" + "[" + Thread.currentThread().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}

	protected void Logwtf(String msg) {
		DebugUtil.wtf(Thread.currentThread().getStackTrace()[1].getClassName()
				+ "]" + "[" + Thread.currentThread().getStackTrace()[1].getMethodName()
				+ "]", msg);
	}
}
