/*
 * Robolectric tests of the conference video gallery in its two layouts: the paging RecyclerView
 * grid and the ViewPager of VideoWidget pages, which the menu's layout button switches between.
 * Most tests join remote participants to a room from room() and start KHBActivity. They then
 * advance the main looper with idle() or idleFor, so posted work, scrolls and timers run before
 * the checks on tile counts, order, geometry and paused streams. The pager tests settle a page
 * either by drawing the decor view or by calling the pager's own page-change listeners.
 */
package com.fenronix.khbuilib.ui.view;

import static com.fenronix.khbuilib.ui.KHBActivityListenerTest.*;
import static com.ralnoren.khbnew.ui.UiSteps.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.ui.KHBActivity;
import com.fenronix.khbuilib.ui.VideoFocusActivity;
import com.fenronix.khbuilib.ui.adapter.ViewPagerVideoAdapter;
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.CLRecyclerView;
import com.fenronix.khbuilib.ui.widget.VideoItemView;
import com.fenronix.khbuilib.ui.widget.VideoWidget;
import com.fenronix.media.Consumer;
import com.fenronix.media.IContent;
import com.fenronix.media.Peer;
import com.fenronix.media.Producer;
import com.fenronix.media.handlers.webRtc.CLVideoView11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import com.ralnoren.khbnew.utils.KhbManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandscapeGalleryViewNewTest {

    // The paging grid shows a tile per participant; a double tap on a tile opens VideoFocusActivity with it.
    @Test
    public void tilesAndDoubleTapOpensFocus() {
        String room = room();
        new Remote(room, "李娜").client.join();
        KHBActivity activity = start(room, true, true);
        RecyclerView gallery = gallery(activity);
        // The local user's tile comes first and the one remote second, so the count is the remotes
        // joined plus one.
        assertEquals(2, gallery.getChildCount());
        assertEquals("张伟", ((TextView) gallery.getChildAt(0).findViewById(R.id.mItemNickName)).getText().toString());
        assertEquals("李娜", ((TextView) gallery.getChildAt(1).findViewById(R.id.mItemNickName)).getText().toString());

        View menu = activity.findViewById(R.id.khbMenu);
        View tile = gallery.getChildAt(1).findViewById(R.id.mCLVideo);
        // Six seconds of looper time let the menu hide itself, as the INVISIBLE check shows; the
        // first click then only brings it back, and the second click is what starts
        // VideoFocusActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.INVISIBLE, menu.getVisibility());
        tile.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        tile.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFocusActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records a started intent instead of launching it, so the focus screen is
        // built from that intent; the nickname check shows the intent carries the tapped tile, not
        // the first one.
        VideoFocusActivity focus = Robolectric.buildActivity(VideoFocusActivity.class, intent).setup().get();
        assertEquals("李娜", ((TextView) focus.findViewById(R.id.focusNickName)).getText().toString());
        CLVideoView11 video = focus.findViewById(R.id.focusVideo);
        assertTrue(video.getContent() instanceof Consumer);
        assertTrue(video.isShowingVideo());
    }

    // Paging: four tiles a page; settling on the next page resumes its streams and pauses remote ones left behind.
    @Test
    public void pagingPausesStreamsOffThePage() {
        String room = room();
        for (int i = 0; i < 5; i++) new Remote(room, "user" + i).client.join();
        KHBActivity activity = start(room, true, true);
        RecyclerView gallery = gallery(activity);
        // Five remotes plus the local user make six items: four on the first page and two on the
        // second.
        assertEquals(6, gallery.getAdapter().getItemCount());

        // Two thirds of the width is far enough that the grid settles forward; three seconds let
        // the smooth scroll and the settling finish.
        gallery.smoothScrollBy(gallery.getWidth() * 2 / 3, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Position 4 is the fifth item, where the second page starts, and a left edge of 0 shows
        // the page lined up exactly rather than stopped mid-scroll.
        assertEquals(4, ((GridLayoutManager) gallery.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0, gallery.getChildAt(0).getLeft());
        // user0 sat on the first page and is now paused; user4 is on the visible page and plays;
        // the local producer keeps sending although its tile is off screen.
        assertTrue(content(activity, "peer-user0", "video").paused());
        assertFalse(content(activity, "peer-user4", "video").paused());
        assertFalse(activity.getMLVideoProducer().paused());
    }

    // Turned to landscape the grid has two rows of tiles half the screen wide: four tiles a page.
    @Test
    public void landscapeGridOfTwoRows() {
        String room = room();
        for (int i = 0; i < 3; i++) new Remote(room, "user" + i).client.join();
        Application app = RuntimeEnvironment.getApplication();
        KhbManager.startConf(app, "张伟", "1", room, true, true);
        ActivityController<KHBActivity> controller = Robolectric.buildActivity(KHBActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The qualifier change alone does not reach the running activity; configurationChange
        // hands it the new configuration as a device rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(app.getResources().getConfiguration());
        idle();
        RecyclerView gallery = gallery(controller.get());
        // Span count 2 means two rows, because tiles fill columns: child 0 top-left, 1 below it, 2
        // top-right and 3 below that. For example, a 1280-pixel-wide display gives half = 640 for
        // both child 2's left edge and child 3's width.
        assertEquals(2, ((GridLayoutManager) gallery.getLayoutManager()).getSpanCount());
        int half = app.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(4, gallery.getChildCount());
        assertEquals(half, gallery.getChildAt(2).getLeft());
        assertEquals(half, gallery.getChildAt(3).getWidth());
        assertEquals(gallery.getHeight() / 2, gallery.getChildAt(1).getTop());
    }

    // A leave of a user without a tile leaves the other tiles as they were.
    @Test
    public void leaveOfUnknownUserKeepsTiles() {
        String room = room();
        new Remote(room, "A").client.join();
        KHBActivity activity = start(room, true, true);
        // This peer was never joined, so no tile matches it, and the leave must neither remove nor
        // reorder the existing tiles.
        activity.getMVideoModeManager().userLeave(new Peer("nobody", "nobody"));
        idle();
        RecyclerView gallery = gallery(activity);
        // A fresh layout pass rebuilds the children from the adapter, so any change the leave made
        // to the adapter shows in the checks below.
        gallery.requestLayout();
        idle();
        assertEquals(2, gallery.getChildCount());
        assertEquals("张伟", ((TextView) gallery.getChildAt(0).findViewById(R.id.mItemNickName)).getText().toString());
        assertEquals("A", ((TextView) gallery.getChildAt(1).findViewById(R.id.mItemNickName)).getText().toString());
    }

    /**
     * Returns the first content of the given kind that the joined peer has, or null if it has
     * none; callers pass ids of the form peer- followed by the remote's name.
     */
    private static IContent content(KHBActivity activity, String peerId, String kind) {
        for (IContent c : activity.getMJoinUsers().get(peerId).getContents()) if (c.getIKind().equals(kind)) return c;
        return null;
    }

    // A participant who mutes and unmutes is heard again: the audio paused on close is resumed on open.
    @Test
    public void unmutedParticipantIsHeardAgain() {
        String room = room();
        Remote li = new Remote(room, "李娜");
        li.client.join();
        KHBActivity activity = start(room, true, true);
        // The remote closes and then reopens its audio producer; once the messages are idled
        // through, the local consumer of that audio must not stay paused.
        li.producer("audio").pause(null);
        li.producer("audio").resume(null);
        idle();
        assertFalse(content(activity, "peer-李娜", "audio").paused());
    }

    /**
     * The ViewPager keeps neighbouring pages as children too, so this returns the first
     * VideoWidget that holds any tiles, or null if none does.
     */
    private static VideoWidget page(KHBActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.vmgVPVideo);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof VideoWidget && ((VideoWidget) child).getChildCount() > 0) return (VideoWidget) child;
        }
        return null;
    }

    // Pager layout: a participant who joins later has a tile on the page without a swipe.
    @Test
    public void pagerShowsALaterJoin() {
        String room = room();
        KHBActivity activity = start(room, true, true);
        activity.findViewById(R.id.menuLayout).performClick();
        idle();
        new Remote(room, "李娜").client.join();
        idle();
        VideoWidget page = page(activity);
        // The later remote lands on the same page as the local user, and both tiles render video
        // without any swipe.
        assertEquals(2, page.getChildCount());
        assertTrue(((VideoItemView) page.getChildAt(0)).getCurrentSurfaceView().isShowingVideo());
        assertTrue(((VideoItemView) page.getChildAt(1)).getCurrentSurfaceView().isShowingVideo());
    }

    // Pager layout: a participant joining while page 2 is watched shows there, the page kept.
    @Test
    public void pagerKeepsTheWatchedPageOnAJoin() {
        String room = room();
        for (int i = 0; i < 4; i++) new Remote(room, "user" + i).client.join();
        KHBActivity activity = start(room, true, true);
        activity.findViewById(R.id.menuLayout).performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.vmgVPVideo);
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        // the pager scrolls, and ends its scroll, as it is drawn
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The page widget is held so that the same object is checked after the join, showing the
        // new tile went into the page being watched.
        VideoWidget page = ((ViewPagerVideoAdapter) pager.getAdapter()).getItemByPosition(pager.getCurrentItem());
        assertEquals(1, page.getChildCount());
        new Remote(room, "user4").client.join();
        idle();
        assertEquals(2, page.getChildCount());
    }

    // Pager: a drag let go on the same page resumes what it paused, not a video closed before it.
    @Test
    public void pagerDragKeepsAClosedVideoClosed() {
        String room = room();
        Remote li = new Remote(room, "李娜");
        li.client.join();
        KHBActivity activity = start(room, true, true);
        activity.findViewById(R.id.menuLayout).performClick();
        idle();
        // The remote adds a second video from another camera and closes it, so its consumer is
        // already paused before the drag starts.
        Producer second = li.client.produce("video", "webcam2");
        idle();
        second.pause(null);
        idle();
        // The pager's private listener list is read by reflection, so drag and idle states can be
        // delivered directly, as a drag let go on the same page would deliver them.
        List<ViewPager.OnPageChangeListener> drag = ReflectionHelpers.getField(activity.findViewById(R.id.vmgVPVideo), "mOnPageChangeListeners");
        for (int state : new int[]{ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_IDLE}) for (ViewPager.OnPageChangeListener l : drag) l.onPageScrollStateChanged(state);
        for (IContent c : activity.getMJoinUsers().get("peer-李娜").getContents()) {
            // Each video consumer must be locally paused exactly when it consumes the second
            // producer: the first camera plays again after the drag, while the closed one stays
            // paused.
            if (c.getIKind().equals("video")) assertEquals(second.getID().equals(((Consumer) c).getProducerId()), ((Consumer) c).localPaused());
        }
    }

    // CLRecyclerView: a fling asks for its next frame while it runs, also when a frame moves nothing.
    @Test
    public void flingKeepsAskingForFrames() {
        // The list has no adapter or layout manager, so a fling has nothing to move; laying it out
        // gives it a size for the draw.
        CLRecyclerView list = new CLRecyclerView(RuntimeEnvironment.getApplication());
        list.layout(0, 0, 100, 100);
        list.getOnFlingListener().onFling(0, 1000);
        list.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // Dirty after one draw means the fling frame invalidated the view again to ask for its
        // next frame.
        assertTrue(list.isDirty());
    }

    // The menu's layout button switches to LandscapeGalleryView: a pager page (VideoWidget) of the same tiles.
    @Test
    public void switchToPagerGallery() {
        String room = room();
        new Remote(room, "李娜").client.join();
        KHBActivity activity = start(room, true, true);
        activity.findViewById(R.id.menuLayout).performClick();
        idle();
        assertNull(activity.findViewById(R.id.mRVVideoList));
        VideoWidget page = page(activity);
        assertNotNull(page);
        assertEquals(2, page.getChildCount());
        VideoItemView first = (VideoItemView) page.getChildAt(0);
        VideoItemView second = (VideoItemView) page.getChildAt(1);
        assertTrue(first.getCurrentSurfaceView().isShowingVideo());
        // Two tiles share the page side by side, the second starting at half the page width.
        assertEquals(page.getWidth() / 2, second.getLeft());

        activity.findViewById(R.id.menuLayout).performClick();
        idle();
        assertEquals(2, gallery(activity).getAdapter().getItemCount());
    }
}
