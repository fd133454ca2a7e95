/*
 * Signs in the seed user, opens the order history screen and reads its list straight from the
 * adapter while the pay-status tabs are clicked. Each waitFor polls until the server's answer has
 * reached the adapter. The test therefore sees three orders at first, then one order per tab, then
 * all three again after the all tab.
 */
package com.ralnoren.khbnew.ui.my_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.my_all.adapter.HistoryBillAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's orders, all of them and then by pay status (success, failed, cancelled).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryBillFragmentTest {

    @Test
    public void ordersByPayStatus() {
        signIn("13800000001", "123456");
        HistoryBillFragment bills = open("HistoryBillFragment", null);
        RecyclerView list = bills.getView().findViewById(R.id.recycle_list);
        HistoryBillAdapter adapter = (HistoryBillAdapter) list.getAdapter();
        TestServer.waitFor(() -> adapter.getData().size() == 3);
        // Tabs and statuses are paired by index. After clicking ll_success the list must hold
        // exactly one order, with pay status "1". ll_fail must leave one with "0", and ll_cancle
        // one with "2".
        int[] tabs = {R.id.ll_success, R.id.ll_fail, R.id.ll_cancle};
        String[] statuses = {"1", "0", "2"};
        for (int i = 0; i < tabs.length; i++) {
            click(bills, tabs[i]);
            String status = statuses[i];
            TestServer.waitFor(() -> adapter.getData().size() == 1 && status.equals(adapter.getData().get(0).getPay_status()));
        }
        click(bills, R.id.ll_all);
        TestServer.waitFor(() -> adapter.getData().size() == 3);
    }
}
