/*
 * Drives VideoServiceFragment under Robolectric, opening it by its tag with UiSteps.open and
 * reading started screens back with next(). One test taps the join button first with a network and
 * then with the active network removed. The other test taps copy and reads the system clipboard.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video customer service room 888888888, joined as a guest; no network shows the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceFragmentTest {

    @Test
    public void joinServiceRoom() {
        VideoServiceFragment service = open("VideoServiceFragment", null);
        click(service, R.id.btn_join_conf);
        // The join click is expected to start a screen whose intent carries the fixed room number
        // and the uid "0", which makes the user a guest.
        Intent intent = next();
        assertEquals("888888888", intent.getStringExtra(KHBEngine.EXTRA_CONF_ID));
        assertEquals("0", intent.getStringExtra(KHBEngine.EXTRA_UID));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report no connection for the rest
        // of this test. The same button must then start nothing and show an InConfDialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(service, R.id.btn_join_conf);
        assertNull(next());
        assertTrue(ShadowDialog.getLatestDialog() instanceof InConfDialog);
    }

    @Test
    public void sharedLinkHoldsOneSlash() {
        VideoServiceFragment service = open("VideoServiceFragment", null);
        click(service, R.id.itv_copy);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must hold the join link with the room number as its m parameter,
        // followed by a space. contains is used because the clip carries more text around the
        // link.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString()
                .contains("点击http://127.0.0.1:8090/admin/conference/joinmeeting?m=888888888 "));
    }
}
