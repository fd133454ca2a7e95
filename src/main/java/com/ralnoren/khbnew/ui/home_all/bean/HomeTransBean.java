/*
 * Response model for the interpreters list. data holds one entry per interpreter with an avatar, a
 * nickname and a source and target language string, all read-only through getters.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The interpreters and the languages they translate between.
 */
public class HomeTransBean extends BaseBean {

    /**
     * Left null when the response carries no data, so callers that iterate it must handle that
     * case.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String source_language;
        private String translate_language;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSource_language() {
            return source_language;
        }

        public String getTranslate_language() {
            return translate_language;
        }
    }
}
