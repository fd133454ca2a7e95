package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * H3: the own room from the server, start, QR code, share sheet with the IM invite, and editing
 * the room, after which the page reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartConfFragmentTest {

    @Test
    public void ownRoomStartShareEdit() {
        signIn("13800000001", "123456");
        StartConfFragment start = open("StartConfFragment", null);
        TextView confId = start.getView().findViewById(R.id.tv_conf_id);
        TestServer.waitFor(() -> confId.getText().length() > 0);
        assertEquals("100 000 001", confId.getText().toString());

        click(start, R.id.tv_start);
        assertEquals("100000001", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
        click(start, R.id.itv_erweima);
        Intent intent = next();
        assertEquals("ErWeiMaFragment", intent.getStringExtra("tag"));
        ErWeiMaFragment qr = open(intent);
        assertTrue(((TextView) qr.getView().findViewById(R.id.tv_content)).getText().toString().contains("100000001"));

        click(start, R.id.tv_live);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                start.getString(R.string.share_to) + " " + start.getString(R.string.corporate_contact)));
        intent = next();
        assertEquals("SelCorContactFragment", intent.getStringExtra("tag"));
        assertNotNull(intent.getSerializableExtra("data"));

        clickHeader(start.getView(), 2);
        intent = next();
        assertEquals("EditPrivateConfInfoFragment", intent.getStringExtra("tag"));
        EditPrivateConfInfoFragment edit = open(intent);
        ((TextView) edit.getView().findViewById(R.id.tv_conf_name)).setText("周会");
        ((EditText) edit.getView().findViewById(R.id.et_password)).setText("2468");
        clickHeader(edit.getView(), 2);
        TestServer.waitFor(() -> edit.getActivity().isFinishing());
        // RefreshPrivateConfInfo makes the start page ask again; the server keeps the new values
        ConfDetailBean.ConfdetailBean[] shown = new ConfDetailBean.ConfdetailBean[1];
        TestServer.waitFor(() -> {
            clickHeader(start.getView(), 2);
            shown[0] = (ConfDetailBean.ConfdetailBean) next().getSerializableExtra("confdetailBean");
            return "周会".equals(shown[0].getConf_name());
        });
        assertEquals("2468", shown[0].getPassword());
    }

    @Test
    public void withoutRoomInfoNothingStartsOrOpens() {
        // no login: the server refuses the token, the page keeps no room info
        StartConfFragment start = open("StartConfFragment", null);
        TestServer.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        click(start, R.id.tv_start);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InConfDialog);
        click(start, R.id.itv_erweima);
        clickHeader(start.getView(), 2);
        assertNull(next());
        assertEquals(start.getString(R.string.checked_net_or_no_know), ShadowToast.getTextOfLatestToast());
    }
}
