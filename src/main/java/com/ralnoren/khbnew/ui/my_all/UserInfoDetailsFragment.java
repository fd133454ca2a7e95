/*
 * Shows the signed-in user's stored profile as one formatted text block and carries out logout.
 * The profile is read once from SpUtils when the view is built, so a profile saved later is not
 * shown until the view is rebuilt. Logout runs in a fixed order: the server logout request, then
 * clearing local state, then IM logout, and finally the switch to the login screen. None of these
 * steps waits for the server or IM results, and the only visible report of a server failure is the
 * onError toast.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Settings of the signed-in user, opened from the zhifa main screen: the stored profile and a
 * logout that does what ShuiWuJuActivity's does.
 */
public class UserInfoDetailsFragment extends BaseFragment implements LogoutRegisterView {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_details, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // Back pops this screen off the tablet container, or closes NextActivity on a phone.
        headerView.setHeader(getString(R.string.user_info_details)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        // The string resource user_info_text must take exactly six arguments, in this order:
        // nickname, mobile, position, company name, conference name and own conference.
        UserInfoBean user = SpUtils.getUserInfo(mContext);
        ((TextView) view.findViewById(R.id.tv_user_info)).setText(getString(R.string.user_info_text, user.getNickname(),
                user.getMobile(), user.getPosition(), user.getCompany_list().getCompany_name(), user.getConf_name(), user.getSelf_conf()));
        view.findViewById(R.id.btn_logout).setOnClickListener(v -> applicationLoginOut());
        return view;
    }

    /**
     * app 注销: server logout with the token still stored, token and profile cleared, IM logout, the
     * login screen.
     */
    private void applicationLoginOut() {
        // The token is read as this call's argument before clearToken runs on the next line, so
        // the server request still carries it. Swapping the two lines would send the already
        // cleared token.
        new RegisterPresenter(mContext, this).logout(SpUtils.getToken(mContext));
        SpUtils.clearToken(mContext);
        // Nickname, mobile and the local contact list are overwritten with empty strings rather
        // than removed.
        SpUtils.saveUserInfo(mContext, "nickname", "");
        SpUtils.saveUserInfo(mContext, "mobile", "");
        SpUtils.saveLocalContact(mContext, "");
        // The IM logout is asynchronous, and its failure is only logged, so the rest of the logout
        // continues either way.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i("IM_LOGOUT", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                // The push-token flag is reset only when the IM logout succeeds; after a failure
                // it keeps its old value.
                ThirdPushTokenMgr.getInstance().mIsTokenSet = false;
            }
        });
        ToastUtils.showShort(mContext, getString(R.string.logout_success));
        // The login screen is started before finishAllActivity closes every activity on the
        // AppManager stack, so the app is not left without a screen.
        startActivity(new Intent(mContext, LoginActivity.class));
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void onLogoutSuccess(String msg) {
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
