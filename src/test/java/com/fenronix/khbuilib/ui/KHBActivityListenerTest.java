/*
 * Drives the conference screen end to end under Robolectric. start() goes through
 * KhbManager.startConf, catches the activity intent it fires and builds KHBActivity from that
 * intent. Remote is a second RoomClient in the same room that records every listener callback as a
 * short string. Tests act through the remote client or the screen's views, call idle() so posted
 * work runs, and then check the gallery RecyclerView, the dialogs looked up by fragment tag and
 * the activity's producers. Room modes and locks are set on SignalServer.INSTANCE before start,
 * and each test uses a fresh random room so shared server state does not carry between tests.
 */
package com.fenronix.khbuilib.ui;

import static com.ralnoren.khbnew.ui.UiSteps.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.engine.ConfActionListener;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.media.ContentChangeStatus;
import com.fenronix.media.IContent;
import com.fenronix.media.IUser;
import com.fenronix.media.Producer;
import com.fenronix.media.app.listener.ActivityListener;
import com.fenronix.media.handlers.webRtc.CLVideoView11;
import com.fenronix.media.transport.RoomClient;
import com.fenronix.media.transport.SignalServer;
import com.ralnoren.khbnew.utils.KhbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class KHBActivityListenerTest {

    /** Another participant of the room: a client whose events are only recorded. */
    public static class Remote implements ActivityListener {
        /**
         * Each callback adds one string in arrival order, such as "join" followed by the other
         * user's nickname, so tests can check for an event with contains.
         */
        public final List<String> events = new ArrayList<>();
        public final RoomClient client;

        public Remote(String room, String name) {
            // The peer id is "peer-" plus the name. Tests use that id as the key in getMJoinUsers
            // and as peerId in data messages.
            client = new RoomClient(room, "peer-" + name, name, this);
        }

        /**
         * Scans the client's own contents for the first one whose kind equals kind ("audio" or
         * "video") and casts it to Producer. If none matches it returns null, and the caller's
         * next call then throws NullPointerException.
         */
        public Producer producer(String kind) {
            for (IContent c : client.getSelf().getContents()) if (c.getIKind().equals(kind)) return (Producer) c;
            return null;
        }

        @Override public void onActiveSpeaker(String userId) { events.add("speaker " + userId); }
        @Override public void onJoinSucceed() { events.add("joined"); }
        @Override public void onError(String error) { events.add("error " + error); }
        /**
         * Builds source, status and kind; voiceCallModeUsesTheCallDialog expects "remote pause
         * audio" after the local mute.
         */
        @Override public void onContentChangeStatus(ContentChangeStatus s) { events.add(s.getSource() + " " + s.getStatus() + " " + s.getContent().getIKind()); }
        @Override public void onAddContent(IContent content, boolean isJoin) { events.add("add " + content.getIKind()); }
        @Override public void onRemoveContent(IContent content) { events.add("remove " + content.getIKind()); }
        @Override public void onUserLeave(IUser user) { events.add("leave " + user.getID()); }
        @Override public void onUserJoin(IUser user) { events.add("join " + user.getINickname()); }
    }

    /** Starts the conference the way the app does, through KhbManager, and opens the screen it asks for. */
    public static KHBActivity start(String room, boolean camera, boolean mic) {
        Application app = RuntimeEnvironment.getApplication();
        // The local user id is "1", which KHBActivityTest targets with remove-peer and joint_host
        // messages.
        KhbManager.startConf(app, "张伟", "1", room, camera, mic);
        // startConf only fires the intent. Robolectric records it instead of launching it, so the
        // test checks the target class and builds the activity itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(KHBActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and the first layout. idle() then lets the join work
        // posted to the main looper finish.
        KHBActivity activity = Robolectric.buildActivity(KHBActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static RecyclerView gallery(KHBActivity activity) {
        return activity.findViewById(R.id.mRVVideoList);
    }

    public static String userLine(RecyclerView list, int position) {
        // Nothing lays views out in a unit test, so the list is measured and laid out at 400 by
        // 800 pixels to make it bind rows. position counts attached children, so the row must fit
        // in that area. Each row's root must be a TextView, or the cast fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    public static String room() {
        // A random UUID keeps each room name unique, so no room kept by SignalServer.INSTANCE from
        // an earlier test is reused.
        return "conf-" + UUID.randomUUID();
    }

    // KhbManager.startConf -> KHBActivity joins -> the joining cover hides, the own video tile shows,
    // a microphone left off is offered by DialogJoinAudioTips, whose join button turns it on.
    @Test
    public void startConfJoinsRoomAndOffersAudio() {
        // Camera on and mic off is the case in which the audio tips dialog appears.
        KHBActivity activity = start(room(), true, false);

        // GONE on rlFullStateShow shows the join has completed.
        assertEquals(View.GONE, activity.findViewById(R.id.rlFullStateShow).getVisibility());
        RecyclerView gallery = gallery(activity);
        assertEquals(1, gallery.getAdapter().getItemCount());
        CLVideoView11 tile = gallery.getChildAt(0).findViewById(R.id.mCLVideo);
        assertTrue(tile.isShowingVideo());
        // The tile must hold the activity's own video producer, the same object and not an equal
        // one.
        assertSame(activity.getMLVideoProducer(), tile.getContent());

        Producer mic = activity.getMLAudioProducer();
        assertTrue(mic.paused());
        Fragment tips = activity.getSupportFragmentManager().findFragmentByTag("joinAudioTips");
        assertTrue(tips instanceof DialogJoinAudioTips);
        // The tip's join button resumes the paused mic producer, marks the mic open and dismisses
        // the dialog, so the tag lookup afterwards finds nothing.
        tips.getView().findViewById(R.id.tipJoinAudio).performClick();
        idle();
        assertFalse(mic.paused());
        assertTrue(activity.isOpenMic());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("joinAudioTips"));
    }

    // With the camera off the user keeps a placeholder tile of their own.
    @Test
    public void micOnJoinsWithoutTipsAndCameraOffKeepsOwnTile() {
        // With the mic already live no tips dialog is shown. With the camera paused, the own tile
        // shows itemDefaultImage instead of video.
        KHBActivity activity = start(room(), false, true);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("joinAudioTips"));
        assertFalse(activity.getMLAudioProducer().paused());
        assertTrue(activity.getMLVideoProducer().paused());
        RecyclerView gallery = gallery(activity);
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.getChildAt(0).findViewById(R.id.itemDefaultImage).getVisibility());
    }

    // The participant list closed with back: the room's next events keep the screen running.
    @Test
    public void closedUserListSurvivesRoomEvents() {
        String room = room();
        KHBActivity activity = start(room, true, true);
        activity.findViewById(R.id.menuUsers).performClick();
        idle();
        // The list is closed through the dialog's own back handling. The remote client then joins
        // and pauses audio while the list is closed. Reopening must still work and show two rows.
        activity.getMUserListDialog().getDialog().onBackPressed();
        idle();
        Remote li = new Remote(room, "李娜");
        li.client.join();
        li.producer("audio").pause(null);
        idle();
        activity.findViewById(R.id.menuUsers).performClick();
        idle();
        assertEquals(2, ((RecyclerView) activity.getMUserListDialog().getView()).getAdapter().getItemCount());
    }

    // Another client of the room joins, pauses its camera, speaks and leaves.
    @Test
    public void remoteClientDrivesTheListener() {
        String room = room();
        KHBActivity activity = start(room, true, true);
        Remote li = new Remote(room, "李娜");
        li.client.join();
        idle();

        // getMJoinUsers is keyed by peer id, so the remote's key is "peer-" plus its name.
        assertTrue(activity.getMJoinUsers().containsKey("peer-李娜"));
        RecyclerView gallery = gallery(activity);
        assertEquals(2, gallery.getAdapter().getItemCount());
        // The remote side receives the local user's join, reported by nickname.
        assertTrue(li.events.contains("join 张伟"));

        activity.findViewById(R.id.menuUsers).performClick();
        idle();
        RecyclerView users = (RecyclerView) activity.getMUserListDialog().getView();
        assertEquals(2, users.getAdapter().getItemCount());

        // A remote camera pause must update both the user list line, where the last on/off
        // argument becomes the off word, and the gallery tile, which drops its content and shows
        // the placeholder image.
        li.producer("video").pause(null);
        idle();
        assertEquals(activity.getString(R.string.khb_user_item, "李娜", "开", "关"), userLine(users, 1));
        CLVideoView11 remoteTile = gallery.getChildAt(1).findViewById(R.id.mCLVideo);
        assertNull(remoteTile.getContent());
        assertEquals(View.VISIBLE, gallery.getChildAt(1).findViewById(R.id.itemDefaultImage).getVisibility());
        li.producer("video").resume(null);
        idle();
        // The tile is looked up again after resume, because rebinding may have replaced the
        // earlier view.
        remoteTile = gallery.getChildAt(1).findViewById(R.id.mCLVideo);
        assertTrue(remoteTile.isShowingVideo());

        // speak() makes the remote the active speaker. Its tile gets the green border, while the
        // own tile keeps the plain one.
        li.client.speak();
        idle();
        assertTrue(li.events.contains("speaker peer-李娜"));
        Drawable border = gallery.getChildAt(1).findViewById(R.id.rootView).getForeground();
        assertEquals(R.drawable.shape_border_green_bg, shadowOf(border).getCreatedFromResId());
        border = gallery.getChildAt(0).findViewById(R.id.rootView).getForeground();
        assertEquals(R.drawable.shape_border_bg, shadowOf(border).getCreatedFromResId());

        // Leaving removes the peer from getMJoinUsers and its tile from the gallery.
        li.client.leave();
        idle();
        assertFalse(activity.getMJoinUsers().containsKey("peer-李娜"));
        assertEquals(1, gallery.getAdapter().getItemCount());
    }

    /**
     * A locked room makes the join fail. The activity then finishes itself and shows a toast that
     * starts with "Error".
     */
    @Test
    public void lockedRoomErrorToastsAndCloses() {
        String room = room();
        SignalServer.INSTANCE.room(room).setLocked(true);
        KHBActivity activity = start(room, true, true);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    // Intercom mode: the own mic is always live and reported; a remote talker becomes the current speaker.
    @Test
    public void intercomModeTracksSpeakers() {
        String room = room();
        // The mode is set before any client joins, so the room opens in intercom mode.
        SignalServer.INSTANCE.room(room).setMode(ConfRoom.MODE_INTERCOM);
        final List<Boolean> speaking = new ArrayList<>();
        // The listener is set on the KHBEngine singleton before start, so the local speaking
        // report during the join is captured. It is cleared right after start, so it cannot reach
        // later tests.
        KHBEngine.getInstance().setConfActionListener(new ConfActionListener() {
            @Override public void onLocalSpeak(boolean isSpeaking) { speaking.add(isSpeaking); }
        });
        Remote li = new Remote(room, "李娜");
        li.client.join();
        // The mic is requested off here, yet in intercom mode the asserts require it to be live.
        KHBActivity activity = start(room, true, false);
        KHBEngine.getInstance().setConfActionListener(null);

        assertFalse(activity.getMLAudioProducer().paused());
        assertTrue(speaking.contains(true));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("safeMode"));

        li.producer("audio").pause(null);
        idle();
        // Speaker tracking follows the remote mic. Pausing it empties getMCurrentSpeakers and
        // resuming it adds one speaker back, whose name the safeMode dialog shows.
        assertEquals(0, activity.getMCurrentSpeakers().size());
        li.producer("audio").resume(null);
        idle();
        assertEquals(1, activity.getMCurrentSpeakers().size());
        View speaker = activity.getMDialogSafeMode().getView().findViewById(R.id.safeModeSpeaker);
        assertEquals("李娜", ((TextView) speaker).getText().toString());
    }

    // Intercom: the live microphone reads as on in the menu, is not offered by DialogJoinAudioTips, and
    // the first tap turns it off.
    @Test
    public void intercomMicMenuFollowsTheLiveMic() {
        String room = room();
        SignalServer.INSTANCE.room(room).setMode(ConfRoom.MODE_INTERCOM);
        KHBActivity activity = start(room, true, false);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("joinAudioTips"));
        TextView mic = activity.findViewById(R.id.menuMic);
        // While the mic is live the menu must show khb_menu_mic_off. The tap pauses the producer
        // with no idle() between, so the click acts at once.
        assertEquals(activity.getString(R.string.khb_menu_mic_off), mic.getText().toString());
        mic.performClick();
        assertTrue(activity.getMLAudioProducer().paused());
    }

    // Voice-call mode: the call dialog lists the participants with the speaker marked, and mutes the own mic.
    @Test
    public void voiceCallModeUsesTheCallDialog() {
        String room = room();
        SignalServer.INSTANCE.room(room).setMode(ConfRoom.MODE_VOICE_CALL);
        Remote li = new Remote(room, "李娜");
        li.client.join();
        KHBActivity activity = start(room, true, true);
        // The voice call dialog exists as soon as start returns.
        View dialog = activity.getMDialogVoiceCall().getView();
        li.client.speak();
        idle();
        assertEquals("李娜", ((TextView) dialog.findViewById(R.id.voiceCallSpeaker)).getText().toString());
        RecyclerView users = dialog.findViewById(R.id.voiceCallUsers);
        assertEquals(2, users.getAdapter().getItemCount());
        // Behind the dialog, the gallery still lists both participants.
        assertEquals(2, gallery(activity).getAdapter().getItemCount());

        dialog.findViewById(R.id.voiceCallMute).performClick();
        assertTrue(activity.getMLAudioProducer().paused());
        // The local mute reaches the remote client as a remote audio pause.
        assertTrue(li.events.contains("remote pause audio"));
    }

    // Broadcast mode: a member does not see a remote video that is not the broadcast; the host sees it.
    @Test
    public void broadcastModeShowsRemoteVideoToHostOnly() {
        String room = room();
        SignalServer.INSTANCE.room(room).setMode(ConfRoom.MODE_BROADCAST);
        // Started alone in the room, the local user is host here, and as host sees the member's
        // video in tile 1.
        KHBActivity host = start(room, true, true);
        assertTrue(ConfRoom.getInstance().seltIsHost());
        Remote member = new Remote(room, "member");
        member.client.join();
        idle();
        RecyclerView gallery = gallery(host);
        assertEquals(2, gallery.getAdapter().getItemCount());
        assertTrue(((CLVideoView11) gallery.getChildAt(1).findViewById(R.id.mCLVideo)).isShowingVideo());

        // A second room is needed in which another client joins first, so the local user is not
        // host. ConfRoom.getInstance() then describes this newest room.
        String viewerRoom = room();
        SignalServer.INSTANCE.room(viewerRoom).setMode(ConfRoom.MODE_BROADCAST);
        new Remote(viewerRoom, "host").client.join();
        KHBActivity viewer = start(viewerRoom, false, true);
        assertFalse(ConfRoom.getInstance().seltIsHost());
        gallery = gallery(viewer);
        assertEquals(2, gallery.getAdapter().getItemCount());
        // The member gets a tile for the other client, but with no content, because that video is
        // not the broadcast.
        assertNull(((CLVideoView11) gallery.getChildAt(1).findViewById(R.id.mCLVideo)).getContent());
    }
}
