package com.ralnoren.khbnew.ui.home_all.bean;

/**
 * A row of the "more" list: its label and its icon.
 */
public class HomeMoreBean {

    private String tv;
    private int iv;

    /**
     * Both values are fixed here. There are no setters.
     */
    public HomeMoreBean(String tv, int iv) {
        this.tv = tv;
        this.iv = iv;
    }

    public String getTv() {
        return tv;
    }

    public int getIv() {
        return iv;
    }
}
