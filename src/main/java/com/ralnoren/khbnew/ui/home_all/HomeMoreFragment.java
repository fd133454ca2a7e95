/*
 * Lays out the more page in two lists that load in different ways. The grid of eleven entries is
 * filled at once from a fixed list built in onCreateView. The banner row starts empty and is
 * filled only when MessagePresenter's homemanager request calls back onHomeManagerSuccess. The
 * back arrow appears only on phones, where it finishes the current activity; on tablets the header
 * shows just the title. A failed request shows a toast and leaves the banners empty, and the grid
 * is unaffected.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeManagerAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.HomeManagerView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多: the server's banners (HomeManagerAdapter) above the grid of conference modes and
 * services (HomeAdapter), four per row.
 */
public class HomeMoreFragment extends BaseFragment implements HomeManagerView {
    /**
     * These fields are bound by ButterKnife in onCreateView and must not be used before bind runs.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_banner)
    RecyclerView recyclerBanner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept as a field because onHomeManagerSuccess fills it after the request returns, well after
     * onCreateView has ended.
     */
    private HomeManagerAdapter homeManagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);
        // Only phones get the arrow; the title is set on both kinds of device, so it sits outside
        // this branch.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        headerView.setHeader(getString(R.string.more));
        // Horizontal and not reversed, so the banners scroll left to right in server order.
        recyclerBanner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        homeManagerAdapter = new HomeManagerAdapter(R.layout.item_home_manager, mContext, getActivity());
        recyclerBanner.setAdapter(homeManagerAdapter);
        // Four columns, so the eleven entries below fill rows of 4, 4 and 3.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // HomeAdapter receives the activity's fragment manager, so what a tap opens is handled
        // there.
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(homeAdapter);
        // Each entry pairs the shared icon, a display string and a fixed key string; the keys are
        // passed unchanged to HomeAdapter and must keep matching what it expects.
        List<HomeBean> datas = new ArrayList<>();
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.mode_freeCamera), "freeCamera"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.mode_mainBroadcast), "mainBroadcast"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.mode_mainCamera), "mainCamera"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.voice_conf_call), "voiceConfCall"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.online_training_meeting), "online_training_meeting"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.live_conf), "live_conf"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.class_mode), "class_mode"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.cloud_space), "cloud_space"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.ycyl), "ycyl"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.business), "xczy"));
        datas.add(new HomeBean(R.drawable.icon_home_item, getString(R.string.shipinzhuye), "shipinzhuye"));
        homeAdapter.setNewData(datas);
        // The token saved in SpUtils authenticates the request, and the presenter reports back to
        // this fragment through HomeManagerView.
        new MessagePresenter(mContext, this).homemanager(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onHomeManagerSuccess(HomeManagerBean homeManagerBean) {
        // Replaces the banner data rather than appending to it, so a repeated success shows only
        // the latest list.
        homeManagerAdapter.setNewData(homeManagerBean.getData());
    }

    @Override
    public void onError(String msg) {
        // Shows only a toast; the banner row keeps whatever it showed before.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
