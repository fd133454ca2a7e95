/*
 * Lists the orders of one service. onCreateView sets up the header and an empty list using
 * HistoryBillAdapter, then requests the service's orders with the "id" argument and the saved
 * token. onPlanListSuccess puts the returned orders into the list.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.HistoryBillAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 订单概览: the orders (name, amount, time, pay status) of the current service "id" (with
 * "orderType", "select").
 */
public class OrderOverviewFragment extends BaseFragment implements OrderListNewView {

    /**
     * Kept as a field so the callback can fill the list that onCreateView attached.
     */
    private HistoryBillAdapter historyBillAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the header-and-list layout fragment_home_more, with views looked up by id instead
        // of through ButterKnife.
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Opened on top of another page (tablet container) or alone in NextActivity (phone): back
        // pops it or closes the activity.
        headerView.setHeader(getString(R.string.order_overview)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows use the item_buy_plan_history layout.
        historyBillAdapter = new HistoryBillAdapter(R.layout.item_buy_plan_history);
        recyclerView.setAdapter(historyBillAdapter);
        // Only "id" is read from the arguments here, and the presenter replies through
        // OrderListNewView.
        new PayPresenter(mContext, this).serviceorders(SpUtils.getToken(mContext), getArguments().getString("id"));
        return view;
    }

    @Override
    public void onPlanListSuccess(OrderListData orderListData) {
        // Replaces earlier rows with the latest response.
        historyBillAdapter.setNewData(orderListData.getData());
    }

    @Override
    public void onError(String msg) {
        // Shows only a toast; the list is left as it was.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
