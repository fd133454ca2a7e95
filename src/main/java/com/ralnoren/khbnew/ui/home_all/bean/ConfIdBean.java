package com.ralnoren.khbnew.ui.home_all.bean;

import org.litepal.crud.DataSupport;

/**
 * One row of the join history (LitePal table): who joined ("-1" when logged out), under which
 * name, and which conference.
 */
public class ConfIdBean extends DataSupport {

    /**
     * "-1" when logged out, so rows joined without an account stay apart from every user's. There
     * is no getter.
     */
    private String userId;
    private String confName;
    private String confId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
