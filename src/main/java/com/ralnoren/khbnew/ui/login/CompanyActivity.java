package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Company step of a login whose account belongs to several companies: with the "token" extra the
 * profile and its company are fetched, saved as the signed-in user, and the main screen opens.
 */
public class CompanyActivity extends BaseActivity implements UserInfoView {

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.company_title));
        token = getIntent().getStringExtra("token");
        new UserInfoPresenter(mContext, this).index(token);
    }

    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        UserInfoBean userInfoBean = userDataBean.getData();
        LoginActivity.saveLoginUser(mContext, userInfoBean, userInfoBean.getCompany_list(), token);
        startActivity(LoginActivity.getMainIntent(mContext));
        finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}
