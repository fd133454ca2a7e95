/*
 * Shows the user's order history as a list filtered by pay status, with four filter tabs and
 * pull-to-refresh. onCreateView binds the views, creates a PayPresenter with this fragment as its
 * OrderListNewView callback, and then calls initView, which sends the first request. Tab clicks
 * and swipe refresh both call planrecord with the stored token and the current payStatus. The
 * presenter answers through onPlanListSuccess or onError, which stop the refresh spinner and then
 * either replace the list data or show an error toast. payStatus is the one piece of state shared
 * by the initial load, the refresh listener and the tab handler.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.HistoryBillAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HistoryBillFragment extends BaseFragment implements OrderListNewView {

    private static final String TAG = "HistoryBillFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.view_success)
    View viewSuccess;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.view_fail)
    View viewFail;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.view_cancle)
    View viewCancle;
    private PayPresenter orderPresenter;
    private HistoryBillAdapter mHistoryBillAdapter;
    // Order filter: "all", "1" (success), "0" (fail) or "2" (cancelled)
    private String payStatus = "all";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_bill, container, false);
        // Binding and presenter creation must both happen before initView, because initView uses
        // headerView, refreshLayout and recycleList and calls the presenter.
        ButterKnife.bind(this, view);
        orderPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // Only non-tablet devices get the header's left image; its left click finishes the current
        // activity through AppManager. The right click does nothing.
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
        headerView.setHeader(getString(R.string.wddd));
        // The first load uses the default filter "all", because no tab has been chosen yet.
        orderPresenter.planrecord(SpUtils.getToken(mContext),payStatus);
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // A refresh reloads whichever filter is currently selected. For example, pulling down
        // while payStatus is "1" re-requests only successful orders.
        refreshLayout.setOnRefreshListener(() -> {
            orderPresenter.planrecord(SpUtils.getToken(mContext),payStatus);});
        recycleList.setNestedScrollingEnabled(false);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        mHistoryBillAdapter = new HistoryBillAdapter(R.layout.item_buy_plan_history);
        recycleList.setAdapter(mHistoryBillAdapter);
        // The item_empty layout is given to the adapter as its empty view, for a filter that
        // returns no orders.
        mHistoryBillAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
    }

    /**
     * Each case shows its own label in mainColor with its underline visible, and sets the other
     * three labels to color_5a5a5a with their underlines invisible. A request is sent only when
     * the filter actually changes. For example, tapping the success tab while payStatus is already
     * "1" repaints the tabs but does not reload.
     */
    @OnClick({R.id.ll_all, R.id.ll_success, R.id.ll_fail, R.id.ll_cancle})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                tvAll.setTextColor(getResources().getColor(R.color.mainColor));
                viewAll.setVisibility(View.VISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewSuccess.setVisibility(View.INVISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewFail.setVisibility(View.INVISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCancle.setVisibility(View.INVISIBLE);
                if(!"all".equals(payStatus)){
                    payStatus = "all";
                    orderPresenter.planrecord(SpUtils.getToken(mContext),payStatus);
                }
                break;
            case R.id.ll_success:
                tvAll.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewAll.setVisibility(View.INVISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.mainColor));
                viewSuccess.setVisibility(View.VISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewFail.setVisibility(View.INVISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCancle.setVisibility(View.INVISIBLE);
                if(!"1".equals(payStatus)){
                    payStatus = "1";
                    orderPresenter.planrecord(SpUtils.getToken(mContext),payStatus);
                }
                break;
            case R.id.ll_fail:
                tvAll.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewAll.setVisibility(View.INVISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewSuccess.setVisibility(View.INVISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.mainColor));
                viewFail.setVisibility(View.VISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCancle.setVisibility(View.INVISIBLE);
                if(!"0".equals(payStatus)){
                    payStatus = "0";
                    orderPresenter.planrecord(SpUtils.getToken(mContext),payStatus);
                }
                break;
            case R.id.ll_cancle:
                tvAll.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewAll.setVisibility(View.INVISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewSuccess.setVisibility(View.INVISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewFail.setVisibility(View.INVISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.mainColor));
                viewCancle.setVisibility(View.VISIBLE);
                if(!"2".equals(payStatus)){
                    payStatus = "2";
                    orderPresenter.planrecord(SpUtils.getToken(mContext),payStatus);
                }
                break;
        }
    }


    @Override
    public void onPlanListSuccess(OrderListData data) {
        // refreshLayout is null-checked because unbind clears it. The spinner is stopped only if
        // it is running, which happens for swipe-triggered loads.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // setNewData replaces the whole list instead of appending, so after a tab switch only that
        // filter's orders are shown.
        mHistoryBillAdapter.setNewData(data.getData());
    }

    @Override
    public void onError(String msg) {
        // On error the current list is left unchanged; only the spinner is stopped and a toast
        // shows the message.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
