/*
 * Base activity with shared helpers. It shows no title bar, locks the page to portrait, registers
 * itself with the application's activity list on create and removes itself on finish, and keeps
 * font scaling out of resource lookups. mHandler receives server replies as JSON strings and
 * closes any progress dialog. On code "0" it passes the parsed Data and the raw data string to the
 * subclass's getResponse methods, keyed by msg.what. Network checks show a dialog and call the
 * overridable reset hook when offline, and mChange decides whether finishing returns RESULT_OK.
 */
package com.selvilia.base.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.selvilia.base.BaseApplication;
import com.selvilia.common.dialog.CustomDialog;
import com.selvilia.model.Data;
import com.selvilia.model.ResponseModel;
import com.selvilia.util.DateUtil;
import com.selvilia.util.NetworkStatusManager;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.StringUtil;

/**
 * @ClassName: BaseResourcesActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(资源基类activity)
 * 
 */
@SuppressLint({ "HandlerLeak", "Override" })
public abstract class BaseResourcesActivity extends BaseErrorActivity {

	/**
	 * 消息返回类
	 */
	protected ResponseModel mResponse;

	/**
	 * 进度条
	 */
	protected ProgressDialog mProgressDialog;

	/**
	 * 是否有更改
	 */
	protected boolean mChange;

	// Built on the thread where the activity object is created, normally the main thread.
	// Subclasses post replies here with obj set to the JSON string and what set to the request id.
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed first so that it goes away on success, on a server error and on
			// a network failure alike.
			hideProgressDialog();
			String json = (String) msg.obj;
			if (!isNetWorkErrorJson(json)) {
				mResponse = (ResponseModel) ObjectUtil.JsonToObject(json,
						ResponseModel.class);
				// "0" marks success; any other code shows the server's message instead.
				if (StringUtil.equals("0", mResponse.getCode())) {
					String strData = mResponse.getData();
					Data data = (Data) ObjectUtil.JsonToObject(
							mResponse.getData(), Data.class);
					// Ids 1 to 4 pass the parsed Data with msg.what as its id, then the raw data
					// string with id 1 in every case; any other what does nothing beyond closing
					// the dialog.
					switch (msg.what) {
					case 1:
						getResponse(1, data);
						getResponse(1, strData);
						break;
					case 2:
						getResponse(2, data);
						getResponse(1, strData);
						break;
					case 3:
						getResponse(3, data);
						getResponse(1, strData);
						break;
					case 4:
						getResponse(4, data);
						getResponse(1, strData);
						break;
					default:
						break;
					}
				} else {
					// Exceptions thrown by showError are swallowed, so a failed error display
					// cannot crash the handler.
					try {
						showError(mResponse.getMessage());
					} catch (Exception e) {
					}
				}
			} else {
				try {
					showError("网络错误");
				} catch (Exception e) {
				}
			}
		}

	};


	protected abstract void getResponse(int id, Data data);

	protected abstract void getResponse(int id, String string);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android accepts requestWindowFeature only before content is set, so this call comes
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		((BaseApplication) getApplication()).addActivity(this);
		systemTint();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void systemTint() {
		// Only fixes the orientation to portrait, although the method is marked for KitKat.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 带intent 返回上级页面
	 * 
	 * @param intent
	 *            传过来的intent
	 */
	public void finishBefore(final Intent intent) {
		// The launching intent is returned as the result data, and only when a subclass has set
		// mChange; otherwise no result is set here.
		if (mChange) {
			setResult(RESULT_OK, intent);
		}
	}

	/**
	 * 带intent 返回上级页面
	 */
	@Override
	public void finish() {
		// The result has to be set before super.finish, because it is delivered when the activity
		// finishes.
		finishBefore(getIntent());
		super.finish();
		((BaseApplication) getApplication()).removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The default back handling also reaches finish, so finishBefore runs twice with the
			// same values.
			finishBefore(getIntent());
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 从整个应用的存储的activity里面移除本类
	 */
	protected void finishAndRemove() {
		((BaseApplication) getApplication()).removeActivityFinish(this);
	}

	@Override
	public Resources getResources() {
		// 防止本app解析布局时被字体缩放影响
		Resources res = super.getResources();
		// A default Configuration has fontScale 1.0, so sp sizes ignore the user's font size
		// setting. This runs on every call, including getDimension below.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	/**
	 * 
	 * @Title: getDimension
	 * @Description: TODO(获取Dimen里面的值)
	 * @param id
	 * @return float
	 */
	protected float getDimension(int id){
		// Goes through the overridden getResources, so sp dimensions are converted at a font scale
		// of 1.0.
		return this.getResources().getDimension(id);
	}
	
	/**
	 * 
	 * @Title: getDimensionInt
	 * @Description: TODO(获取Dimen里面的值 int)
	 * @param id
	 * @return int
	 */
	protected int getDimensionInt(int id){
		// The cast truncates toward zero: 12.7 pixels becomes 12.
		return (int) getDimension(id);
	}
	
	/**
	 * 取消动画设置为消失
	 * 
	 * @Title: setViewGoneAnimation
	 * @param view
	 *            void
	 */
	protected void setViewGoneAnimation(View view) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}

	/**
	 * 设置view可见带动画
	 * 
	 * @Title: setViewVisibleAnimation
	 * @param view
	 * @param animation
	 *            void
	 */
	protected void setViewVisibleAnimation(View view, Animation animation) {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}

	/**
	 * 设置TextView字体加粗
	 * 
	 * @Title: setFakeBoldText
	 * @param id
	 *            void
	 */
	protected void setFakeBoldText(int id) {
		setFakeBoldText(null, id);
	}

	/**
	 * 设置TextView字体加粗
	 * 
	 * @Title: setFakeBoldText
	 * @param view
	 * @param id
	 *            void
	 */
	protected void setFakeBoldText(View view, int id) {
		// A null view makes the search cover the whole activity layout; an id that is not found is
		// ignored.
		TextView textView = null;
		if (view != null) {
			textView = (TextView) view.findViewById(id);
		} else {
			textView = (TextView) findViewById(id);
		}

		if (textView != null) {
			textView.getPaint().setFakeBoldText(true); // 加粗
		}
	}

	/**
	 * 是否是快速双击事件
	 * 
	 * @Title: isFastDoubleClick
	 * @return boolean
	 */
	protected boolean isFastDoubleClick() {
		return DateUtil.isFastDoubleClick();
	}

	/**
	 * 检查网络是否连接
	 * 
	 * @Title: checkNetworkStatusIsConnected
	 * @return boolean
	 */
	protected boolean checkNetworkStatusIsConnected() {
		return NetworkStatusManager.getInstance(this).isConnected();
	}

	/**
	 * 检查网络是否连接并且显示提示
	 * 
	 * @Title: checkNetworkStatusIsConnectedAndShowDialog
	 * @return boolean
	 */
	protected boolean checkNetworkStatusIsConnectedAndShowDialog() {
		// reset runs before false is returned so that subclasses can stop their loading indicators
		// when no request will be sent.
		boolean isConnected = checkNetworkStatusIsConnected();
		if (!isConnected) {
			CustomDialog.showBuilderOne(this, "请连接网络");
			reset();
		}
		return isConnected;
	}

	/**
	 * 出错处理逻辑
	 * 
	 * @Title: reset
	 * @return void
	 */
	protected void reset() {
	}

	/**
	 * 沉浸式的系统栏
	 * 
	 * @Title: setStatusTransparent
	 * @return void
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setStatusTransparent() {
		// 设置状态栏透明
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * 等待的提示框
	 * 
	 * @Title: showProgressDialog
	 * @param message
	 * @return void
	 */
	protected void showProgressDialog(String message) {
		// 一次只显示一个: 先关掉上一个, 再新建
		hideProgressDialog();
		mProgressDialog = new ProgressDialog(this, 0);
		// Touches outside the dialog do not close it, but the back key still can.
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	/**
	 * 影藏提示框
	 * 
	 * @Title: hideProgressDialog
	 */
	protected void hideProgressDialog() {
		// The field is kept after dismiss, so later calls, such as the one made for each handler
		// message, dismiss the same dialog again.
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
		}
	}

}
