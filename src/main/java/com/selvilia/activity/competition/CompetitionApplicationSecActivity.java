/*
 * Shows a list of strings taken from the intent and sends the user's choice back to the calling
 * screen. CONTROLS_ID decides the mode: 2 gives a single-choice list that returns the tapped value
 * at once with result code 2, and 3 gives a multiple-choice list that returns its checked values,
 * joined by commas, with result code 3 when the header's back button is pressed. POSITION is sent
 * back unchanged in both results. With any other id the list is only shown, and back closes the
 * screen without setting a result.
 */
package com.selvilia.activity.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.common.adapter.Adapter;
import com.selvilia.model.Data;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CompetitionApplicationSecActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.tv_alert)
	private TextView tvAlert;
	@ViewInject(R.id.lv_competition_application)
	private ListView lvCompetition_App;
	/**
	 * 2 means single choice and 3 means multiple choice; the value is 1 when the extra is missing.
	 */
	private int contros_id;
	private String[] data;
	private CompeAppAdapter mAdapter;

	/**
	 * -1 when the extra is missing; it is sent back in every result.
	 */
	private int mPosition;

	/**
	 * Attached to the header's back button in initSet.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (contros_id) {
			// In single-choice mode, back closes the screen without a result, because choosing a
			// row already returns the value.
			case 2:
				break;
			case 3:
				StringBuilder builder = new StringBuilder();
				// Rows that were unchecked can stay in this array with the value false, so valueAt
				// is tested. The keys come in ascending order: with data {"A","B","C"} and rows 0
				// and 2 checked, the result is "A,C".
				SparseBooleanArray boArray = lvCompetition_App.getCheckedItemPositions();
				for (int i = 0; i < boArray.size(); i++) {
					if (boArray.valueAt(i)) {
						if (builder.length() > 0) {
							builder.append(",");
						}
						builder.append(data[boArray.keyAt(i)]);
					}
				}
				Intent intent = new Intent();
				intent.putExtra("MULTI_DATA", builder.toString());
				intent.putExtra("POSITION", mPosition);
				// The result code is the same as the control id, 3.
				setResult(3, intent);
				break;
			}
			// Reached for every control id, so back always closes the screen.
			CompetitionApplicationSecActivity.this.finish();
		}
	};

	@SuppressLint("InflateParams")
	@Override
	protected void initView() {
		super.initView();
		View view = getLayoutInflater().inflate(R.layout.activity_competition_application_select, null);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
	}

	@Override
	protected void initSet() {
		super.initSet();
		mHeaderFragment.setBackOnClickListener(onClick);
		String title = getIntent().getStringExtra("TITLE");
		contros_id = getIntent().getIntExtra("CONTROLS_ID", 1);
		// In multiple-choice mode this array must not be null, because data.length is read below.
		data = getIntent().getStringArrayExtra("CONTROlS_DATA");
		mPosition = getIntent().getIntExtra("POSITION", -1);
		setTitleMessage("选择" + title);
		lvCompetition_App.setDividerHeight(0);
		lvCompetition_App.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lvCompetition_App.setOnItemClickListener(this);
		switch (contros_id) {
		case 2:
			tvAlert.setText("单选");
			lvCompetition_App.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			break;
		case 3:
			tvAlert.setText("多选");
			lvCompetition_App.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			// Clears any checked state before the adapter is attached, so that getView draws every
			// row as unchecked.
			for (int i = 0; i < data.length; i++) {
				lvCompetition_App.setItemChecked(i, false);
			}
			break;
		}
		mAdapter = new CompeAppAdapter();
		mAdapter.refresh(data);
		lvCompetition_App.setAdapter(mAdapter);
	}

	@Override
	protected void getResponse(int what, Data data) {

	}

	@Override
	protected void getResponse(int what, String dataStr) {

	}

	@SuppressLint("InflateParams")
	private class CompeAppAdapter extends Adapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_competition_application_list, null);
				holder.ctv = (CheckedTextView) convertView.findViewById(R.id.ctv_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String value = (String) getItem(position);
			holder.ctv.setText(value);
			// Rows are recycled, so the check mark and icon are reset from the list's checked state.
			boolean checked = lvCompetition_App.isItemChecked(position);
			holder.ctv.setChecked(checked);
			// The icon is looked up in the row each time, since ViewHolder holds only the text
			// view.
			convertView.findViewById(R.id.iv_checked).setVisibility(checked ? View.VISIBLE : View.GONE);
			return convertView;
		}

		class ViewHolder {
			CheckedTextView ctv;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckedTextView ctv = (CheckedTextView) view.findViewById(R.id.ctv_value);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_checked);
		switch (contros_id) {
		case 2:
			Intent intent = new Intent();
			// In single-choice mode the tapped value is returned right away, with no need to
			// confirm through back.
			intent.putExtra("SINGLE_DATA", (String) mAdapter.getItem(position));
			intent.putExtra("POSITION", mPosition);
			setResult(2, intent);
			finish();
			break;
		case 3:
			// Updates only the visible row. The ListView keeps its own checked positions, which
			// the back button reads and which getView uses to redraw recycled rows.
			ctv.toggle();
			if (ctv.isChecked()) {
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.GONE);
			}
			break;
		}
	}
}
