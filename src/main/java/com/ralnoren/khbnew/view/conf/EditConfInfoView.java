/*
 * Receives the BaseBean reply of an EditConfInfo request; failures reach onError.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface EditConfInfoView extends BaseView {
    void onEditConfInfoSuccess(BaseBean baseBean);
}
