package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * The reply to our "readyState" message: the terminal is online. Posted on EventBus by C2CChatManagerKit.
 */
public class ReplyStateMessageEvent {

    private String sender;

    /**
     * Keeps the sender as passed, null included.
     */
    public ReplyStateMessageEvent(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }
}
