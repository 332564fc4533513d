/*
 * Shows the signed-in user's club summary and routes taps on the join-status label to login or
 * club joining. initSet first checks the stored session id: without one it draws the not-logged-in
 * layout, otherwise loadView posts a club request with code 1. getResponse(int, Data) records the
 * join status, caches it in shared preferences and draws one of three layouts. On the
 * network-error message it falls back to the cached status without redrawing. onClick then
 * branches on the stored status, so tap behaviour follows the last reply or cached value.
 */
package com.selvilia.fragment.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.base.fragment.BaseFragment;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.model.ClubInterfaceData;
import com.selvilia.model.CodesItem;
import com.selvilia.model.Data;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;
import com.selvilia.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class ClubFragment extends BaseFragment implements android.view.View.OnClickListener {

    @ViewInject(R.id.iv_club)
    private ImageView ivClubImg;
    @ViewInject(R.id.tv_club_name)
    private TextView tvClubName;
    @ViewInject(R.id.tv_club_descripe)
    private TextView tvClubDescripe;
    @ViewInject(R.id.tv_join_stutas)
    private TextView tvClubJoinStutas;
    @ViewInject(R.id.tv_club_chengyuan_value)
    private TextView tvClubChengYuanValue;
    @ViewInject(R.id.tv_club_chengyuan_name)
    private TextView tvClubChengYuanName;
    @ViewInject(R.id.tv_club_jiangpai_value)
    private TextView tvClubJiangPaiValue;
    @ViewInject(R.id.tv_club_jiangpai_name)
    private TextView tvClubJiangPaiName;
    @ViewInject(R.id.tv_club_yundongpai_value)
    private TextView tvClubYunDongPaiValue;
    @ViewInject(R.id.tv_club_yundongpai_name)
    private TextView tvClubYunDongPaiName;
    @ViewInject(R.id.tv_club_wanchengxunlian_value)
    private TextView tvClubWanChengXunLianValue;
    @ViewInject(R.id.tv_club_wanchengxunlian_name)
    private TextView tvClubWanChengXunLianName;
    @ViewInject(R.id.tv_club_lianxuxunlian_value)
    private TextView tvClubLianXuXunLianValue;
    @ViewInject(R.id.tv_club_lianxuxunlian_name)
    private TextView tvClubLianXuXunLianName;
    @ViewInject(R.id.tv_club_zongongxunlian_value)
    private TextView tvClubZongGongXunLianValue;
    @ViewInject(R.id.tv_club_zonggongxunlian_name)
    private TextView tvClubZongGongXunLianName;
    @ViewInject(R.id.tv_club_mingci_value)
    private TextView tvClubMingCiValue;
    @ViewInject(R.id.tv_club_mingci_name)
    private TextView tvClubMingCiName;
    @ViewInject(R.id.tv_club_zonghejifen_value)
    private TextView tvZongHeJiFenValue;
    @ViewInject(R.id.tv_club_zonghejifen_name)
    private TextView tvZongHeJiFenName;
    /**
     * Join status code from the server or the cache; empty means no status is known yet, which
     * onClick treats as not logged in.
     */
    private String mJoinClubStatus;

    /**
     * 创建ClubFragment实例
     *
     * @param index 存入参数的页面索引
     * @return ClubFragment
     */
    public static ClubFragment newInstance(int index) {
        // The index stored here is read back in onClick and forwarded as FRAGMENT_INDEX, so a
        // fragment created without newInstance has null arguments when the label is tapped.
        ClubFragment cf = new ClubFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        cf.setArguments(b);
        return cf;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binds the @ViewInject fields and the @OnClick handler to this view; the view-drawing
        // methods below rely on this having run first.
        ViewUtils.inject(this, view);

    }

    @Override
    protected void initSet(View view) {
        super.initSet(view);
        // Reset before any request so that a tap made while loading falls into the login branch of
        // onClick.
        mJoinClubStatus = "";
        // An empty stored session id means the user is not signed in, so no request is made and
        // the label invites login or registration.
        if (ObjectUtil.isEmpty(SharedUtil.getValue(getActivity(), "USERINFO", "session_id"))) {
            isNotLogin("登录/注册");
        } else {
            loadView();
        }
    }

    /**
     * 请求俱乐部首页数据
     */
    private void loadView() {
        // Request parameters come from the stored user info; platform_id is fixed at "2" and the
        // language comes from the device.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO", "user_id"));// 用户id
        map.put("platform_id", "2");// 平台id
        map.put("language_abbreviation", DeviceUtil.getLanguageDevice());// 语言
        map.put("session_id", SharedUtil.getValue(getActivity(), "USERINFO", "session_id")); // session id
        // Code 1 is passed along with mHandler for this request; getResponse does not branch on
        // what, so any reply is treated as club data.
        TaskExecutor.Execute(new NetWorkPayPost(getActivity(),
                "appClub/loadClubManage.htmls", mHandler, 1).setMapOfData(map));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_club;
    }

    @Override
    protected void getResponse(int what, Data data) {
        try {
            // On the network-error message the cached status from the last successful reply is
            // used, and the current views are left as they are.
            if (StringUtil.equals("网络错误", mLocalErrorMessage)) {
                mJoinClubStatus = SharedUtil
                        .getValue(getActivity(), "USERINFO", "join_club_status");
            } else {
                ClubInterfaceData clubInteface = data.getClub_interface_data();
                mJoinClubStatus = clubInteface.getJoin_club_status();
                // Cached so the status survives a later network failure and onClick can still
                // route the tap.
                SharedUtil
                        .setValue(getActivity(), "USERINFO", "join_club_status", mJoinClubStatus);
                // A not-yet-joined status reuses the not-logged-in layout with a join prompt, and
                // leaves the label clickable.
                if (mJoinClubStatus.equals(CodesItem.getCode(CodesItem.PASS, "未加入"))) {
                    isNotLogin("申请加入俱乐部");
                } else if (mJoinClubStatus.equals(CodesItem.getCode(CodesItem.PASS, "审核中"))) {
                    tvClubName.setVisibility(View.VISIBLE);
                    tvClubName.setText(clubInteface
                            .getClub().getClub_name());
                    ivClubImg.setImageResource(R.drawable.ic_club);
                    tvClubDescripe.setVisibility(View.VISIBLE);
                    tvClubDescripe.setText(clubInteface
                            .getClub().getClub_description());
                    tvClubJoinStutas.setText("审核中");
                    // The pending layout shows the club name and description but hides the counts,
                    // and the label stops responding to taps.
                    tvClubJoinStutas.setClickable(false);

                    tvClubChengYuanValue.setVisibility(View.GONE);
                    tvClubJiangPaiValue.setVisibility(View.GONE);
                    tvClubYunDongPaiValue.setVisibility(View.GONE);
                    // Same centring as in isNotLogin: with the values hidden, each name label
                    // fills its parent and is centred vertically.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    tvClubChengYuanName.setLayoutParams(params);
                    tvClubJiangPaiName.setLayoutParams(params);
                    tvClubYunDongPaiName.setLayoutParams(params);
                } else if (mJoinClubStatus.equals(CodesItem.getCode(CodesItem.PASS, "已加入"))) {
                    // A status matching none of the three codes leaves the views unchanged, though
                    // it is still stored and cached.
                    isLogin(clubInteface, "已加入");
                }
            }
        } catch (Exception e) {
            // 返回数据不完整时保持当前界面
        }
    }

    /**
     * Draws the full member layout: club name, description and each statistic from the response. A
     * null club object throws here, which getResponse catches, so setText calls made before the
     * throw stay applied.
     */
    private void isLogin(ClubInterfaceData club, String status) {
        tvClubName.setVisibility(View.VISIBLE);
        tvClubName.setText(club
                .getClub().getClub_name());
        ivClubImg.setImageResource(R.drawable.ic_club);
        tvClubDescripe.setVisibility(View.VISIBLE);
        tvClubDescripe.setText(club
                .getClub().getClub_description());
        tvClubJoinStutas.setText(status);
        tvClubJoinStutas.setClickable(false);

        tvClubChengYuanValue.setVisibility(View.VISIBLE);
        tvClubJiangPaiValue.setVisibility(View.VISIBLE);
        tvClubYunDongPaiValue.setVisibility(View.VISIBLE);

        tvClubChengYuanValue.setText(club.getClub_member_number());
        tvClubJiangPaiValue.setText(club.getMedal_number());
        tvClubYunDongPaiValue.setText(club.getSports_camp_number());

        tvClubWanChengXunLianValue.setText(club.getComplete_training_number());
        tvClubLianXuXunLianValue.setText(club.getContinuous_training_number());
        tvClubZongGongXunLianValue.setText(club.getTotal_training_number());

        tvClubMingCiValue.setText(club.getRanking());
        tvZongHeJiFenValue.setText(club.getComprehensive_integral());
    }

    @Override
    protected void getResponse(int what, String data) {

    }

    /**
     * Draws the layout used without a session or without membership; message becomes the label
     * text, and the label is made clickable so onClick can route the user.
     */
    private void isNotLogin(String message) {
        tvClubName.setVisibility(View.INVISIBLE);
        ivClubImg.setImageResource(R.drawable.ic_club_no_login);
        tvClubDescripe.setVisibility(View.GONE);
        tvClubJoinStutas.setText(message);
        tvClubJoinStutas.setClickable(true);

        tvClubChengYuanValue.setVisibility(View.GONE);
        tvClubJiangPaiValue.setVisibility(View.GONE);
        tvClubYunDongPaiValue.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvClubChengYuanName.setLayoutParams(params);
        tvClubJiangPaiName.setLayoutParams(params);
        tvClubYunDongPaiName.setLayoutParams(params);
    }

    @OnClick(R.id.tv_join_stutas)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_stutas:
                // A non-empty status means a reply or cached value exists; only "0" leads
                // anywhere, opening the join screen with the fragment index and a prompt.
                if (!ObjectUtil.isEmpty(mJoinClubStatus)) {
                    switch (mJoinClubStatus) {
                        case "0":
                            Intent intent = new Intent();
                            intent.putExtra("FRAGMENT_INDEX", getArguments().getInt("index"));
                            intent.putExtra("MESSAGE", "请先加入俱乐部");
                            intent.setClass(getActivity(), JoinClubActivity.class);
                            startActivity(intent);
                            break;
                        case "1":

                            break;
                        case "99":

                            break;
                    }
                } else {
                    // With no status yet, the tap goes to login, carrying the same index and
                    // message extras.
                    Intent intent = new Intent();
                    intent.putExtra("FRAGMENT_INDEX", getArguments().getInt("index"));
                    intent.putExtra("MESSAGE", "请先加入俱乐部");
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

}
