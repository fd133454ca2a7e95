/*
 * Receives the ConfListBean of conferences on success; failures go to onError.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetConfListView extends BaseView {
    void onGetConfListSuccess(ConfListBean confListBean);
}
