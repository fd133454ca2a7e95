package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * The callee cancelled or declined the call. Posted on EventBus by C2CChatManagerKit.
 */
public class CancleMessageEvent {

    private String sender;

    /**
     * Keeps the sender as passed, null included.
     */
    public CancleMessageEvent(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }
}
