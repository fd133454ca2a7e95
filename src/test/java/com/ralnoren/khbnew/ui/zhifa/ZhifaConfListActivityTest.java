/*
 * Walks the zhifa conference list through paging, refresh, row clicks and the map header, using
 * the seeded server data. The adapter is read directly after each step, and waitFor polls until
 * the expected row count arrives. A hand-built later page is passed to onGetConfListSuccess to
 * check where repeating conferences are inserted. Network loss and the location permission are set
 * up through Robolectric shadows.
 */
package com.ralnoren.khbnew.ui.zhifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The paged zhifa conference list (company 1: 2 repeating + 12 conferences, 10 a page). */
@RunWith(RobolectricTestRunner.class)
public class ZhifaConfListActivityTest {

    @Test
    public void pagesRefreshesAndStartsConferences() {
        UiSteps.signIn("13800000001", "123456");
        ZhifaConfListActivity activity = Robolectric.buildActivity(ZhifaConfListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_conf);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Page 0: the repeating conferences first, then the first 10.
        TestServer.waitFor(() -> adapter.getData().size() == 12);
        ConfListBean.ConfidBean first = (ConfListBean.ConfidBean) adapter.getItem(0);

        // Scrolling to the end loads page 1, which adds the last 2.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestServer.waitFor(() -> adapter.getData().size() == 14);
        assertEquals(first.getCid(), ((ConfListBean.ConfidBean) adapter.getItem(0)).getCid());
        // A later page's repeating conferences follow those listed, before that page's others.
        activity.onGetConfListSuccess(new Gson().fromJson("{\"data\":[{\"repeatList\":[{\"cid\":\"r\"}]},{\"list\":[{\"cid\":\"c\"}]}]}", ConfListBean.class));
        assertEquals("r", ((ConfListBean.ConfidBean) adapter.getItem(14)).getCid());

        // Pull to refresh asks page 0 again, which replaces the list.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        // The refresh listener is read from the layout's private mListener field and called
        // directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Back to 12 rows: page 0 replaces the list, so the hand-built r and c rows are gone too.
        TestServer.waitFor(() -> adapter.getData().size() == 12);

        // A row starts its conference; without a network the InConfDialog shows instead.
        list.scrollToPosition(0);
        // After the refresh, idling lays out row 0 so that a view holder exists for it.
        UiSteps.idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent conf = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenronix.khbuilib.ui.KHBActivity", conf.getComponent().getClassName());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same row click shows InConfDialog instead of starting the
        // conference.
        shadowOf(cm).setActiveNetworkInfo(null);
        row.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InConfDialog);

        // Header "地图": the map, once the location permission is granted.
        UiSteps.clickHeader(activity.getWindow().getDecorView(), 2);
        // The permission request shows up as a started activity carrying the request-permissions
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("MapLocationFragment", map.getStringExtra("tag"));
    }
}
