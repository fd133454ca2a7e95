/*
 * Response model for the cloud-space classes. Each entry carries an id, an image, a name, a type
 * and a description, all exposed through getters only.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud-space classes. space_type is meeting_files, software, hardware, minutes_meeting or
 * plan.
 */
public class SpaceclassBean extends BaseBean {

    /**
     * Stays null if the response has no data, so any loop over getData() must check for that.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a single class entry can be passed whole as a Bundle or Intent extra to the
     * screen that opens it.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * Declared as Object, so a caller must check the runtime type before using it as a path or
         * an id.
         */
        private Object image;
        private String name;
        private String space_type;
        private String description;

        public String getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSpace_type() {
            return space_type;
        }

        public String getDescription() {
            return description;
        }
    }
}
