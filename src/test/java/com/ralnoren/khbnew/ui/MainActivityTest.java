package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeWeiHaiFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.my_all.HistoryBillFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** H1: the home activities host HomeAllFragment with the home page and publish the tab containers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<? extends MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // The home page and services fragments are shared instances: free them for the next test.
        controller.pause().stop().destroy();
        KHBApplication.ISWEIHAI = false;
    }

    @Test
    public void phoneHomeShowsHomePageAndOpensMyEntriesInNextActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(HomeWeiHaiFragment.getInstance().getView().isShown());
        assertNotNull(root.findViewById(HomeAllFragment.id));
        assertNotNull(root.findViewById(MeetingAllFragment.id));
        assertNotNull(root.findViewById(MyAllFragment.id));

        click(root, R.id.tv_tab_my);
        assertFalse(HomeWeiHaiFragment.getInstance().getView().isShown());
        assertTrue(root.findViewById(MyAllFragment.id).isShown());
        click(root, R.id.tv_history_bill);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("HistoryBillFragment", intent.getStringExtra("tag"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padHomeAddsScreensToThePublishedContainers() {
        KHBApplication.ISWEIHAI = true;
        controller = Robolectric.buildActivity(PadMainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        FragmentManager fm = activity.getSupportFragmentManager();

        click(root, R.id.ll_join_meeting);
        assertTrue(fm.findFragmentById(HomeAllFragment.id) instanceof JoinConfFragment);
        assertEquals(View.VISIBLE, HomeAllFragment.frameLayout.getVisibility());
        assertTrue(HomeWeiHaiFragment.getInstance().getView().isShown());

        click(root, R.id.tv_tab_my);
        click(root, R.id.tv_history_bill);
        assertTrue(fm.findFragmentById(MyAllFragment.id) instanceof HistoryBillFragment);
        // Back pops the tablet screen again.
        fm.popBackStackImmediate();
        assertEquals(null, fm.findFragmentById(MyAllFragment.id));
    }
}
