/*
 * Drives FragmentManagerUtil against the support FragmentManager of a Robolectric activity. The
 * test expects addFragment to place the given Fragment class in the container with the given
 * arguments. The first popBackStack must remove that fragment while the activity stays open. After
 * a fragment placed with replaceFragment, popBackStack is expected to finish the activity instead.
 */
package com.ralnoren.khbnew.utils;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.ralnoren.khbnew.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentManagerUtilTest {

    /**
     * Public, static and with an implicit no-argument constructor, so the fragment framework can
     * build it from its class.
     */
    public static class Page extends Fragment {
    }

    @Test
    public void addPassesArgumentsAndBackClosesTheScreenWhenNothingIsLeft() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id passed to the util as container. Any id works as long as it matches the view set
        // as content.
        container.setId(4711);
        activity.setContentView(container);
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("cid", "123456789");

        FragmentManagerUtil.addFragment(fm, Page.class, 4711, args);
        // Transactions are committed asynchronously. Running them now lets findFragmentById see
        // the result.
        fm.executePendingTransactions();
        Fragment page = fm.findFragmentById(4711);
        assertTrue(page instanceof Page);
        assertEquals("123456789", page.getArguments().getString("cid"));

        FragmentManagerUtil.popBackStack(fm, activity);
        fm.executePendingTransactions();
        assertNull(fm.findFragmentById(4711));
        assertFalse(activity.isFinishing());

        FragmentManagerUtil.replaceFragment(fm, Page.class, 4711, null);
        fm.executePendingTransactions();
        assertNotNull(fm.findFragmentById(4711));
        FragmentManagerUtil.popBackStack(fm, activity);
        // Checked right after the pop with no pending transactions run, because finishing the
        // activity is the expected outcome here.
        assertTrue(activity.isFinishing());
    }
}
