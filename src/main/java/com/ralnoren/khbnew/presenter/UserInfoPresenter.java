/*
 * Loads and changes the current user's data. index, switchCompany and edit all parse a
 * UserDataBean into getUserInfoSuccess, so the view refreshes from whichever of them answered.
 * companyList and members each have their own bean and callback.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.CompanyMembersBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.userinfo.CompanyListView;
import com.ralnoren.khbnew.view.userinfo.CompanyMembersView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;

/**
 * The logged-in user's profile, its companies (the chosen one becomes the token's), its nickname
 * and the members of its company.
 */
public class UserInfoPresenter {

    private Context mContext;
    /**
     * Must implement the view interface that each called method casts to; index, switchCompany and
     * edit all need a UserInfoView.
     */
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

    public void companyList(String token) {
        CompanyListView view = (CompanyListView) mView;
        HttpClient.post("api/user/companylist", CompanyBean.class, view::onCompanyListSuccess, view::onError,
                "token", token);
    }

    /**
     * companyId is sent as company_id, and the answer is parsed as a full UserDataBean rather than
     * a bare envelope.
     */
    public void switchCompany(String token, String companyId) {
        UserInfoView view = (UserInfoView) mView;
        HttpClient.post("api/user/switchcompany", UserDataBean.class, view::getUserInfoSuccess, view::onError,
                "token", token, "company_id", companyId);
    }

    /**
     * A null nickname is sent as an empty value rather than left out.
     */
    public void edit(String token, String nickname) {
        UserInfoView view = (UserInfoView) mView;
        HttpClient.post("api/user/edit", UserDataBean.class, view::getUserInfoSuccess, view::onError,
                "token", token, "nickname", nickname);
    }

    public void members(String token) {
        CompanyMembersView view = (CompanyMembersView) mView;
        HttpClient.post("api/user/members", CompanyMembersBean.class, view::onMembersSuccess, view::onError,
                "token", token);
    }
}
