/*
 * Receives a ConfDetailBean when conference details load; failures go to inherited onError.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetConfInfoView extends BaseView {
    void onGetConfInfoSuccess(ConfDetailBean confDetailBean);
}
