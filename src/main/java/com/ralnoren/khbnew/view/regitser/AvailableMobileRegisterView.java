/*
 * Receives a LoginUserBean through onAvailableMobileSuccess; a failed request reports through
 * inherited onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.view.BaseView;

public interface AvailableMobileRegisterView extends BaseView {
    void onAvailableMobileSuccess(LoginUserBean loginUserBean);
}
