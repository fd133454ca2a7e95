/*
 * Receives the BaseBean reply of a payment; failures reach onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface PayView extends BaseView {
    void onPaySuccess(BaseBean baseBean);
}
