/*
 * Receives a CompanyBean on success; failures are reported through inherited onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CompanyListView extends BaseView {
    void onCompanyListSuccess(CompanyBean companyBean);
}
