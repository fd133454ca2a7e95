/*
 * Holds the login or registration answer: the user profile, the token, the current company and how
 * many companies the user has, each read through a getter.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Answer of login and registration: the user, the token and the company logged into.
 */
public class LoginUserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        private String token;
        private UserInfoBean.CompanyListBean company_info;
        /**
         * Stays 0 when the response omits it; in that case user_info, token and company_info are
         * null.
         */
        private int company_count;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getToken() {
            return token;
        }

        public UserInfoBean.CompanyListBean getCompany_info() {
            return company_info;
        }

        public int getCompany_count() {
            return company_count;
        }
    }
}
