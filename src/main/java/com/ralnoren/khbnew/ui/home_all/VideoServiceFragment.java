/*
 * Shows a video customer-service screen. onCreateView inflates the layout, binds views through
 * ButterKnife and sets up the header, and onViewClicked handles the join button and four
 * invitation items. Joining first checks the network, then calls KhbManager.startConf with the
 * stored nickname, a uid chosen by whether a token is stored, the literal 888888888 and the camera
 * toggle's state. Each sharing item builds a text around a join link, made from
 * CommonDataUrl.getMainUrl() plus the joinmeeting path with m=888888888, and hands it to WeChat
 * sharing, email, SMS or the clipboard.
 */
package com.ralnoren.khbnew.ui.home_all;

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
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

/**
 * 视频客服界面
 */
public class VideoServiceFragment extends BaseFragment {
    private static final String TAG = "VideoServiceFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.btn_join_conf)
    NormalButton btnJoinConf;
    /**
     * Toggle item whose checked state becomes the camera flag passed to startConf when the user
     * joins.
     */
    @BindView(R.id.open_camera)
    ChooseNormalItemView openCamera;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_service, container, false);
        // Binding has to happen before initHeaderView, because that method reads headerView and
        // openCamera.
        ButterKnife.bind(this, view);
        initHeaderView();
        return view;
    }

    private void initHeaderView() {
        // The back button is shown and wired only on devices that APPUtil does not report as
        // tablets. On tablets the header keeps only its title.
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
        headerView.setHeader(getString(R.string.video_customer_service));
        openCamera.setmTvName(getString(R.string.open_camera_before_join_conf));
    }

    /**
     * One handler serves the join button and the four share items. The binding class routes each
     * of these clicks here, and the switch picks the action by view id.
     */
    @OnClick({R.id.btn_join_conf, R.id.itv_we_chat, R.id.itv_email, R.id.itv_short_msg, R.id.itv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_conf:
                // With no network, an InConfDialog is shown and no conference is started.
                if (NetUtil.getNetStatus(mContext)) {
                    // A non-empty stored token sends the user's uid as the second argument.
                    // Otherwise "0" is sent, while the nickname is still read from the stored user
                    // info.
                    if (!SpUtils.getToken(mContext).equals("")) {
                        KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(),
                                SpUtils.getUserInfo(mContext).getUid(), "888888888",
                                openCamera.getmTbtn().isChecked(), false);
                    } else {
                        KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(),
                                "0", "888888888", openCamera.getmTbtn().isChecked(), false);
                    }
                } else {
                    new InConfDialog(mContext).show();
                }
                break;
            case R.id.itv_we_chat:
                // The m value in this link and in the texts below must match the number passed to
                // startConf, since all five actions point at the same conference.
                OneShareUtils.shareByWeChat(mContext, CommonDataUrl
                        .getMainUrl() +
                                "/admin/conference/joinmeeting?m=" + "888888888",
                        SpUtils.getUserInfo(mContext).getNickname() + "邀请你加入视频客服会议，助你快速了解会议模式",
                        "888888888 " + "视频客服会议室 可使用手机App、电脑、视频终端加入，快速了解会议模式");
                break;
            case R.id.itv_email:
                CommonUtils.sendEmail(mContext, mContext.getResources().getString(R.string.application_name), "视频客服会议：点击"
                        + CommonDataUrl.getMainUrl()
                        + "/admin/conference/joinmeeting?m=" + "888888888"
                        + " 视频会议链接，快速了解开会模式");
                break;
            case R.id.itv_short_msg:
                CommonUtils.sendSms(mContext, "", "视频客服会议：点击" + CommonDataUrl.getMainUrl()
                        + "/admin/conference/joinmeeting?m=" + "888888888"
                        + " 视频会议链接，快速了解开会模式");
                break;
            case R.id.itv_copy:
                CommonUtils.copyPaintString(mContext, "视频客服会议：点击" + CommonDataUrl.getMainUrl()
                        + "/admin/conference/joinmeeting?m=" + "888888888"
                        + " 视频会议链接，快速了解开会模式");
                // Confirms the copy with a short toast. The other share actions show no message
                // here.
                ToastUtils.showShort(mContext, getString(R.string.copy_success));
                break;
            default:
                break;
        }
    }
}
