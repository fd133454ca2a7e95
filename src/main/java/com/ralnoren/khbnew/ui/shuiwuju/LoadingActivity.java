/*
 * Runs the waiting screen for an outgoing remote-assistance call as a chain of IM messages,
 * EventBus events and timeouts. After a token check, onCreate logs into the IM if needed and then
 * calls goCall, which sends a readyState message and arms a 20-second error timeout. The
 * replyStateMessage event cancels that timeout, arms a 120-second busy timeout and asks a
 * presenter for a customer. onFindCustomers turns the result into a mainCall message. Further
 * events then end the wait: inMessage starts the conference, and cancleMessage shows the busy tip
 * and closes. The two timers, mBusyTask and findCustomersBeanData are state shared across these
 * callbacks.
 */
package com.ralnoren.khbnew.ui.shuiwuju;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.StatusBarUtil;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.FindCustomersView;
import com.ralnoren.khbnew.view.common.SaveCallView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CancleMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.InMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.ReplyStateMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingActivity extends BaseActivity implements FindCustomersView, SaveCallView {

    @BindView(R.id.ll_cancle_call)
    LinearLayout llCancleCall;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Both timers are single-use: after cancel they accept no new tasks, so every cancel call in
     * this class turns that timeout off for the rest of this screen's life.
     */
    private Timer mBusyTimer = new Timer();
    private Timer mReplyTimer = new Timer();
    private CommonPresenter findCustomersPresenter;
    /**
     * mBusyTask is scheduled on mBusyTimer only when replyStateMessage runs. Scheduling the same task
     * twice throws IllegalStateException.
     */
    private TimerTask mBusyTask;
    private TimerTask mReplyTask;
    /**
     * Stays null until onFindCustomers runs; sendMessage reads it, so each caller either checks it
     * or has just assigned it.
     */
    FindCustomersBean.DataBean findCustomersBeanData;
    private CommonPresenter saveCallPresenter;
    /**
     * Intent extra that picks how the screen closes: "shuiwuju" finishes only this activity, while
     * null or any other value closes all activities through AppManager.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Tablets and phones use different layouts, and both must contain ll_cancle_call and
        // tv_tip, because the binding class treats them as required views.
        if(APPUtil.isTabletDevice(mContext)){
            setContentView(R.layout.activity_loading_pad);
        }else{
            setContentView(R.layout.activity_loading);
        }

        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        if(!APPUtil.isTabletDevice(mContext)) {
            StatusBarUtil.setTranslucentDiff(this);
        }

        // When there is no token, the login screen is opened and this screen closes without
        // starting the IM login or the call.
        if (TextUtils.isEmpty(SpUtils.getToken(this))) {
            if("public".equals(SpUtils.getcloudversion(this))) {
                startActivity(new Intent(this, LoginNewActivity.class));
            }else{
                startActivity(new Intent(this, LoginActivity.class));
            }
            finish();
            return;
        }

        // Two presenters are bound to this same view: one runs the customer lookup, the other
        // saves call logs.
        findCustomersPresenter = new CommonPresenter(mContext, this);
        saveCallPresenter = new CommonPresenter(mContext, this);


        // If no IM user is logged in, the call waits for the login callback to run goCall;
        // otherwise it starts at once.
        if(TIMManager.getInstance().getLoginUser() == null){
            goLoginIm(SpUtils.getUserInfo(mContext));
        }else{
            goCall();
        }


    }
    /**
     * Only creates mBusyTask here and leaves scheduling to replyStateMessage, so the 120 seconds
     * are counted from the reply rather than from the start.
     */
    private void goCall() {
        sendMessageToMy();
        mBusyTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // If no customer has been found yet, the task does nothing, and the screen
                    // keeps waiting with no tip.
                    if (findCustomersBeanData != null) {
                        llCancleCall.setVisibility(View.GONE);
                        tvTip.setText("您好，远程协助正忙，请稍后再拨");
                        // Passing type 1 makes the send callback save log status 3 and then close
                        // the screen after the delay.
                        sendMessage("{\"type\":\"mainCancel\"}".getBytes(), "取消呼叫", 1);
                    }
                });
            }
        };

    }

    private void sendMessageToMy() {
        mReplyTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    llCancleCall.setVisibility(View.GONE);
                    tvTip.setText("呼叫自助终端出现异常，请稍后再拨");
                    finishThisActivity();
                });
            }
        };
        // 20 * 1000 = 20000 ms. Unless replyStateMessage cancels mReplyTimer first, this shows the
        // error tip and closes the screen.
        mReplyTimer.schedule(mReplyTask, 20 * 1000);
        TIMMessage message = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(("{\"type\":\"readyState\"}").getBytes());
        message.addElement(customElem);
        //创建离线推送配置对象
        TIMMessageOfflinePushSettings setting = new TIMMessageOfflinePushSettings();
        //配置离线推送通知
        setting.setDescr("是否在线？");
        //Android平台自定义推送通知
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings
            = new TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
        //设置离线推送配置
        setting.setAndroidSettings(androidSettings);
        message.setOfflinePushSettings(setting);
        // Goes to the C2C conversation of the user's own username, not to a customer. Send results
        // are only logged, so a failed send surfaces only through the 20-second timeout.
        TIMManager.getInstance()
            .getConversation(TIMConversationType.C2C, SpUtils.getUserInfo(mContext).getUsername())
            .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Log.i("IM_", "发送失败");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.i("IM_", "发送成功");
                }
            });
    }


    private void goLoginIm(UserInfoBean userInfoBean) {
        // On success, the profile update is not awaited: goCall runs right after it is started,
        // and a failed profile update is only logged.
        TUIKit.login(userInfoBean.getUsername(), userInfoBean.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("IM_success", "登录成功");
                C2CChatManagerKit.getInstance();
                HashMap<String, Object> profile = new HashMap<>();
                profile.put("Tag_Profile_IM_Nick", userInfoBean.getNickname());
                profile.put("Tag_Profile_IM_Image", PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                    }
                });

                goCall();
            }


            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("IM_fail", errMsg + errCode);
                // Without the IM the call cannot be made: it ends with the error tip.
                llCancleCall.setVisibility(View.GONE);
                tvTip.setText("呼叫自助终端出现异常，请稍后再拨");
                finishThisActivity();
            }
        });
    }


    /**
     * Sends a custom message to the found customer's IM account, so findCustomersBeanData must be
     * non-null. The type decides which call-log status is saved once the send succeeds.
     */
    final void sendMessage(byte[] data, String desc, int type) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        msg.addElement(elem);
        //创建离线推送配置对象
        TIMMessageOfflinePushSettings setting = new TIMMessageOfflinePushSettings();
        //配置离线推送通知
        setting.setDescr(desc);
        //Android平台自定义推送通知
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings
            = new TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
        //设置离线推送配置
        setting.setAndroidSettings(androidSettings);
        //配置离线推送         发送消息
        msg.setOfflinePushSettings(setting);
        TIMManager.getInstance()
            .getConversation(TIMConversationType.C2C, findCustomersBeanData.getIm_account())
            .sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Log.i("IM_", "发送失败");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.i("IM_", "发送成功");
                    // Type 1 is the busy timeout (status 3, then close), type 2 is a user cancel
                    // (status 2), and type 3 is the call offer (status 1). Other values save
                    // nothing. A failed send saves no log, and with type 1 it also leaves the
                    // screen open.
                    switch (type) {
                        case 1:
                            saveCallPresenter.savecallLog(SpUtils.getToken(mContext), 3,
                                findCustomersBeanData.getMeeting_id());
                            finishThisActivity();
                            break;
                        case 2:
                            saveCallPresenter.savecallLog(SpUtils.getToken(mContext), 2,
                                findCustomersBeanData.getMeeting_id());
                            break;
                        case 3:
                            saveCallPresenter.savecallLog(SpUtils.getToken(mContext), 1,
                                findCustomersBeanData.getMeeting_id());
                            break;
                    }


                }
            });
    }


    /**
     * Cancel button: it stops the wait, tells the customer when one was found, and then closes
     * without the 3-second delay.
     */
    @OnClick({R.id.ll_cancle_call})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_cancle_call:
                // Both timers are cancelled first, so neither timeout can fire after the user has
                // cancelled.
                mReplyTimer.cancel();
                mBusyTimer.cancel();
                if (findCustomersBeanData != null) {
                    sendMessage("{\"type\":\"mainCancel\"}".getBytes(), "取消呼叫", 2);
                }
                if(tag != null && "shuiwuju".equals(tag)) {
                    finish();
                }else{
                    AppManager.getAppManager().finishAllActivity();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFindCustomers(FindCustomersBean findCustomersBean) {
        findCustomersBeanData = findCustomersBean.getData();
        // The JSON is built by concatenation, and only the nickname goes through Gson, which
        // quotes and escapes it. For example, meeting id 12 and nickname abc give
        // {"type":"mainCall","confId":"12","nickname":"abc"}.
        sendMessage((
                "{\"type\":\"mainCall\","
                    + "\"confId\":\"" + findCustomersBeanData.getMeeting_id() + "\","
                    + "\"nickname\":" + new Gson().toJson(SpUtils.getUserInfo(mContext).getNickname()) + "}").getBytes(),
            "视频通话", 3);
    }

    @Override
    public void onFindCustomersError(String message) {
        // mBusyTimer is cancelled here, so the busy timeout cannot fire after the error finish.
        mBusyTimer.cancel();
        tvTip.setText(message);
        llCancleCall.setVisibility(View.GONE);
        finishThisActivity();
    }

    /**
     * Waits 3000 ms before closing so the tip text stays on screen. Closing follows the same tag
     * rule as the cancel button.
     */
    final void finishThisActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tag != null && "shuiwuju".equals(tag)) {
                    finish();
                }else{
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        }, 3 * 1000);
    }

    @Override
    public void onSaveCall(BaseBean baseBean) {

    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessage(NewMessageEvent event) {
        Log.i("IM_", "call");
        // While the app is in the background or the screen is locked, an incoming call is only
        // logged and no receive screen opens.
        if (APPUtil.isApplicationBackground(mContext) || APPUtil.isLockScreen()) {
            Log.i("IM_", "call");
        } else {
            TUIKit.setIsPresence(true);
            // The receive screen gets the sender, the conference id and the nickname from the
            // event.
            Intent intent = new Intent(mContext, VideoOneToOneReceiveActivity.class);
            intent.putExtra("sender", event.getSender());
            intent.putExtra("confId", event.getData().getConfId());
            intent.putExtra("nickname", event.getData().getNickname());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleMessage(CancleMessageEvent event) {
        // The busy timer is cancelled so its task cannot send a second mainCancel before the
        // delayed close.
        mBusyTimer.cancel();
        llCancleCall.setVisibility(View.GONE);
        tvTip.setText("您好，远程协助正忙，请稍后再拨");
        finishThisActivity();
    }

    /**
     * The readyState reply stops the 20-second error timeout, then starts the 120-second busy
     * timeout and the customer lookup. A reply after the call ended (mBusyTimer cancelled) or a
     * second reply (the task already scheduled) is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyStateMessage(ReplyStateMessageEvent event) {
        mReplyTimer.cancel();
        try {
            mBusyTimer.schedule(mBusyTask, 120 * 1000);
        } catch (IllegalStateException e) {
            return;
        }
        findCustomersPresenter.findcustomerss(SpUtils.getToken(mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inMessage(InMessageEvent event) {
        // The busy timeout is stopped before joining, so it cannot cancel the call mid-conference.
        // The conference uses the meeting id from the customer lookup.
        mBusyTimer.cancel();
        KhbManager.startConf(this, SpUtils.getUserInfo(this).getNickname(),
            SpUtils.getUserInfo(mContext).getUid(), findCustomersBeanData.getMeeting_id(), false, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the register call in onCreate, and cancels the timers so that
        // no timeout runs on the closed screen.
        EventBus.getDefault().unregister(this);
        mBusyTimer.cancel();
        mReplyTimer.cancel();
    }
}
