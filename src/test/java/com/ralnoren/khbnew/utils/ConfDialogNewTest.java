/*
 * Builds ConfDialogNew from a JSON list of five buttons and taps its rows, checking which screen,
 * extras or callback each one opens. Before login, a tap on the plan row leads to LoginActivity.
 * After signIn, the entry row fires the enter listener; the plan, wallet and welfare rows start
 * screens named by a tag extra; cancel starts nothing. Every tap goes through tap(), which also
 * asserts that the dialog closed, so a new dialog is shown before each tap.
 */
package com.ralnoren.khbnew.utils;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deploy dialog's buttons: each closes it and opens its screen, after a login check.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfDialogNewTest {

    /**
     * The list order gives the rows the test taps: 0 entry, 1 plan, 2 wallet, 3 welfare, 4 cancel.
     * Gson reads the single-quoted names because its fromJson parses leniently.
     */
    private static final String BUTTONS = "[{'button_type':'entry','button_name':'进入'},{'button_type':'plan','button_name':'方案'},"
            + "{'button_type':'wallet','button_name':'钱包'},{'button_type':'welfare','button_name':'福利'},{'button_type':'cancel','button_name':'取消'}]";

    /**
     * Parses BUTTONS into the dialog's button beans and shows a new dialog on the given screen.
     * The test calls it again before each tap because each tap closes the dialog.
     */
    private static ConfDialogNew show(BaseActivity activity) {
        List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> buttons = new Gson().fromJson(BUTTONS,
                new TypeToken<List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean>>() { }.getType());
        ConfDialogNew dialog = new ConfDialogNew(activity, "标题", "内容", "upload/deploy.png", buttons);
        dialog.show();
        return dialog;
    }

    /**
     * Clicks the view that row() returns for this position in the dialog's RecyclerView. It then
     * asserts that every button, cancel included, dismisses the dialog.
     */
    private static void tap(ConfDialogNew dialog, int position) {
        row(dialog.findViewById(R.id.recycler_view), position).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsOpenTheirScreensAfterLogin() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ConfDialogNew dialog = show(activity);
        tap(dialog, 1);
        // No user is signed in yet, so the plan row is expected to start LoginActivity instead of
        // its own screen.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        signIn("13800000001", "123456");
        boolean[] entered = new boolean[1];
        dialog = show(activity);
        // A one-element array lets the lambda record the call, since a lambda may only capture
        // effectively final locals.
        dialog.setEnterOnclickListener(() -> entered[0] = true);
        tap(dialog, 0);
        assertTrue(entered[0]);
        tap(dialog = show(activity), 1);
        Intent intent = next();
        assertEquals("PlanNewFragment", intent.getStringExtra("tag"));
        assertTrue(intent.getBooleanExtra("isLeft", false));
        tap(dialog = show(activity), 2);
        intent = next();
        assertEquals("MyWalletFragment", intent.getStringExtra("tag"));
        // The wallet row passes its button type as the string "3", not as the JSON value "wallet".
        assertEquals("3", intent.getStringExtra("button_type"));
        tap(dialog = show(activity), 3);
        assertEquals("HomeLookFragment", next().getStringExtra("tag"));
        tap(show(activity), 4);
        // Cancel only closes the dialog and starts no screen, so no next intent is left to read.
        assertNull(next());
    }
}
