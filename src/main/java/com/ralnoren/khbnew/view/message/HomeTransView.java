/*
 * Receives a HomeTransBean on success; a failed request reports through onError from BaseView.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.view.BaseView;

public interface HomeTransView extends BaseView {
    void onHomeTransSuccess(HomeTransBean homeTransBean);
}
