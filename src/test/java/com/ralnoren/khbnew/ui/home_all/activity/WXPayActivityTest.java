package com.ralnoren.khbnew.ui.home_all.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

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
import org.robolectric.util.ReflectionHelpers;

/**
 * A3: the pay result's button goes to the running flavour's main screen.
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
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        activity.findViewById(R.id.tv_sure).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void sureOpensTheFlavoursMainScreen() {
        assertEquals(MainActivity.class.getName(), sure());
        CommonDataUrl.ISPAD = true;
        assertEquals(PadMainActivity.class.getName(), sure());
        KHBApplication.ISZHIFA = true;
        assertEquals(ZhifaMainActivity.class.getName(), sure());
    }
}
