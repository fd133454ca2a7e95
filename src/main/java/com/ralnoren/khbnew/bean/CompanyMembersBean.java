package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.List;

/**
 * Answer of the company members request: the other users of the logged-in user's company (uid,
 * nickname, IM account as username, position).
 */
public class CompanyMembersBean extends BaseBean {

    /**
     * Null when the response has no data; check before iterating.
     */
    private List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }
}
