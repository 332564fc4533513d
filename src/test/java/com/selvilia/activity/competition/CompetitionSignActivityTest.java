/*
 * Drives the competition sign-up form as a logged-in user and checks what each row shows, what
 * happens on submit, and the order of the form's checks. openForm writes user_id and session_id
 * into the USERINFO preferences, starts the form with a competition built by
 * CompetitionActivitiyTest.competition, and waits for its six rows. Text rows are typed into
 * directly. Option rows go through CompetitionApplicationSecActivity, and its result is handed
 * back by hand. Address rows are set through a three-wheel popup. mActivity and mList are set by
 * openForm, so every other helper needs it to run first.
 */
package com.selvilia.activity.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.model.Competition;
import com.selvilia.util.SharedUtil;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompetitionSignActivityTest extends AppTestBase {

	private CompetitionSignActivity mActivity;
	private ListView mList;

	/** 会员打开赛事 2 的报名表 */
	private void openForm() throws Exception {
		// The login values are written before the activity is built, so they are already in the
		// preferences when the activity starts.
		SharedUtil.setValue(RuntimeEnvironment.getApplication(), "USERINFO", "user_id", "1");
		SharedUtil.setValue(RuntimeEnvironment.getApplication(), "USERINFO", "session_id", "s");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionSignActivity.class)
				.putExtra("COMPETITION", CompetitionActivitiyTest.competition("2", "2"));
		mActivity = Robolectric.buildActivity(CompetitionSignActivity.class, intent).setup().get();
		mList = (ListView) mActivity.findViewById(R.id.slv_compitition_signup);
		// The rows appear asynchronously, so the test waits for the six rows whose titles
		// filledFormIsStored asserts.
		waitUntil(() -> mList.getChildCount() == 6);
	}

	/**
	 * getChildAt counts visible children, so position matches the adapter position only while the
	 * list is scrolled to the top.
	 */
	private View row(int position, int id) {
		return mList.getChildAt(position).findViewById(id);
	}

	/** 选项行: 打开选项页, 点选后(多选再按返回)把结果交回 */
	private void pick(int position, int... choices) {
		// Clicking an option row starts the picker with startActivityForResult, which is recorded
		// in both of the shadow's started-activity queues.
		mList.performItemClick(mList.getChildAt(position), position, position);
		IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
		// Popping the same intent from the plain queue keeps it from being mistaken later for the
		// redirect that filledFormIsStored reads with getNextStartedActivity.
		shadowOf(mActivity).getNextStartedActivity();
		CompetitionApplicationSecActivity picker = Robolectric.buildActivity(CompetitionApplicationSecActivity.class, started.intent).setup().get();
		ListView options = (ListView) picker.findViewById(R.id.lv_competition_application);
		for (int c : choices) {
			options.performItemClick(options.getChildAt(c), c, c);
		}
		// A single click returns a result at once, but a multi-select needs the back control to
		// hand back its choices. For example, pick(2, 0, 2) taps options 0 and 2, presses back,
		// and the row then reads "5公里,半程".
		if (choices.length > 1) {
			picker.findViewById(R.id.iv_back_head).performClick();
		}
		// The picker's result code and intent are passed back to the form by hand, because the two
		// activities are built separately. Idling the main looper then lets the row redraw.
		shadowOf(mActivity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 地址行: 省市区滚轮(城市数据到达后才能滚动), 点确定 */
	private void address(int position, int... items) throws Exception {
		mList.performItemClick(mList.getChildAt(position), position, position);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView[] wheels = { (WheelView) pop.findViewById(R.id.id_province), (WheelView) pop.findViewById(R.id.id_city),
				(WheelView) pop.findViewById(R.id.id_area) };
		// The province wheel is set again on every poll until it holds, so the city wheel has data
		// before it is moved. For example, address(3, 2, 1, 1) makes row 3 read "浙江省宁波市鄞州区".
		waitUntil(() -> {
			wheels[0].setCurrentItem(items[0]);
			return wheels[0].getCurrentItem() == items[0];
		});
		wheels[1].setCurrentItem(items[1]);
		wheels[2].setCurrentItem(items[2]);
		pop.findViewById(R.id.btn_select_address).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills all six rows in order. The phone argument lets a test put the row's own hint text into
	 * the last row.
	 */
	private void fill(String phone) throws Exception {
		((EditText) row(0, R.id.et_compe_input)).setText("李雷");
		pick(1, 1);
		pick(2, 0, 2);
		address(3, 2, 1, 1);
		address(4, 0, 0, 0);
		((EditText) row(5, R.id.et_compe_input)).setText(phone);
	}

	private String submit() {
		// Clearing earlier toasts means the returned text comes only from this click, or is null
		// if no toast appears.
		ShadowToast.reset();
		mActivity.findViewById(R.id.btn_signup).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void filledFormIsStored() throws Exception {
		openForm();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			// Each title is followed by one space, so the expected string ends with a trailing
			// space.
			titles.append(((TextView) row(i, R.id.tv_compe_title)).getText()).append(' ');
		}
		assertEquals("姓名 组别 参赛项目 联系地址 所在城市 紧急联系电话 ", titles.toString());
		// An option row that has not been chosen shows its prompt text.
		assertEquals("请选择组别", ((TextView) row(1, R.id.tv_compe_select)).getText().toString());
		fill("13912345678");
		assertEquals("李雷", ((EditText) row(0, R.id.et_compe_input)).getText().toString());
		assertEquals("B组", ((TextView) row(1, R.id.tv_compe_select)).getText().toString());
		assertEquals("5公里,半程", ((TextView) row(2, R.id.tv_compe_select)).getText().toString());
		assertEquals("浙江省宁波市鄞州区", ((TextView) row(3, R.id.tv_compe_select)).getText().toString());
		assertEquals("上海市上海市黄浦区", ((TextView) row(4, R.id.tv_compe_select)).getText().toString());

		((CheckBox) mActivity.findViewById(R.id.cb_agree)).setChecked(true);
		submit();
		// The submission reply arrives asynchronously, so the test waits for the toast before
		// reading it.
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("报名表已提交成功", ShadowToast.getTextOfLatestToast());
		// The main-looper clock is moved forward one second before the redirect to the competition
		// page is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(CompetitionActivitiy.class.getName(), next.getComponent().getClassName());
		assertTrue(mActivity.isFinishing());
		// 替身已记下报名: 回到赛事页再点报名
		CompetitionActivitiyTest.tapSignUp("1", (Competition) next.getSerializableExtra("COMPETITION"));
		assertEquals("您已提交报名信息，正在审核中", ShadowToast.getTextOfLatestToast());
	}

	/** 没有区的市只记省市, 没有市的省只记省 */
	@Test
	public void addressWithoutCitiesOrAreas() throws Exception {
		openForm();
		address(3, 3, 0, 0);
		// A city with no areas gives province plus city. Below it, a province with no cities gives
		// only the province.
		assertEquals("香港特别行政区香港", ((TextView) row(3, R.id.tv_compe_select)).getText().toString());
		address(4, 4, 0, 0);
		assertEquals("澳门特别行政区", ((TextView) row(4, R.id.tv_compe_select)).getText().toString());
	}

	@Test
	public void submitNeedsAgreementAndEveryField() throws Exception {
		openForm();
		// With nothing filled and the box unticked, the agreement message comes first. This shows
		// the agreement is checked before completeness.
		assertEquals("请同意协议", submit());
		((CheckBox) mActivity.findViewById(R.id.cb_agree)).setChecked(true);
		assertEquals("您提交的信息不完整", submit());
		// 其余都已填, 只有一项仍是提示文字
		fill("请输入紧急联系人的手机号");
		assertEquals("您提交的信息不完整", submit());
	}
}
