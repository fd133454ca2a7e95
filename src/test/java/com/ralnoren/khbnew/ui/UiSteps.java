package com.ralnoren.khbnew.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** Steps the ui1 tests share: signing a seed user in, idling, clicking a text. */
public final class UiSteps {

    private UiSteps() {
    }

    /** Logs in through RegisterPresenter against the stand-in server and saves the user as the login screen does. */
    public static UserInfoBean signIn(String phone, String password) {
        Context context = RuntimeEnvironment.getApplication();
        TestServer.start();
        LoginUserBean[] result = new LoginUserBean[1];
        new RegisterPresenter(context, new LoginCallBackRegisterView() {
            @Override
            public void onSuccess(LoginUserBean bean) {
                result[0] = bean;
            }

            @Override
            public void onError(String s) {
                throw new AssertionError(s);
            }
        }).login(phone, password);
        TestServer.waitFor(() -> result[0] != null);
        LoginUserBean.DataBean data = result[0].getData();
        LoginActivity.saveLoginUser(context, data.getUser_info(), data.getCompany_info(), data.getToken());
        return data.getUser_info();
    }

    /** Waits for the screen the activity starts next (after a server answer) and returns its intent. */
    public static Intent next(Activity activity) {
        Intent[] intent = new Intent[1];
        TestServer.waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * ButterKnife's click debouncer is static and re-arms by a posted runnable; a test that ends
     * before that runs leaves every later ButterKnife click of the sandbox ignored.
     */
    private static void rearm() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing exactly this text under root, then idles (ButterKnife's debouncer re-arms on idle). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view with text " + text, view);
        rearm();
        view.performClick();
        idle();
    }

    /** The view showing exactly this text under view, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the first header_view's left (0) or right (2) text, as HeaderView lays them out. */
    public static void clickHeader(View root, int index) {
        ((ViewGroup) root.findViewById(com.ralnoren.khbnew.R.id.header_view)).getChildAt(index).performClick();
        idle();
    }

    /** Clicks a view by id and idles. */
    public static void click(View root, int id) {
        rearm();
        root.findViewById(id).performClick();
        idle();
    }
}
