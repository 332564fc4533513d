/*
 * Bottom tab bar with three checkable tabs. initView stores them in layout order (match 0, club 1,
 * me 2) and sends their clicks to onClick, which finds the clicked tab's index and calls
 * setChecked. setChecked checks that tab, unchecks the rest and reports the index to the listener
 * given to setFooterInterface.
 */
package com.selvilia.common.fragment;

import android.view.View;

import com.selvilia.activity.R;
import com.selvilia.base.fragment.BaseFragment;
import com.selvilia.common.view.CheckableTextView;
import com.selvilia.model.Data;

/**
 * 底部标签栏Fragment: 赛事 / 俱乐部 / 我的
 *
 */
public class FooterFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * 标签选中的监听
	 */
	public interface FooterInterface {
		void onCheckedChanged(int position, boolean isChecked);
	}

	private CheckableTextView[] mTabs;

	private FooterInterface mFooterInterface;

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_footer;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		mTabs = new CheckableTextView[] {
				(CheckableTextView) view.findViewById(R.id.ctv_match),
				(CheckableTextView) view.findViewById(R.id.ctv_club),
				(CheckableTextView) view.findViewById(R.id.ctv_me) };
		for (CheckableTextView tab : mTabs) {
			tab.setOnClickListener(this);
		}
	}

	public void setFooterInterface(FooterInterface footerInterface) {
		mFooterInterface = footerInterface;
	}

	/**
	 * 选中第 position 个标签并通知监听; 没有该标签时 (如 5) 都不选中
	 */
	public void setChecked(int position) {
		// mTabs is set in initView, so this needs the fragment's view to exist.
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setChecked(i == position);
		}
		if (mFooterInterface != null) {
			// The listener fires on every call with isChecked true, even for a tab already
			// selected: tapping tab 1 twice reports (1, true) twice.
			mFooterInterface.onCheckedChanged(position, true);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTabs.length; i++) {
			if (mTabs[i] == v) {
				setChecked(i);
			}
		}
	}

	@Override
	protected void getResponse(int what, Data data) {
	}

	@Override
	protected void getResponse(int what, String data) {
	}
}
