// Stand-in for Tencent IM SDK's TIMMessage: a list of elements plus its offline-push settings; the
// in-process IM stamps the sender and conversation when it is sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> mElements = new ArrayList<>();
    private TIMMessageOfflinePushSettings mOfflinePushSettings;
    private String mSender;
    private TIMConversation mConversation;

    public int addElement(TIMElem elem) {
        mElements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return mElements.size();
    }

    public TIMElem getElement(int i) {
        return mElements.get(i);
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        mOfflinePushSettings = settings;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return mOfflinePushSettings;
    }

    void setSent(String sender, TIMConversation conversation) {
        mSender = sender;
        mConversation = conversation;
    }

    /** The sending account (set when sent). */
    public String getSender() {
        return mSender;
    }

    public TIMConversation getConversation() {
        return mConversation;
    }
}
