package com.ralnoren.khbnew.ui.home_all;

import static org.junit.Assert.fail;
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

import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the home tests share: a signed-in user, NextActivity opened as a screen opens it, and taps.
 */
public final class HomeTests {

    private HomeTests() {
    }

    /** Logs in on the stand-in server and keeps token and profile as the login screens do. */
    public static void login(String phone, String password) {
        TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        LoginUserBean[] answer = new LoginUserBean[1];
        new RegisterPresenter(context, new LoginCallBackRegisterView() {
            @Override
            public void onSuccess(LoginUserBean bean) {
                answer[0] = bean;
            }

            @Override
            public void onError(String msg) {
                fail(msg);
            }
        }).login(phone, password);
        TestServer.waitFor(() -> answer[0] != null);
        UserInfoBean user = answer[0].getData().getUser_info();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", answer[0].getData().getToken());
        map.put("uid", user.getUid());
        map.put("nickname", user.getNickname());
        map.put("username", user.getUsername());
        map.put("selfConf", user.getSelf_conf());
        SpUtils.saveUserInfo(context, map);
    }

    /** The next activity started by anyone (and consumes it). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /**
     * Taps the view with this id in the fragment. ButterKnife's listeners take one tap until a
     * task they post has run; the looper's tasks are dropped at the end of a test, so the gate is
     * opened here.
     */
    public static void click(Fragment fragment, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        fragment.getView().findViewById(id).performClick();
    }

    /** Taps the first view under root that shows this text (views built in code have no ids). */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of a list, laid out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The header's right text (the layout is back, title, right). */
    public static void clickHeaderRight(Fragment fragment) {
        ((ViewGroup) fragment.getView().findViewById(R.id.header_view)).getChildAt(2).performClick();
    }
}
