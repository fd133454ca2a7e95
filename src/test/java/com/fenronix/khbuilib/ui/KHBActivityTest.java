/*
 * Drives KHBActivity further with the helpers imported from KHBActivityListenerTest. A Remote
 * client sends JSON data messages or new producers, and the tests check the state of
 * ConfRoom.getInstance(), the gallery and share container views, and the latest toast. One test
 * starts TestServer and edits a conference record through ConfPresenter, to show that the room
 * mode comes from the app server. dataMessagesReachTheConferenceState runs its message types in
 * sequence, so later steps rely on the state the earlier ones left.
 */
package com.fenronix.khbuilib.ui;

import static com.fenronix.khbuilib.ui.KHBActivityListenerTest.*;
import static com.ralnoren.khbnew.ui.UiSteps.idle;
import static com.ralnoren.khbnew.ui.UiSteps.signIn;
import static org.junit.Assert.*;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.khbuilib.R;
import com.fenronix.media.Producer;
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo;
import com.fenronix.media.handlers.webRtc.CLVideoView11;
import com.fenronix.media.transport.SignalServer;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.conf.EditConfInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KHBActivityTest {

    // The room's data messages become the data-center beans that the conference screen reads:
    // focus (FocusVideoInfo), share and host changes, chat, and the removal of this peer.
    @Test
    public void dataMessagesReachTheConferenceState() {
        String room = room();
        Remote li = new Remote(room, "李娜");
        li.client.join();
        KHBActivity activity = start(room, true, true);

        Producer camera = li.producer("video");
        // The focus message names a peer and one of its producers. ConfRoom keeps this as
        // FocusVideoInfo with the same producer id.
        li.client.sendData("{\"type\":\"focus\",\"peerId\":\"peer-李娜\",\"producerId\":\"" + camera.getID() + "\"}");
        idle();
        FocusVideoInfo focus = ConfRoom.getInstance().getFocusVideoInfo();
        assertEquals(camera.getID(), focus.getProducerId());
        // With a focus set, a speaking remote keeps the plain border instead of the green one it
        // gets in remoteClientDrivesTheListener.
        li.client.speak();
        idle();
        RecyclerView gallery = gallery(activity);
        assertEquals(R.drawable.shape_border_bg, org.robolectric.Shadows.shadowOf(
                gallery.getChildAt(1).findViewById(R.id.rootView).getForeground()).getCreatedFromResId());

        ViewGroup container = activity.findViewById(R.id.flVideoContainer);
        // The share message comes before the screen producer here. The container then holds the
        // hidden normal view at index 0 and a share view with one item at index 1.
        li.client.sendData("{\"type\":\"share\",\"peerId\":\"peer-李娜\",\"layout\":\"application\"}");
        Producer screen = li.client.produce("video", "screen");
        idle();
        assertEquals("peer-李娜", ConfRoom.getInstance().getCurrentSharePeerId());
        assertEquals(2, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        RecyclerView share = container.getChildAt(1).findViewById(R.id.mRVVideoList);
        assertEquals(1, share.getAdapter().getItemCount());
        // After the screen producer is closed and the layout is "none", the share peer id becomes
        // an empty string. The share view is also removed, so the normal view shows again.
        li.client.closeProducer(screen);
        li.client.sendData("{\"type\":\"share\",\"peerId\":\"peer-李娜\",\"layout\":\"none\"}");
        idle();
        assertEquals("", ConfRoom.getInstance().getCurrentSharePeerId());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());

        li.client.sendData("{\"type\":\"host\",\"peerId\":\"peer-李娜\",\"role\":\"host\"}");
        idle();
        assertEquals("peer-李娜", ConfRoom.getInstance().getHostPeerId());

        // A raised hand makes the peer's user list line end with the khb_hand text.
        li.client.sendData("{\"type\":\"hand_state\",\"peerId\":\"peer-李娜\",\"state\":true}");
        idle();
        activity.findViewById(R.id.menuUsers).performClick();
        idle();
        RecyclerView users = (RecyclerView) activity.getMUserListDialog().getView();
        assertTrue(userLine(users, 1).endsWith(activity.getString(R.string.khb_hand)));

        // A chat message is shown as a toast in the form "name: text".
        li.client.sendData("{\"type\":\"message\",\"text\":\"你好\",\"name\":\"李娜\",\"sender\":\"peer-李娜\"}");
        idle();
        assertEquals("李娜: 你好", ShadowToast.getTextOfLatestToast());

        // remove-peer is ignored unless target equals the local user id "1" given by start(). When
        // it matches, the screen closes and the message text appears as a toast.
        li.client.sendData("{\"type\":\"remove-peer\",\"target\":\"someone\",\"message\":\"x\"}");
        idle();
        assertFalse(activity.isFinishing());
        li.client.sendData("{\"type\":\"remove-peer\",\"target\":\"1\",\"message\":\"您已被移出会议\"}");
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("您已被移出会议", ShadowToast.getTextOfLatestToast());
    }

    // Broadcast mode: a peer marked as broadcast (video_list) has its running video shown to members;
    // a member made joint host sees the other running videos too.
    @Test
    public void broadcastMarkAndJointHostShowRunningVideos() {
        String room = room();
        SignalServer.INSTANCE.room(room).setMode(ConfRoom.MODE_BROADCAST);
        Remote host = new Remote(room, "host");
        host.client.join();
        KHBActivity member = start(room, false, true);
        new Remote(room, "李娜").client.join();
        // Marking the first client as broadcast shows its video in tile 1 to this member, while
        // the other peer's tile 2 stays empty.
        host.client.sendData("{\"type\":\"video_list\",\"peerId\":\"peer-host\",\"broadcast\":true}");
        idle();
        RecyclerView gallery = gallery(member);
        assertTrue(tile(gallery, 1).isShowingVideo());
        assertNull(tile(gallery, 2).getContent());
        // the marked broadcaster pauses her camera, still marked, and resumes it: she is seen again
        host.producer("video").pause(null);
        // Pause, re-mark and resume are sent with no idle() between them, so they are processed
        // together and in order, and the mark must survive the pause.
        host.client.sendData("{\"type\":\"video_list\",\"peerId\":\"peer-host\",\"broadcast\":true}");
        host.producer("video").resume(null);
        idle();
        assertTrue(tile(gallery, 1).isShowingVideo());
        // Giving joint_host to peer "1", the local user, makes the member see tile 2's video as
        // well.
        host.client.sendData("{\"type\":\"host\",\"peerId\":\"1\",\"role\":\"joint_host\"}");
        idle();
        assertTrue(tile(gallery, 2).isShowingVideo());
    }

    /**
     * position counts attached gallery children, so the row must be laid out on screen.
     */
    private static CLVideoView11 tile(RecyclerView gallery, int position) {
        return gallery.getChildAt(position).findViewById(R.id.mCLVideo);
    }

    // A room opens in the mode of its conference's record on the app server: 100000002 is mainCamera;
    // 100000003's room, left by its last client, takes the record's new mode at the next meeting.
    @Test
    public void roomTakesTheModeOfItsConference() {
        // TestServer runs the app server, whose conference records decide the mode a room opens
        // in.
        TestServer.start();
        start("100000002", true, true);
        assertTrue(ConfRoom.getInstance().confIsMainMode());
        Remote first = new Remote("100000003", "王强");
        first.client.join();
        // Before its record is edited, the room opens in MODE_FREE. Leaving empties the room, so
        // the next meeting reads the record again.
        assertEquals(ConfRoom.MODE_FREE, first.client.getRoom().getMode());
        first.client.leave();
        Context app = RuntimeEnvironment.getApplication();
        signIn("13800000003", "123456");
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // polls.
        boolean[] saved = new boolean[1];
        new ConfPresenter(app, new EditConfInfoView() {
            public void onEditConfInfoSuccess(BaseBean bean) { saved[0] = true; }
            public void onError(String msg) { throw new AssertionError(msg); }
        }).edit(SpUtils.getToken(app), "100000003", "王强的会议室", "", "", "mainCamera", true, false);
        // Blocks until the success callback has set the flag, so the next start sees the saved
        // mode.
        TestServer.waitFor(() -> saved[0]);
        start("100000003", true, true);
        assertTrue(ConfRoom.getInstance().confIsMainMode());
    }

    // A share stream that runs before its share message is shown when the message comes.
    @Test
    public void runningShareStreamShownOnShareMessage() {
        String room = room();
        Remote li = new Remote(room, "李娜");
        li.client.join();
        KHBActivity activity = start(room, true, true);
        // The screen producer runs before the share message arrives, and the share view must still
        // pick it up once the message is processed.
        li.client.produce("video", "screen");
        li.client.sendData("{\"type\":\"share\",\"peerId\":\"peer-李娜\",\"layout\":\"application\"}");
        idle();
        ViewGroup container = activity.findViewById(R.id.flVideoContainer);
        assertEquals(2, container.getChildCount());
        RecyclerView share = container.getChildAt(1).findViewById(R.id.mRVVideoList);
        assertEquals(1, share.getAdapter().getItemCount());
    }
}
