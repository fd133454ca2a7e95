/*
 * Maps the answer of the service detail request: one data object with a title, a picture, an
 * expiry time and a list of bottom buttons. No field has a setter, so every value comes from
 * parsing the response by field name. The snake_case names, misspelling included, have to match
 * the keys the server sends.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * A service-centre page: its bottom buttons open a conference ("conf") or a web page.
 */
public class CenterInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String picture;
        private String expire_time;
        /**
         * ServerInfoFragment hands this list as it is to HomeServerInfoAdapter.
         */
        private List<BottonButtonsBean> botton_buttons;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public List<BottonButtonsBean> getBotton_buttons() {
            return botton_buttons;
        }

        /**
         * Every button holds both the conference fields (conf_id with its loading image and word)
         * and a url. jump_type tells which of the two sets applies.
         */
        public static class BottonButtonsBean {
            private String picture;
            private String jump_type;
            private String loading_image;
            private String loading_word;
            private String conf_id;
            private String url;

            public String getPicture() {
                return picture;
            }

            public String getJump_type() {
                return jump_type;
            }

            public String getLoading_image() {
                return loading_image;
            }

            public String getLoading_word() {
                return loading_word;
            }

            public String getConf_id() {
                return conf_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
