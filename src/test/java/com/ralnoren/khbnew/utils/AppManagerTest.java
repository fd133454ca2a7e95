/*
 * Checks, under Robolectric, that AppManager's finishActivity finishes only the newest live screen
 * and that finishAllActivity then finishes the screens still open.
 */
package com.ralnoren.khbnew.utils;

import static org.junit.Assert.*;

import com.ralnoren.khbnew.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void finishActivityClosesTheCurrentOneAndFinishAllClosesEvery() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity third = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // a destroyed screen leaves the stack
        Robolectric.buildActivity(BaseActivity.class).setup().destroy();

        // The fourth screen is gone, so the top of the stack is third. second, below it, must
        // still be open after this call.
        AppManager.getAppManager().finishActivity();
        assertTrue(third.isFinishing());
        assertFalse(second.isFinishing());

        AppManager.getAppManager().finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
