package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * One conference mode with its price, details and the amounts it is sold in.
 */
public class ModeInfoBean extends BaseBean {

    /**
     * Reuses ModeListBean's entry type: a single mode, not a list of them.
     */
    private ModeListBean.DataBean data;

    public ModeListBean.DataBean getData() {
        return data;
    }
}
