package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The conference modes of one type. image is a server path, or a drawable id for a local tile;
 * isbuy 0 means the mode is not bought yet. price is per unit (a month); nums are the amounts of
 * units it is sold in, persons how many may join its conferences.
 */
public class ModeListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Object, not String, because a local tile stores a drawable id here. Check the type
         * before loading it.
         */
        private Object image;
        private String name;
        private int isbuy;
        /**
         * Price of one unit, kept as text as received.
         */
        private String price;
        private String detail;
        private String unit;
        private int persons;
        private List<Integer> nums;

        public int getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        /**
         * Lets a local tile put a drawable id in place of the server path.
         */
        public void setImage(Object image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        /**
         * Writable, like image, so an entry can be built or relabelled on the client.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public String getPrice() {
            return price;
        }

        public String getDetail() {
            return detail;
        }

        public String getUnit() {
            return unit;
        }

        public int getPersons() {
            return persons;
        }

        /**
         * Null if the response lists no amounts.
         */
        public List<Integer> getNums() {
            return nums;
        }
    }
}
