/*
 * Tests for an option-picker screen that reads a title, an array of options, CONTROLS_ID and
 * POSITION from its intent. As these tests expect, CONTROLS_ID 2 means single choice, and the
 * first tap returns the chosen text. CONTROLS_ID 3 means multiple choice, and tapping back returns
 * the picks joined by commas. The result code equals CONTROLS_ID, and POSITION is sent back
 * unchanged. No backend is needed, so the class does not extend AppTestBase.
 */
package com.selvilia.activity.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompetitionApplicationSecActivityTest {

	private CompetitionApplicationSecActivity open(int controlsId, int... rows) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionApplicationSecActivity.class)
				.putExtra("TITLE", "组别").putExtra("CONTROlS_DATA", new String[] { "A", "B", "C" })
				.putExtra("CONTROLS_ID", controlsId).putExtra("POSITION", 4);
		CompetitionApplicationSecActivity a = Robolectric.buildActivity(CompetitionApplicationSecActivity.class, intent).setup().get();
		// The header is the TITLE extra with a fixed prefix.
		assertEquals("选择组别", ((TextView) a.findViewById(R.id.tv_title_head)).getText().toString());
		ListView list = (ListView) a.findViewById(R.id.lv_competition_application);
		for (int row : rows) {
			// Clicking the child at the row index is valid because the short list is not scrolled.
			list.performItemClick(list.getChildAt(row), row, row);
		}
		return a;
	}

	@Test
	public void singleChoiceReturnsAtOnce() {
		// Single choice, with row 1 ("B") tapped.
		CompetitionApplicationSecActivity a = open(2, 1);
		assertEquals("单选", ((TextView) a.findViewById(R.id.tv_alert)).getText().toString());
		assertTrue(a.isFinishing());
		// The result code echoes CONTROLS_ID, so a caller can tell single-choice replies from
		// multiple-choice ones.
		assertEquals(2, shadowOf(a).getResultCode());
		assertEquals("B", shadowOf(a).getResultIntent().getStringExtra("SINGLE_DATA"));
		assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("POSITION", -1));
	}

	@Test
	public void multipleChoiceReturnsOnBack() {
		// Taps A, B, C and then B again. The second tap on B unchecks it, leaving "A,C" in list
		// order, not in tap order.
		CompetitionApplicationSecActivity a = open(3, 0, 1, 2, 1);
		assertEquals("多选", ((TextView) a.findViewById(R.id.tv_alert)).getText().toString());
		// In multiple choice the screen stays open after taps.
		assertFalse(a.isFinishing());
		a.findViewById(R.id.iv_back_head).performClick();
		assertTrue(a.isFinishing());
		assertEquals(3, shadowOf(a).getResultCode());
		assertEquals("A,C", shadowOf(a).getResultIntent().getStringExtra("MULTI_DATA"));
		assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("POSITION", -1));
	}

	/** 多选: 长列表滚动后复用的行显示自己的勾选状态 */
	@Test
	public void recycledRowsShowTheirOwnChecks() {
		// Forty options, far more than fit on screen, so rows are recycled as the list scrolls.
		String[] data = new String[40];
		for (int i = 0; i < data.length; i++) {
			data[i] = "组" + i;
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionApplicationSecActivity.class)
				.putExtra("TITLE", "组别").putExtra("CONTROlS_DATA", data).putExtra("CONTROLS_ID", 3);
		CompetitionApplicationSecActivity a = Robolectric.buildActivity(CompetitionApplicationSecActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_competition_application);
		// Only option 0 is checked.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// 一行一行往下滚, 第一行的视图被复用到后面的行
		for (int i = 0; i < 30; i++) {
			// Scrolling by one row height 30 times takes option 0 well off screen, so its view is
			// reused for a later row.
			list.scrollListBy(list.getChildAt(0).getHeight());
		}
		// Every row now visible is a later, unchecked option, so none may show a check mark or the
		// checked icon.
		for (int i = 0; i < list.getChildCount(); i++) {
			assertFalse(((CheckedTextView) list.getChildAt(i).findViewById(R.id.ctv_value)).isChecked());
			assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.iv_checked).getVisibility());
		}
	}
}
