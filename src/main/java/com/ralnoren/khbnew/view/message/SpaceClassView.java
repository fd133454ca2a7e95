/*
 * Receives a SpaceclassBean on success; a failed request reports through onError from BaseView.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.view.BaseView;

public interface SpaceClassView extends BaseView {
    void onSpaceClassSuccess(SpaceclassBean spaceclassBean);
}
