/*
 * The main screen after sign-in. It checks for an app update when created, reloads the user
 * profile every time it becomes visible, and stores that profile locally. It then signs in to
 * Tencent IM if no IM user is signed in yet. The call button opens LoadingActivity. The logout
 * action asks for confirmation, then tells the server, clears the stored session, signs out of IM
 * and returns to a login screen. Pressing back asks before closing every activity. Errors reported
 * to onError(String) are shown as a toast.
 */
package com.ralnoren.khbnew.ui.shuiwuju;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.StatusBarUtil;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.util.HashMap;

public class ShuiWuJuActivity extends BaseActivity implements GetCheckVersionView, LogoutRegisterView, UserInfoView {

    /**
     * Runs the version check. Its answer arrives at onSuccess(UpdateAppBean).
     */
    private CommonPresenter commonPresenter;
    /**
     * Used here only to send the server logout request. Its success callback, onLogoutSuccess, is
     * empty.
     */
    private RegisterPresenter logoutPresenter;
    /**
     * Fetches the profile for the stored token. The result arrives at getUserInfoSuccess.
     */
    private UserInfoPresenter mUserInfoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuiwuju);
        ButterKnife.bind(this);
        // The translucent status bar is applied on phones only. Tablets keep the default bar.
        if (!APPUtil.isTabletDevice(mContext)) {
            StatusBarUtil.setTranslucentDiff(this);

        }
        commonPresenter = new CommonPresenter(mContext, this);
        // Sends the version code as a string, together with the process name.
        commonPresenter.update(APPUtil.getVersionCode() + "", getApplicationInfo().processName);
        // All three presenters exist before onStart runs, which uses mUserInfoPresenter.
        logoutPresenter = new RegisterPresenter(mContext, this);
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so the profile is fetched again each time,
        // including after CollectUserInfoActivity closes.
        mUserInfoPresenter.index(SpUtils.getToken(mContext));
        // An owner (is_owner == 1) whose stored nickname is empty is sent to collect user info.
        // Because the check repeats in each onStart, that screen keeps reopening until a nickname
        // is stored.
        if (TextUtils.isEmpty(SpUtils.getUserInfo(mContext).getNickname()) && SpUtils.getUserInfo(mContext).getCompany_list().getIs_owner() == 1) {
            startActivity(new Intent(mContext, CollectUserInfoActivity.class));
        }
    }

    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        UserInfoBean userInfoBean = userDataBean.getData();
        // Copies eleven profile fields under the keys SpUtils stores. Two keys differ from their
        // getter names: getSelf_conf is stored as "selfConf" and getConf_name as "confName".
        HashMap<String, String> userinfo = new HashMap<>();
        userinfo.put("uid", userInfoBean.getUid());
        userinfo.put("mobile", userInfoBean.getMobile());
        userinfo.put("nickname", userInfoBean.getNickname());
        userinfo.put("username", userInfoBean.getUsername());
        userinfo.put("email", userInfoBean.getEmail());
        userinfo.put("avatar", userInfoBean.getAvatar());
        userinfo.put("selfConf", userInfoBean.getSelf_conf());
        userinfo.put("confName", userInfoBean.getConf_name());
        userinfo.put("position", userInfoBean.getPosition());
        userinfo.put("company_serial", userInfoBean.getCompany_serial());
        userinfo.put("userSig", userInfoBean.getUserSig());
        // The profile is saved before the IM login, so the stored userSig matches the one used to
        // sign in.
        SpUtils.saveUserInfo(mContext, userinfo);
        // Skipped when an IM user is already signed in, so repeated onStart refreshes do not sign
        // in again.
        if (TIMManager.getInstance().getLoginUser() == null) {
            goLoginIm(userInfoBean);
        }
    }

    // 登录IM，成功后更新昵称和头像
    private void goLoginIm(UserInfoBean bean) {
        // A failed login is shown and tried again by the next onStart's profile refresh, since no
        // IM user is logged in then.
        TUIKit.login(bean.getUsername(), bean.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("IM_success", "登录成功");
                // Called only for its effect. The returned instance is not kept.
                C2CChatManagerKit.getInstance();
                // 更新昵称，头像
                HashMap<String, Object> profileMap = new HashMap<>();
                // The avatar path is turned into a full image URL before it is sent. If the
                // profile update fails, it is only logged, and the IM session stays signed in.
                profileMap.put("Tag_Profile_IM_Nick", bean.getNickname());
                profileMap.put("Tag_Profile_IM_Image", PictrueUtils.getImageUrl(bean.getAvatar()));
                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(bean.getAvatar()));
                    }
                });
            }

            @Override
            public void onError(String module, int code, String desc) {
                Log.i("IM_fail", desc + code);
                ToastUtils.showErrorStatus(mContext, desc);
            }

        });
    }


    @OnClick({R.id.ll_logout,R.id.iv_call})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_call:
                // Passes the extra "tag" with the value "shuiwuju" to LoadingActivity.
                final Intent intent = new Intent(mContext, LoadingActivity.class);
                intent.putExtra("tag", "shuiwuju");
                startActivity(intent);
                break;
            case R.id.ll_logout:
                // The action sheet has a cancel entry and one destructive "logout" entry. Only
                // position 0, the destructive entry, triggers logout. Any other position does
                // nothing.
                new AlertView.Builder().setContext(mContext)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setMessage(null)
                        .setCancelText(getString(R.string.cancel_))
                        .setDestructive(getString(R.string.logout_))
                        .setOnItemClickListener((o, position) -> {
                            switch (position) {
                                case 0:
                                    applicationLoginOut();
                                    break;
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }

    /**
     * app 注销
     */
    private void applicationLoginOut() {
        // The logout request must read the token before the next line clears it. Swapping the two
        // lines would send the cleared value.
        logoutPresenter.logout(SpUtils.getToken(mContext));

        // 清空token,清空用户信息
        SpUtils.clearToken(mContext);
        // Only the nickname and mobile are blanked. The other stored profile fields stay, and the
        // local contact cache is emptied.
        SpUtils.saveUserInfo(mContext, "nickname", "");
        SpUtils.saveUserInfo(mContext, "mobile", "");
        SpUtils.saveLocalContact(mContext, "");

        // 退出im
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i("IM_LOGOUT", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("IM_LOGOUT", "logout success ");
                // Marks the third-party push token as not set, so the next session starts without
                // it.
                ThirdPushTokenMgr.getInstance().mIsTokenSet = false;
            }
        });
        // 跳转到登录界面
        Intent intent = null;
        // ISZHIFA always leads to LoginActivity. Otherwise only a cloud version equal to "public"
        // picks LoginNewActivity. Any other value, including null (the equals call on the literal
        // is null-safe), falls back to LoginActivity.
        if (KHBApplication.ISZHIFA) {
            intent = new Intent(mContext, LoginActivity.class);
        } else if (("public").equals(SpUtils.getcloudversion(mContext))) {
            intent = new Intent(mContext, LoginNewActivity.class);
        } else {
            intent = new Intent(mContext, LoginActivity.class);
        }
        ToastUtils.showShort(mContext, getString(R.string.logout_success));
        startActivity(intent);
        // The login screen is started before every activity tracked by AppManager is finished.
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 系统返回键监听
     */
    @Override
    public void onBackPressed() {
        // Back does not leave directly. Only the positive button closes all activities. There is
        // no negative button, so the dialog's default cancel behaviour dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt)
                .setMessage(getResources().getString(R.string.are_you_true_to_leave_khb))
                .setPositiveButton(getResources().getString(R.string.certain_), (dialog, which) -> AppManager.getAppManager().finishAllActivity());
        builder.create().show();
    }

    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {
        UpdateAppBean.DataBean data = updateAppBean.getData();
        // A dialog appears only when needUpdate is 1. When enforce is anything but 0, no "忽略"
        // button is added, so "确定" is the only choice.
        if (data.getNeedUpdate() == 1) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(data.getContent(), "left");
            if (data.getEnforce() == 0) {
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext)
                    .setTitle("检测更新")
                    .setStyle(AlertView.Style.Alert)
                    .setDestructive("确定")
                    .setOnItemClickListener((o, position) -> {
                        switch (position) {
                            case 0:
                                // Position 0 is "确定". The download URL is handed to bindService,
                                // and the old apk is then removed.
                                bindService(data.getDownloadurl());
                                APPUtil.removeOldApk(mContext);
                                break;
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void onError(String strMsg) {
        ToastUtils.showErrorStatus(mContext, strMsg);
    }

    /**
     * Left empty because applicationLoginOut has already cleared the session and moved to the
     * login screen.
     */
    @Override
    public void onLogoutSuccess(String msg) {
    }
}
