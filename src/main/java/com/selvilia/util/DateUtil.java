package com.selvilia.util;

/** 时间工具类 */
public class DateUtil {
	/** 两次点击的最短间隔(毫秒) */
	private static final long CLICK_INTERVAL = 500;
	private static long mLastClickTime;

	/**
	 * 是否是快速双击: 距上一次点击不足 CLICK_INTERVAL 时返回 true.
	 * 每次调用都记为一次点击, 所以连续快速点击只有第一次有效.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long interval = time - mLastClickTime;
		mLastClickTime = time;
		return interval < CLICK_INTERVAL;
	}
}
