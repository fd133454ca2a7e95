/*
 * Receives a ModeListBean through onModeListSuccess; failures are reported through inherited
 * onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ModeListNewView extends BaseView {
    void onModeListSuccess(ModeListBean modeListBean);
}
