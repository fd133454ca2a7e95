package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H5: the conference editor opens the mode page with its mode ticked; "complete" hands the new
 * mode back and closes, "cancel" closes without it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfModeFragmentTest {

    @Test
    public void pickedModeGoesBackToTheEditor() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode", "mainCamera");
        EditNormalConfFragment editor = open("EditNormalConfFragment", bundle);
        TextView mode = editor.getView().findViewById(R.id.tv_mode);
        assertEquals(editor.getString(R.string.mode_mainCamera), mode.getText().toString());

        click(editor, R.id.ll_conf_mode);
        Intent intent = next();
        assertEquals("mainCamera", intent.getStringExtra("confMode"));
        ConfModeFragment modes = open(intent);
        assertEquals(View.VISIBLE, modes.getView().findViewById(R.id.iv_mainCamera).getVisibility());
        assertEquals(View.GONE, modes.getView().findViewById(R.id.iv_freeCamera).getVisibility());
        click(modes, R.id.rl_intercom);
        assertEquals(View.VISIBLE, modes.getView().findViewById(R.id.iv_intercom).getVisibility());
        clickHeader(modes.getView(), 2);
        assertTrue(modes.getActivity().isFinishing());
        assertEquals(editor.getString(R.string.mode_intercom), mode.getText().toString());

        ConfModeFragment cancelled = open(intent);
        click(cancelled, R.id.rl_freeCamera);
        clickHeader(cancelled.getView(), 0);
        assertTrue(cancelled.getActivity().isFinishing());
        assertEquals(editor.getString(R.string.mode_intercom), mode.getText().toString());
    }
}
