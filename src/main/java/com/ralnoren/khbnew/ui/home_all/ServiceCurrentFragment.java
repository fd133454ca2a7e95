/*
 * Shows the user's current services in a pull-to-refresh list and lets them act on each row. The
 * list loads on every onResume, on a pull and after a plan is closed, and each load ends in
 * onCurrentServiceSuccess or onError. Tapping a row's confirm button either closes a type-5 plan
 * after a yes/no dialog, or opens that order's overview. On a tablet the overview is added as a
 * fragment; on a phone it opens in NextActivity. Two PayPresenter instances share this fragment as
 * their view, one for loading and one for closing.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.ServiceCurrentAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentServiceView;

/**
 * 当前服务
 */
public class ServiceCurrentFragment extends BaseFragment implements CurrentServiceView, ClosePlanView {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ServiceCurrentAdapter serviceCurrentAdapter;
    private PayPresenter currentServicePresenter;
    private PayPresenter closePresenter;

    /**
     * A new fragment for each caller: a main screen's fragment is not shared with another one.
     */
    public static ServiceCurrentFragment getInstance() {
        return new ServiceCurrentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_current, container, false);
        ButterKnife.bind(this, view);
        // Both presenters take this fragment as the callback target, so results from either arrive
        // in the methods below.
        currentServicePresenter = new PayPresenter(mContext, this);
        closePresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // Pull to refresh reloads the list; the spinner is stopped in onCurrentServiceSuccess and
        // onError.
        swipeRefreshLayout.setOnRefreshListener(() -> currentServicePresenter.currentservice(SpUtils.getToken(mContext)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        serviceCurrentAdapter = new ServiceCurrentAdapter(R.layout.item_service_current);
        recyclerView.setAdapter(serviceCurrentAdapter);
        // Only the tv_sure child view reacts; taps on other child views of the row do nothing.
        serviceCurrentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_sure) {
                CurrentServiceListBean.DataBean dataBean = serviceCurrentAdapter.getData().get(position);
                // Service type 5 is the only type handled as a plan to close. Every other type
                // opens the order overview for that row's id and orderType.
                if (dataBean.getService_type() == 5) {
                    //吧当前计划  关闭掉
                    ClosePlanDialog closePlanDialog = new ClosePlanDialog(mContext, getString(R.string.sure_close, dataBean.getService_name()));
                    // The dialog is dismissed before the request is sent; on success
                    // onClosePlanSuccess reloads the list, so the closed plan's row is replaced by
                    // fresh data.
                    closePlanDialog.setYesOnclickListener(() -> {
                        closePlanDialog.dismiss();
                        closePresenter.closeTimeService(SpUtils.getToken(mContext), dataBean.getId() + "");
                    });
                    closePlanDialog.setNoOnclickListener(() -> {
                        closePlanDialog.dismiss();
                    });

                    closePlanDialog.show();

                } else {
                    // The same three arguments are passed on both paths: id and orderType as
                    // strings and select set to false.
                    if (APPUtil.isTabletDevice(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", serviceCurrentAdapter.getItem(position).getId() + "");
                        bundle.putString("orderType", serviceCurrentAdapter.getItem(position).getOrderType() + "");
                        bundle.putBoolean("select", false);
                        // On a tablet the overview is added into the container with id
                        // HomeAllFragment.id.
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), OrderOverviewFragment.class, HomeAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", serviceCurrentAdapter.getItem(position).getId() + "");
                        bundle.putString("orderType", serviceCurrentAdapter.getItem(position).getOrderType() + "");
                        bundle.putBoolean("select", false);
                        intent.putExtras(bundle);
                        // The "tag" extra carries the name of the fragment NextActivity should
                        // show.
                        intent.putExtra("tag", "OrderOverviewFragment");
                        mContext.startActivity(intent);
                    }
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not in onCreateView, refreshes the list each time the user returns to
        // this screen, including after an order overview.
        currentServicePresenter.currentservice(SpUtils.getToken(mContext));
    }

    @Override
    public void onCurrentServiceSuccess(CurrentServiceListBean currentServiceListBean) {
        // The spinner is stopped only if a pull started it; a load from onResume does not show it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // setNewData replaces the whole list with the returned rows.
        serviceCurrentAdapter.setNewData(currentServiceListBean.getData());
    }

    @Override
    public void onError(String errMessage) {
        // This stops the spinner for both presenters' errors, whether the failure came from
        // loading or from closing a plan.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, errMessage);
    }

    @Override
    public void onClosePlanSuccess(BaseBean baseBean) {
        currentServicePresenter.currentservice(SpUtils.getToken(mContext));
    }
}
