/*
 * Response model for the wallet's service entries. Each entry has an image, a name and a url, and
 * data wraps them in amount_list.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The wallet's services; an entry with an empty url opens nothing.
 */
public class WalletServerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response omits the list, so callers iterating it need a null check first.
         */
        private List<AmountListBean> amount_list;

        public List<AmountListBean> getAmount_list() {
            return amount_list;
        }

        /**
         * Exposes getters only; the shown code never changes an entry after it is built.
         */
        public static class AmountListBean {
            private String image;
            private String name;
            private String url;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
