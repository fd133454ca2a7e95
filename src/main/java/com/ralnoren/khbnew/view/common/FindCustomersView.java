package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.view.BaseView;

/** A failed customer lookup ends in onFindCustomersError, not in onError. */
public interface FindCustomersView extends BaseView {
    /**
     * Called with the customers found when the lookup succeeds.
     */
    void onFindCustomers(FindCustomersBean findCustomersBean);
    void onFindCustomersError(String message);
}
