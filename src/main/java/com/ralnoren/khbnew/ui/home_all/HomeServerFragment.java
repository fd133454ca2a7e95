/*
 * Shows the server center as one flat list. onCreateView sets up the header and an empty list,
 * then asks MessagePresenter for the center using the token. onServerCenterSuccess then merges
 * every group's services into the adapter. On phones the back arrow finishes the activity, while
 * tablets get only the title. An error ends in a toast, and the list stays as it was.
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
import com.ralnoren.khbnew.ui.home_all.adapter.HomeServerAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.ServerCenterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务中心: the services of every group of the server center; a tap opens ServerInfoFragment.
 */
public class HomeServerFragment extends BaseFragment implements ServerCenterView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Held as a field so the success callback can fill the list created in onCreateView.
     */
    private HomeServerAdapter homeServerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        headerView.setHeader(getString(R.string.server_center));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the activity's fragment manager so it can open the page of a tapped
        // service.
        homeServerAdapter = new HomeServerAdapter(R.layout.item_home_server, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(homeServerAdapter);
        new MessagePresenter(mContext, this).servercenter(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onServerCenterSuccess(CenterListBean centerListBean) {
        // Groups are flattened in order, and each group keeps its own order. For example, groups
        // holding 2 and 3 services give a list of 5, with the first group's two services first. A
        // response with no groups gives an empty list, which still replaces the old one.
        List<CenterListBean.DataBeanX.DataBean> datas = new ArrayList<>();
        for (CenterListBean.DataBeanX dataBeanX : centerListBean.getData()) {
            datas.addAll(dataBeanX.getData());
        }
        homeServerAdapter.setNewData(datas);
    }

    @Override
    public void onError(String msg) {
        // Shows only a toast; rows already on screen stay.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
