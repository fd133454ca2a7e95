/*
 * The home panel offers up to four entries (start, join and arrange a meeting, plus "more") and
 * sends each click to the screen for that entry. Stored switches decide which of the three meeting
 * entries are visible; the "more" entry keeps its layout visibility. On a tablet a click shows the
 * static panel and container held by HomeAllFragment and adds the chosen fragment into the
 * container whose id is HomeAllFragment.id. On a phone it starts NextActivity with a "tag" extra
 * naming the fragment to show. The tag field remembers the last entry opened on a tablet, so
 * repeating the same click adds nothing.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeWeiHaiFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.ll_start_meeting)
    LinearLayout llStartMeeting;
    @BindView(R.id.ll_join_meeting)
    LinearLayout llJoinMeeting;
    @BindView(R.id.ll_apply_meeting)
    LinearLayout llApplyMeeting;
    // 记录点击不同的fragment
    private int tag = -1;

    /**
     * A new fragment for each caller: a main screen's fragment is not shared with another one.
     */
    public static HomeWeiHaiFragment getInstance() {
        return new HomeWeiHaiFragment();
    }


    /**
     * The check runs on every resume, so the offline banner reflects connectivity each time the
     * panel comes back to the foreground: tvNet is hidden when NetUtil reports a network, and
     * shown otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        //网络检查
        if (NetUtil.getNetStatus(mContext)) {
            tvNet.setVisibility(View.GONE);

        } else {
            tvNet.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_home_weihai, container, false);
        // Binding has to happen before initLayout, which reads and changes the bound views; called
        // earlier, those fields would still be null.
        ButterKnife.bind(this, mView);
        initLayout();
        return mView;
    }

    private void initLayout() {
        // Each meeting entry is visible only when its own switch is on. For example, with the join
        // switch on and the other two off, only llJoinMeeting and the more entry remain.
        if (SpUtils.getSwitches(mContext).isJoin_meeting()) {
            llJoinMeeting.setVisibility(View.VISIBLE);
        } else {
            llJoinMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isStart_meeting()) {
            llStartMeeting.setVisibility(View.VISIBLE);
        } else {
            llStartMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isArrange_meeting()) {
            llApplyMeeting.setVisibility(View.VISIBLE);
        } else {
            llApplyMeeting.setVisibility(View.GONE);
        }
        mHeaderView.setHeader(getString(R.string.home_page));
    }

    @OnClick({R.id.ll_start_meeting, R.id.ll_join_meeting, R.id.ll_apply_meeting, R.id.ll_more})
    public void onViewClicked(View view) {
        // 点击列表出现右侧内容
        if (HomeAllFragment.frameLayout != null) {
            // Only frameLayout is null-checked; when it is set, the code assumes
            // HomeAllFragment.view is set too. Both are shown before any fragment is added, so the
            // new content is visible.
            HomeAllFragment.view.setVisibility(View.VISIBLE);
            HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
        }
        switch (view.getId()) {
            case R.id.ll_start_meeting:// 即时会议
                // 点击不同的方向的布局显示不同的fragment（分平板和手机）
                if (APPUtil.isTabletDevice(mContext)) {
                    // On a tablet the codes 0, 1, 2 and 6 stand for start, join, arrange and more.
                    // Start, start again, join, then start gives: add, nothing, add, add. A
                    // repeated click is ignored, but returning from another entry adds the
                    // fragment again.
                    if (tag != 0) {
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), StartConfFragment.class, HomeAllFragment.id, null);
                        tag = 0;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    // NextActivity chooses what to show from this "tag" string, so the string must
                    // match the name it expects.
                    intent.putExtra("tag", "StartConfFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_join_meeting: // 加入会议
                //点击不同的方向的布局显示不同的fragment（分平板和手机）
                if (APPUtil.isTabletDevice(mContext)) {
                    if (tag != 1) {
                        // JoinConfFragment reads type 0 as a meeting rather than a live room, and
                        // isEdit false as the editable-ID mode with its history picker. No
                        // titleType is passed, so it defaults to 0 there.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putBoolean("isEdit", false);
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), JoinConfFragment.class, HomeAllFragment.id, bundle);
                        tag = 1;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    // The phone path sends the same type and isEdit values as the tablet path, so
                    // JoinConfFragment behaves the same on both kinds of device.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isEdit", false);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "JoinConfFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_apply_meeting:// 预约会议
                //点击不同的方向的布局显示不同的fragment（分平板和手机）
                if (APPUtil.isTabletDevice(mContext)) {
                    if (tag != 2) {
                        Bundle bundle = new Bundle();
                        // EditNormalConfFragment receives "flag" set to "create" on both device
                        // kinds.
                        bundle.putString("flag", "create");
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), EditNormalConfFragment.class, HomeAllFragment.id, bundle);
                        tag = 2;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "create");
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "EditNormalConfFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_more: // 更多
                //点击不同的方向的布局显示不同的fragment（分平板和手机）
                if (APPUtil.isTabletDevice(mContext)) {
                    // The more entry uses code 6, so it never collides with the three meeting
                    // codes.
                    if (tag != 6) {
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), HomeMoreFragment.class, HomeAllFragment.id, null);
                        tag = 6;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeMoreFragment");
                    startActivity(intent);
                }
                break;
        }

    }

}
