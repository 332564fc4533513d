/*
 * Base for the app's fragments. onCreateView inflates getViewLayout, and onViewCreated calls
 * initView and then initSet with that view. Network replies arrive on mHandler as JSON text. A
 * network error or a code other than "0" records mLocalErrorMessage, shows a toast and calls
 * reset. Success clears the message and passes the data to both getResponse overloads.
 */
package com.selvilia.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selvilia.common.dialog.CustomDialog;
import com.selvilia.model.Data;
import com.selvilia.model.ResponseModel;
import com.selvilia.util.ErrorUtil;
import com.selvilia.util.NetworkStatusManager;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.StringUtil;

/**
 * 所有Fragment的基类: 布局 getViewLayout(), 视图创建后 initView 再 initSet, 网络返回交给 getResponse
 * 
 */
@SuppressLint("HandlerLeak")
public abstract class BaseFragment extends DebugFragment {

	/**
	 * 最近一次出错信息: 网络出错为"网络错误", 服务器拒绝为其 message, 成功后清空
	 */
	protected String mLocalErrorMessage;

	/**
	 * 网络返回: 与 BaseResourcesActivity 的相同, 但两个 getResponse 都收到消息的 what
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a String, or this cast throws ClassCastException.
			String json = (String) msg.obj;
			if (ErrorUtil.isNetWorkErrorJson(json)) {
				mLocalErrorMessage = "网络错误";
				showError(mLocalErrorMessage);
				reset();
				// 网络出错时 data 为 null, 子类读取 mLocalErrorMessage; 未判断 null 的子类不致崩溃
				try {
					getResponse(msg.what, (Data) null);
				} catch (Exception e) {
					Loge(e.toString());
				}
				return;
			}
			ResponseModel response = (ResponseModel) ObjectUtil.JsonToObject(json,
					ResponseModel.class);
			if (StringUtil.equals("0", response.getCode())) {
				mLocalErrorMessage = null;
				// The Data overload gets the data field parsed into Data, then the String overload
				// gets the same field unparsed, so a subclass can handle whichever form suits it
				// and leave the other empty.
				getResponse(msg.what, (Data) ObjectUtil.JsonToObject(
						response.getData(), Data.class));
				getResponse(msg.what, response.getData());
			} else {
				// Unlike the network-error path, no getResponse call follows, so server refusals
				// reach subclasses only through reset and mLocalErrorMessage.
				mLocalErrorMessage = response.getMessage();
				showError(mLocalErrorMessage);
				reset();
			}
		}

	};

	protected abstract int getViewLayout();

	protected abstract void getResponse(int what, Data data);

	protected abstract void getResponse(int what, String data);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(getViewLayout(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initSet(view);
	}

	protected void initView(View view) {
	}

	protected void initSet(View view) {
	}

	/**
	 * 显示出错信息 (已离开页面时不显示)
	 */
	protected void showError(String message) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	protected boolean isErrorJson(String json) {
		return ErrorUtil.isErrorJson(json);
	}

	/**
	 * 检查网络是否连接并且显示提示
	 */
	protected boolean checkNetworkStatusIsConnectedAndShowDialog() {
		boolean isConnected = NetworkStatusManager.getInstance(getActivity()).isConnected();
		if (!isConnected) {
			CustomDialog.showBuilderOne(getActivity(), "请连接网络");
			// reset also runs when offline, so one override covers offline, network error and
			// server refusal.
			reset();
		}
		return isConnected;
	}

	/**
	 * 出错处理逻辑
	 */
	protected void reset() {
	}

	/**
	 * 获取颜色
	 * 
	 * @param id
	 *            颜色资源id
	 */
	protected int getColor(int id) {
		return ContextCompat.getColor(getActivity(), id);
	}

	/**
	 * 获取Dimen里面的值 int
	 */
	protected int getDimensionInt(int id) {
		// getDimension returns pixels as a float and the cast truncates, e.g. 10.5 becomes 10.
		return (int) getResources().getDimension(id);
	}

	/**
	 * 显示或隐藏本Fragment的视图
	 */
	public void setVisibility(int visibility) {
		// Only valid while the view exists, because getView is null before onCreateView returns
		// and after the view is destroyed.
		getView().setVisibility(visibility);
	}
}
