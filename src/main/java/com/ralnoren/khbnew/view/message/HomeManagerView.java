/*
 * Receives a HomeManagerBean on success; a failed request reports through onError from BaseView.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.view.BaseView;

public interface HomeManagerView extends BaseView {
    void onHomeManagerSuccess(HomeManagerBean homeManagerBean);
}
