/*
 * Lists the interpreters. onCreateView builds the header and an empty list, then sends
 * MessagePresenter's interpreter request with the saved token. onHomeTransSuccess puts the
 * returned entries into the adapter. Phones get a back arrow that finishes the activity; on
 * tablets the header holds only the title.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeTransAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.HomeTransView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 翻译: the interpreters and their languages.
 */
public class HomeTransFragment extends BaseFragment implements HomeTransView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept as a field so the callback can fill the list made in onCreateView.
     */
    private HomeTransAdapter homeTransAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses fragment_home_more, the same header-and-list layout as the server center page.
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);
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
        headerView.setHeader(getString(R.string.interpreter));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The activity's fragment manager lets the adapter open a page for a tapped interpreter.
        homeTransAdapter = new HomeTransAdapter(R.layout.item_home_trans, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(homeTransAdapter);
        new MessagePresenter(mContext, this).interpreter(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onHomeTransSuccess(HomeTransBean homeTransBean) {
        // Replaces any earlier rows with the latest response.
        homeTransAdapter.setNewData(homeTransBean.getData());
    }

    @Override
    public void onError(String msg) {
        // Shows only a toast; the list keeps whatever it held.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
