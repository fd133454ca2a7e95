/*
 * Drives ConfListDetailsFragment and ModeOverviewFragment with a signed-in seed user and checks
 * what each button starts or shows. The phone tests host the fragment in NextActivity through
 * UiSteps.open and read started screens with next. The pad test sets ISPAD only while it builds
 * PadMainActivity, then pages the meeting tab's list and follows a row into that tab's container.
 * Server answers arrive asynchronously, so each check that depends on them waits through
 * TestServer.waitFor.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A conference's details with its buttons, reached from the 会议 tab's paged list, and a mode's
 * overview whose payment the test server answers as unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfListDetailsFragmentTest {

    @Test
    public void detailsAndButtons() {
        signIn("13800000001", "123456");
        Bundle bundle = new Bundle();
        bundle.putString("cid", "100000001");
        ConfListDetailsFragment details = open("ConfListDetailsFragment", bundle);
        // Taps the QR button on each poll until the details have loaded. Before that a tap starts
        // nothing, or starts a screen whose conf_url lacks the id.
        TestServer.waitFor(() -> {
            click(details, R.id.btn_erweima);
            Intent intent = next();
            return intent != null && intent.getStringExtra("conf_url").contains("100000001");
        });
        click(details, R.id.btn_start_conf);
        // Start conference passes the id under KHBEngine's conference-id extra.
        assertEquals("100000001", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
        click(details, R.id.btn_add_user);
        Intent intent = next();
        assertEquals("SelCorContactFragment", intent.getStringExtra("tag"));
        // Add user opens SelCorContactFragment with the loaded conference bean as its "data".
        assertEquals("100000001", ((ConfDetailBean.ConfdetailBean) intent.getSerializableExtra("data")).getCid());
        click(details, R.id.btn_live);
        // The live button starts a screen with type 1; the default 0 would show that the extra was
        // missing.
        assertEquals(1, next().getIntExtra("type", 0));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void meetingTabPagesAndAddsDetailsToItsContainer() {
        signIn("13800000001", "123456");
        CommonDataUrl.ISPAD = true;
        ActivityController<PadMainActivity> controller = Robolectric.buildActivity(PadMainActivity.class).setup();
        // ISPAD is cleared right after the build, so the flag does not leak into later tests
        // without a tearDown.
        CommonDataUrl.ISPAD = false;
        click(controller.get().getWindow().getDecorView(), R.id.tv_tab_meeting);
        RecyclerView list = controller.get().findViewById(MeetingAllFragment.id).findViewById(R.id.list_conf);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // company 1: 2 repeating + 12 conferences, 10 a page; the load-more row shown adds page 1
        TestServer.waitFor(() -> adapter.getData().size() == 12);
        // Row 12 is one past the 12 loaded items, so laying out and binding it loads the next
        // page.
        row(list, 12);
        TestServer.waitFor(() -> adapter.getData().size() == 14);
        // Row 13 is the last conference of page 1, cid 210000012.
        row(list, 13).performClick();
        idle();
        ConfListDetailsFragment details = (ConfListDetailsFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(MeetingAllFragment.id);
        assertEquals("210000012", details.getArguments().getString("cid"));
        controller.pause().stop().destroy();
    }

    @Test
    public void modeOverviewPaymentIsRefused() {
        signIn("13800000001", "123456");
        Bundle bundle = new Bundle();
        bundle.putString("id", "3");
        ModeOverviewFragment overview = open("ModeOverviewFragment", bundle);
        View select = overview.getView().findViewById(R.id.ll_select);
        // Tapping the count shows the selector, and tapping the main layout hides it again.
        click(overview, R.id.tv_num);
        assertEquals(View.VISIBLE, select.getVisibility());
        click(overview, R.id.ll_main);
        assertEquals(View.GONE, select.getVisibility());
        click(overview, R.id.tv_pay);
        // Payment ends in a toast with the unpaid text, and next stays null because no result
        // screen opens.
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());
    }
}
