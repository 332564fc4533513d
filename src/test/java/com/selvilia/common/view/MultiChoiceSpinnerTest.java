/*
 * Drives MultiChoiceSpinner inside a bare Robolectric activity. open() clicks the spinner, drains
 * the main looper so the popup appears, then returns the labels of the checked rows run together,
 * so "AB" means rows A and B carry a check. Row clicks change the button text at once, while
 * tv_confirm and tv_cancel decide which picks the next open() shows.
 */
package com.selvilia.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selvilia.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiChoiceSpinnerTest {
	private MultiChoiceSpinner mSpinner;
	private PopupWindow mPopup;
	private ListView mList;

	/** 打开下拉, 返回打勾的行 */
	private String open() {
		mSpinner.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Refreshed on every open(), since tap() and the row clicks act on whichever popup was
		// shown last.
		mPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		mList = (ListView) mPopup.getContentView().findViewById(R.id.my_spinner_list);
		StringBuilder checked = new StringBuilder();
		for (int i = 0; i < mList.getChildCount(); i++) {
			CheckedTextView row = (CheckedTextView) mList.getChildAt(i).findViewById(R.id.my_spinner_item_text);
			checked.append(row.isChecked() ? row.getText() : "");
		}
		return checked.toString();
	}

	private void tap(int id) {
		// Only valid after open(), because mPopup is null before it.
		mPopup.getContentView().findViewById(id).performClick();
	}

	/** 点选 A、B 后按钮显示 "A,B", 确定后保留所选; 再点一行取消它; 取消清空文字与所选 */
	@Test
	public void picksConfirmsAndCancels() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mSpinner = new MultiChoiceSpinner(activity);
		activity.setContentView(mSpinner, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
		mSpinner.setData(new String[] { "A", "B", "C" });
		assertEquals("", open());
		shadowOf(mList).performItemClick(0);
		shadowOf(mList).performItemClick(1);
		// Labels join with commas and show before any confirm.
		assertEquals("A,B", mSpinner.getText().toString());
		tap(R.id.tv_confirm);
		assertFalse(mPopup.isShowing());
		assertEquals("AB", open());
		// 再点 B 取消勾选: 按钮去掉 B, 再确定后只留 A
		shadowOf(mList).performItemClick(1);
		assertEquals("A", mSpinner.getText().toString());
		tap(R.id.tv_confirm);
		assertEquals("A", open());

		// Cancel empties both the text and the kept picks, and a later pick plus confirm still
		// works.
		tap(R.id.tv_cancel);
		assertEquals("", mSpinner.getText().toString());
		assertEquals("", open());
		shadowOf(mList).performItemClick(2);
		tap(R.id.tv_confirm);
		assertEquals("C", mSpinner.getText().toString());
		assertEquals("C", open());
	}
}
