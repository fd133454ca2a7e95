/*
 * Screen that asks for a nickname and sends it to the server through UserInfoPresenter.edit. The
 * server's reply comes back through getUserInfoSuccess, which stores the returned nickname
 * locally, pushes it to the IM profile, and closes the screen. A failed request shows the error in
 * onError and leaves the screen open for another try.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

/**
 * Asks a company owner who has no nickname yet for one, and saves it as the user's nickname: on
 * the server, in the stored profile and in the IM profile.
 */
public class CollectUserInfoActivity extends BaseActivity implements UserInfoView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_user_info);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.collect_user_info));
        EditText etNickname = (EditText) findViewById(R.id.et_nickname);
        // Blank or whitespace-only input is rejected before any request goes out. Whatever remains
        // after trimming is what gets sent.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String nickname = etNickname.getText().toString().trim();
            if (nickname.isEmpty()) {
                ToastUtils.showShort(mContext, getString(R.string.nickname_not_null));
                return;
            }
            // A new presenter is made on each tap, and its result arrives through this activity's
            // UserInfoView callbacks.
            new UserInfoPresenter(mContext, this).edit(SpUtils.getToken(mContext), nickname);
        });
    }

    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        // Uses the nickname from the server's response rather than the typed text, so the stored
        // and IM values match what the server accepted.
        String nickname = userDataBean.getData().getNickname();
        SpUtils.saveUserInfo(mContext, "nickname", nickname);
        // 更新IM昵称
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", nickname);
        // The IM update is asynchronous, and its outcome is only logged. The activity shows
        // success and finishes without waiting for it.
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
        ToastUtils.showShort(mContext, getString(R.string.save_success));
        finish();
    }

    @Override
    public void onError(String error) {
        // A failed save leaves the activity open, so the user can correct the name and try again.
        ToastUtils.showErrorStatus(mContext, error);
    }
}
