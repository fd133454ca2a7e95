/*
 * Shows a four-column grid of mode entries for the "homepage" list and fills it when the request
 * succeeds. initView sets up the header, grid and adapter and starts the request. The presenter
 * then calls back onModeListSuccess to fill the grid or onError to show a toast. On phones the
 * header's back arrow finishes the current activity; on tablets no header listener is set.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.ModeListAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ModeListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class SpzyFragment extends BaseFragment implements ModeListNewView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PayPresenter payPresenter;
    private ModeListAdapter modeListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);
        // The presenter is created before initView, which sends its request at the end.
        payPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    // finishActivity is called with no argument, so AppManager picks which
                    // activity to finish.
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        headerView.setHeader(getString(R.string.shipinzhuye));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter receives the activity's fragment manager and the context, besides the row
        // layout.
        modeListAdapter = new ModeListAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(modeListAdapter);
        // This request is sent once per view creation, with no refresh on resume.
        payPresenter.modelist(SpUtils.getToken(mContext), "homepage");
    }

    @Override
    public void onModeListSuccess(ModeListBean modeListBean) {
        // setNewData replaces the grid's items with the returned list.
        modeListAdapter.setNewData(modeListBean.getData());
    }

    @Override
    public void onError(String errMessage) {
        // On failure the grid keeps whatever it showed before and only a toast appears.
        ToastUtils.showErrorStatus(mContext, errMessage);
    }
}
