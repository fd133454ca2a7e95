/*
 * Edits the user's own conference room. onCreateView takes the ConfdetailBean from the arguments,
 * fills the widgets and builds the one ConfPresenter used for saving. The name is changed through
 * a dialog, and the mode through ConfModeFragment, which answers with a ConfModeEvent while this
 * fragment is registered with EventBus. The document page opens from its own row. Complete sends
 * cid, name, both passwords, mode and both camera switches to ConfPresenter.edit; on success the
 * page posts its refresh event and pops itself. Live id, name and password are shown but not sent.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.ConfModeEvent;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.ui.my_all.ConfDocFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.EditConfInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑会议信息: the user's own room ("confdetailBean" from StartConfFragment); "complete" saves it
 * and posts RefreshPrivateConfInfo so StartConfFragment reloads.
 */
public class EditPrivateConfInfoFragment extends BaseFragment implements EditConfInfoView {
    @BindView(R.id.tv_conf_id)
    TextView tvConfId;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_conf_name)
    TextView tvConfName;
    @BindView(R.id.ll_conf_name_user_info)
    LinearLayout llConfNameUserInfo;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_main_password)
    EditText etMainPassword;
    @BindView(R.id.tv_live_id)
    TextView tvLiveId;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_psd)
    TextView tvLivePsd;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    @BindView(R.id.open_camera)
    ChooseNormalItemView open_camera;
    @BindView(R.id.open_main_camera)
    ChooseNormalItemView open_main_camera;
    @BindView(R.id.rl_confdoc)
    RelativeLayout rlConfdoc;
    @BindView(R.id.view_confdoc)
    View viewConfdoc;
    /**
     * Only its cid is used when saving; every other saved value is read from the widgets.
     */
    private ConfDetailBean.ConfdetailBean data;
    private ConfPresenter confPresenter;
    /**
     * The mode sent on save; after setConfMode it is never empty.
     */
    private String confMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_private_conf_info, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        confPresenter = new ConfPresenter(mContext, this);
        // Must be present: every widget below is filled from it.
        data = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("confdetailBean");
        headerView.setHeader(getString(R.string.edit_conf)).setLeftImage(true).setRightText(getString(R.string.complete_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        // The name comes from tvConfName, not from data, so the dialog's edit is
                        // what gets saved. The passwords are sent untrimmed.
                        confPresenter.edit(SpUtils.getToken(mContext), data.getCid(), tvConfName.getText().toString(),
                                etPassword.getText().toString(), etMainPassword.getText().toString(), confMode,
                                open_camera.getmTbtn().isChecked(), open_main_camera.getmTbtn().isChecked());
                    }
                });
        open_camera.setmTvName(getString(R.string.open_camera_before_join_conf));
        open_main_camera.setmTvName(getString(R.string.open_main_camera));
        tvConfId.setText(TextUtils.addFlag(data.getCid()));
        tvConfName.setText(data.getConf_name());
        etPassword.setText(data.getPassword());
        etMainPassword.setText(data.getMain_password());
        tvLiveId.setText(data.getLive_id());
        tvLiveName.setText(data.getLive_name());
        tvLivePsd.setText(data.getLive_password());
        // The switches start from the stored flags; their checked state at save time is what is
        // sent.
        open_camera.getmTbtn().setChecked(data.isOpen_camera());
        open_main_camera.getmTbtn().setChecked(data.isOpen_main_camera());
        setConfMode(data.getConf_mode());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setConfMode(String mode) {
        // When TextUtils.isEmpty reports the stored mode empty, freeCamera is used, the same label
        // modeName falls back to.
        confMode = TextUtils.isEmpty(mode) ? "freeCamera" : mode;
        tvMode.setText(EditNormalConfFragment.modeName(confMode));
    }

    /**
     * The mode chosen in ConfModeFragment ("complete").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfMode(ConfModeEvent confModeEvent) {
        // Applied only locally; the server sees the new mode when complete is tapped.
        setConfMode(confModeEvent.getConfMode());
    }

    @OnClick({R.id.ll_conf_name_user_info, R.id.rl_confdoc, R.id.ll_confMode})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_conf_name_user_info:
                // A new EditText on each tap, seeded with the current name. Cancel keeps the old
                // name; OK writes the trimmed text into tvConfName only, and nothing is saved yet.
                EditText editText = new EditText(mContext);
                editText.setText(tvConfName.getText());
                new AlertDialog.Builder(mContext).setTitle(R.string.conf_name).setView(editText)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.certain_, (dialog, which) -> tvConfName.setText(editText.getText().toString().trim()))
                        .show();
                break;
            case R.id.rl_confdoc:
                bundle.putBoolean("hasLeft", true);
                open(ConfDocFragment.class, bundle);
                break;
            case R.id.ll_confMode:
                // The current mode goes to the picker, whose choice returns through onConfMode.
                bundle.putString("confMode", confMode);
                open(ConfModeFragment.class, bundle);
                break;
        }
    }

    /**
     * On a tablet the page is added into the HomeAllFragment.id container; on a phone,
     * NextActivity gets the bundle as extras and the simple class name as "tag".
     */
    private void open(Class<? extends Fragment> clazz, Bundle bundle) {
        if (APPUtil.isTabletDevice(mContext)) {
            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), clazz, HomeAllFragment.id, bundle);
        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag", clazz.getSimpleName());
            startActivity(intent);
        }
    }

    @Override
    public void onEditConfInfoSuccess(BaseBean baseBean) {
        // Posted before popping so a registered StartConfFragment reloads the saved room. Unlike
        // the other editors, no toast is shown.
        EventBus.getDefault().post(new RefreshPrivateConfInfo());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        // Only the save calls the presenter here, so errors come from it alone; the page stays
        // open for another try.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
