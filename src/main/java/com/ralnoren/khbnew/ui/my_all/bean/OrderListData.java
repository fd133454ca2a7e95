/*
 * Holds the order list as returned by the server. Each DataBean is one order. Its money and
 * create_time are kept as strings, and HistoryBillAdapter shows them unchanged. The class has
 * getters only, so nothing in it changes an order after it is filled.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The user's orders. pay_status "1" paid, "0" failed, "2" cancelled.
 */
public class OrderListData extends BaseBean {

    /**
     * Order rows, in the order the server lists them; HistoryBillAdapter rows bind to these
     * DataBean entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String money;
        private String pay_status;
        private String create_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
