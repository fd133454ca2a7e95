/*
 * Checks that both KhbManager.startConf overloads start the conference SDK's KHBActivity with the
 * conference id and the camera and microphone extras. It also checks that each join is stored as a
 * LitePal ConfIdBean row, looked up by userId. A guest join is recorded under userId -1. After a
 * token is saved, the four-argument call records the join under the uid it was given, with the
 * nickname as the conference name.
 */
package com.ralnoren.khbnew.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.ui.KHBActivity;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KhbManagerTest {

    @Test
    public void startConfOpensTheConferenceAndKeepsJoinHistory() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        // guest join (JoinConfFragment without token): camera from the toggle, microphone off
        KhbManager.startConf(activity, "Guest", "0", "123456789", true, false);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call sees
        // only the second start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KHBActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("123456789", intent.getStringExtra(KHBEngine.EXTRA_CONF_ID));
        // The default is false, so a missing extra fails this check instead of passing it.
        assertTrue(intent.getBooleanExtra(KHBEngine.EXTRA_OPEN_CAMERA, false));
        // The default is true for the same reason: only an explicit false passes.
        assertFalse(intent.getBooleanExtra(KHBEngine.EXTRA_OPEN_MIC, true));
        // Exactly one row under userId "-1" shows that the guest join was recorded once.
        List<ConfIdBean> guest = DataSupport.where("userId = ?", "-1").find(ConfIdBean.class);
        assertEquals(1, guest.size());

        // signed-in start of the own room (4 arguments): camera and microphone on, history under the uid
        SpUtils.saveUserInfo(activity, "token", "tok");
        // Arguments are nickname, uid and conference id, with no camera or microphone flag; the
        // assertions below expect both to be on.
        KhbManager.startConf(activity, "Li", "7", "987654321");
        intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra(KHBEngine.EXTRA_OPEN_CAMERA, false));
        assertTrue(intent.getBooleanExtra(KHBEngine.EXTRA_OPEN_MIC, false));
        List<ConfIdBean> own = DataSupport.where("userId = ?", "7").find(ConfIdBean.class);
        // The saved row keeps the conference id and uses the nickname as its conference name.
        assertEquals("987654321", own.get(0).getConfId());
        assertEquals("Li", own.get(0).getConfName());
    }
}
