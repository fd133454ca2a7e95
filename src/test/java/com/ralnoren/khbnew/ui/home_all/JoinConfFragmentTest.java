/*
 * Opens the join page by ID and nickname and checks when the join button is enabled and what the
 * started conference intent carries. The tests cover a guest, who joins as uid "0", and a
 * signed-in user. They also cover the history picker fed by earlier joins, the dialog shown with
 * no network, and the live room whose ID is fixed.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.EditView.AutoDeleteEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Joining by ID and nickname: the button rule, guest uid "0", the stored history picker,
 * and no network.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinConfFragmentTest {

    /**
     * Type 0 with isEdit false is the plain join page, where the ID can be typed.
     */
    private static JoinConfFragment openJoin() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putBoolean("isEdit", false);
        return open("JoinConfFragment", bundle);
    }

    /**
     * The nickname field is wrapped in AutoDeleteEditText, so the text is set on its inner edit.
     */
    private static void type(JoinConfFragment join, String id, String name) {
        ((EditText) join.getView().findViewById(R.id.et_input_content)).setText(id);
        ((AutoDeleteEditText) join.getView().findViewById(R.id.edit_name)).getmEdit().setText(name);
    }

    @Test
    public void guestJoinsWhenIdAndNicknameAreValidAndFindsItInHistory() {
        JoinConfFragment join = openJoin();
        View button = join.getView().findViewById(R.id.btn_join_conf);
        // The button stays disabled with an eight-digit ID or an empty nickname. It is enabled
        // only once the nine-digit ID and a nickname are both present.
        assertFalse(button.isEnabled());
        type(join, "12345678", "Guest");
        assertFalse(button.isEnabled());
        type(join, "123456789", "");
        assertFalse(button.isEnabled());
        type(join, "123456789", "Guest");
        assertTrue(button.isEnabled());
        // Nothing has been joined yet, so the history picker is hidden.
        assertEquals(View.GONE, join.getView().findViewById(R.id.iv_old_id).getVisibility());

        click(join, R.id.btn_join_conf);
        Intent intent = next();
        // Without a signed-in user the join goes out as the guest uid "0".
        assertEquals("0", intent.getStringExtra(KHBEngine.EXTRA_UID));
        assertEquals("123456789", intent.getStringExtra(KHBEngine.EXTRA_CONF_ID));
        assertEquals("Guest", intent.getStringExtra(KHBEngine.EXTRA_NICK_NAME));

        // the join was stored: the next visit offers it in the picker
        JoinConfFragment again = openJoin();
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.iv_old_id).getVisibility());
        // Confirming the picker fills the ID field with the stored join.
        click(again, R.id.iv_old_id);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // The field shows the ID grouped with spaces, so the spaces are removed before comparing.
        assertEquals("123456789", ((EditText) again.getView().findViewById(R.id.et_input_content)).getText().toString().replace(" ", ""));
    }

    @Test
    public void signedInUsesUidAndNoNetworkShowsInConfDialog() {
        signIn("13800000002", "654321");
        JoinConfFragment join = openJoin();
        type(join, "100000001", "李娜");
        click(join, R.id.btn_join_conf);
        // A signed-in user joins with a real uid instead of the guest "0".
        assertNotEquals("0", next().getStringExtra(KHBEngine.EXTRA_UID));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next tap starts nothing and shows InConfDialog instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(join, R.id.btn_join_conf);
        assertNull(next());
        assertTrue(ShadowDialog.getLatestDialog() instanceof InConfDialog);
    }

    @Test
    public void onlineRoomIsFixedAndLiveAsksForARoomId() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putBoolean("isEdit", true);
        JoinConfFragment live = open("JoinConfFragment", bundle);
        EditText id = live.getView().findViewById(R.id.et_input_content);
        // Type 1 with isEdit true fixes the ID to the live room, shown grouped and not focusable,
        // with the live-room hint. The history picker stays hidden.
        assertEquals("888 888 888", id.getText().toString());
        assertFalse(id.isFocusable());
        assertEquals(live.getString(R.string.living_room_id), id.getHint().toString());
        assertEquals(View.GONE, live.getView().findViewById(R.id.iv_old_id).getVisibility());
        ((AutoDeleteEditText) live.getView().findViewById(R.id.edit_name)).getmEdit().setText("Guest");
        click(live, R.id.btn_join_conf);
        // The started intent carries the room ID without its spaces.
        assertEquals("888888888", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
    }
}
