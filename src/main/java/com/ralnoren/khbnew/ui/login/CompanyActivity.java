/*
 * Reads the login token from the intent and asks the presenter for the user's companies. When the
 * list arrives, onCompanyListSuccess shows the company names. A tap calls switchCompany with the
 * same token. Its reply arrives in getUserInfoSuccess, which saves the user through
 * LoginActivity.saveLoginUser and opens the main screen from LoginActivity.getMainIntent.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.CompanyListView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Company step of a login whose account belongs to several companies: with the "token" extra the
 * user's companies are listed; the tapped one becomes the token's company on the server, its
 * profile and company are saved as the signed-in user, and the main screen opens.
 */
public class CompanyActivity extends BaseActivity implements CompanyListView, UserInfoView {

    /**
     * Kept for the whole screen because both the company-list request and the switch request use
     * it, and the save step stores it as the session token.
     */
    private String token;
    private ListView lvCompany;
    /**
     * One presenter serves both the list request and the switch request; results come back through
     * the CompanyListView and UserInfoView callbacks.
     */
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.company_title));
        lvCompany = (ListView) findViewById(R.id.lv_company);
        token = getIntent().getStringExtra("token");
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        mUserInfoPresenter.companyList(token);
    }

    @Override
    public void onCompanyListSuccess(CompanyBean companyBean) {
        // The lambda below captures this same list, so a row's position indexes the same company
        // whose name was added at that position.
        List<UserInfoBean.CompanyListBean> companies = companyBean.getData();
        List<String> names = new ArrayList<>();
        for (UserInfoBean.CompanyListBean company : companies) {
            names.add(company.getCompany_name());
        }
        lvCompany.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        lvCompany.setOnItemClickListener((parent, view, position, id) ->
                mUserInfoPresenter.switchCompany(token, companies.get(position).getCompany_id()));
    }

    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        // The switch reply is taken as the user's profile, and its company_list value is saved as
        // the company info.
        UserInfoBean userInfoBean = userDataBean.getData();
        // Stores the token from the intent, since the token field in the reply is not read here.
        LoginActivity.saveLoginUser(mContext, userInfoBean, userInfoBean.getCompany_list(), token);
        startActivity(LoginActivity.getMainIntent(mContext));
        finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}
