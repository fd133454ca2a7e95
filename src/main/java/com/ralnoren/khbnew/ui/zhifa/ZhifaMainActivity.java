/*
 * Main screen of the app after sign-in. onCreate binds the views, sets the header title and asks
 * UserInfoPresenter for the user's profile using the stored token. The presenter reports back
 * through getUserInfoSuccess or onError. On success the profile is saved to SpUtils, the TUIKit IM
 * login runs if no IM user is logged in yet, and two seconds later vendor offline push is
 * registered. Four tiles route to other screens, and back asks for confirmation before closing
 * every activity.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements UserInfoView so that the presenter created in onCreate can deliver the profile result
 * to getUserInfoSuccess or onError.
 */
public class ZhifaMainActivity extends BaseActivity implements UserInfoView {

    /**
     * Filled in by ButterKnife.bind in onCreate. It is null before that call and after the binding
     * is cleared.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_main);
        // Must follow setContentView, because binding looks up views in the inflated layout, and
        // must precede initView, which uses headerView.
        ButterKnife.bind(this);
        initView();
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        // The result is not returned here; it arrives later through one of the UserInfoView
        // callbacks.
        mUserInfoPresenter.index(SpUtils.getToken(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        headerView.setHeader("应急指挥管理系统");
    }

    /**
     * A single handler serves all four tiles. Each id listed here must match a click target wired
     * in ZhifaMainActivity_ViewBinding.
     */
    @OnClick({R.id.ll_zhifa, R.id.ll_map, R.id.ll_set, R.id.ll_xiaofang})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_zhifa:
                startActivity(new Intent(mContext, ZhifaConfListActivity.class));
                break;
            case R.id.ll_map:
                ((BaseActivity) mContext).setOnConfListener(() -> {
                    Intent mIntent = new Intent(mContext, NextActivity.class);
                    mIntent.putExtra("tag", "MapLocationFragment");
                    startActivity(mIntent);
                });
                // From API 23 (M), location permissions are granted at runtime, so the map opens
                // through the permission path. On older versions the page is opened directly, with
                // the same "tag" extra as the listener above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((BaseActivity) mContext).initMapPermissions();
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MapLocationFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_set:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "UserInfoDetailsFragment");
                startActivity(intent);
                break;
            case R.id.ll_xiaofang:
                startActivity(new Intent(mContext, ConversationActivity.class));
                break;

        }
    }

    /**
     * Back does not simply finish this screen. Only the positive button closes every activity
     * tracked by AppManager. The dialog has no negative button, so leaving it without confirming
     * keeps the app open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt).setMessage(getResources().getString(R.string.are_you_true_to_leave_khb))
                .setPositiveButton(getResources().getString(R.string.certain_), (dialog, id) -> {
                    AppManager.getAppManager().finishAllActivity();
                });
        builder.create().show();
    }

    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        // Some map keys differ from the getter names: selfConf and confName come from snake_case
        // getters. Any code that reads these values from SpUtils must use the keys exactly as
        // written here.
        UserInfoBean userInfoBean = userDataBean.getData();

        Map<String, String> map = new HashMap<>();
        map.put("uid", userInfoBean.getUid());
        map.put("mobile", userInfoBean.getMobile());
        map.put("nickname", userInfoBean.getNickname());
        map.put("username", userInfoBean.getUsername());
        map.put("email", userInfoBean.getEmail());
        map.put("avatar", userInfoBean.getAvatar());
        map.put("selfConf", userInfoBean.getSelf_conf());
        map.put("confName", userInfoBean.getConf_name());
        map.put("position", userInfoBean.getPosition());
        map.put("company_serial", userInfoBean.getCompany_serial());
        map.put("userSig", userInfoBean.getUserSig());
        SpUtils.saveUserInfo(mContext, map);
        // The login runs only when the IM SDK has no logged-in user, so returning to this screen
        // does not log in again. The push setup at the end runs in either case.
        if (TIMManager.getInstance().getLoginUser() == null) {
            TUIKit.login(userInfoBean.getUsername(), userInfoBean.getUserSig(), new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.i("IM_fail", errMsg + errCode);
                    ToastUtils.showErrorStatus(mContext, errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    Log.i("IM_success", "登录成功");
                    C2CChatManagerKit.getInstance();
                    // These are the IM SDK's profile tags for nickname and avatar. They copy the
                    // server profile's values into the IM account.
                    Map<String, Object> profileMap = new HashMap<>();
                    profileMap.put("Tag_Profile_IM_Nick", userInfoBean.getNickname());
                    profileMap.put("Tag_Profile_IM_Image", userInfoBean.getAvatar());
                    TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("IM_success", "modifySelfProfile success");
                        }
                    });
                    // Offline push is switched on only after a successful IM login, with both
                    // remind-sound fields set to null.
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    settings.setEnabled(true);
                    settings.setC2cMsgRemindSound(null);
                    settings.setGroupMsgRemindSound(null);
                    TIMManager.getInstance().setOfflinePushSettings(settings);

                }
            });
        }

        // Fires 2 * 1000 = 2000 ms later. It is scheduled even when the login above is skipped,
        // still pending or has failed.
        new Handler().postDelayed(() -> initOffLinePush(), 2 * 1000);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }


    /**
     * 华为、vivo离线推送
     */
    private void initOffLinePush() {

        // Runs only on Huawei devices. The token request is issued right after connect and does
        // not wait for the connect result. Both results are only logged.
        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(this, rst -> {
                QLog.i("push_huawei_connent", "huawei push HMS connect end:" + rst);
            });

            HMSAgent.Push.getToken(rst -> {
                QLog.i("push_huawei_getToken", "huawei push HMS getToken end:" + rst);
            });
        }

        if (IMFunc.isBrandVivo()) {
            //vivo离线推送
            PushClient.getInstance(this.getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // In this code, state 0 is treated as success. Any other value is only logged,
                    // and no token is passed on.
                    if (state == 0) {
                        String regId = PushClient.getInstance(ZhifaMainActivity.this.getApplicationContext()).getRegId();
                        QLog.i("push_vivo", "vivopush open vivo push success regId = " + regId);
                        // The token must be stored before setPushTokenToTIM, which forwards the
                        // stored token to the IM SDK.
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        QLog.i("push_vivo", "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
    }

}
