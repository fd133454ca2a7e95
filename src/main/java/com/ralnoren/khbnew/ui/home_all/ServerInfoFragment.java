/*
 * Displays one service: ButterKnife binds the views, the header takes the "title" argument, and
 * MessagePresenter.serverinfo is called with the stored token and the "id" argument. The answer
 * comes back through onServerInfoSuccess, which fills the name, expiry, picture and the adapter's
 * buttons. onError only shows a toast and leaves the fields as inflated. Only on phones does the
 * header get a back button, which finishes the current activity through AppManager.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeServerInfoAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.ServerInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 服务详情: one service of the server center ("id", "title" from HomeServerAdapter) with its
 * picture, expiry and bottom buttons.
 */
public class ServerInfoFragment extends BaseFragment implements ServerInfoView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_expi)
    TextView tvExpi;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HomeServerInfoAdapter homeServerInfoAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_info, container, false);
        ButterKnife.bind(this, view);
        // On tablets the header gets neither the left image nor a click listener, so it offers no
        // way back from here.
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
        // The title argument is shown at once, before the request answers; the response's own
        // title goes to tvName, not to the header.
        headerView.setHeader(getArguments().getString("title"));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; its rows come only from setNewData when the request succeeds.
        homeServerInfoAdapter = new HomeServerInfoAdapter(R.layout.item_server_info, getActivity());
        recyclerView.setAdapter(homeServerInfoAdapter);
        // The presenter is not kept in a field; its result reaches this fragment only through the
        // ServerInfoView callbacks.
        new MessagePresenter(mContext, this).serverinfo(SpUtils.getToken(mContext), getArguments().getString("id"));
        return view;
    }

    @Override
    public void onServerInfoSuccess(CenterInfoBean centerInfoBean) {
        CenterInfoBean.DataBean data = centerInfoBean.getData();
        tvName.setText(data.getTitle());
        tvExpi.setText(data.getExpire_time());
        // The picture value is turned into a full address by PictrueUtils before Glide loads it.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(data.getPicture())).into(iv);
        // Replaces any rows the adapter holds with this response's bottom buttons.
        homeServerInfoAdapter.setNewData(data.getBotton_buttons());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
