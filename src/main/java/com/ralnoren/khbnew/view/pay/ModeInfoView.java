/*
 * Receives a ModeInfoBean on success; failures are reported through inherited onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.ModeInfoBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ModeInfoView extends BaseView {
    void onModeInfoSuccess(ModeInfoBean modeInfoBean);
}
