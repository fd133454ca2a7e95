package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Answer of the user info request: the logged-in user's profile.
 */
public class UserDataBean extends BaseBean {

    /**
     * Null when the response carries no data object.
     */
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
