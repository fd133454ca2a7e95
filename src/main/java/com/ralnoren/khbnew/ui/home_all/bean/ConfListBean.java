/*
 * Maps one page of the conference list into two lists held in separate entries of data. Readers
 * such as PlanNewFragment index 0 and 1 directly, so every page must carry at least two entries.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * One page of the conference list: data[0] holds the repeating conferences, data[1] the others.
 */
public class ConfListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ConfidBean> repeatList;
        private List<ConfidBean> list;

        public List<ConfidBean> getRepeatList() {
            return repeatList;
        }

        public List<ConfidBean> getList() {
            return list;
        }
    }

    /**
     * Both lists share this row type, so repeating and one-off conferences show the same cid,
     * title and start time.
     */
    public static class ConfidBean {
        private String cid;
        private String title;
        private String start_time;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
