package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.zhifa.ZhifaConfListAdapter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议计划 (internal "plan" banner, space class "plan", ConfDialogNew "plan"): the company's
 * conferences, paged as ZhifaConfListActivity pages them (page 0 replaces, later pages add); a row
 * opens its ConfListDetailsFragment.
 */
public class PlanNewFragment extends BaseFragment implements GetConfListView {

    private SwipeRefreshLayout mRefreshLayout;
    private ZhifaConfListAdapter mConfListAdapter;
    private ConfPresenter mGetConfListPresenter;
    private List<ConfListBean.ConfidBean> datas = new ArrayList<>();
    /**
     * Last page requested. While it is 0, the next answer replaces datas instead of adding to it.
     */
    private int page = 0;
    // On a tablet a row's details lie over this list in the same activity: closing them (a deleted
    // conference) reloads the list.
    private final FragmentManager.OnBackStackChangedListener onBackStackChanged = () -> {
        // The back stack also changes while this page is behind others or is a hidden tab.
        // Reloading only when visible avoids a request on each change.
        if (isResumed() && !isHidden()) {
            refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zhifa_conf_list, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // Opened on top of another page (tablet container) or alone in NextActivity (phone): back
        // pops it or closes the activity.
        headerView.setHeader(getString(R.string.conf_plan)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        // Details opened from this list go into HomeAllFragment's container, the same one this
        // page sits in on a tablet.
        initList(view, HomeAllFragment.id);
        return view;
    }

    /**
     * The list of the view (refresh_layout, list_conf); on a tablet a row's details are added into
     * containerId, the container this page's callers use.
     */
    protected void initList(View view, int containerId) {
        mGetConfListPresenter = new ConfPresenter(mContext, this);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView listConf = view.findViewById(R.id.list_conf);
        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mConfListAdapter = new ZhifaConfListAdapter(R.layout.item_zhifa_conf_list);
        listConf.setLayoutManager(new LinearLayoutManager(mContext));
        listConf.setAdapter(mConfListAdapter);
        // Off until page 0 answers, so scrolling cannot ask for page 1 before the first page is
        // in.
        mConfListAdapter.setEnableLoadMore(false);
        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // page is kept in the field, not passed along, because onGetConfListSuccess reads it to
        // decide between replacing and adding.
        mConfListAdapter.setOnLoadMoreListener(() -> {
            page++;
            requestData(page);
        }, listConf);
        // This registers on the activity's manager, which outlives this view. It is removed in
        // onDestroyView, so each created view adds exactly one listener.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChanged);
        mConfListAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("cid", mConfListAdapter.getItem(position).getCid());
            // On a tablet, closing the details changes the back stack and reloads the list. On a
            // phone, returning from NextActivity resumes this page and reloads it.
            if (APPUtil.isTabletDevice(mContext)) {
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), ConfListDetailsFragment.class, containerId, bundle);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("tag", "ConfListDetailsFragment");
                startActivity(intent);
            }
        });
    }

    /**
     * Shown again, on resuming or as a tab (MainActivity hides the others), the list reloads, so
     * that a conference booked meanwhile shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab does not reload here. onHiddenChanged reloads it when it is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before super, while getActivity() still returns the activity the listener was
        // added to.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChanged);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Page 0 again; load-more stays off until it answers.
     */
    private void refresh() {
        // Disabling load-more stops a pending load-more from raising page while page 0 is loading.
        mConfListAdapter.setEnableLoadMore(false);
        page = 0;
        requestData(page);
    }

    private void requestData(int page) {
        mGetConfListPresenter.all(SpUtils.getToken(mContext), "" + CommonData.PAGE_COUNT, "" + page);
    }

    @Override
    public void onGetConfListSuccess(ConfListBean confListBean) {
        // Any answer ends the pull spinner and the load-more spinner, and paging is allowed again.
        mRefreshLayout.setRefreshing(false);
        mConfListAdapter.setEnableLoadMore(true);
        mConfListAdapter.loadMoreComplete();
        // The answer must hold at least two entries: the repeating conferences in data[0] and the
        // others in data[1]. With fewer, get() throws.
        List<ConfListBean.ConfidBean> repeatList = confListBean.getData().get(0).getRepeatList();
        List<ConfListBean.ConfidBean> dataList = confListBean.getData().get(1).getList();
        // Only page 0 clears. The repeating list of every later page is appended along with its
        // other list.
        if (page == 0) {
            datas.clear();
        }
        datas.addAll(repeatList);
        datas.addAll(dataList);
        mConfListAdapter.setNewData(datas);
        // Paging ends only when both lists come back short. If PAGE_COUNT were 10, a page with 10
        // repeating and 3 other conferences would still allow another page.
        if (dataList.size() < CommonData.PAGE_COUNT && repeatList.size() < CommonData.PAGE_COUNT) {
            mConfListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String msg) {
        mRefreshLayout.setRefreshing(false);
        // After an error, scrolling asks for no further page until a pull refresh starts again
        // from page 0.
        mConfListAdapter.loadMoreEnd();
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
