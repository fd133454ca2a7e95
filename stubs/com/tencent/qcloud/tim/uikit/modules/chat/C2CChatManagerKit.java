// Stand-in for TUIKit's modules.chat.C2CChatManagerKit: created after login, it listens to the
// logged-in account's messages and turns the app's custom messages (JSON {"type": ...} in a
// TIMCustomElem) into the app's khbuse events on EventBus.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.khbuse.CancleMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.InMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.ReplyStateMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class C2CChatManagerKit implements TIMMessageListener {

    /** Custom message types: a call to this account, its cancel, the terminal's answer to "readyState", the callee joining. */
    public static final String MAIN_CALL = "mainCall";
    public static final String MAIN_CANCEL = "mainCancel";
    public static final String REPLY_STATE = "replyState";
    public static final String IN = "in";

    private static C2CChatManagerKit sInstance;

    public static synchronized C2CChatManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new C2CChatManagerKit();
            TIMManager.getInstance().addMessageListener(sInstance);
        }
        return sInstance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                    onCustomMessage(msg.getSender(), new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                }
            }
        }
        return false;
    }

    private void onCustomMessage(String sender, String json) {
        NewMessageEvent.DataBean data;
        try {
            data = new Gson().fromJson(json, NewMessageEvent.DataBean.class);
        } catch (JsonParseException e) {
            Log.i("C2CChatManagerKit", "not an app message: " + json);
            return;
        }
        if (data == null || data.getType() == null) {
            return;
        }
        switch (data.getType()) {
            case MAIN_CALL:
                EventBus.getDefault().post(new NewMessageEvent(sender, data));
                break;
            case MAIN_CANCEL:
                EventBus.getDefault().post(new CancleMessageEvent(sender));
                break;
            case REPLY_STATE:
                EventBus.getDefault().post(new ReplyStateMessageEvent(sender));
                break;
            case IN:
                EventBus.getDefault().post(new InMessageEvent(sender));
                break;
            default:
                // e.g. "readyState", which the caller sends to its own account for the terminal
                break;
        }
    }
}
