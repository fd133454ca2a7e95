/*
 * Shows an incoming one-to-one video call and lets the user answer or decline it. Both buttons
 * first send a custom IM message to the caller's C2C conversation through sendMessage, then finish
 * the activity. Answering also starts the conference with the current user's nickname and uid from
 * SpUtils. Sending is asynchronous and its callback only logs, so the screen closes without
 * waiting for delivery. Finishing leads to onDestroy, which clears the presence flag on every way
 * out, including the system back button.
 */
package com.ralnoren.khbnew.ui.contact_all.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Incoming one-to-one video call from "sender" ("nickname"): accepting answers "in" and joins
 * conference "confId", refusing answers "mainCancel" and closes the screen. The caller marked the
 * user present (TUIKit.setIsPresence(true)); leaving this screen clears it.
 */
public class VideoOneToOneReceiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_one_to_one_receive);
        String confId = getIntent().getStringExtra("confId");
        String sender = getIntent().getStringExtra("sender");
        ((TextView) findViewById(R.id.tv_nickname)).setText(getIntent().getStringExtra("nickname"));
        // The send is only queued here, and the activity finishes right after without waiting for
        // its callback, so the order send, start, finish only decides when the message is queued.
        findViewById(R.id.tv_accept).setOnClickListener(v -> {
            sendMessage(sender, "{\"type\":\"in\"}", "接听");
            KhbManager.startConf(this, SpUtils.getUserInfo(mContext).getNickname(),
                    SpUtils.getUserInfo(mContext).getUid(), confId, false, false);
            finish();
        });
        findViewById(R.id.tv_refuse).setOnClickListener(v -> {
            sendMessage(sender, "{\"type\":\"mainCancel\"}", "取消呼叫");
            finish();
        });
    }

    /**
     * Answers the caller's IM account with a custom message, built as LoadingActivity builds its
     * messages: the caller waits for "in" or "mainCancel".
     */
    private void sendMessage(String sender, String data, String desc) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        //创建离线推送配置对象
        TIMMessageOfflinePushSettings setting = new TIMMessageOfflinePushSettings();
        //配置离线推送通知
        setting.setDescr(desc);
        //Android平台自定义推送通知
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings
            = new TIMMessageOfflinePushSettings.AndroidSettings();
        // Custom notify mode plus the desc set above make the offline push carry desc as its
        // description when the caller is not online.
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
        setting.setAndroidSettings(androidSettings);
        msg.setOfflinePushSettings(setting);
        TIMManager.getInstance()
            .getConversation(TIMConversationType.C2C, sender)
            .sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    // Failures are only logged: nothing retries and the user is not told, since
                    // the screen has already finished.
                    Log.i("IM_", "发送失败");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.i("IM_", "发送成功");
                }
            });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy(), so accepting, refusing and backing out all leave
        // presence false.
        TUIKit.setIsPresence(false);
        super.onDestroy();
    }
}
