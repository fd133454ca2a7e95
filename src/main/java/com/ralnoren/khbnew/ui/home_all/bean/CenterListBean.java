/*
 * Maps the service centre answer as two nested lists. The outer entries and the inner entries both
 * come under the key data, so two classes map the two levels. Every value comes from parsing,
 * since no setters exist.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The service centre: its groups (data[]) and each group's entries (data[].data[]).
 */
public class CenterListBean extends BaseBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * id is numeric here, whereas ServerInfoFragment reads its "id" argument as a string.
             */
            private int id;
            private String title;
            private String thumbnail;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
