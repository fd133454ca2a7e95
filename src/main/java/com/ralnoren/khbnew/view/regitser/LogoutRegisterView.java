/*
 * onLogoutSuccess passes a message string; failures are reported through onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;

public interface LogoutRegisterView extends BaseView {
    void onLogoutSuccess(String msg);
}
