/*
 * Lets the user pick one of four conference modes, "freeCamera", "mainBroadcast", "mainCamera" or
 * "intercom", and hands the choice back through an EventBus ConfModeEvent. On view creation it
 * reads the starting mode from the "confMode" argument. It shows or hides seven option groups
 * according to the switches from SpUtils and marks the current mode with its ImageView. Taps on
 * the four mode rows change the confMode field and move the marker. The header's right button
 * posts that field and pops the screen, while the left button pops without posting. The ehs, voice
 * conf call and online training meeting groups are only shown or hidden and have no click handling
 * here.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.event.ConfModeEvent;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

public class ConfModeFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * Marker images for the four selectable modes. initView and onClickView keep at most one of
     * them VISIBLE, for a known mode.
     */
    @BindView(R.id.iv_freeCamera)
    ImageView ivFreeCamera;
    @BindView(R.id.iv_mainBroadcast)
    ImageView ivMainBroadcast;
    @BindView(R.id.iv_mainCamera)
    ImageView ivMainCamera;
    @BindView(R.id.iv_intercom)
    ImageView ivIntercom;
    /**
     * Each option group is a row, a plain view, a TextView and a second plain view, toggled
     * together. The online training meeting group has no second plain view.
     */
    @BindView(R.id.rl_freeCamera)
    RelativeLayout rlFreeCamera;
    @BindView(R.id.view_freeCamera)
    View viewFreeCamera;
    @BindView(R.id.tv_freeCamera)
    TextView tvFreeCamera;
    @BindView(R.id.view_freeCamera1)
    View viewFreeCamera1;
    @BindView(R.id.rl_mainBroadcast)
    RelativeLayout rlMainBroadcast;
    @BindView(R.id.view_mainBroadcast)
    View viewMainBroadcast;
    @BindView(R.id.tv_mainBroadcast)
    TextView tvMainBroadcast;
    @BindView(R.id.view_mainBroadcast1)
    View viewMainBroadcast1;
    @BindView(R.id.rl_mainCamera)
    RelativeLayout rlMainCamera;
    @BindView(R.id.view_mainCamera)
    View viewMainCamera;
    @BindView(R.id.tv_mainCamera)
    TextView tvMainCamera;
    @BindView(R.id.view_mainCamera1)
    View viewMainCamera1;
    @BindView(R.id.rl_intercom)
    RelativeLayout rlIntercom;
    @BindView(R.id.view_intercom)
    View viewIntercom;
    @BindView(R.id.tv_intercom)
    TextView tvIntercom;
    @BindView(R.id.view_intercom1)
    View viewIntercom1;
    @BindView(R.id.rl_ehs)
    RelativeLayout rlEhs;
    @BindView(R.id.view_ehs)
    View viewEhs;
    @BindView(R.id.tv_ehs)
    TextView tvEhs;
    @BindView(R.id.view_ehs1)
    View viewEhs1;
    @BindView(R.id.rl_voice_conf_call)
    RelativeLayout rlVoiceConfCall;
    @BindView(R.id.view_voice_conf_call)
    View viewVoiceConfCall;
    @BindView(R.id.tv_voice_conf_call)
    TextView tvVoiceConfCall;
    @BindView(R.id.view_voice_conf_call1)
    View viewVoiceConfCall1;
    @BindView(R.id.rl_online_training_meeting)
    RelativeLayout rlOnlineTrainingMeeting;
    @BindView(R.id.view_online_training_meeting)
    View viewOnlineTrainingMeeting;
    @BindView(R.id.tv_online_training_meeting)
    TextView tvOnlineTrainingMeeting;
    /**
     * The mode currently selected. It starts from the argument, is rewritten by onClickView and is
     * read when the right header button posts the event.
     */
    private String confMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_conf_mode, container, false);
        // Fills every @BindView field and wires @OnClick. This must happen before initView, which
        // dereferences those fields.
        ButterKnife.bind(this, view);
        // The fragment must be created with an arguments Bundle, or getArguments() is null here.
        // Bundle.getString returns "freeCamera" when the key is absent or mapped to null, so
        // confMode is never null and the string switch below cannot throw.
        confMode = getArguments().getString("confMode", "freeCamera");
        initView();
        return view;
    }

    private void initView() {
        // Each group's switch is read through its own SpUtils call. GONE, rather than INVISIBLE,
        // removes a hidden group's space from the layout.
        if (SpUtils.getConfModeSwitches(mContext).isFreeCamera()) {
            rlFreeCamera.setVisibility(View.VISIBLE);
            viewFreeCamera.setVisibility(View.VISIBLE);
            tvFreeCamera.setVisibility(View.VISIBLE);
            viewFreeCamera1.setVisibility(View.VISIBLE);
        } else {
            rlFreeCamera.setVisibility(View.GONE);
            viewFreeCamera.setVisibility(View.GONE);
            tvFreeCamera.setVisibility(View.GONE);
            viewFreeCamera1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isMainBroadcast()) {
            rlMainBroadcast.setVisibility(View.VISIBLE);
            viewMainBroadcast.setVisibility(View.VISIBLE);
            tvMainBroadcast.setVisibility(View.VISIBLE);
            viewMainBroadcast1.setVisibility(View.VISIBLE);
        } else {
            rlMainBroadcast.setVisibility(View.GONE);
            viewMainBroadcast.setVisibility(View.GONE);
            tvMainBroadcast.setVisibility(View.GONE);
            viewMainBroadcast1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isMainCamera()) {
            rlMainCamera.setVisibility(View.VISIBLE);
            viewMainCamera.setVisibility(View.VISIBLE);
            tvMainCamera.setVisibility(View.VISIBLE);
            viewMainCamera1.setVisibility(View.VISIBLE);
        } else {
            rlMainCamera.setVisibility(View.GONE);
            viewMainCamera.setVisibility(View.GONE);
            tvMainCamera.setVisibility(View.GONE);
            viewMainCamera1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isIntercom()) {
            rlIntercom.setVisibility(View.VISIBLE);
            viewIntercom.setVisibility(View.VISIBLE);
            tvIntercom.setVisibility(View.VISIBLE);
            viewIntercom1.setVisibility(View.VISIBLE);
        } else {
            rlIntercom.setVisibility(View.GONE);
            viewIntercom.setVisibility(View.GONE);
            tvIntercom.setVisibility(View.GONE);
            viewIntercom1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isEHSfieldOperation()) {
            rlEhs.setVisibility(View.VISIBLE);
            viewEhs.setVisibility(View.VISIBLE);
            tvEhs.setVisibility(View.VISIBLE);
            viewEhs1.setVisibility(View.VISIBLE);
        } else {
            rlEhs.setVisibility(View.GONE);
            viewEhs.setVisibility(View.GONE);
            tvEhs.setVisibility(View.GONE);
            viewEhs1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isVoiceSeminar()) {
            rlVoiceConfCall.setVisibility(View.VISIBLE);
            viewVoiceConfCall.setVisibility(View.VISIBLE);
            tvVoiceConfCall.setVisibility(View.VISIBLE);
            viewVoiceConfCall1.setVisibility(View.VISIBLE);
        } else {
            rlVoiceConfCall.setVisibility(View.GONE);
            viewVoiceConfCall.setVisibility(View.GONE);
            tvVoiceConfCall.setVisibility(View.GONE);
            viewVoiceConfCall1.setVisibility(View.GONE);
        }
        // This group toggles three views, matching its three bound fields.
        if (SpUtils.getConfModeSwitches(mContext).isTrainingConference()) {
            rlOnlineTrainingMeeting.setVisibility(View.VISIBLE);
            viewOnlineTrainingMeeting.setVisibility(View.VISIBLE);
            tvOnlineTrainingMeeting.setVisibility(View.VISIBLE);
        } else {
            rlOnlineTrainingMeeting.setVisibility(View.GONE);
            viewOnlineTrainingMeeting.setVisibility(View.GONE);
            tvOnlineTrainingMeeting.setVisibility(View.GONE);
        }
        // Sets only the marker for the starting mode. A value that is none of the four cases, e.g.
        // "ehs", matches no case and leaves every marker as inflated from the layout.
        switch (confMode) {
            case "freeCamera":
                ivFreeCamera.setVisibility(View.VISIBLE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.GONE);
                break;
            case "mainBroadcast":
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.VISIBLE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.GONE);
                break;
            case "mainCamera":
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.VISIBLE);
                ivIntercom.setVisibility(View.GONE);
                break;
            case "intercom":
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.VISIBLE);
                break;

        }
        // The HeaderView setters chain. The listener's callbacks read confMode when they fire, not
        // when they are set up here, so later row taps are included.
        headerView.setHeader(getString(R.string.conf_mode))
                .setLeftText(getString(R.string.cancel_))
                .setRightText(getString(R.string.complete_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Cancel leaves without posting, so any row taps made on this screen are
                        // discarded.
                        FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        // The event is posted before the pop, carrying the last mode tapped or the
                        // starting argument if nothing was tapped. For example, starting from
                        // "freeCamera" and tapping rl_intercom posts ConfModeEvent("intercom").
                        EventBus.getDefault().post(new ConfModeEvent(confMode));
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                });

    }

    /**
     * Only the four mode rows are wired. Each case shows one marker, hides the other three and
     * records the matching string, so the markers and confMode stay in step.
     */
    @OnClick({R.id.rl_freeCamera, R.id.rl_mainBroadcast, R.id.rl_mainCamera, R.id.rl_intercom})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_freeCamera:
                ivFreeCamera.setVisibility(View.VISIBLE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.GONE);
                confMode = "freeCamera";
                break;
            case R.id.rl_mainBroadcast:
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.VISIBLE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.GONE);
                confMode = "mainBroadcast";
                break;
            case R.id.rl_mainCamera:
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.VISIBLE);
                ivIntercom.setVisibility(View.GONE);
                confMode = "mainCamera";
                break;
            case R.id.rl_intercom:
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.VISIBLE);
                confMode = "intercom";
                break;
        }
    }
}
