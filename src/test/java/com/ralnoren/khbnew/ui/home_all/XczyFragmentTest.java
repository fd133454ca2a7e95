/*
 * Signs in as a seeded user, then opens three mode-list fragments and waits until each list
 * reaches the count the test server returns. On XczyFragment's three-row grid the test taps each
 * row in turn. The location tile needs runtime permission before it opens the map, a bought mode
 * opens the editor with its mode extras, and an unbought one opens ModeOverviewFragment, where the
 * amount picker and payment are checked. Every step shares the Robolectric application, so the
 * permission grant still holds for the second tap.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The mode lists by type (homepage, scene with the map tile first, telemedicine); a bought
 * mode opens the editor, another its overview (the server's values, amount choice, unpaid), the
 * map tile the map once location is allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class XczyFragmentTest {

    /**
     * Returns the fragment's recycler view once its adapter holds exactly count items. The wait is
     * needed because the list is filled only after a server reply arrives.
     */
    private static RecyclerView grid(android.support.v4.app.Fragment fragment, int count) {
        RecyclerView grid = fragment.getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == count);
        return grid;
    }

    @Test
    public void modeListsByType() {
        signIn("13800000001", "123456");
        // SpzyFragment and YcylFragment each show one entry for this account, and only their
        // counts are checked.
        grid(open("SpzyFragment", null), 1);
        grid(open("YcylFragment", null), 1);
        XczyFragment xczy = open("XczyFragment", null);
        RecyclerView grid = grid(xczy, 3);

        // the map tile asks for location first; without it nothing opens
        row(grid, 0).performClick();
        // Without location permission the click leads to the system permission request rather than
        // to the map.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // After the shadow application grants both location permissions, the same row opens the
        // map screen by its tag.
        row(grid, 0).performClick();
        assertEquals("MapLocationFragment", next().getStringExtra("tag"));

        row(grid, 1).performClick();
        Intent intent = next();
        assertEquals("EditNormalConfFragment", intent.getStringExtra("tag"));
        // The mode and isModes extras tell the editor which mode it is for, and opening that
        // intent shows the mode's name in tv_mode.
        assertEquals("2", intent.getStringExtra("mode"));
        assertTrue(intent.getBooleanExtra("isModes", false));
        EditNormalConfFragment editor = open(intent);
        assertEquals("现场作业", ((TextView) editor.getView().findViewById(R.id.tv_mode)).getText().toString());

        row(grid, 2).performClick();
        intent = next();
        assertEquals("ModeOverviewFragment", intent.getStringExtra("tag"));
        assertEquals("3", intent.getStringExtra("id"));
        // the unbought mode's overview: the server's values, the amount choice, buying answers unpaid
        ModeOverviewFragment mode = open(intent);
        TextView total = mode.getView().findViewById(R.id.tv_final_money);
        // The total is filled only once the overview's server data arrives, so the test waits for
        // non-empty text before comparing.
        TestServer.waitFor(() -> total.length() > 0);
        assertEquals("合计：¥399.00", total.getText().toString());
        assertEquals("应急指挥", text(mode, R.id.tv_name));
        assertEquals("指挥中心与现场多路视频调度", text(mode, R.id.tv_detail));
        assertEquals("¥399.00/月", text(mode, R.id.tv_pay_money));
        assertEquals("100人参会", text(mode, R.id.tv_canyuren));
        assertTrue(mode.getView().findViewById(R.id.tv_num).isShown());
        click(mode, R.id.tv_num);
        assertEquals(View.VISIBLE, mode.getView().findViewById(R.id.ll_select).getVisibility());
        // Picking the second row of the amount list sets the count to 3, so the total becomes 3 ×
        // 399.00 = 1197.00, and the picker hides again.
        row(mode.getView().findViewById(R.id.recycle_list), 1).performClick();
        assertEquals("3", text(mode, R.id.tv_num));
        assertEquals("合计：¥1197.00", total.getText().toString());
        assertEquals(View.GONE, mode.getView().findViewById(R.id.ll_select).getVisibility());
        click(mode, R.id.tv_pay);
        // Paying without a completed payment only shows the unpaid toast, and no screen is
        // started.
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());
    }

    /**
     * Reads the current text of the TextView with the given id inside the fragment's view.
     */
    private static String text(android.support.v4.app.Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
