package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The home banners. jump_type "conf" joins the conference jump_val, "url" opens the page
 * jump_val, "internal" opens the screen named by jump_val.
 */
public class HomeManagerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String jump_type;
        /**
         * Its meaning depends on jump_type: a conference id, a web address, or a screen name.
         */
        private String jump_val;

        public String getImage() {
            return image;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_val() {
            return jump_val;
        }
    }
}
