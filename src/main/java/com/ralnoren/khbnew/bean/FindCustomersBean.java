package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * The customer picked for a remote assistance call: its IM account and the meeting to open.
 */
public class FindCustomersBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both fields stay null if the server leaves them out; check them before starting the call.
     */
    public static class DataBean {
        private String im_account;
        private String meeting_id;

        public String getIm_account() {
            return im_account;
        }

        public String getMeeting_id() {
            return meeting_id;
        }
    }
}
