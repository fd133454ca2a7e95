/*
 * Loads the current services for a signed-in user and takes both paths offered by a row's action
 * button. On a non-plan service the button opens the order overview, which loads that service's
 * order from the server. On the time plan it asks through ClosePlanDialog, and after confirmation
 * the plan leaves the list.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The current services; a time plan (type 5) is closed after confirmation and leaves the
 * list, another service opens its order overview with the service's orders from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCurrentFragmentTest {

    @Test
    public void closePlanOrOpenOrder() {
        signIn("13800000001", "123456");
        ServiceCurrentFragment services = open("ServiceCurrentFragment", null);
        RecyclerView list = services.getView().findViewById(R.id.recycler_view);
        // Two services load: row 0 is the time plan and row 1 is another service.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Row 1's action opens its order overview, passing the service id and order type as
        // strings.
        row(list, 1).findViewById(R.id.tv_sure).performClick();
        Intent intent = next();
        assertEquals("OrderOverviewFragment", intent.getStringExtra("tag"));
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("orderType"));
        OrderOverviewFragment order = open(intent);
        RecyclerView orders = order.getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> orders.getAdapter().getItemCount() == 1);
        View row = row(orders, 0);
        assertEquals("现场作业", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Name, amount, status and time are shown as the server sent them.
        assertEquals("299.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("支付成功", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("2026-11-02 10:12:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        // Row 0's action asks for confirmation before closing the plan.
        row(list, 0).findViewById(R.id.tv_sure).performClick();
        ClosePlanDialog dialog = (ClosePlanDialog) ShadowDialog.getLatestDialog();
        assertTrue(clickText(dialog.getWindow().getDecorView(), services.getString(R.string.certain_)));
        // After the server closes the plan, the list reloads with one row, and only the other
        // service remains.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("现场作业", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
