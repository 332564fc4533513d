/*
 * Builds a top header bar with a back icon, a title, a right text or image slot and a divider
 * line. newInstance stores a screen index in the arguments, initView injects the child views from
 * the root layout, and initSet styles the bar for that index. The setters work on the injected
 * views, so they need initView to have run first.
 */
package com.selvilia.common.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.base.fragment.BaseFragment;
import com.selvilia.common.listener.OnClickFinishListener;
import com.selvilia.model.Data;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 头部Fragment
 *
 */
@SuppressLint({"InflateParams", "ResourceAsColor"})
public class HeaderFragment extends BaseFragment {

    @ViewInject(R.id.iv_back_head)
    private ImageView mViewBack;
    @ViewInject(R.id.tv_title_head)
    private TextView mTitleHeader;
    @ViewInject(R.id.tv_title_right)
    private TextView mViewRight;
    @ViewInject(R.id.iv_title_right)
    private ImageView mImgViewRight;
    @ViewInject(R.id.line_header)
    private View lineView;
    private RelativeLayout mLayoutHeader;

    @Override
    protected int getViewLayout() {
        return R.layout.base_header;
    }

    // For example, index 0 gives a red bar titled with R.string.match; index 1 or any unlisted
    // value keeps the layout's own look.
    public static HeaderFragment newInstance(int index) {
        HeaderFragment headerFragment = new HeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        headerFragment.setArguments(bundle);
        return headerFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The root of R.layout.base_header must be a RelativeLayout, or this cast throws.
        mLayoutHeader = (RelativeLayout) view;
        // Fills every @ViewInject field from this layout; a field whose id is absent stays null.
        ViewUtils.inject(this, mLayoutHeader);
        if (mViewBack != null) {
            // By default the back icon gets an OnClickFinishListener for the host activity;
            // setBackOnClickListener replaces it.
            mViewBack.setOnClickListener(new OnClickFinishListener(getActivity()));
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initSet(View view) {
        super.initSet(view);
        Bundle bundle = getArguments();//从activity传过来的Bundle
        // Without arguments, such as a fragment made by its own constructor, no styling is
        // applied.
        if (bundle != null) {
            switch (getArguments().getInt("index")) {
                case 0:
                    // Cases 0 and 2 differ only in the title text: both use a red bar, a white
                    // title and a hidden back icon.
                    setHeaderBackgroud(R.color.bg_top_red_color);
                    setTitle(R.string.match);
                    setTitleColor(R.color.white);
                    setBackVisibility(View.GONE);
                    break;
                case 2:
                    setHeaderBackgroud(R.color.bg_top_red_color);
                    setTitle(R.string.me);
                    setTitleColor(R.color.white);
                    setBackVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public RelativeLayout getHeaderView() {
        return mLayoutHeader;
    }

    @Override
    protected void getResponse(int what, Data data) {

    }

    @Override
    protected void getResponse(int what, String dataStr) {

    }

    public void setHeaderBackgroud(int resid) {
        // Takes a color resource id, not a color value, and resolves it through getColor.
        mLayoutHeader.setBackgroundColor(getColor(resid));
    }

    public void setBackImageResouce(int resId) {
        mViewBack.setImageResource(resId);
    }

    public void setTitle(int resid) {
        // Title setters skip a missing title view, while the back and right-view setters assume
        // their views were injected.
        if (mTitleHeader != null) {
            mTitleHeader.setText(resid);
        }
    }

    public void setTitle(String msg) {
        if (mTitleHeader != null) {
            mTitleHeader.setText(msg);
        }
    }

    public void setTitleColor(int resid) {
        if (mTitleHeader != null) {
            mTitleHeader.setTextColor(getColor(resid));
        }
    }

    public void setBackOnClickListener(View.OnClickListener l) {
        mViewBack.setOnClickListener(l);
    }

    public void setTitleOnClickListener(View.OnClickListener l) {
        mTitleHeader.setOnClickListener(l);
    }

    public void setBackVisibility(int visibility) {
        mViewBack.setVisibility(visibility);
    }

    public TextView getRightView() {
        // Only one right view is visible at a time: asking for the text view hides the image view.
        mViewRight.setVisibility(View.VISIBLE);
        mImgViewRight.setVisibility(View.GONE);
        return mViewRight;
    }

    public ImageView getRightImageView() {
        // The reverse of getRightView: shows the image slot and hides the text.
        mViewRight.setVisibility(View.GONE);
        mImgViewRight.setVisibility(View.VISIBLE);
        return mImgViewRight;
    }

    public void setLineBackGroundColorRed() {
        lineView.setBackgroundColor(getColor(R.color.bg_top_red_color));
    }
}
