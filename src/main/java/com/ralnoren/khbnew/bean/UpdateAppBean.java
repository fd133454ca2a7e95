package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Answer of the update check. needUpdate 1 asks for an update; enforce 0 lets it be ignored.
 */
public class UpdateAppBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both flags are 0 when absent, which means no update is asked for and none is enforced.
         */
        private int needUpdate;
        private int enforce;
        private String content;
        private String downloadurl;

        public int getNeedUpdate() {
            return needUpdate;
        }

        public int getEnforce() {
            return enforce;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
