/*
 * Shows a paged conference list with pull-to-refresh and load-more. Every request goes through
 * ConfPresenter.all with the token, page size and page index. Results return to
 * onGetConfListSuccess, which merges them into datas and hands that list to the adapter. The page
 * field is shared: resume and refresh reset it to 0, load-more increments it, and a page-0 result
 * clears the list first. Tapping a conference joins it when the network is up. The header's right
 * button opens the map screen.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

import java.util.ArrayList;
import java.util.List;

public class ZhifaConfListActivity extends BaseActivity implements GetConfListView {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_conf)
    RecyclerView mListConf;
    @BindView(R.id.header_view)
    HeaderView headerView;

    private ConfPresenter mGetConfListPresenter;
    private ZhifaConfListAdapter mConfListAdapter;
    /**
     * Holds every page loaded so far. The same list object is passed to the adapter on each
     * result.
     */
    private List<ConfListBean.ConfidBean> datas = new ArrayList<>();
    /**
     * Read by onGetConfListSuccess to decide whether to clear. requestData's parameter shadows
     * this field.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_conf_list);
        ButterKnife.bind(this);
        mGetConfListPresenter = new ConfPresenter(mContext, this);
        initView();

        ((BaseActivity) mContext).setOnConfListener(() -> {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtra("tag", "MapLocationFragment");
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first one after onCreate, reloads from page 0. Load-more
        // stays off until that result arrives, so it cannot fire during the reload.
        mConfListAdapter.setEnableLoadMore(false);
        page = 0;
        requestData(page);
    }

    /**
     * 初始化控件
     */
    private void initView() {

        headerView.setHeader("执法").
                setLeftText(getString(R.string.back_)).setRightText("地图").
                setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((BaseActivity) mContext).initMapPermissions();
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            intent.putExtra("tag", "MapLocationFragment");
                            startActivity(intent);
                        }
                    }
                });
        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // Resetting page to 0 makes the result replace the list instead of appending to it.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 0;
            requestData(page);
        });

        mConfListAdapter = new ZhifaConfListAdapter(R.layout.item_zhifa_conf_list);
        mListConf.setLayoutManager(new LinearLayoutManager(mContext));
        mListConf.setAdapter(mConfListAdapter);
        // Load-more stays disabled until the first successful response turns it on.
        mConfListAdapter.setEnableLoadMore(false);
        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mConfListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so the result handler sees the new index
                // and appends instead of clearing.
                page++;
                requestData(page);
            }
        }, mListConf);

        mConfListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no network, InConfDialog is shown instead. Otherwise the conference is
                // joined with the stored nickname and uid and the item's cid.
                boolean netStatus = NetUtil.getNetStatus(mContext);
                ConfListBean.ConfidBean confidBean = (ConfListBean.ConfidBean) adapter.getItem(position);
                if (netStatus) {
                    KhbManager.startConf(ZhifaConfListActivity.this, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), confidBean.getCid());
                } else {
                    new InConfDialog(mContext).show();
                }
            }
        });
    }

    /**
     * 根据当前page页，请求数据
     */
    private void requestData(int page) {
        Log.i("MeetingFragment", "requestData: ");
        // The page size and page index are sent as strings.
        mGetConfListPresenter.all(SpUtils.getToken(mContext), "" + CommonData.PAGE_COUNT, "" + page);
    }

    @Override
    public void onGetConfListSuccess(ConfListBean confListBean) {
        // Load-more is re-enabled only while the refresh layout is still bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mConfListAdapter.setEnableLoadMore(true);
        }
        mConfListAdapter.loadMoreComplete();
        // The response must hold at least two data entries: index 0 carries repeatList and index 1
        // carries the ordinary list.
        List<ConfListBean.ConfidBean> repeatList = confListBean.getData().get(0).getRepeatList();
        List<ConfListBean.ConfidBean> dataList = confListBean.getData().get(1).getList();
        if (page == 0) {
            datas.clear();
        }
        // Repeating items are added after the items already listed, before this page's ordinary
        // items.
        datas.addAll(repeatList);
        datas.addAll(dataList);
        mConfListAdapter.setNewData(datas);
        // Load-more ends only when both lists are shorter than PAGE_COUNT. A full page of ordinary
        // items keeps it open even if few repeating items came back.
        if (dataList.size() < CommonData.PAGE_COUNT && repeatList.size() < CommonData.PAGE_COUNT) {
            mConfListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String strMsg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // After an error, load-more is ended, so no further page is requested until a refresh or
        // resume resets page to 0.
        mConfListAdapter.loadMoreEnd();
        ToastUtils.showErrorStatus(mContext, strMsg);
    }
}
