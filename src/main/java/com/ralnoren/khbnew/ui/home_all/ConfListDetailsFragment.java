/*
 * Shows one booked conference and its actions. onCreateView labels the rows and asks ConfPresenter
 * for the details of the "cid" argument. onGetConfInfoSuccess stores the reply in data and fills
 * the right-hand texts. Every button goes through onViewClicked, which does nothing but toast
 * until data is set. After that it starts the conference, opens a follow-up page with a Bundle, or
 * asks the presenter to delete the conference. Follow-up pages are added to HomeAllFragment's
 * container on tablets or shown in NextActivity on phones.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.EditConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

/**
 * 会议详情: the conference "cid", loaded with ConfPresenter.info; start it, invite contacts, join
 * its live room, show its QR code or delete it.
 */
public class ConfListDetailsFragment extends BaseFragment implements GetConfInfoView, EditConfInfoView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ni_time)
    NormalItemView niTime;
    @BindView(R.id.ni_title)
    NormalItemView niTitle;
    @BindView(R.id.ni_id)
    NormalItemView niId;
    @BindView(R.id.ni_time_long)
    NormalItemView niTimeLong;
    @BindView(R.id.ni_conf_info)
    NormalItemView niConfInfo;
    @BindView(R.id.btn_add_user)
    NormalButton btnAddUser;
    @BindView(R.id.btn_start_conf)
    NormalButton btnStartConf;
    @BindView(R.id.btn_delete_conf)
    NormalButton btnDelConf;
    @BindView(R.id.btn_live)
    NormalButton btnLive;
    // Stays null until ConfPresenter.info answers; the buttons check it.
    private ConfDetailBean.ConfdetailBean data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conf_list_details, container, false);
        ButterKnife.bind(this, view);
        headerView.setHeader(getString(R.string.conf_details)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        niTitle.setLeftText(getString(R.string.conf_name));
        niId.setLeftText(getString(R.string.conf_id));
        niTime.setLeftText(getString(R.string.conf_time));
        niTimeLong.setLeftText(getString(R.string.conf_time_long));
        niConfInfo.setLeftText(getString(R.string.conf_info));
        // The fragment is both presenter views: info answers through onGetConfInfoSuccess or
        // onError, and delete later answers through onEditConfInfoSuccess. The arguments must be
        // set and hold "cid", since getArguments() is dereferenced here.
        new ConfPresenter(mContext, this).info(SpUtils.getToken(mContext), getArguments().getString("cid"));
        return view;
    }

    @Override
    public void onGetConfInfoSuccess(ConfDetailBean confDetailBean) {
        // The reply replaces data, which unlocks every button; all rows below show fields of this
        // same bean.
        data = confDetailBean.getData();
        niTitle.setRightText(data.getConf_name());
        // The id row shows the cid passed through TextUtils.addFlag, while every action uses the
        // raw data.getCid().
        niId.setRightText(TextUtils.addFlag(data.getCid()));
        niTime.setRightText(data.getStart_time());
        niTimeLong.setRightText(data.getDuration());
        // The info row shows the room URL, the same link the QR page encodes.
        niConfInfo.setRightText(data.getRoomUrl());
    }

    /**
     * Deleted: the screen closes as its back button does.
     */
    @Override
    public void onEditConfInfoSuccess(BaseBean baseBean) {
        ToastUtils.showShort(mContext, baseBean.getMsg());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        // Serves both the load and the delete; after a failed load data stays null, so each button
        // only shows the network toast.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @OnClick({R.id.btn_add_user, R.id.btn_start_conf, R.id.btn_delete_conf, R.id.btn_live, R.id.btn_erweima})
    public void onViewClicked(View view) {
        // Checked first because every case below reads data.
        if (data == null) {
            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
            return;
        }
        // A new bundle per tap; each case fills only the keys its target page reads.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_start_conf:
                // The conference starts directly only when NetUtil reports a connection; otherwise
                // InConfDialog is shown and nothing starts.
                if (NetUtil.getNetStatus(mContext)) {
                    KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(),
                            SpUtils.getUserInfo(mContext).getUid(), data.getCid());
                } else {
                    new InConfDialog(mContext).show();
                }
                break;
            case R.id.btn_add_user:
                // The whole detail bean goes to the contact picker as a Serializable.
                bundle.putSerializable("data", data);
                open(SelCorContactFragment.class, bundle);
                break;
            case R.id.btn_delete_conf:
                // A fresh presenter bound to this fragment; success pops the page through
                // onEditConfInfoSuccess.
                new ConfPresenter(mContext, this).del(SpUtils.getToken(mContext), data.getCid());
                break;
            case R.id.btn_live:
                // The live page receives only type 1 and isEdit false, no conference fields.
                bundle.putInt("type", 1);
                bundle.putBoolean("isEdit", false);
                open(JoinConfFragment.class, bundle);
                break;
            case R.id.btn_erweima:
                // The same room URL shown in the info row becomes the QR code content.
                bundle.putString("conf_url", data.getRoomUrl());
                open(ErWeiMaFragment.class, bundle);
                break;
        }
    }

    /**
     * On a tablet the page is added into the HomeAllFragment.id container over this one. On a
     * phone, NextActivity gets the bundle as extras plus the class's simple name as "tag".
     */
    private void open(Class<? extends android.support.v4.app.Fragment> clazz, Bundle bundle) {
        if (APPUtil.isTabletDevice(mContext)) {
            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), clazz, HomeAllFragment.id, bundle);
        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag", clazz.getSimpleName());
            startActivity(intent);
        }
    }
}
