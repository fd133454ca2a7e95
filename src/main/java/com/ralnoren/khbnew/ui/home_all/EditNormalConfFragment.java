/*
 * Collects a conference name, start time and mode and books the conference via ConfPresenter.add.
 * The mode comes from the arguments at first and later from a ConfModeEvent. That event arrives
 * only while the fragment is registered with EventBus, between onCreateView and onDestroyView.
 * setMode keeps the mode field and its label in step. Tapping the mode row opens ConfModeFragment
 * with the current mode, except in the bought-mode form; on success the page pops itself.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.event.ConfModeEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.EditConfInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 预约会议 ("flag" create): the conference mode ("mode", one of freeCamera / mainBroadcast /
 * mainCamera / intercom, picked in ConfModeFragment) or, with "isModes", a bought mode's id and
 * "name". "hasLeft" gives the tablet page a back arrow. "complete" books the conference with its
 * name and start time (an hour from now unless changed) through ConfPresenter.add.
 */
public class EditNormalConfFragment extends BaseFragment implements EditConfInfoView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_conf_name)
    EditText etConfName;
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.ll_conf_mode)
    LinearLayout llConfMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    /**
     * The mode string sent on complete: first the "mode" argument, later whatever setMode stores.
     */
    private String mode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_normal_conf, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. Since the view can be recreated, registering
        // here keeps EventBus from seeing this subscriber twice, which would throw.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // With no "mode" argument the page starts in freeCamera, the same fallback modeName uses.
        mode = arguments.getString("mode", "freeCamera");
        // The default start is now plus 3,600,000 ms, one hour; at 23:30 the field shows the next
        // day's date and 00:30. The field stays free text and is sent as typed, only trimmed.
        etStartTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3600000)));
        // A back arrow appears when the caller asks for one with hasLeft, and always on a phone.
        headerView.setLeftImage(arguments.getBoolean("hasLeft") || !APPUtil.isTabletDevice(mContext))
                .setRightText(getString(R.string.complete_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // The fields are read at tap time, so the name and time as last edited are sent.
                // No check is made here: problems come back through onError.
                new ConfPresenter(mContext, EditNormalConfFragment.this).add(SpUtils.getToken(mContext),
                        etConfName.getText().toString().trim(), etStartTime.getText().toString().trim(), mode);
            }
        });
        // The bought-mode form shows its name in both the header and the mode row and skips
        // setMode, so mode keeps the argument value or freeCamera.
        if (arguments.getBoolean("isModes")) {
            headerView.setHeader(arguments.getString("name"));
            tvMode.setText(arguments.getString("name"));
        } else {
            headerView.setHeader(getString(R.string.apply_meeting));
            setMode(mode);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setMode(String confMode) {
        // Field and label change together, so the label always names the mode complete will send.
        mode = confMode;
        tvMode.setText(modeName(confMode));
    }

    /**
     * The shown name of a conference mode; any other mode is free camera.
     */
    static int modeName(String confMode) {
        // Package-private and static so EditPrivateConfInfoFragment shows the same labels.
        // confMode must not be null: switching on a null String throws NullPointerException.
        switch (confMode) {
            case "mainBroadcast":
                return R.string.mode_mainBroadcast;
            case "mainCamera":
                return R.string.mode_mainCamera;
            case "intercom":
                return R.string.mode_intercom;
            default:
                // For example, "custom" or "" both get the free camera label.
                return R.string.mode_freeCamera;
        }
    }

    /**
     * The mode chosen in ConfModeFragment ("complete").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfMode(ConfModeEvent confModeEvent) {
        // Delivered on the main thread, so updating tvMode here is allowed; every editor
        // registered at that moment receives the same event.
        setMode(confModeEvent.getConfMode());
    }

    @Override
    public void onEditConfInfoSuccess(BaseBean baseBean) {
        ToastUtils.showShort(mContext, baseBean.getMsg());
        // The server's message is toasted before the page pops.
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @OnClick(R.id.ll_conf_mode)
    public void onViewClicked(View view) {
        // A bought mode is fixed; only the four conference modes are picked in ConfModeFragment.
        if (getArguments().getBoolean("isModes")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("confMode", mode);
        // Same tablet and phone routing as the class mode list: container on tablets, NextActivity
        // with a "tag" on phones.
        if (APPUtil.isTabletDevice(mContext)) {
            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), ConfModeFragment.class, HomeAllFragment.id, bundle);
        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag", "ConfModeFragment");
            startActivity(intent);
        }
    }
}
