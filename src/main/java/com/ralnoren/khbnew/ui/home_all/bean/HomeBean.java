package com.ralnoren.khbnew.ui.home_all.bean;

/**
 * A home tile: its icon, its label and the type that HomeAdapter opens.
 */
public class HomeBean {

    private int icon_id;
    private String name;
    /**
     * The key HomeAdapter switches on to open a page.
     */
    private String type;

    public HomeBean(int icon_id, String name, String type) {
        this.icon_id = icon_id;
        this.name = name;
        this.type = type;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
