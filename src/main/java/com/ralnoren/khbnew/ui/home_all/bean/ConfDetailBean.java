/*
 * Maps the conference detail answer: one data object with the number (cid), the join link, the
 * name, the passwords, the mode, the live-stream fields, two camera switches, a start time and a
 * duration. Only cid and roomUrl have setters, so they are the only fields the app can change
 * after parsing. The inner class is Serializable, so it can travel in a Bundle or an Intent.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.io.Serializable;

/**
 * A conference (the user's own room or one of the list): its number, its join link (roomUrl ends in
 * "?m=" + the 9-digit number) and its settings.
 */
public class ConfDetailBean extends BaseBean {

    private ConfdetailBean data;

    public ConfdetailBean getData() {
        return data;
    }

    public static class ConfdetailBean implements Serializable {
        private String cid;
        private String roomUrl;
        private String conf_name;
        private String password;
        private String main_password;
        private String conf_mode;
        private String live_id;
        private String live_name;
        private String live_password;
        private boolean open_camera;
        private boolean open_main_camera;
        /**
         * Start time and duration are kept as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String start_time;
        private String duration;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            // Setting cid alone leaves roomUrl unchanged; the two have to be updated together so
            // that the link still ends in "?m=" plus this number.
            this.cid = cid;
        }

        public String getRoomUrl() {
            return roomUrl;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }
    
        public String getConf_name() {
            return conf_name;
        }

        public String getPassword() {
            return password;
        }

        public String getMain_password() {
            return main_password;
        }

        public String getConf_mode() {
            return conf_mode;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLive_name() {
            return live_name;
        }

        public String getLive_password() {
            return live_password;
        }

        public boolean isOpen_camera() {
            return open_camera;
        }

        public boolean isOpen_main_camera() {
            return open_main_camera;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getDuration() {
            return duration;
        }
    }
}
