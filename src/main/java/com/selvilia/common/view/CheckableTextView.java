/*
 * TextView with a checked flag shared by setChecked, toggle and isChecked. The flag is added to
 * the drawable state as state_checked, so state selectors follow it. If the layout's text color is
 * a single color, checking shows red_main and unchecking restores that color.
 */
package com.selvilia.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.selvilia.activity.R;

/**
 * 可选中的TextView: 选中状态加入 drawable state (state_checked 的选择器可用);
 * 文字颜色不是选择器时, 选中的文字为红色
 */
public class CheckableTextView extends TextView implements Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean mChecked;

	/**
	 * 布局里的文字颜色
	 */
	private ColorStateList mTextColors;

	public CheckableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once here, so the red set while checked never replaces the color restored later.
		mTextColors = getTextColors();
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		refreshDrawableState();
		if (!mTextColors.isStateful()) {
			setTextColor(checked ? ColorStateList.valueOf(ContextCompat.getColor(
					getContext(), R.color.red_main)) : mTextColors);
		}
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so mergeDrawableStates has room for state_checked.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (mChecked) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
}
