/*
 * Drives the conference editor, the mode page and the conference lists through Robolectric against
 * a local TestServer. The first test passes a mode from the editor to the mode page and checks
 * that it comes back only through "complete". The second and third tests register a fresh user
 * with signUp, book conferences through save, and then follow them into the phone lists or the
 * tablet list, start them and delete them. Each test that books conferences uses its own phone
 * number, so every list starts with no rows.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The conference editor opens the mode page with its mode ticked; "complete" hands the new
 * mode back and closes, "cancel" closes without it; "complete" books the conference, which then
 * shows in the lists, starts from its details and is deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfModeFragmentTest {

    @Test
    public void pickedModeGoesBackToTheEditor() {
        // The "create" flag and a preset mode make the editor show that mode's label before the
        // user touches anything.
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode", "mainCamera");
        EditNormalConfFragment editor = open("EditNormalConfFragment", bundle);
        TextView mode = editor.getView().findViewById(R.id.tv_mode);
        assertEquals(editor.getString(R.string.mode_mainCamera), mode.getText().toString());

        // Tapping the mode row starts the mode page, and the editor's current mode travels in the
        // "confMode" extra.
        click(editor, R.id.ll_conf_mode);
        Intent intent = next();
        assertEquals("mainCamera", intent.getStringExtra("confMode"));
        // The mode page is built from the same intent, so only the tick for the passed mode,
        // mainCamera, is visible.
        ConfModeFragment modes = open(intent);
        assertEquals(View.VISIBLE, modes.getView().findViewById(R.id.iv_mainCamera).getVisibility());
        assertEquals(View.GONE, modes.getView().findViewById(R.id.iv_freeCamera).getVisibility());
        click(modes, R.id.rl_intercom);
        assertEquals(View.VISIBLE, modes.getView().findViewById(R.id.iv_intercom).getVisibility());
        // Header button index 2 acts as "complete": the page closes and the editor's label, read
        // earlier through the same view, now shows the intercom mode.
        clickHeader(modes.getView(), 2);
        assertTrue(modes.getActivity().isFinishing());
        assertEquals(editor.getString(R.string.mode_intercom), mode.getText().toString());

        // The page is reopened from the first intent, so it starts again from mainCamera. The
        // freeCamera pick is then dropped by header button 0 ("cancel"), and the editor keeps
        // intercom.
        ConfModeFragment cancelled = open(intent);
        click(cancelled, R.id.rl_freeCamera);
        clickHeader(cancelled.getView(), 0);
        assertTrue(cancelled.getActivity().isFinishing());
        assertEquals(editor.getString(R.string.mode_intercom), mode.getText().toString());
    }

    /** A new user: a company of its own, with no conferences yet. */
    private static void signUp(String phone) {
        // A one-element array lets both the local class and the lambdas set and read the flag,
        // because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        class Views implements SendValidateRegisterView, AvailableMobileRegisterView {
            public void onSendSuccess() { done[0] = true; }
            public void onAvailableMobileSuccess(LoginUserBean bean) { done[0] = true; }
            /**
             * Any server error fails the test at once instead of leaving waitFor to time out.
             */
            public void onError(String msg) { throw new AssertionError(msg); }
        }
        TestServer.start();
        RegisterPresenter presenter = new RegisterPresenter(RuntimeEnvironment.getApplication(), new Views());
        presenter.send(phone, "register");
        TestServer.waitFor(() -> done[0]);
        // The flag is reset so that the second wait ends on the register answer, not on the
        // earlier send answer.
        done[0] = false;
        // The code comes from TestServer for this phone, and the password "123456" must match the
        // one passed to signIn below.
        presenter.register("3", phone, TestServer.smsCode(phone), "123456", "2");
        TestServer.waitFor(() -> done[0]);
        signIn(phone, "123456");
    }

    /** Saves the editor and waits for the server's answer: its toast, or the editor closed. */
    private static void save(EditNormalConfFragment editor, String name, String time, String toast) {
        ((EditText) editor.getView().findViewById(R.id.et_conf_name)).setText(name);
        // A null time leaves whatever start time the editor already holds.
        if (time != null) {
            ((EditText) editor.getView().findViewById(R.id.et_start_time)).setText(time);
        }
        // Header button 2 submits the editor.
        clickHeader(editor.getView(), 2);
        // A null toast means success is expected, so the wait ends when the editor's activity
        // finishes; otherwise it ends when the latest toast has the expected text.
        TestServer.waitFor(() -> toast == null ? editor.getActivity().isFinishing() : toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookedConferencesShowInTheListsAndStart() {
        // A fresh user means both lists hold exactly the two conferences booked below.
        signUp("13922220014");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The apply entry on the home fragment opens the editor for a new conference.
        click(main.get().getSupportFragmentManager().findFragmentById(R.id.frame_home), R.id.ll_apply_meeting);
        EditNormalConfFragment editor = open(next());
        // The same editor is saved three times. A blank name and a past start time are each
        // refused with a toast and leave the editor open, and only the third save, with a
        // far-future time, closes it.
        save(editor, " ", null, "请输入会议名称");
        save(editor, "周例会", "2020-01-01 09:00", "会议时间不能早于当前时间");
        save(editor, "周例会", "2099-01-01 09:00", null);
        // These arguments open the editor as a preset mode with its own name, and the booking goes
        // through without a start time being typed.
        Bundle bought = new Bundle();
        bought.putBoolean("isModes", true);
        bought.putString("mode", "3");
        bought.putString("name", "应急指挥");
        save(open("EditNormalConfFragment", bought), "应急演练", null, null);

        // the 会议 tab reloads when shown, the plan list when opened
        click(main.get().getWindow().getDecorView(), R.id.tv_tab_meeting);
        // The 会议 tab's list is found through the static container id of MeetingAllFragment.
        RecyclerView tab = main.get().findViewById(MeetingAllFragment.id).findViewById(R.id.list_conf);
        PlanNewFragment plan = open("PlanNewFragment", null);
        RecyclerView list = plan.getView().findViewById(R.id.list_conf);
        // Both lists load on their own, so the wait holds until each adapter has both rows.
        TestServer.waitFor(() -> ((BaseQuickAdapter<?, ?>) tab.getAdapter()).getData().size() == 2
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        String[] titles = {"周例会", "应急演练"};
        // Row i of each list is expected to be the i-th booked conference, in booking order.
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], ((TextView) row(tab, i).findViewById(R.id.tv_title)).getText().toString());
            assertEquals(titles[i], ((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString());
            row(list, i).performClick();
            ConfListDetailsFragment details = open(next());
            Intent[] conf = new Intent[1];
            // The details load from the server, so the start button is tapped again on each poll
            // until it produces an intent. The assignment keeps that intent for the checks below.
            TestServer.waitFor(() -> {
                click(details, R.id.btn_start_conf);
                return (conf[0] = next()) != null;
            });
            // The started conference is the one whose cid the details page received.
            assertEquals(details.getArguments().getString("cid"), conf[0].getStringExtra(KHBEngine.EXTRA_CONF_ID));
            assertNotNull(findText(details.getView(), titles[i]));
            click(details, R.id.btn_delete_conf);
            // Deleting closes the details page, and the toast confirms the deletion.
            TestServer.waitFor(() -> details.getActivity().isFinishing());
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        }
        // back on the 会议 tab the deleted rows are gone
        main.pause().resume();
        TestServer.waitFor(() -> ((BaseQuickAdapter<?, ?>) tab.getAdapter()).getData().isEmpty());
        // Tearing the activity down ends this test's main screen before the next test builds its
        // own.
        main.pause().stop().destroy();
    }

    // 删除会议 on a tablet: the details lie over the 会议 tab, which reloads without the row once they close.
    @Test
    @Config(qualifiers = "xlarge-land")
    public void deletedConferenceLeavesTheTabletList() {
        // A separate phone number gives this test its own user, so the tablet list starts with
        // just the one booked conference.
        signUp("13922220015");
        save(open("EditNormalConfFragment", new Bundle()), "评审会", "2099-01-01 09:00", null);
        // The pad flag is set only while PadMainActivity is built and is cleared right after, so
        // the static value does not leak into later tests.
        CommonDataUrl.ISPAD = true;
        ActivityController<PadMainActivity> pad = Robolectric.buildActivity(PadMainActivity.class).setup();
        CommonDataUrl.ISPAD = false;
        click(pad.get().getWindow().getDecorView(), R.id.tv_tab_meeting);
        RecyclerView tab = pad.get().findViewById(MeetingAllFragment.id).findViewById(R.id.list_conf);
        TestServer.waitFor(() -> ((BaseQuickAdapter<?, ?>) tab.getAdapter()).getData().size() == 1);
        row(tab, 0).performClick();
        // Idling runs the fragment transaction posted by the row click. The details then sit in
        // the same container that held the 会议 tab.
        idle();
        Fragment details = pad.get().getSupportFragmentManager().findFragmentById(MeetingAllFragment.id);
        TestServer.waitFor(() -> findText(details.getView(), "评审会") != null);
        click(details, R.id.btn_delete_conf);
        // Deleting from the details makes the tab underneath reload, and it ends up empty.
        TestServer.waitFor(() -> ((BaseQuickAdapter<?, ?>) tab.getAdapter()).getData().isEmpty());
        pad.pause().stop().destroy();
    }
}
