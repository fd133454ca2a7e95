/*
 * Shows cloud-space classes as a four-column grid. onCreateView binds the views and creates a
 * MessagePresenter with this fragment as its view. initView then sets up the header and list, and
 * requests the data only when the user's cloud-space switch is on. The presenter reports back
 * through onSpaceClassSuccess, which hands the response's list to the adapter, or through onError,
 * which shows a toast.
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
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.SpaceclassAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.SpaceClassView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeDocFragment extends BaseFragment implements SpaceClassView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MessagePresenter messagePresenter;
    private SpaceclassAdapter spaceclassAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_doc, container, false);
        ButterKnife.bind(this, view);

        // Created before initView, which may call spaceclass on it.
        messagePresenter = new MessagePresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // Same rule as the cloud-space tab screen: only phones get a back button that finishes the
        // activity.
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
        headerView.setHeader(getString(R.string.cloud_space));
        // The adapter is attached before any request, so the success callback always has an
        // adapter to fill.
        spaceclassAdapter = new SpaceclassAdapter(R.layout.item_space_class, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(spaceclassAdapter);
        // With the switch off, no request is made and the grid stays empty.
        if (SpUtils.getSwitches(mContext).isCloud_space()) {
            messagePresenter.spaceclass(SpUtils.getToken(mContext));
        }
    }

    @Override
    public void onSpaceClassSuccess(SpaceclassBean spaceclassBean) {
        spaceclassAdapter.setNewData(spaceclassBean.getData());
    }

    @Override
    public void onError(String error) {
        // Errors only show a toast; the grid keeps whatever data it already had.
        ToastUtils.showErrorStatus(mContext, error);
    }
}
