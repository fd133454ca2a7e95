/*
 * Builds SetServerActivity, checks that the address field starts with the default, then tries to
 * save a blank address and a padded one.
 */
package com.ralnoren.khbnew.ui.login;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The zhifa entry screen's server setting: the address every request goes to. */
@RunWith(RobolectricTestRunner.class)
public class SetServerActivityTest {

    @Test
    public void emptyAddressIsRefusedAndAnAddressIsSaved() {
        SetServerActivity activity = Robolectric.buildActivity(SetServerActivity.class).setup().get();
        EditText server = (EditText) activity.findViewById(R.id.et_server);
        assertEquals(SpUtils.DEFAULT_SERVER_URL, server.getText().toString());

        // Whitespace alone counts as empty, so the save is refused with a toast and the screen
        // stays open.
        server.setText("  ");
        click(activity.getWindow().getDecorView(), R.id.btn_save);
        assertEquals(activity.getString(R.string.input_server_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The surrounding spaces are trimmed before the address is saved. The saved address
        // becomes the base of CommonDataUrl's main URL, and the screen closes.
        server.setText(" http://127.0.0.2:8090/ ");
        click(activity.getWindow().getDecorView(), R.id.btn_save);
        assertEquals("http://127.0.0.2:8090/", SpUtils.getServerUrl(activity));
        assertTrue(CommonDataUrl.getMainUrl().startsWith("http://127.0.0.2:8090"));
        assertTrue(activity.isFinishing());
    }
}
