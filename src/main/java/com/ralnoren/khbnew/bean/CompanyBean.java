package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.List;

/**
 * Answer of the company list request: the companies the logged-in user belongs to.
 */
public class CompanyBean extends BaseBean {

    /**
     * Null when the response has no data; check before iterating.
     */
    private List<UserInfoBean.CompanyListBean> data;

    public List<UserInfoBean.CompanyListBean> getData() {
        return data;
    }
}
