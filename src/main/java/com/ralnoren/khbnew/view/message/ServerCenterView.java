/*
 * Receives a CenterListBean on success; a failed request reports through onError from BaseView.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ServerCenterView extends BaseView {
    void onServerCenterSuccess(CenterListBean centerListBean);
}
