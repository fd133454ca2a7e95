package com.fenronix.khbuilib.ui.wm

import android.view.View
import android.view.ViewGroup
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.view.LandscapeGalleryView
import com.fenronix.khbuilib.ui.view.LandscapeGalleryViewNew
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * Holds the conference screen's current video layout inside the container and hands the room's
 * changes to it. The gallery is either LandscapeGalleryViewNew (paging grid, the default) or
 * LandscapeGalleryView (pager of 4-tile pages); a screen share is shown over it.
 */
class VideoModeManager(private val activity: KHBActivity, private val container: ViewGroup) {
    /**
     * The default layout, added to the container in init.
     */
    private var mCurrentView: KHBVideoView = LandscapeGalleryViewNew(false, activity)
    private var mShareView: KHBVideoView? = null

    /** The open video contents, to rebuild a layout with. */
    private val mContents = ArrayList<IContent>()

    init {
        show(mCurrentView)
    }

    /** Switches between the two gallery layouts. */
    fun switchLayout() {
        // The old layout is cleared and removed. The new one is rebuilt from mJoinUsers and
        // mContents.
        mCurrentView.clear()
        container.removeView(mCurrentView.view())
        mCurrentView = if (mCurrentView is LandscapeGalleryViewNew) LandscapeGalleryView(false, activity)
        else LandscapeGalleryViewNew(false, activity)
        show(mCurrentView)
    }

    private fun show(videoView: KHBVideoView) {
        videoView.setOnLocalClickListener(LocalClickListener { activity.khbMenuManager.showMenu() })
        // Index 0 keeps the gallery below the share view, which goes in at index 1.
        container.addView(videoView.view(), 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The pager creates its pages when measured, so it is measured before its first page is filled.
        videoView.view().measure(View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(container.height, View.MeasureSpec.EXACTLY))
        // Passes a copy, so changes made by the layout do not touch mContents.
        videoView.switch_(activity.mJoinUsers, ArrayList(mContents))
    }

    fun dealWithContent(isOpen: Boolean, content: IContent?, isJoin: Boolean) {
        // Computed before mContents changes: a video counts as new only if it is open and not yet
        // listed.
        val isNewVideo = isOpen && content?.iKind == "video" && content !in mContents
        if (content != null && content.iKind == "video") {
            // Removing first avoids a duplicate when a content is opened again.
            mContents.remove(content)
            if (isOpen) mContents.add(content)
        }
        mCurrentView.dealWithContent(content, isOpen, isJoin)
        // Runs only after the layout has received the content.
        if (isNewVideo) repage()
    }

    /** The pager (LandscapeGalleryView) shows a new tile only when its page is filled again. */
    private fun repage() {
        (mCurrentView as? LandscapeGalleryView)?.repage()
    }

    fun activeSpeaker(user: IUser?) = mCurrentView.onActiveSpeaker(user)

    fun focusVideo(focusVideoInfo: FocusVideoInfo?, content: IContent) = mCurrentView.focusVideo(focusVideoInfo, content)

    /** Shows the user's screen-share stream over the gallery. */
    fun refreshShare(isLocal: Boolean, type: String, user: IUser?) {
        // Without a screen content nothing changes, and an earlier share view stays.
        val screen = user?.contents?.firstOrNull { it.contentAppData?.source == "screen" } ?: return
        // At most one share view exists at a time.
        closeShare()
        val shareView = LandscapeGalleryViewNew(false, activity)
        mShareView = shareView
        container.addView(shareView.view(), 1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The users map is empty, so only the screen stream is shown.
        shareView.switch_(HashMap(), arrayListOf(screen))
        // The gallery stays hidden until closeShare makes it visible again.
        mCurrentView.view().visibility = View.GONE
    }

    fun closeShare() {
        mShareView?.let {
            it.clear()
            container.removeView(it.view())
        }
        mShareView = null
        // Makes the gallery visible even when no share view existed.
        mCurrentView.view().visibility = View.VISIBLE
    }

    fun userJoin(user: IUser) {
        mCurrentView.userJoin(user)
        // Re-pages so the pager shows the new user's tile.
        repage()
    }

    fun userLeave(user: IUser) = mCurrentView.userLeave(user)

    fun clear() {
        // The share view goes first, then the gallery is cleared.
        closeShare()
        mCurrentView.clear()
    }
}
