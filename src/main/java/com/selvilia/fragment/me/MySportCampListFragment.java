/*
 * Lists the sport camps the current user has joined, ten per page; tapping a row does nothing.
 * loadView posts loadMeSportsCamps with the user id and a page number computed from mDataModel's
 * start. getResponse(Data) hands the user_sports_camp list and the SportCamp class to
 * defaultListHandler whatever the request code, and SportCampAdapter shows each camp's name in a
 * CheckedTextView.
 */
package com.selvilia.fragment.me;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.selvilia.activity.R;
import com.selvilia.base.fragment.BaseListFragment;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.model.Data;
import com.selvilia.model.SportCamp;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

public class MySportCampListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

	/**
	 * Inside this class this field hides the inherited mAdapter, and it holds the same object that
	 * createAdapter returns.
	 */
	private SportCampAdapter mAdapter;

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);

		// 设置透明的点击选择背景
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// A transparent selector and a zero divider height remove the press highlight and the row
		// separators.
		mListView.setDividerHeight(0);
		// 设置item点击事件
		mListView.setOnItemClickListener(this);
		// Loads the first page as soon as the list is set up.
		loadView();
	}

	private void loadView() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO",
				"user_id"));
		map.put("platform_id", "2");
		map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
		// The same paging as the competition list: start 20 gives 20/10 + 1 = page 3 when the page
		// size is 10.
		map.put("page_number", String.valueOf((mDataModel.getStart() / 10) + 1));
		map.put("page_size", "10");

		TaskExecutor.Execute(new NetWorkPayPost(getActivity(), "appMe/loadMeSportsCamps.htmls", mHandler, 1).setMapOfData(map));
	}

	@Override
	protected void getResponse(int what, Data data) {
		// The request code is not checked, so every Data reply is treated as a sport camp page.
		defaultListHandler(data.getUser_sports_camp(), SportCamp.class);
	}

	/**
	 * No string replies are used by this screen.
	 */
	@Override
	protected void getResponse(int what, String data) {
	}

	@Override
	public void doQueryData() {
		loadView();
	}

	@Override
	protected ListAdapter<Object> createAdapter() {
		mAdapter = new SportCampAdapter();
		return mAdapter;
	}

	/**
	 * Empty, so rows do nothing when tapped even though the listener is set.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void showEmptyOfList() {
		mEmptyImageView.setImageResource(R.drawable.ic_no_racing);
		// Empty-state text saying that no sport camp has been chosen yet.
		mEmptyTextView.setText("暂未选择运动派");
	}

	/**
	 * layout/item_competition_application_list.xml中控件的代码实现
	 */
	private class SportCampAdapter extends ListAdapter<Object> {
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			// 如果该条item没有视图，就要去新加载一个item视图
			ViewHolder holder = null;
			// Inflates and looks up the single CheckedTextView only for new rows, and reuses the
			// tag afterwards.
			if (convertView == null) {
				holder = new ViewHolder();
				// 加载自定义的View
				convertView =  getActivity().getLayoutInflater().inflate(
						R.layout.item_competition_application_list, null);
				// 获取item_competition_application_list.xml中的控件
				holder.ctv = (CheckedTextView) convertView.findViewById(R.id.ctv_value);
				// 将holder设置成View的一个tag，方便与将来调用
				convertView.setTag(holder);
			} else {
				// 通过tag得到视图
				holder = (ViewHolder) convertView.getTag();
			}
			SportCamp camp = (SportCamp) getItem(position);
			// Only the camp name is shown, and the checked state is never touched here.
			holder.ctv.setText(camp.getSports_camp_name());
			return convertView;
		}

		/**
		 * 本事件使用的控件即在此实现其对象声明
		 *
		 */
		class ViewHolder {
			CheckedTextView ctv;
		}
	}
}
