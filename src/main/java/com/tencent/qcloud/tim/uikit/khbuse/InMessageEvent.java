package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * The callee accepted the call and is joining the conference. Posted on EventBus by C2CChatManagerKit.
 */
public class InMessageEvent {

    private String sender;

    /**
     * Keeps the sender as passed, null included.
     */
    public InMessageEvent(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }
}
