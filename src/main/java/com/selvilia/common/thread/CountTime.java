package com.selvilia.common.thread;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * 倒计时, 默认设置控件,1000毫秒,
 * 
 */
public class CountTime extends CountDownTimer {
	private TextView mView;
	private Handler mHandler;
	private String mMessage;
	private String mTimeMessage;

	/**
	 * 倒计时
	 * @param millisInFuture 总倒计时的毫秒数
	 * @param countDownInterval 间隔所蹭地的毫秒数
	 * @param view TextView
	 * @param handler Handler消息处理
	 */
	public CountTime(long millisInFuture, long countDownInterval, View view, Handler handler) {
		super(millisInFuture, countDownInterval);
		mView = (TextView) view;
		mView.setClickable(false);
		mMessage = mView.getText().toString();
		mHandler = handler;
	}

	/**
	 * 1分钟倒计时
	 * @param countDownInterval 间隔所蹭地的毫秒数
	 * @param view TextView
	 * @param handler Handler消息处理
	 */
	public CountTime(long countDownInterval, View view, Handler handler) {
		this(60000, countDownInterval, view, handler);
	}

	/**
	 * 1分钟倒计时
	 * @param view TextView
	 * @param handler Handler消息处理
	 */
	public CountTime(View view, Handler handler) {
		this(1000, view, handler);
	}

	/**
	 * 设置秒结束时被设置的文字
	 * @param message
	 * @return 本类
	 */
	public CountTime setMessage(String message) {
		mMessage = message;
		return this;
	}

	/**
	 * 设置时间的格式
	 * @param message
	 * @return 本类
	 */
	public CountTime setTimeMessage(String message) {
		mTimeMessage = message;
		return this;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		long temp = millisUntilFinished / 1000;
		String time;
		if (mTimeMessage == null) {
			if (temp < 10) {
				time = "0" + temp;
			} else {
				time = "" + temp;
			}
		} else {
			time = String.format(mTimeMessage, temp < 10 ? "0" + temp : "" + temp);
		}
		mView.setText(time);
	}

	@Override
	public void onFinish() {
		if (mMessage != null) {
			mView.setText(mMessage);
		}
		mView.setClickable(true);
		mHandler.sendEmptyMessage(99);
	}
}
