/*
 * Receives a CompanyMembersBean through onMembersSuccess; failures are reported through inherited
 * onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.bean.CompanyMembersBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CompanyMembersView extends BaseView {
    void onMembersSuccess(CompanyMembersBean companyMembersBean);
}
