/*
 * Shows a four-column grid of mode entries titled with the ycyl string, loaded from PayPresenter's
 * mode list for the "telemedicine" type. onCreateView binds views, creates the presenter with this
 * fragment as its callback view, and runs initView. initView sets the header, attaches the adapter
 * and sends the request with the stored token. The list reply goes to onModeListSuccess and
 * failures go to onError.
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

public class YcylFragment extends BaseFragment implements ModeListNewView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ModeListAdapter modeListAdapter;
    private PayPresenter payPresenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);
        payPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // The back button is wired only on non-tablet devices, where a left click calls
        // AppManager's finishActivity.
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
        headerView.setHeader(getString(R.string.ycyl));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter receives the activity's support FragmentManager, so getActivity() must be
        // non-null at this point.
        modeListAdapter = new ModeListAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(modeListAdapter);

        payPresenter.modelist(SpUtils.getToken(mContext), "telemedicine");
    }

    @Override
    public void onModeListSuccess(ModeListBean modeListBean) {
        // No local entry needs keeping here, so each reply replaces the adapter's whole data set.
        modeListAdapter.setNewData(modeListBean.getData());
    }

    @Override
    public void onError(String message) {
        // Errors only show a toast, and the grid keeps whatever data it already had, which is
        // empty if the first request failed.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
