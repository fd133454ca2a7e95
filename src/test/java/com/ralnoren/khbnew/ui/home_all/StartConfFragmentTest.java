/*
 * Loads the signed-in user's own room and starts it. The tests decode the room's QR image back to
 * its link, follow the share sheet into the contact picker, and check that the IM invite reaches
 * each invitee's conversation list. They also edit the room and wait for the start page to show
 * the new values. A last test, with no login, checks that nothing starts or opens while the page
 * has no room info.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.ui.zhifa.ConversationActivity;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The own room from the server, start, QR code, share sheet with the IM invite (which reaches
 * the invitees' conversation lists), and editing the room, after which the page reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartConfFragmentTest {

    @Test
    public void ownRoomStartShareEdit() throws Exception {
        signIn("13800000001", "123456");
        StartConfFragment start = open("StartConfFragment", null);
        TextView confId = start.getView().findViewById(R.id.tv_conf_id);
        // The room info arrives from the server, so the wait holds until the ID view has text. The
        // ID is shown grouped by threes, and started without spaces.
        TestServer.waitFor(() -> confId.getText().length() > 0);
        assertEquals("100 000 001", confId.getText().toString());

        click(start, R.id.tv_start);
        assertEquals("100000001", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
        click(start, R.id.itv_erweima);
        Intent intent = next();
        assertEquals("ErWeiMaFragment", intent.getStringExtra("tag"));
        ErWeiMaFragment qr = open(intent);
        // the QR image decodes back to the room link
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.getView().findViewById(R.id.iv)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an ARGB array and decoded with ZXing's QR reader.
        // The decoded text must equal the conf_url extra, which ends with the join link for this
        // room.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals(intent.getStringExtra("conf_url"), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
        assertTrue(intent.getStringExtra("conf_url").endsWith("joinmeeting?m=100000001"));

        click(start, R.id.tv_live);
        // The share entry's label is the two strings joined by one space.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                start.getString(R.string.share_to) + " " + start.getString(R.string.corporate_contact)));
        intent = next();
        assertEquals("SelCorContactFragment", intent.getStringExtra("tag"));
        assertNotNull(intent.getSerializableExtra("data"));

        // Header button 2 opens the room editor, carrying the current room details.
        clickHeader(start.getView(), 2);
        intent = next();
        assertEquals("EditPrivateConfInfoFragment", intent.getStringExtra("tag"));
        EditPrivateConfInfoFragment edit = open(intent);
        ((TextView) edit.getView().findViewById(R.id.tv_conf_name)).setText("周会");
        ((EditText) edit.getView().findViewById(R.id.et_password)).setText("2468");
        clickHeader(edit.getView(), 2);
        // Saving closes the editor once the server accepts the new name and password.
        TestServer.waitFor(() -> edit.getActivity().isFinishing());
        // RefreshPrivateConfInfo makes the start page ask again; the server keeps the new values
        ConfDetailBean.ConfdetailBean[] shown = new ConfDetailBean.ConfdetailBean[1];
        // The reload is asynchronous, so each poll opens the editor again and reads the details it
        // would receive. The wait holds until the new name shows up, and the password is then
        // checked on the same details.
        TestServer.waitFor(() -> {
            clickHeader(start.getView(), 2);
            shown[0] = (ConfDetailBean.ConfdetailBean) next().getSerializableExtra("confdetailBean");
            return "周会".equals(shown[0].getConf_name());
        });
        assertEquals("2468", shown[0].getPassword());
    }

    @Test
    public void imInvitationReachesBothMembersConversations() {
        // Logging out of IM first makes the session start from this sign-in.
        TIMManager.getInstance().logout(null);
        signIn("13800000001", "123456");
        StartConfFragment start = open("StartConfFragment", null);
        TestServer.waitFor(() -> ((TextView) start.getView().findViewById(R.id.tv_conf_id)).getText().length() > 0);
        click(start, R.id.tv_live);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                start.getString(R.string.share_to) + " " + start.getString(R.string.corporate_contact));
        SelCorContactFragment contacts = open(next());
        RecyclerView members = contacts.getView().findViewById(R.id.recycler_view);
        // The contact picker lists two members; both are selected and sent with header button 2.
        TestServer.waitFor(() -> members.getAdapter().getItemCount() == 2);
        row(members, 0).performClick();
        row(members, 1).performClick();
        clickHeader(contacts.getView(), 2);
        TestServer.waitFor(() -> contacts.getActivity().isFinishing());

        for (String invitee : new String[]{"khb13800000002", "khb13800000003"}) {
            // Each invitee logs into IM in turn, and idling lets the login finish before its
            // conversation list is built.
            TIMManager.getInstance().login(invitee, "", null);
            idle();
            ConversationActivity conversations = Robolectric.buildActivity(ConversationActivity.class).setup().get();
            View row = row((RecyclerView) conversations.findViewById(R.id.recycler_view), 0);
            // The invitee's first conversation comes from the inviter's IM account.
            assertEquals("khb13800000001", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            String text = ((TextView) row.findViewById(android.R.id.text2)).getText().toString();
            // The invite text carries the grouped room ID and ends with the room's join link.
            assertTrue(text, text.contains("100 000 001") && text.endsWith("joinmeeting?m=100000001"));
        }
    }

    @Test
    public void withoutRoomInfoNothingStartsOrOpens() {
        // no login: the server refuses the token, the page keeps no room info
        StartConfFragment start = open("StartConfFragment", null);
        // Without a login the server refuses the token, and the page shows the expired-login toast
        // instead of room info.
        TestServer.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        click(start, R.id.tv_start);
        // Starting with no room info shows InConfDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InConfDialog);
        click(start, R.id.itv_erweima);
        clickHeader(start.getView(), 2);
        // The QR button and the edit header start nothing, and the last toast asks the user to
        // check the network.
        assertNull(next());
        assertEquals(start.getString(R.string.checked_net_or_no_know), ShadowToast.getTextOfLatestToast());
    }
}
