/*
 * Receives the BaseBean reply when a plan is closed; failures reach onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ClosePlanView extends BaseView {
    void onClosePlanSuccess(BaseBean baseBean);
}
