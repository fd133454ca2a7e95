/*
 * Checks that WXPayActivity's confirm button starts the main screen chosen by the static flavour
 * flags. Each call of sure builds a fresh activity, so a flag set between calls applies to the
 * next build. The flags are static, so tearDown resets them and later tests see the default
 * flavour.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.next;
import static org.junit.Assert.*;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay result's button goes to the running flavour's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayActivityTest {

    @After
    public void tearDown() {
        KHBApplication.ISZHIFA = false;
        CommonDataUrl.ISPAD = false;
    }

    private static String sure() {
        WXPayActivity activity = Robolectric.buildActivity(WXPayActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), R.id.tv_sure);
        // Returns the class name of the activity the click started.
        return next().getComponent().getClassName();
    }

    @Test
    public void sureOpensTheFlavoursMainScreen() {
        assertEquals(MainActivity.class.getName(), sure());
        CommonDataUrl.ISPAD = true;
        assertEquals(PadMainActivity.class.getName(), sure());
        // ISPAD is still true at this point, so this step shows that ISZHIFA takes precedence over
        // it.
        KHBApplication.ISZHIFA = true;
        assertEquals(ZhifaMainActivity.class.getName(), sure());
    }
}
