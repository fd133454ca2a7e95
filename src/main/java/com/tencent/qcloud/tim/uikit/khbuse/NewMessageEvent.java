package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * An incoming call ("mainCall" custom message): who calls, and the conference to join. Posted on
 * EventBus by C2CChatManagerKit.
 */
public class NewMessageEvent {

    private String sender;
    private DataBean data;

    public NewMessageEvent(String sender, DataBean data) {
        this.sender = sender;
        this.data = data;
    }

    public String getSender() {
        return sender;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The custom message's JSON: {"type":"mainCall","confId":"...","nickname":"..."}.
     */
    public static class DataBean {
        private String type;
        private String confId;
        private String nickname;

        public String getType() {
            return type;
        }

        public String getConfId() {
            return confId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
