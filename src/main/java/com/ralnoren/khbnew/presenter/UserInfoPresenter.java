package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.bean.CompanyMembersBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.userinfo.CompanyMembersView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;

/**
 * The logged-in user's profile and the members of the user's company.
 */
public class UserInfoPresenter {

    private Context mContext;
    private BaseView mView;

    public UserInfoPresenter(Context context, BaseView view) {
        mContext = context;
        mView = view;
    }

    public void index(String token) {
        UserInfoView view = (UserInfoView) mView;
        HttpClient.post("api/user/index", UserDataBean.class, view::getUserInfoSuccess, view::onError,
                "token", token);
    }

    public void members(String token) {
        CompanyMembersView view = (CompanyMembersView) mView;
        HttpClient.post("api/user/members", CompanyMembersBean.class, view::onMembersSuccess, view::onError,
                "token", token);
    }
}
