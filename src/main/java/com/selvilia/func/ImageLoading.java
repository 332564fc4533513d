/*
 * Static wrappers over the Universal Image Loader singleton, which BaseApplication.onCreate must
 * have initialized first. getOptions builds options that show one drawable while loading, for an
 * empty url and on failure, to pass to the three-argument ImageLoader.
 */
package com.selvilia.func;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 网络图片加载 (Universal Image Loader, 由 BaseApplication 初始化) */
public class ImageLoading {

	/** 按默认设置加载图片 */
	public static void ImageLoader(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** 按指定设置加载图片 */
	public static void ImageLoader(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/** 加载中、地址为空、加载失败时都显示该图片的设置 */
	public static DisplayImageOptions getOptions(int drawableRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(drawableRes)
				.showImageForEmptyUri(drawableRes)
				.showImageOnFail(drawableRes)
				.build();
	}
}
