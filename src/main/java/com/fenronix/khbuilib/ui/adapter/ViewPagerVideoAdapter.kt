/*
 * Serves an unbounded ViewPager with one VideoWidget per page, cached by position. setOnePageData
 * fills the widget at currentPosition with up to four VideoItemViews and records which display
 * item each view shows in mCurrentPageList. As an Observer, update rebinds or detaches those views
 * when Updater events arrive. updateActiveSpeaker recolours their borders. The page must be
 * instantiated and currentPosition set before setOnePageData; otherwise the current widget is null
 * and every later step does nothing.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenronix.khbuilib.center.Updater
import com.fenronix.khbuilib.center.VideoDisplayProcessingCenter
import com.fenronix.khbuilib.ui.widget.VideoItemView
import com.fenronix.khbuilib.ui.widget.VideoWidget
import com.fenronix.media.Consumer
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.webRtc.CLVideoView11
import java.util.Observable
import java.util.Observer

class ViewPagerVideoAdapter : PagerAdapter(),Observer {

    /**
     * Read only by setOnePageData to pick which cached widget becomes the current page.
     */
    var currentPosition: Int = 0

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return Integer.MAX_VALUE
    }

    private val logger by lazy {
        Logger("ViewPagerAdapter")
    }


    private val viewsCache = HashMap<Int, VideoWidget>()
    /**
     * The click lambda reads mItemViewOnClickListener when a click happens, so a listener set
     * after the page was created still receives clicks.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val viewGroup = VideoWidget(container.context)
        viewGroup.setOnClickListener {
            mItemViewOnClickListener?.onClick(it)
        }
        container.addView(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewsCache[position] = viewGroup
        return viewGroup


    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        logger.debug("destroyItem position = $position destroyItem")
        val group = obj as? View ?: return
        // Once the entry is removed, setOnePageData for this position finds no widget until the
        // page is created again.
        viewsCache.remove(position)
        container.removeView(group)

    }

    fun getItemByPosition(position: Int): VideoWidget? = viewsCache[position]

    /**
     * Keys are the views on the current page and values are the items they show. update and
     * updateActiveSpeaker find views only through this map, so a view missing from it never gets
     * refreshed or recoloured.
     */
    private val mCurrentPageList = HashMap<VideoItemView, VideoDisplayProcessingCenter.VideoDisplayItem>(4)
    fun getCurrentPageList() = mCurrentPageList

    /**
     * For each VideoItemView in the current widget, this pauses Consumer content with its own app
     * data, detaches track and content, and empties the view. The item views themselves stay in
     * the widget until setOnePageData calls removeAllViews.
     */
    fun clearCurrentPage() {
        mCurrentPageList.clear()
        mCurrentViewGroup?.let { group ->
            for (index in 0 until group.childCount) {
                group.getChildAt(index).let {
                    if (it is VideoItemView) {
                        it.getCurrentSurfaceView()?.getContent()?.let { content ->
                            if (content is Consumer) {
                                content.pause(content.getContentAppData())
                            }

                        }
                        it.getCurrentSurfaceView()?.setVideoTrack(null)
                        it.getCurrentSurfaceView()?.setContent(null)

                        it.removeAllViews()
                    }
                }
            }
        }


        // With no current widget, update has nothing to act on until setOnePageData runs again.
        mCurrentViewGroup = null
        System.gc()
    }

    fun setOnePageData(pageList: ArrayList<VideoDisplayProcessingCenter.VideoDisplayItem>) {
        logger.debug("setOnePageData")
        clearCurrentPage()
        // If the page at currentPosition has not been instantiated, this is null and no views are
        // added.
        mCurrentViewGroup = getItemByPosition(currentPosition)
        mCurrentViewGroup?.removeAllViews()
        // Empty lists and lists over four return with the old page cleared and its views removed,
        // leaving an empty page list.
        if (pageList.size == 0 || pageList.size > 4) {
            return
        }
        // For example, three items produce three full-size VideoItemViews in the widget and three
        // map entries, in list order.
        pageList.forEach {
            mCurrentViewGroup?.context?.let { context ->
                val videoItemView = getVideoItemView(context)
                // Each item's content is resumed with its own app data before it is bound to a
                // surface.
                it.mIContent?.resume(it.mIContent?.getContentAppData())
                videoItemView.getCurrentTextView()?.text = it.mUser.getINickname()
                // Content is set before the track, the same order update uses for ACTION_ADD.
                videoItemView.getCurrentSurfaceView()?.setContent(it.mIContent)
                videoItemView.getCurrentSurfaceView()?.setVideoTrack(it.mIContent?.getMediaTrack())
                mCurrentViewGroup?.addView(videoItemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                getCurrentPageList()[videoItemView] = it
            }
        }

    }

    private var mCurrentViewGroup: VideoWidget? = null

    /**
     * getVideoItemView looks here first and adds new views here. While the field is null, both
     * steps are skipped and every call builds a new view.
     */
    private var mVideoItemViewCache: ArrayList<VideoItemView>? = null

    // Reuses the first cached item view without a parent, otherwise builds a new one
    private fun getVideoItemView(context: Context): VideoItemView {
        var find: VideoItemView? = null
        mVideoItemViewCache?.let { cache ->
            for (cachedView in cache) {
                if (cachedView.parent == null) {
                    find = cachedView
                    break
                }
            }
        }

        if (find != null) {
            return find!!
        }

        // A new view stacks a full-size CLVideoView11 under a white 20sp nickname TextView. The
        // text is aligned to the parent's bottom with 30-pixel left and bottom margins.
        val itemView = VideoItemView(context)
        itemView.addView(CLVideoView11(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val nickNameView = TextView(context)
        nickNameView.setTextColor(Color.WHITE)
        nickNameView.textSize = 20f
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_LEFT)
        layoutParams.leftMargin = 30
        layoutParams.bottomMargin = 30
        itemView.addView(nickNameView, layoutParams)

        mVideoItemViewCache?.add(itemView)
        return itemView
    }


    private var mItemViewOnClickListener: View.OnClickListener? = null

    fun setItemViewOnClickListener(onClickListener: View.OnClickListener) {
        mItemViewOnClickListener = onClickListener
    }

    override fun update(o: Observable?, arg: Any?) {
        logger.debug("update arg = $arg")
        // Only Updater arguments are handled; any other argument is ignored.
        val updater = arg as? Updater ?: return
        when (updater.action) {
            // ACTION_ADD: an empty page is filled with the single item; otherwise views whose stored
            // user ID matches the new item are refreshed.
            Updater.ACTION_ADD -> {
                val item = updater.item
                // Both actions do nothing unless needRefresh is set and an item is present.
                if (updater.needRefresh && item != null) {
                    mCurrentViewGroup?.let {
                        val count = it.childCount
                        if (count==0) {
                            // setOnePageData clears and rebuilds the page with this single item;
                            // the return skips the matching loop below.
                            setOnePageData(arrayListOf(item))
                            return
                        }
                        for (i in 0 until count) {
                            it.getChildAt(i).let { childView ->
                                if (childView is VideoItemView) {
                                    // The refresh shows updater.item's nickname and content,
                                    // and the view is mapped to it from now on.
                                    val videoDisplayItem = getCurrentPageList()[childView]
                                    videoDisplayItem?.let {
                                        val uid = it.mUser.getID()
                                        val newItemID = updater.item?.mUser?.getID()
                                        // Views whose stored user ID differs from the new item's
                                        // are left as they are.
                                        if (uid == newItemID) {
                                            getCurrentPageList()[childView] = item
                                            childView.getCurrentTextView()?.text = item.mUser.getINickname()
                                            childView.getCurrentSurfaceView()?.setContent(item.mIContent)
                                            childView.getCurrentSurfaceView()?.setVideoTrack(item.mIContent?.getMediaTrack())
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
            // ACTION_REMOVE: detaches media from the view showing the item; the view itself is removed
            // only when its user is closed.
            Updater.ACTION_REMOVE -> {
                val item = updater.item
                if (updater.needRefresh && item != null) {
                    var videoItemView: VideoItemView? = null
                    // Items are matched by equality. If several entries match, the last one
                    // visited wins; if none match, the view stays null and every call below does
                    // nothing.
                    getCurrentPageList().forEach {
                        if (it.value == item) {
                            videoItemView = it.key
                        }
                    }

                    videoItemView?.getCurrentSurfaceView()?.setContent(null)
                    videoItemView?.getCurrentSurfaceView()?.setVideoTrack(null)

                    // For a user that is not closed, the view stays on the page with an empty
                    // surface and keeps its map entry, so a later ACTION_ADD for the same user can
                    // rebind it.
                    if (item.mUser.isClosed()) {
                        videoItemView?.let {
                            getCurrentPageList().remove(it)
                        }


                        videoItemView?.getCurrentTextView()?.text = null
                        mCurrentViewGroup?.removeView(videoItemView)
                        // A layout pass is requested so the remaining views are arranged again
                        // after the removal.
                        mCurrentViewGroup?.requestLayout()
                    }



                }
            }

        }
    }

    /**
     * The view whose user ID equals the speaker's gets a green border and every other view gets
     * white. With a null speaker, only views whose user ID is null get green.
     */
    fun updateActiveSpeaker(activeSpeaker: IUser?) {
        getCurrentPageList().forEach {
            if (it.value.mUser.getID() == activeSpeaker?.getID()) {
                it.key.getCurrentSurfaceView()?.setBorderColor(Color.GREEN)
            } else {
                it.key.getCurrentSurfaceView()?.setBorderColor(Color.WHITE)
            }
        }
    }
}
