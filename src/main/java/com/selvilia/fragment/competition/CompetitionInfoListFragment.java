/*
 * Pages through the news items of one competition and opens a tapped item in a web view. initSet
 * sets up the list and calls loadView. loadView posts a request tagged 1 with the competition id
 * from the hosting activity's "COMPETITION" extra and a page number derived from the list's
 * current start offset; doQueryData repeats that request for later pages or refreshes. The tag-1
 * response stores the detail URL prefix and hands the item list to defaultListHandler. The adapter
 * then renders each Information with its first image, its title and its abstract.
 */
package com.selvilia.fragment.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.base.fragment.BaseListFragment;
import com.selvilia.common.activity.WebActivity;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.func.ImageLoading;
import com.selvilia.model.Competition;
import com.selvilia.model.Data;
import com.selvilia.model.Information;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

public class CompetitionInfoListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

	@SuppressLint("InflateParams")
	private class InfomationAdapter extends ListAdapter<Object> {

		class ViewHolder {
			ImageView ivCompe_Info_Img;
			TextView tvCompe_Info_Content, tvCompe_Info_Name;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();

				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_competition_info_list, null);

				holder.ivCompe_Info_Img = (ImageView) convertView.findViewById(R.id.iv_compe_info_img);
				holder.tvCompe_Info_Name = (TextView) convertView.findViewById(R.id.tv_information_title);
				holder.tvCompe_Info_Content = (TextView) convertView.findViewById(R.id.tv_information_content);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Information info = (Information) getItem(position);

			// Only the first entry of the image list is shown. With no images, the bare server
			// base URL is loaded with options built from the ic_no_racing drawable.
			if (!ObjectUtil.isEmpty(info.getImage_list())) {
				ImageLoading.ImageLoader("http://app-server.example/" + info.getImage_list().get(0).getInformation_image_url(), holder.ivCompe_Info_Img);
			} else {
				ImageLoading.ImageLoader("http://app-server.example/", holder.ivCompe_Info_Img, ImageLoading.getOptions(R.drawable.ic_no_racing));
			}

			holder.tvCompe_Info_Name.setText(info.getInformation_title());
			holder.tvCompe_Info_Content.setText(info.getInformation_abstract());

			return convertView;
		}

	}

	/**
	 * Detail URL prefix from the latest tag-1 response. onItemClick appends an item id to it, so
	 * taps depend on a response having arrived.
	 */
	private String mInfoUrl;
	private InfomationAdapter mAdapter;

	@Override
	protected void initView(View view) {

		super.initView(view);
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);

		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(this);

		loadView();
	}

	@Override
	public void doQueryData() {
		loadView();
	}

	@Override
	protected ListAdapter<Object> createAdapter() {
		mAdapter = new InfomationAdapter();
		return mAdapter;
	}

	/**
	 * Reads the competition from the same intent extra that the detail fragment uses, so both
	 * fragments show the same competition.
	 */
	private void loadView() {

		Map<String, String> map = new HashMap<String, String>();

		map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO", "user_id"));
		map.put("platform_id", "2");
		map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
		map.put("competition_id", ((Competition) getActivity().getIntent().getSerializableExtra("COMPETITION")).getCompetition_id() + "");
		// Page numbers start at 1 and assume 10 rows per page, matching page_size; for example, a
		// start offset of 20 requests page 3.
		map.put("page_number", String.valueOf((mDataModel.getStart() / 10) + 1));
		map.put("page_size", "10");
		TaskExecutor.Execute(new NetWorkPayPost(getActivity(), "appInformation/loadInformationByCompetitionId.htmls", mHandler, 1).setMapOfData(map));

	}

	@Override
	protected void getResponse(int what, Data data) {

		switch (what) {
		case 1:
			// Overwritten on every page load, so every row uses the prefix from the most recent
			// response.
			mInfoUrl = data.getInformation_detail_url();
			defaultListHandler(data.getInformation_list(), Information.class);
			break;

		}
	}

	@Override
	protected void getResponse(int what, String data) {

	}

	@Override
	protected void showEmptyOfList() {
		this.mEmptyImageView.setImageResource(R.drawable.ic_no_racing);
		this.mEmptyTextView.setText("无资讯");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Information info = (Information) mAdapter.getItem(position);

		Intent intent = new Intent(getActivity(), WebActivity.class);
		intent.putExtra("title", "");
		// The URL is the server base, then the stored prefix, then the item id, joined with
		// nothing in between.
		intent.putExtra("url", "http://app-server.example/" + mInfoUrl + info.getInformation_id());
		startActivity(intent);
	}

}
