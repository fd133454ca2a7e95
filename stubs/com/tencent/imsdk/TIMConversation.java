// Stand-in for Tencent IM SDK's TIMConversation: a C2C conversation with one peer account of the
// in-process IM (see TIMManager); sending delivers to the peer's listeners on the main looper. Those of
// TIMManager.getConversationList hold their last message.
package com.tencent.imsdk;

public class TIMConversation {

    private final TIMConversationType mType;
    private final String mPeer;
    /** Fixed sender (test hook), or null for the account logged in when sending. */
    private final String mSender;
    TIMMessage mLastMsg;

    TIMConversation(TIMConversationType type, String peer, String sender) {
        mType = type;
        mPeer = peer;
        mSender = sender;
    }

    public TIMConversationType getType() {
        return mType;
    }

    public String getPeer() {
        return mPeer;
    }

    public TIMMessage getLastMsg() {
        return mLastMsg;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager im = TIMManager.getInstance();
        String sender = mSender != null ? mSender : im.getLoginUser();
        if (sender == null) {
            TIMManager.post(() -> {
                if (callBack != null) callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            });
            return;
        }
        if (mPeer == null || mPeer.isEmpty() || mType != TIMConversationType.C2C) {
            TIMManager.post(() -> {
                if (callBack != null) callBack.onError(TIMManager.ERR_INVALID_ACCOUNT, "invalid peer");
            });
            return;
        }
        msg.setSent(sender, this);
        TIMManager.post(() -> {
            im.deliver(mPeer, msg);
            if (callBack != null) {
                callBack.onSuccess(msg);
            }
        });
    }
}
