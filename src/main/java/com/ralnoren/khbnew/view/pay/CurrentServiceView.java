/*
 * Receives a CurrentServiceListBean on success; a failed request reports through onError from
 * BaseView instead.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CurrentServiceView extends BaseView {
    void onCurrentServiceSuccess(CurrentServiceListBean currentServiceListBean);
}
