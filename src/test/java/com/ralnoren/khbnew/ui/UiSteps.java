package com.ralnoren.khbnew.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** Steps the UI tests share: signing a seed user in, screens in NextActivity, idling, taps. */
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

    /** The next activity started by anyone (and consumes it), or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the screen started next (after a server answer) and returns its intent. */
    public static Intent awaitNext() {
        Intent[] intent = new Intent[1];
        TestServer.waitFor(() -> (intent[0] = next()) != null);
        return intent[0];
    }

    /** Hosts the fragment of the intent's tag in NextActivity and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(Intent intent) {
        NextActivity activity = Robolectric.buildActivity(NextActivity.class, intent).setup().get();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fl_next);
    }

    public static <T extends Fragment> T open(String tag, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(intent.putExtra("tag", tag));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debouncer is static and re-arms by a posted runnable; a test that ends
     * before that runs leaves every later ButterKnife click of the sandbox ignored.
     */
    private static boolean tap(View view) {
        idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        boolean clicked = view.performClick();
        idle();
        return clicked;
    }

    /** Clicks a view by id and idles. */
    public static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    public static void click(Fragment fragment, int id) {
        click(fragment.getView(), id);
    }

    /** Clicks the view showing exactly this text under root (views built in code have no ids); true if it had a listener. */
    public static boolean clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view with text " + text, view);
        return tap(view);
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
        ((ViewGroup) root.findViewById(R.id.header_view)).getChildAt(index).performClick();
        idle();
    }

    /** The row of a list, laid out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
