/*
 * Receives the BaseBean reply of a saved call; failures reach onError.
 */
package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface SaveCallView extends BaseView {
    void onSaveCall(BaseBean baseBean);
}
