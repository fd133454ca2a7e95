package com.ralnoren.khbnew.ui.home_all.event;

/**
 * The conference mode chosen on ConfModeFragment: "freeCamera", "mainBroadcast", "mainCamera" or
 * "intercom".
 */
public class ConfModeEvent {

    /**
     * One of the four names above, spelled exactly.
     */
    private final String confMode;

    public ConfModeEvent(String confMode) {
        this.confMode = confMode;
    }

    public String getConfMode() {
        return confMode;
    }
}
