/*
 * Sets up image loading and tracks open activities. onCreate initializes the Universal Image
 * Loader singleton and Fresco, and Android runs it before any activity is created. Activities
 * enter and leave mActivityList through addActivity and removeActivity, and finish closes every
 * one still listed.
 */
package com.selvilia.base;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序类: 图片加载的初始化, 保存打开的activity
 */
public class BaseApplication extends Application {

	/**
	 * 打开的activity
	 */
	private List<Activity> mActivityList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// ImageLoading 使用 ImageLoader.getInstance(), SimpleDraweeView 需要先初始化 Fresco
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		Fresco.initialize(this);
	}

	public void addActivity(Activity activity) {
		mActivityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		// List.remove drops only the first matching entry and does nothing if the activity is
		// absent.
		mActivityList.remove(activity);
	}

	/**
	 * 移除并关闭activity
	 */
	public void removeActivityFinish(Activity activity) {
		// Removing first keeps the list accurate whether or not the activity's own teardown also
		// removes it.
		removeActivity(activity);
		activity.finish();
	}

	/**
	 * 关闭所有activity (activity.finish() 会调用 removeActivity, 所以遍历副本)
	 */
	public void finish() {
		for (Activity activity : new ArrayList<Activity>(mActivityList)) {
			activity.finish();
		}
	}
}
