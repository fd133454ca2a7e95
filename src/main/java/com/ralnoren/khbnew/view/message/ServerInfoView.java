/*
 * Receives a CenterInfoBean on success; a failed request reports through onError from BaseView.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ServerInfoView extends BaseView {
    void onServerInfoSuccess(CenterInfoBean centerInfoBean);
}
