/*
 * Shows a four-column grid of mode entries under the business header, filled from PayPresenter's
 * mode list for the "scene" type. onCreateView binds views, creates the presenter with this
 * fragment as its view, and calls initView. initView sets up the header and the adapter, adds an
 * optional local map-location entry, and then requests the list. The presenter reports back
 * through onModeListSuccess, which appends to or replaces the adapter data, or through onError,
 * which shows the message.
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

import java.util.ArrayList;
import java.util.List;

public class XczyFragment extends BaseFragment implements ModeListNewView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ModeListAdapter xczyAdapter;
    private PayPresenter payPresenter;
    /**
     * Local list holding at most the map-location entry, handed to the adapter before the request
     * is sent.
     */
    private List<ModeListBean.DataBean> datas;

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
        headerView.setHeader(getString(R.string.business));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter receives the activity's support FragmentManager, so getActivity() must be
        // non-null when the view is created.
        xczyAdapter = new ModeListAdapter(R.layout.item_home, mContext, getActivity()
                .getSupportFragmentManager());
        recyclerView.setAdapter(xczyAdapter);
        datas = new ArrayList<>();
        // The map entry is added only when the stored switches enable map position, and it goes in
        // at index 0 so it comes first in the grid.
        if(SpUtils.getSwitches(mContext).isMap_position()){
            ModeListBean.DataBean dataBean = new ModeListBean.DataBean();
            dataBean.setImage(R.drawable.icon_home_map);
            dataBean.setName(getString(R.string.map_location));
            datas.add(0, dataBean);
            xczyAdapter.setNewData(datas);
        }
        // The request is sent after the local entry is in place, so the reply handler can tell
        // from the adapter size whether that entry exists.
        payPresenter.modelist(SpUtils.getToken(mContext), "scene");

    }

    @Override
    public void onModeListSuccess(ModeListBean modeListBean) {
        // Appending keeps the map entry in front. For example, with the switch on the adapter
        // holds 1 item, and a reply of 5 entries gives 6 with the map first. With the switch off
        // the size is 0, and the reply replaces the empty data.
        if(xczyAdapter.getData().size()>0){
            xczyAdapter.addData(modeListBean.getData());
        }else{
            xczyAdapter.setNewData(modeListBean.getData());
        }
    }

    @Override
    public void onError(String message) {
        // Failures only show a toast, leaving the map entry, if any, as the sole grid item.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
