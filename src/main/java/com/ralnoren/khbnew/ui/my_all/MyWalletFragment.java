/*
 * Shows the wallet screen: a header with a back arrow above a three-column grid of service tiles.
 * When the view is created, the grid and its adapter are built first, and then PayPresenter is
 * asked for the wallet data with the stored token. The fragment passes itself to the presenter as
 * its WalletServerView, so results come back through onWalletServerSuccess, which fills the grid,
 * or onError, which shows a toast. The adapter field is the only state these steps share.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.WalletServerAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.WalletServerView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Wallet screen, opened from the conference deploy dialog (ConfDialogNew "wallet"): the wallet's
 * service tiles from the server; a tile with a url opens it as a web page.
 */
public class MyWalletFragment extends BaseFragment implements WalletServerView {

    private WalletServerAdapter walletServerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // Back pops this screen off the tablet container, or closes NextActivity on a phone.
        headerView.setHeader(getString(R.string.my_wallet)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Three tiles per row, so a list of seven amounts lays out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter must exist and be attached before the request starts, because the success
        // callback writes straight into walletServerAdapter.
        walletServerAdapter = new WalletServerAdapter(R.layout.item_wallet_server, getActivity());
        recyclerView.setAdapter(walletServerAdapter);
        // The request runs each time the view is created, so a view rebuilt after a back-stack pop
        // fetches the tiles again. The token is read at call time from SpUtils.
        new PayPresenter(mContext, this).wallet(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onWalletServerSuccess(WalletServerBean bean) {
        // setNewData replaces every row with the server's amount_list, so a second response does
        // not append to the first one.
        walletServerAdapter.setNewData(bean.getData().getAmount_list());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
