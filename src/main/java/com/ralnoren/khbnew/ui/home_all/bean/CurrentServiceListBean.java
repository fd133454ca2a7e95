/*
 * Maps the current services answer into entries with an id, a type, a name and an order type.
 * ServiceCurrentAdapter compares service_type with 5 to label each row's button.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The user's current services. service_type 5 is a time plan that the user may close.
 */
public class CurrentServiceListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Here id is an int, while conference ids elsewhere are strings.
         */
        private int id;
        private int service_type;
        private String service_name;
        private int orderType;

        public int getId() {
            return id;
        }

        public int getService_type() {
            return service_type;
        }

        public String getService_name() {
            return service_name;
        }

        public int getOrderType() {
            return orderType;
        }
    }
}
