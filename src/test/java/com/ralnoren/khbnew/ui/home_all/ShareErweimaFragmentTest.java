/*
 * Opens the download-link share page. It copies the link and checks the clipboard and the toast,
 * saves the QR code and checks its toast, then closes the page with the header's back button.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;

import com.ralnoren.khbnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing the download link: copy it, save the QR code, and back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareErweimaFragmentTest {

    @Test
    public void copyLinkAndSaveCode() {
        ShareErweimaFragment share = open("ShareErweimaFragment", null);
        click(share, R.id.ll_link);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the app's package parameter, and a toast confirms the copy.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("pkgname=com.ralnoren.khb"));
        assertEquals(share.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        click(share, R.id.ll_save);
        assertEquals(share.getString(R.string.save_album), ShadowToast.getTextOfLatestToast());
        // Header button 0 closes the page.
        clickHeader(share.getView(), 0);
        assertTrue(share.getActivity().isFinishing());
    }
}
