/*
 * Start screen with four buttons: join a conference, log in, join in edit mode, and set the
 * server. On API 23 and above it requests conference permissions when created. Back closes every
 * tracked activity.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.SetServerActivity;
import com.ralnoren.khbnew.utils.AppManager;

public class ZhifaGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_guide);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity) mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsError() {
                }

                @Override
                public void onConfPermissionsSuccess() {
                }
            });
            ((BaseActivity) mContext).requestConfPermissions();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_join_conf, R.id.btn_login, R.id.btn_room_on_line, R.id.tv_set_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_conf:
                startActivity(new Intent(mContext, JoinConfActivity.class));
                break;
            case R.id.btn_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.btn_room_on_line:
                Intent intent = new Intent(mContext, JoinConfActivity.class);
                // Opens the same JoinConfActivity as btn_join_conf, but with "isEdit" set to true.
                intent.putExtra("isEdit", true);
                startActivity(intent);
                break;
            case R.id.tv_set_server:
                startActivity(new Intent(mContext, SetServerActivity.class));
                break;
        }
    }

    /**
     * 系统返回键监听
     */
    @Override
    public void onBackPressed() {
        // Closes all activities tracked by AppManager immediately, without asking.
        AppManager.getAppManager().finishAllActivity();
    }
}
