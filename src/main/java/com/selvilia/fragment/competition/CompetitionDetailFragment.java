/*
 * Shows the details of one competition read from the hosting activity's intent extra
 * "COMPETITION". initView binds the annotated text views through xUtils injection, and initSet
 * then fills them with the date range, the name and the description. Both response handlers are
 * empty, so nothing here sends or answers network requests.
 */
package com.selvilia.fragment.competition;

import android.view.View;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.base.fragment.BaseFragment;
import com.selvilia.model.Competition;
import com.selvilia.model.Data;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CompetitionDetailFragment extends BaseFragment {

	@ViewInject(R.id.tv_competition_descripe)
	private TextView tvCompeDescripe;
	@ViewInject(R.id.tv_competition_detail)
	private TextView tvCompeDetail;

	private Competition mCompetition;

	@Override
	protected void initView(View view) {
		super.initView(view);
		ViewUtils.inject(this, view);
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);
		// If the activity was started without a "COMPETITION" extra, this is null and the next
		// line throws; the text views must already have been injected by initView.
		mCompetition = (Competition) getActivity().getIntent().getSerializableExtra("COMPETITION");
		tvCompeDetail.setText("时间：" + mCompetition.getCompetition_start_date() + "~" + mCompetition.getCompetition_end_date() + "\n地点：" + mCompetition.getName());
		tvCompeDescripe.setText(mCompetition.getCompetition_description());
	}

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_competition_detail;
	}

	@Override
	protected void getResponse(int what, Data data) {

	}

	@Override
	protected void getResponse(int what, String data) {

	}

}
