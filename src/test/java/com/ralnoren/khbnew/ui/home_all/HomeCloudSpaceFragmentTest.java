/*
 * Walks the cloud space page's four tabs and checks that each swaps the fragment in the shared
 * container. On the team tab and on my files it also opens the add sheet, and checks that picking
 * an entry dismisses it.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ralnoren.khbnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cloud space tabs swap their pages; the team page and my files offer their add sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCloudSpaceFragmentTest {

    /**
     * Returns the fragment that currently fills the tab container of the host's activity.
     */
    private static Fragment tab(Fragment host) {
        FragmentManager fm = host.getActivity().getSupportFragmentManager();
        // Tab clicks commit transactions that have not run yet; running them first makes the
        // lookup see the newly chosen tab.
        fm.executePendingTransactions();
        return fm.findFragmentById(R.id.frame_layout1);
    }

    @Test
    public void tabsAndAddSheets() {
        HomeCloudSpaceFragment space = open("HomeCloudSpaceFragment", null);
        Fragment team = tab(space);
        assertTrue(team instanceof TeamFragment);
        click(team, R.id.tv_add);
        // The add sheet is the most recent dialog shown; tapping its shoot entry must close it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(clickText(sheet.getWindow().getDecorView(), team.getString(R.string.shoot)));
        assertFalse(sheet.isShowing());

        click(space, R.id.tv_meeting_file);
        assertTrue(tab(space) instanceof MeetingFileFragment);
        // On the meeting files tab, card_view1 is visible and card_view is hidden.
        assertEquals(View.VISIBLE, space.getView().findViewById(R.id.card_view1).getVisibility());
        assertEquals(View.GONE, space.getView().findViewById(R.id.card_view).getVisibility());
        click(space, R.id.tv_phone_video);
        assertTrue(tab(space) instanceof PhoneVideoFragment);
        click(space, R.id.tv_my_file);
        Fragment myFile = tab(space);
        assertTrue(myFile instanceof MyFileFragment);
        click(myFile, R.id.tv_add);
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(clickText(sheet.getWindow().getDecorView(), myFile.getString(R.string.local_files)));
        assertFalse(sheet.isShowing());
        click(space, R.id.tv_team);
        assertTrue(tab(space) instanceof TeamFragment);
    }
}
