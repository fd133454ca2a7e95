/*
 * Receives a WalletServerBean on success; failures are reported through inherited onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WalletServerView extends BaseView {
    void onWalletServerSuccess(WalletServerBean bean);
}
