/*
 * Opens the zhifa entry screen with the test server running and clicks each button, checking which
 * screen each one starts and the isEdit flag given to the join screen. The online-room intent is
 * then used to build JoinConfActivity and check its preset room id. Back on the entry screen must
 * finish both activities.
 */
package com.ralnoren.khbnew.ui.zhifa;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.SetServerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The zhifa entry screen. */
@RunWith(RobolectricTestRunner.class)
public class ZhifaGuideActivityTest {

    @Test
    public void asksPermissionsOpensEachScreenAndBackClosesAll() {
        TestServer.start();
        ZhifaGuideActivity activity = Robolectric.buildActivity(ZhifaGuideActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // A permission request is made as soon as the screen has been set up.
        assertNotNull(shadow.getLastRequestedPermission());
        View root = activity.getWindow().getDecorView();

        click(root, R.id.btn_join_conf);
        Intent join = shadow.getNextStartedActivity();
        assertEquals(JoinConfActivity.class.getName(), join.getComponent().getClassName());
        // The plain join button opens the join screen with isEdit false; the online-room button
        // opens the same screen with isEdit true.
        assertFalse(join.getBooleanExtra("isEdit", false));
        click(root, R.id.btn_login);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.tv_set_server);
        assertEquals(SetServerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.btn_room_on_line);
        Intent room = shadow.getNextStartedActivity();
        assertTrue(room.getBooleanExtra("isEdit", false));

        // The online room is the join screen with its id fixed.
        JoinConfActivity joinActivity = Robolectric.buildActivity(JoinConfActivity.class, room).setup().get();
        EditText id = (EditText) joinActivity.findViewById(R.id.et_input_content);
        assertEquals("888 888 888", id.getText().toString());

        // Back on the entry screen also finishes the join screen, which was built on its own and
        // not started from this activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(joinActivity.isFinishing());
    }
}
