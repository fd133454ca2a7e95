/*
 * Shows conference participants as a horizontally paged grid of video tiles, backed by a list of
 * per-user rows. Content events, membership events and speaker changes edit mVideoDatas and then
 * notify MyAdapter at the changed positions. A PagingScrollHelper reports page changes; on each
 * one, content in visible rows is resumed and content in other rows is paused. On a configuration
 * change the grid is rebuilt with two spans in landscape and four otherwise, and the helper is
 * told to update. Clicks and touches are forwarded to the listener set through
 * setOnLocalClickListener.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.Session
import com.fenronix.khbuilib.ui.VideoFocusActivity
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.MyAdapter
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.ConfigurationChangedListener
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyGridLayoutManager
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyRecyclerView
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.PagingScrollHelper
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

class LandscapeGalleryViewNew(private var isBack: Boolean, context: Context) : KHBVideoView {

    private val logger: Logger by lazy {
        Logger("LandscapeGalleryViewNew")
    }

    private val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    /**
     * Inflated with no parent; the view is handed out through view() for the caller to attach.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_l_gallery_new, null, false)
    }

    /**
     * Positions in this list are the positions passed to the adapter's notify calls, so each edit
     * here must be matched by the notify call for the same index.
     */
    private var mVideoDatas = ArrayList<VideoDisplayItem>()

    private val mVideoAdapter: MyAdapter by lazy {
        MyAdapter(mVideoDatas)
    }

    private var mContext: Context? = context

    private var mLocalClickListener: LocalClickListener? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mContext and
     * mVideoDatas are set before initView touches the lazy inflater and adapter. Moving this block
     * above them would inflate with a null context.
     */
    init {
        initView()
    }

    private fun initView() {
        val helper = PagingScrollHelper()
        helper.setOnPageChangeListener(object : PagingScrollHelper.onPageChangeListener {
            override fun onPageChange(index: Int) {
                logger.debug("setOnPageChangeListener  current index = $index")

                // The layout manager is looked up on every page change rather than captured once,
                // because configuration changes replace it with a new MyGridLayoutManager.
                val gridLayoutManager = mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager
                if (gridLayoutManager is GridLayoutManager) {
                    logger.debug("setOnPageChangeListener firstCompletelyVisiblePosition = ${gridLayoutManager.findFirstCompletelyVisibleItemPosition()}" +
                            "  firstVisiblePosition = ${gridLayoutManager.findFirstVisibleItemPosition()}   lastCompletelyVisiblePosition = ${gridLayoutManager.findLastCompletelyVisibleItemPosition()}" +
                            " lastVisiblePosition = ${gridLayoutManager.findLastVisibleItemPosition()}"
                    )
                    // If the last visible position lies past the end of the list, every row is
                    // paused and nothing is resumed. For example, with 5 rows and last visible
                    // position 7, the test is 5 < 8.
                    if (mVideoDatas.size < gridLayoutManager.findLastVisibleItemPosition() + 1) {
                        mVideoDatas.forEach {
                            if (it.mIContent != null)
                                it.mIContent?.pause(it.mIContent?.getContentAppData())
                        }
                        return
                    }
                    // subList's end is exclusive, hence the +1. For example, first visible 4 and
                    // last visible 7 give rows 4 to 7, four rows.
                    val sublist = mVideoDatas.subList(
                            gridLayoutManager.findFirstVisibleItemPosition(),
                            gridLayoutManager.findLastVisibleItemPosition() + 1
                    )
                    logger.debug("sublist size = ${sublist.size} mDatas Size = ${mVideoDatas.size}")

                    sublist.forEach {
                        if (it.mIContent != null)
                            it.mIContent?.resume(it.mIContent?.getContentAppData())
                    }
                    // Items outside the visible page are paused, except local producers
                    mVideoDatas.filterIndexedTo(ArrayList<VideoDisplayItem>()) { index, _ ->
                        index !in gridLayoutManager.findFirstVisibleItemPosition()..gridLayoutManager.findLastVisibleItemPosition()
                    }.forEach {
                        if (it.mIContent !is Producer)
                            if (it.mIContent != null)
                                it.mIContent?.pause(it.mIContent?.getContentAppData())
                    }

                }
            }
        })
        // The helper is also stored on the view further down, so the configuration listener can
        // reach it through the view and call updateLayoutManger after swapping layout managers.
        helper.setUpRecycleView(mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList))
        // Initial grid: four spans laid out horizontally, the same setup the non-landscape branch
        // of configRecyclerViewLayoutManager builds.
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext, 4, GridLayoutManager.HORIZONTAL, false)
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.adapter = mVideoAdapter
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).configurationChangedListener = object : ConfigurationChangedListener {
            override fun onConfigurationChanged(newConfig: Configuration) {
                // Rows from index 4 onward are paused, while the first four keep their state. The
                // page-change listener later sets play state again by visibility.
                mVideoDatas.filterIndexed { index, _ ->
                    index > 3
                }.forEach {
                    if (it.mIContent != null)
                        it.mIContent?.pause(it.mIContent?.getContentAppData())
                }
                mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.adapter = mVideoAdapter
                // configRecyclerViewLayoutManager runs only if the current manager is a
                // GridLayoutManager.
                if (mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).layoutManager is GridLayoutManager) {
                    configRecyclerViewLayoutManager(newConfig)
                }
                mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)
                        .pagingScrollHelper?.updateLayoutManger();
            }
        }
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)
                .pagingScrollHelper = helper

        mRootView.findViewById<View>(R.id.fullView)?.setOnClickListener {
            mLocalClickListener?.onClick(it)
        }
        mVideoAdapter?.setItemClickListener(View.OnClickListener {
            mLocalClickListener?.onClick(it)
        })
        mVideoAdapter?.setItemClickVideo(object : MyAdapter.OnItemClickVideo {
            // The tapped row is stored in the Session before VideoFocusActivity is started.
            override fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem) {
                with(Session.get()) {
                    setVideoDisplayItem(videoDisplayItem)
                }
                mContext?.startActivity(Intent(mContext, VideoFocusActivity::class.java))
            }
        })
        // An ACTION_DOWN on the list is reported as a click on the list view itself. Returning
        // false leaves the event unconsumed, so scrolling and item clicks still work.
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mLocalClickListener?.onClick(v)
                }
                return false
            }
        })
    }

    override  fun isBack(isBack:Boolean){

    }

    /**
     * Chooses item width and span count from the orientation and installs a new
     * MyGridLayoutManager instead of changing the span count of the old one. A null configuration
     * changes nothing.
     */
    private fun configRecyclerViewLayoutManager(newConfig: Configuration?) {
        if (newConfig == null) {
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape each item is half the screen width wide, and the grid has two spans.
            // Example: a 1920px-wide display gives 960px items. If there is no context, the width
            // is 0.
            mVideoAdapter.itemWidth = (mContext?.resources?.displayMetrics?.widthPixels ?: 0) / 2
            mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false)
        } else {
            // The MATCH_PARENT constant is passed to the adapter as the item width, not a pixel
            // value.
            mVideoAdapter.itemWidth = FrameLayout.LayoutParams.MATCH_PARENT
            mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext, 4, GridLayoutManager.HORIZONTAL, false)
        }
    }

    override fun view(): View {
        return mRootView
    }

    /**
     * A null content is ignored. For kind "video", a close removes the row through removeContent
     * and an open adds or updates it through addContentToList. Any other kind, "audio" included,
     * leaves the list unchanged after the pause or resume above.
     */
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        if (content == null)
            return
        logger.debug("dealWithContent content = ${content.getID()}   user = ${content.user()}")
        // Content that is being closed is paused first, and only if it is not already closed; content
        // that is opened is resumed if paused. This happens whatever its kind.
        if (!isOpen && !content.closed()) {
            content.pause(content.getContentAppData())
        } else if (isOpen && content.paused()) {
            content.resume(content.getContentAppData())
        }
        when (content.getIKind()) {
            "video" -> {
                if (isOpen == false) {
                    removeContent(content)
                    return
                }
                addContentToList(content)
            }
            "audio" -> {

            }
        }
    }

    /**
     * Rows are matched by user ID. A new user gets a row appended at the end; otherwise the first
     * row of that user takes the content in place. That way a content-less row made by userJoin or
     * switch_ gains its video without moving. Content with no user matches a row with no user,
     * since both IDs are null.
     */
    private fun addContentToList(content: IContent?) {
        val videoDisplayItem = mVideoDatas.find { it->
            it.mUser?.getID() == content?.user()?.getID()
        }
        if (videoDisplayItem == null) {
            mVideoDatas.add(VideoDisplayItem(content?.user(), content))
            mVideoAdapter?.notifyItemInserted(mVideoDatas.size - 1)
        } else {
            val index = mVideoDatas.indexOf(videoDisplayItem)
            videoDisplayItem.mIContent = content
            mVideoAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * The row is found by content equality, so index is -1 when no row holds this content. Its
     * content is paused before the list changes.
     */
    override fun removeContent(content: IContent?) {
        var removeItem = mVideoDatas.find {
            it.mIContent == content
        }
        val index = mVideoDatas.indexOf(removeItem)

        val userRows = mVideoDatas.filterTo(ArrayList<VideoDisplayItem>()) {
            it.mUser?.getID() == content?.user()?.getID()
        }

        if (removeItem?.mIContent != null)
            removeItem.mIContent?.pause(removeItem.mIContent?.getContentAppData())
        // If the user has more than one row, the row holding this content is dropped. With a
        // single row, the row stays as a placeholder with no content, so the user remains listed.
        if (userRows != null && userRows.size > 1) {
            if (index != -1) {
                mVideoAdapter?.notifyItemRemoved(index)
            } else {
                mVideoAdapter?.notifyDataSetChanged()
            }
            removeItem?.let { mVideoDatas.remove(it) }
        } else {
            removeItem?.mIContent = null
            mVideoAdapter?.notifyItemChanged(index)
        }


    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    /**
     * Rows are dropped and the list hidden; switch_ makes it visible again.
     */
    override fun clear() {
        mVideoDatas.clear()
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).visibility = View.INVISIBLE
    }

    override fun setToolMenuState(isShow: Boolean) {
    }

    override fun refreshUI() {

    }

    /**
     * Rows are appended to what is already in the list, first one per content and then a
     * content-less row for each user with no content in datas. For example, users A, B, C and
     * contents for A and B give rows A(video), B(video), C(none).
     */
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).visibility = View.VISIBLE
        datas.forEach {
            mVideoDatas.add(VideoDisplayItem(it?.user(), it))
        }

        users.values.forEach { user ->
            val findItem = datas.find { it?.user()?.getID() == user?.getID() }
            if (findItem == null) {
                mVideoDatas.add(VideoDisplayItem(user, null))
            }
        }
        mVideoAdapter.notifyDataSetChanged()
    }

    private var currentActiveSpeaker: IUser? = null

    /**
     * For example, with rows A(active), B, C and speaker C, A is cleared and remembered, C is
     * marked, and positions 0 and 2 are redrawn. A second row of the speaker is cleared like any
     * other row.
     */
    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        currentActiveSpeaker = activeSpeaker
        var lastSpeake: VideoDisplayItem? = null
        var activeItem: VideoDisplayItem? = null
        // Only one row, the speaker's first, is marked active per call. The row that was active
        // before is remembered so that both rows can be redrawn.
        mVideoDatas.forEach {
            if (activeItem == null && it.mUser?.getID() == activeSpeaker?.getID()) {
                it.mIsActive = true
                activeItem = it
            } else {
                if (it.mIsActive)
                    lastSpeake = it
                it.mIsActive = false
            }
        }
        val lastActiveIndex = mVideoDatas.indexOf(lastSpeake)
        val activeIndex = mVideoDatas.indexOf(activeItem)
        mVideoAdapter.notifyItemChanged(lastActiveIndex)
        mVideoAdapter.notifyItemChanged(activeIndex)
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    /**
     * A content-less row is always appended, even if the user already has one; addContentToList
     * later fills the first matching row.
     */
    override fun userJoin(user: IUser?) {
        mVideoDatas.add(VideoDisplayItem(user, null))
        mVideoAdapter.notifyItemInserted(mVideoDatas.size - 1)
    }

    override fun userLeave(user: IUser?) {
        // Every row of the user goes. Each index is taken before its removal so the adapter is
        // told the position the row had; a user without a row leaves the list as it is.
        mVideoDatas.filter {
            it.mUser?.getID() == user?.getID()
        }.forEach { leaveItem ->
            val index = mVideoDatas.indexOf(leaveItem)
            mVideoDatas.remove(leaveItem)
            mVideoAdapter.notifyItemRemoved(index)
        }
    }


}
