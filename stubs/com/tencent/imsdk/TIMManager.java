// Stand-in for Tencent IM SDK's TIMManager: an in-process IM. login sets the login user, logout clears
// it; a message sent to a C2C conversation reaches the listeners of the receiving account in this process,
// and becomes the last message of the conversation in both accounts' conversation lists.
// Every result and delivery is posted to the main looper (never called back synchronously).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_ACCOUNT = 6017;
    static final int ERR_LOGIN_FAILED = 6208;
    /** A refused login is answered after this "round trip", so that callers retrying at once do not spin. */
    private static final long LOGIN_ERROR_DELAY_MS = 1000;

    private static final TIMManager sInstance = new TIMManager();

    private String mLoginUser;
    private int mLoginFailures;
    private TIMOfflinePushSettings mOfflinePushSettings;
    private String mOfflinePushToken;
    /** Listeners by account; the null key holds the listeners of whichever account is logged in here. */
    private final Map<String, List<TIMMessageListener>> mListeners = new HashMap<>();
    /** Each account's conversations: peer to last message, the latest last. */
    private final Map<String, LinkedHashMap<String, TIMMessage>> mConversations = new HashMap<>();

    public static TIMManager getInstance() {
        return sInstance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || mLoginFailures > 0) {
            boolean refused = identifier != null && !identifier.isEmpty();
            if (refused) {
                mLoginFailures--;
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (callBack != null) {
                    callBack.onError(refused ? ERR_LOGIN_FAILED : ERR_INVALID_ACCOUNT,
                            refused ? "login refused" : "invalid identifier");
                }
            }, LOGIN_ERROR_DELAY_MS);
            return;
        }
        post(() -> {
            mLoginUser = identifier;
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    /** Stand-in hook for tests: the next n logins are refused (onError after a one-second delay). */
    public void setLoginFailures(int n) {
        mLoginFailures = n;
    }

    /** The logged-in account, or null. */
    public String getLoginUser() {
        return mLoginUser;
    }

    public void logout(TIMCallBack callBack) {
        mLoginUser = null;
        mOfflinePushToken = null;
        post(() -> {
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer, null);
    }

    /** Stand-in hook for tests: a conversation whose messages are sent by another account of this process. */
    public TIMConversation getConversationAs(String sender, TIMConversationType type, String peer) {
        return new TIMConversation(type, peer, sender);
    }

    /** The logged-in account's conversations, the latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (mConversations.containsKey(mLoginUser)) {
            for (Map.Entry<String, TIMMessage> e : mConversations.get(mLoginUser).entrySet()) {
                TIMConversation conversation = new TIMConversation(TIMConversationType.C2C, e.getKey(), null);
                conversation.mLastMsg = e.getValue();
                list.add(0, conversation);
            }
        }
        return list;
    }

    private void keep(String account, String peer, TIMMessage message) {
        if (!mConversations.containsKey(account)) {
            mConversations.put(account, new LinkedHashMap<>());
        }
        mConversations.get(account).remove(peer);
        mConversations.get(account).put(peer, message);
    }

    /** Receives the messages sent to whichever account is logged in here. */
    public void addMessageListener(TIMMessageListener listener) {
        addMessageListener(null, listener);
    }

    /** Stand-in hook for tests: receives the messages sent to the given account, logged in or not. */
    public void addMessageListener(String account, TIMMessageListener listener) {
        List<TIMMessageListener> list = mListeners.get(account);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(account, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        for (List<TIMMessageListener> list : mListeners.values()) {
            list.remove(listener);
        }
    }

    /** Called on the main looper: hands the message to the receiver's listeners. */
    void deliver(String receiver, TIMMessage message) {
        // Only listeners in this process get the message, while the IM SDK delivers it through
        // Tencent's servers to the peer's devices.
        keep(receiver, message.getSender(), message);
        keep(message.getSender(), receiver, message);
        List<TIMMessageListener> targets = new ArrayList<>();
        if (mListeners.containsKey(receiver)) {
            targets.addAll(mListeners.get(receiver));
        }
        if (receiver.equals(mLoginUser) && mListeners.containsKey(null)) {
            targets.addAll(mListeners.get(null));
        }
        List<TIMMessage> messages = new ArrayList<>();
        messages.add(message);
        for (TIMMessageListener listener : targets) {
            listener.onNewMessages(messages);
        }
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        mOfflinePushSettings = settings;
    }

    public TIMOfflinePushSettings getOfflinePushSettings() {
        return mOfflinePushSettings;
    }

    /** The device's third-party push token for the logged-in account (cleared by logout). */
    public void setOfflinePushToken(String token, TIMCallBack callBack) {
        if (mLoginUser == null) {
            post(() -> callBack.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        mOfflinePushToken = token;
        post(callBack::onSuccess);
    }

    public String getOfflinePushToken() {
        return mOfflinePushToken;
    }
}
