/*
 * Builds MainActivity and PadMainActivity under Robolectric after signing in through UiSteps, then
 * checks launch routing, which fragments each tab hosts, state across rotation, and where screens
 * opened from the home entries land. The static flags KHBApplication.ISWEIHAI and
 * CommonDataUrl.ISPAD change which screens get built. Tests set them as needed, and tearDown
 * resets both to false even when a test fails. Started screens are read with UiSteps.next, which
 * consumes each started intent, so expected starts are checked once each and in order.
 */
package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.clickText;
import static com.ralnoren.khbnew.ui.UiSteps.next;
import static com.ralnoren.khbnew.ui.UiSteps.row;
import static com.ralnoren.khbnew.ui.UiSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeWeiHaiFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.home_all.StartConfFragment;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.my_all.HistoryBillFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home activities host HomeAllFragment with the home page and publish the tab containers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every test must assign this, because tearDown calls pause, stop and destroy on it without
     * checking.
     */
    private ActivityController<? extends MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // These flags are static and outlive a test, so they return to phone mode with ISWEIHAI
        // off before the next test in the sandbox.
        KHBApplication.ISWEIHAI = false;
        CommonDataUrl.ISPAD = false;
    }

    @Test
    public void launcherOpensLoginSignedOutAndTheBuildsMainSignedIn() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved login the launcher finishes at once and starts LoginActivity.
        assertTrue(launcher.isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        signIn("13800000001", "123456");
        CommonDataUrl.ISPAD = true;
        // With a saved login and ISPAD set, MainActivity starts PadMainActivity instead of staying
        // as the home screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(PadMainActivity.class.getName(), next().getComponent().getClassName());
        // The pad home is the build's main screen: it stays.
        controller = Robolectric.buildActivity(PadMainActivity.class).setup();
        assertFalse(controller.get().isFinishing());
        // A null from next means PadMainActivity started no further activity.
        assertNull(next());
    }

    // A second main screen (the pay result's 确定 opens one) has pages of its own: closing it leaves the first's.
    @Test
    public void secondMainScreenLeavesTheFirstOnesPages() {
        signIn("13800000001", "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A second MainActivity is built and fully destroyed while the first one stays alive.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // The first activity's home fragment and its "tab2" fragment still have views, so
        // destroying the second did not take them away.
        assertNotNull(fm.findFragmentById(R.id.frame_home).getView());
        assertNotNull(fm.findFragmentByTag("tab2").getView());
    }

    @Test
    public void rotationKeepsOneSetOfTabs() {
        signIn("13800000001", "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the tab shown and its marked label stay on rotation
        for (int tab : new int[]{R.id.tv_tab_service, R.id.tv_tab_my}) {
            click(controller.get().getWindow().getDecorView(), tab);
            controller.recreate();
            int color = ((TextView) controller.get().findViewById(tab)).getCurrentTextColor();
            assertEquals(controller.get().getResources().getColor(R.color.mainColor), color);
        }
        View root = controller.get().getWindow().getDecorView();
        // After the loop the my tab's container is the one showing.
        assertTrue(root.findViewById(MyAllFragment.id).isShown());
        click(root, R.id.tv_tab_home);
        int homes = 0;
        // Counts HomeAllFragment and HomeWeiHaiFragment instances together; after two recreations
        // there must still be exactly two, so rotation added no duplicate set.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeAllFragment || fragment instanceof HomeWeiHaiFragment ? 1 : 0;
        }
        assertEquals(2, homes);
        assertFalse(root.findViewById(MyAllFragment.id).isShown());
        assertTrue(root.findViewById(R.id.frame_home).isShown());
    }

    @Test
    public void phoneHomeShowsHomePageAndOpensMyEntriesInNextActivity() {
        signIn("13800000001", "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
        assertTrue(home.getView().isShown());
        // An entry shows view_all and frame; on a phone they leave the home uncovered.
        click(root, R.id.ll_join_meeting);
        // On a phone, join meeting starts NextActivity tagged JoinConfFragment. The static view
        // turns visible, but it and frameLayout together measure zero height, so the home stays
        // uncovered.
        assertEquals("JoinConfFragment", next().getStringExtra("tag"));
        assertEquals(View.VISIBLE, HomeAllFragment.view.getVisibility());
        assertEquals(0, HomeAllFragment.view.getHeight() + HomeAllFragment.frameLayout.getHeight());
        // The static container ids of all three tabs exist in the layout on a phone as well.
        assertNotNull(root.findViewById(HomeAllFragment.id));
        assertNotNull(root.findViewById(MeetingAllFragment.id));
        assertNotNull(root.findViewById(MyAllFragment.id));

        click(root, R.id.tv_tab_my);
        assertFalse(home.getView().isShown());
        assertTrue(root.findViewById(MyAllFragment.id).isShown());
        click(root, R.id.tv_history_bill);
        // Inside the my tab, history bill starts NextActivity with the HistoryBillFragment tag
        // rather than placing a fragment.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("HistoryBillFragment", intent.getStringExtra("tag"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padHomeAddsScreensToThePublishedContainers() {
        // Both flags together with the xlarge-land qualifier make PadMainActivity put screens into
        // the tab containers instead of starting NextActivity.
        KHBApplication.ISWEIHAI = true;
        CommonDataUrl.ISPAD = true;
        signIn("13800000001", "123456");
        controller = Robolectric.buildActivity(PadMainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        FragmentManager fm = activity.getSupportFragmentManager();

        click(root, R.id.ll_start_meeting);
        // Start meeting places StartConfFragment in HomeAllFragment.id. Join then replaces it
        // there and sits in front, while the home page beneath stays shown.
        StartConfFragment start = (StartConfFragment) fm.findFragmentById(HomeAllFragment.id);
        click(root, R.id.ll_join_meeting);
        assertTrue(fm.findFragmentById(HomeAllFragment.id) instanceof JoinConfFragment);
        assertInFront(fm.findFragmentById(HomeAllFragment.id));
        assertTrue(fm.findFragmentById(R.id.frame_home).getView().isShown());
        // The start page's QR invitation goes into the meeting tab, which shows.
        TextView confId = start.getView().findViewById(R.id.tv_conf_id);
        // The live button is used only after the start page has loaded its conference id from the
        // server.
        TestServer.waitFor(() -> confId.length() > 0);
        click(start, R.id.tv_live);
        // The invite entry is found by its string resource text in the latest dialog, because
        // views built in code have no ids.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), start.getString(R.string.code_invite));
        assertInFront(fm.findFragmentById(MeetingAllFragment.id));
        // A service's order overview goes into the home tab, which shows.
        click(root, R.id.tv_tab_service);
        RecyclerView services = fm.findFragmentByTag("tab2").getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> services.getAdapter().getItemCount() > 0);
        // Waits for the service list to load, lays out its last row and taps that row's confirm
        // button. The overview lands in the home container only after idle runs the pending work.
        row(services, services.getAdapter().getItemCount() - 1).findViewById(R.id.tv_sure).performClick();
        UiSteps.idle();
        assertInFront(fm.findFragmentById(HomeAllFragment.id));

        click(root, R.id.tv_tab_my);
        click(root, R.id.tv_history_bill);
        // History bill lands in the my tab's container instead of a new activity.
        assertTrue(fm.findFragmentById(MyAllFragment.id) instanceof HistoryBillFragment);
        assertInFront(fm.findFragmentById(MyAllFragment.id));
        // Back pops the tablet screen again.
        fm.popBackStackImmediate();
        // Popping the back stack removes it, leaving that container empty.
        assertEquals(null, fm.findFragmentById(MyAllFragment.id));
    }

    /** The screen shows, opaque and taking the taps, over what lies below it. */
    private static void assertInFront(Fragment screen) {
        // The view must have a background, which must have alpha 255, fully opaque. isClickable
        // means the view takes the taps itself rather than letting them through to the screen
        // below.
        View view = screen.getView();
        assertTrue(view.isShown() && view.isClickable());
        assertEquals(255, view.getBackground().getAlpha());
    }
}
