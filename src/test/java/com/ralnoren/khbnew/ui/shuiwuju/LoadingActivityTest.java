/*
 * Drives the remote assistance call screen under Robolectric against the in-process IM, which
 * carries both the own account and the two customer accounts. setUp signs in and registers a
 * listener for each customer that records every custom message the app sends it. The helpers start
 * the screen, play the terminal's and the customer's replies through send, and move the main
 * looper's fake clock with idleFor. Before setup the screen's two timers are replaced with
 * LooperTimer, and after setup its presenter is replaced with one that records call-log statuses.
 * Timeouts, outgoing messages and logged statuses can then all be asserted in order.
 */
package com.ralnoren.khbnew.ui.shuiwuju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The remote assistance call against the in-process IM and the server's customers kefu01 / kefu03. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * reachCustomer takes whichever of these accounts received the first mainCall, so the tests do
     * not depend on which one the lookup picks.
     */
    private static final String[] CUSTOMERS = {"kefu01", "kefu03"};
    private static final String BUSY = "您好，远程协助正忙，请稍后再拨";

    /** The activity's java.util.Timers, run on the main looper so that idleFor drives the timeouts. */
    static class LooperTimer extends Timer {
        /**
         * Tasks are posted to the main looper, so they run only when the test idles it. The shadow
         * looper's idleFor advances the fake clock past their delays.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        LooperTimer() {
            // super(true) makes a daemon timer, and super.cancel() stops its worker thread at
            // once. Callers must use schedule(task, delay), the one overload overridden here. The
            // other overloads reach the cancelled Timer and throw IllegalStateException.
            super(true);
            super.cancel();
        }

        @Override
        public void schedule(TimerTask task, long delay) {
            // A TimerTask is a Runnable, so it is posted as is, with the same delay in
            // milliseconds.
            handler.postDelayed(task, delay);
        }

        @Override
        public void cancel() {
            // The handler belongs to this timer alone. Removing all of its callbacks and messages
            // drops exactly the tasks this timer posted and leaves other main-looper work alone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** What the app sent to the customers, as "customer>json". */
    private final List<String> sent = new ArrayList<>();
    /**
     * Statuses passed to savecallLog, in call order. reachCustomer expects [1] and then clears the
     * list, so each test sees only the later entries.
     */
    private final List<Integer> callLog = new ArrayList<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    /**
     * Every screen built by open, destroyed in tearDown. closedScreenRunsNoTimeout removes the one
     * it destroys itself, so no screen is destroyed twice.
     */
    private final List<ActivityController<LoadingActivity>> controllers = new ArrayList<>();
    private String me;
    /**
     * Set by reachCustomer to the account that received mainCall; the customer's replies are sent
     * from it.
     */
    private String customer;
    private LoadingActivity activity;

    @Before
    public void setUp() {
        // Each test starts without an IM login, so a later getLoginUser equal to me shows that the
        // screen logged in.
        TIMManager.getInstance().logout(null);
        me = UiSteps.signIn("13800000001", "123456").getUsername();
        for (String c : CUSTOMERS) {
            TIMMessageListener listener = msgs -> {
                // Records only the first element of the first message, decoded as text and
                // prefixed with the customer. For example, kefu01 receiving a cancel is recorded
                // as kefu01>{"type":"mainCancel"}.
                sent.add(c + ">" + new String(((TIMCustomElem) msgs.get(0).getElement(0)).getData()));
                return false;
            };
            listeners.add(listener);
            TIMManager.getInstance().addMessageListener(c, listener);
        }
    }

    @After
    public void tearDown() {
        for (TIMMessageListener listener : listeners) {
            // TIMManager is a singleton, so listeners left registered would keep recording
            // messages during later tests.
            TIMManager.getInstance().removeMessageListener(listener);
        }
        // Destroying unregisters the screens from the (static) EventBus.
        for (ActivityController<LoadingActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the call screen and waits for the IM login and the "readyState" to the own account. */
    private void start(String tag) {
        open(tag);
        TestServer.waitFor(() -> me.equals(TIMManager.getInstance().getLoginUser()));
    }

    private void open(String tag) {
        Intent intent = new Intent();
        if (tag != null) {
            intent.putExtra("tag", tag);
        }
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class, intent);
        controllers.add(controller);
        activity = controller.get();
        // Both timers are replaced after buildActivity creates the instance and before setup runs
        // the lifecycle. Any timeout the screen schedules while setting up therefore lands on the
        // main looper.
        ReflectionHelpers.setField(activity, "mBusyTimer", new LooperTimer());
        ReflectionHelpers.setField(activity, "mReplyTimer", new LooperTimer());
        controller.setup();
        // Replaced after setup, so statuses logged during setup are not recorded. The subclass
        // records the status, then delegates, so the server still receives each log.
        ReflectionHelpers.setField(activity, "saveCallPresenter", new CommonPresenter(activity, activity) {
            @Override
            public void savecallLog(String token, int status, String meetingId) {
                callLog.add(status);
                super.savecallLog(token, status, meetingId);
            }
        });
    }

    /** The terminal answers "readyState"; the customer lookup then sends "mainCall" to a free customer. */
    private void reachCustomer() {
        // Sent from me to me, because the screen addresses the terminal under the own account.
        send(me, "{\"type\":\"replyState\"}");
        TestServer.waitFor(() -> !sent.isEmpty());
        // The customer is the text before '>' in the first record, so kefu03>{...} gives kefu03.
        customer = sent.get(0).substring(0, sent.get(0).indexOf('>'));
        assertTrue(sent.get(0).contains("\"type\":\"mainCall\""));
        // Cleared so that later assertions can expect the next message, such as mainCancel, at
        // index 0.
        sent.clear();
        // Lets the save-call request finish before the logged status is checked.
        UiSteps.idle();
        assertEquals("[1]", callLog.toString());
        callLog.clear();
    }

    private void send(String from, String json) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        message.addElement(elem);
        // The conversation is taken as the account from, with me as the peer, so the message
        // reaches the screen's own account. The idle call then runs the screen's handling on the
        // main thread.
        TIMManager.getInstance().getConversationAs(from, TIMConversationType.C2C, me).sendMessage(message, null);
        UiSteps.idle();
    }

    private void idleFor(int seconds) {
        // Runs every main-looper task that falls due within the given seconds of fake time,
        // LooperTimer tasks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String tip() {
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void customerWhoJoinsStartsTheConference() {
        start(null);
        reachCustomer();
        send(customer, "{\"type\":\"in\"}");
        // The conference screen's class is compared by its name string rather than by a class
        // reference.
        Intent conf = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenronix.khbuilib.ui.KHBActivity", conf.getComponent().getClassName());
    }

    @Test
    public void noReplyIn20SecondsEndsTheCall() {
        start(null);
        // At 19 seconds the no-reply timeout has not fired. The 20th second fires it and shows the
        // error tip, and the screen finishes 3 seconds later.
        idleFor(19);
        assertFalse(activity.isFinishing());
        idleFor(1);
        assertEquals("呼叫自助终端出现异常，请稍后再拨", tip());
        idleFor(3);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busyAfter120SecondsCancelsTheCustomer() {
        start("shuiwuju");
        reachCustomer();
        // For 119 seconds after the customer is reached nothing more is sent. The 120th second
        // shows the busy tip, sends mainCancel to the customer and logs status 3.
        idleFor(119);
        assertTrue(sent.isEmpty());
        idleFor(1);
        assertEquals(BUSY, tip());
        assertTrue(sent.get(0).endsWith("{\"type\":\"mainCancel\"}"));
        assertEquals("[3]", callLog.toString());
        idleFor(3);
        assertTrue(activity.isFinishing());
    }

    // Closed mid-call, the screen's timeouts no longer run: nothing more reaches the customer.
    @Test
    public void closedScreenRunsNoTimeout() {
        start(null);
        reachCustomer();
        // Removed from controllers so tearDown does not destroy it again. The 125 seconds that
        // follow cover the 120-second busy timeout.
        controllers.remove(0).pause().stop().destroy();
        idleFor(125);
        assertTrue(sent.isEmpty());
    }

    // An IM login that fails ends the call with the error tip; it is not tried again.
    @Test
    public void failedImLoginEndsTheCall() {
        // The in-process IM fails only the next login.
        TIMManager.getInstance().setLoginFailures(1);
        open("shuiwuju");
        // Two seconds lets the failed login return and show the tip. The null login user at the
        // end shows that no second attempt was made.
        idleFor(2);
        assertEquals("呼叫自助终端出现异常，请稍后再拨", tip());
        idleFor(3);
        assertTrue(activity.isFinishing());
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void customerCancelEndsTheCall() {
        start("shuiwuju");
        reachCustomer();
        send(customer, "{\"type\":\"mainCancel\"}");
        // The tip appears at once on the customer's cancel, and the cancel button is hidden.
        assertEquals(BUSY, tip());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_cancle_call).getVisibility());
        idleFor(3);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelButtonCancelsTheCustomer() {
        start("shuiwuju");
        reachCustomer();
        // The cancel click sends mainCancel, logs status 2 and finishes the screen at once,
        // without the 3-second wait the timeouts use.
        UiSteps.click(activity.getWindow().getDecorView(), R.id.ll_cancle_call);
        assertTrue(sent.get(0).endsWith("{\"type\":\"mainCancel\"}"));
        assertEquals("[2]", callLog.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingCallOpensTheReceiveScreen() {
        start("shuiwuju");
        // A mainCall from a customer while this screen waits is taken as an incoming call. Its
        // confId and nickname, and the sending account, are passed as extras.
        send("kefu01", "{\"type\":\"mainCall\",\"confId\":\"300000001\",\"nickname\":\"客服\"}");
        Intent receive = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoOneToOneReceiveActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("300000001", receive.getStringExtra("confId"));
        assertEquals("客服", receive.getStringExtra("nickname"));
        assertEquals("kefu01", receive.getStringExtra("sender"));

        // The receive screen answers the caller: 拒绝 "mainCancel", 接听 "in".
        Robolectric.buildActivity(VideoOneToOneReceiveActivity.class, receive).setup().get().findViewById(R.id.tv_refuse).performClick();
        Robolectric.buildActivity(VideoOneToOneReceiveActivity.class, receive).setup().get().findViewById(R.id.tv_accept).performClick();
        UiSteps.idle();
        assertEquals("[kefu01>{\"type\":\"mainCancel\"}, kefu01>{\"type\":\"in\"}]", sent.toString());
    }

    @Test
    public void noTokenOpensTheLoginScreenOnly() {
        // Without a saved token the screen only starts the login screen and finishes. The 2
        // seconds of idling show that no IM login begins afterwards.
        SpUtils.clearToken(RuntimeEnvironment.getApplication());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        idleFor(2);
        assertNull(TIMManager.getInstance().getLoginUser());
    }
}
