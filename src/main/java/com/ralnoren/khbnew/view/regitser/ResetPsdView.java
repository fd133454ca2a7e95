/*
 * onResetSuccess carries no data; failures are reported through inherited onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;

public interface ResetPsdView extends BaseView {
    void onResetSuccess();
}
