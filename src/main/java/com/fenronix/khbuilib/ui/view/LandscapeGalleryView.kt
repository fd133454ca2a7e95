/*
 * Shows video contents in a ViewPager whose adapter is fed one page of tiles at a time by a
 * VideoDisplayProcessingCenter. Content and user events (dealWithContent, userJoin, userLeave,
 * switch) add items to that center or remove them, and settling on a new page pulls the next or
 * previous page from it. switch registers the adapter with the center through addObserver and
 * loads the first page, so it has to run before paging can show anything. clear empties the page,
 * ends the center and removes its observers. During a swipe, the listener pauses the playing
 * consumers on the visible page, then either loads a new page or resumes those consumers when the
 * swipe ends.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.center.VideoDisplayProcessingCenter
import com.fenronix.khbuilib.ui.adapter.ViewPagerVideoAdapter
import com.fenronix.khbuilib.ui.widget.MyViewPager
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import java.util.ArrayList
import java.util.HashMap

/**
 * Landscape gallery layout: shows the videos page by page in a ViewPager.
 */
class LandscapeGalleryView(private var isBack: Boolean, context: Context) : KHBVideoView{
    private val logger: Logger by lazy {
        Logger("LandscapeGalleryView")
    }
    /**
     * Last speaker passed to onActiveSpeaker, re-applied to the adapter after every page load in
     * setViewShow and repage.
     */
    private var currentActiveSpeaker:IUser? = null
    /**
     * Lazy, so mContext is read only on first use, after construction has assigned it; an eager
     * initializer here would run before mContext is set, because it is declared later.
     */
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(mContext) }
    private var mContext: Context = context
    /**
     * Inflated without a parent; view() hands it to the host to attach.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(
            R.layout.item_video_mode_l_gallery,
            null,
            false
        )
    }
    private val mVideoDealCenter:VideoDisplayProcessingCenter = VideoDisplayProcessingCenter()
    private val mVideoAdapter: ViewPagerVideoAdapter by lazy {
        ViewPagerVideoAdapter()
    }
    private var mLocalClickListener: LocalClickListener? = null

    /**
     * initView touches mRootView and mVideoAdapter, so both lazy values are created during
     * construction.
     */
    init {
        initView()
    }

    private fun initView() {
        // The listener field is read at click time, so a listener set later through
        // setOnLocalClickListener still receives tile clicks.
        mVideoAdapter?.setItemViewOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                mLocalClickListener?.onClick(v)
            }
        })
        mRootView.findViewById<MyViewPager>(R.id.vmgVPVideo).adapter = mVideoAdapter
        // start in the middle so the pager can scroll both ways
        mRootView.findViewById<MyViewPager>(R.id.vmgVPVideo).currentItem =
                Int.MAX_VALUE / 2
        // Keeps the adapter's position equal to the pager's starting item, 1073741823.
        mVideoAdapter.currentPosition = Int.MAX_VALUE / 2
        mRootView.findViewById<MyViewPager>(R.id.vmgVPVideo).addOnPageChangeListener(object:
            ViewPager.OnPageChangeListener {
            // Page index at the start of the last drag, compared on idle to decide whether the
            // page changed.
            private var mLastPosition: Int = 0
            private var mCurrentSelectedPosition: Int = 0
            private var mCurrentState:Int = 0
            // Only the consumers this listener paused, so only they are resumed when the drag ends
            // on the same page.
            private val mPausedOnDrag = ArrayList<IContent>()
            override fun onPageScrollStateChanged(state: Int) {
                logger.debug("onPageScrollStateChanged state = "+state+" mCurrentSelectedPosition = "+mCurrentSelectedPosition+" mLastPosition = "+mLastPosition)
                mCurrentState = state
                // On dragging: remember the page the drag started from
                // and pause every playing consumer on it so hidden streams stop while swiping.
                if(state == ViewPager.SCROLL_STATE_DRAGGING){
                    mLastPosition = mCurrentSelectedPosition
                    mVideoAdapter.getCurrentPageList().forEach {
                        it.value.mIContent?.let{
                           // Consumers that were already paused are skipped, so ones paused before
                           // the drag stay paused afterwards.
                           if(it is Consumer && !it.paused()){
                                it.pause(it.contentAppData)
                                mPausedOnDrag.add(it)
                            }
                        }
                    }
                }

                // On idle: if the drag ended on the same page, the consumers paused at
                // drag start are resumed instead of reloading data.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                        //滚动结束
                        // 当前分页选中的变了的话重新设置当前分页数据、
                    if(mLastPosition != mCurrentSelectedPosition) {
                        // Direction comes from the index change; going from 1073741823 to
                        // 1073741824 gives isNext true and asks the center for the following page.
                        setViewShow(mCurrentSelectedPosition, mCurrentSelectedPosition > mLastPosition)
                    }else{
                        mPausedOnDrag.forEach {
                            it.resume(it.contentAppData)
                        }

                    }
                    // Emptied in both branches so the next drag starts with an empty list.
                    mPausedOnDrag.clear()


                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                logger.debug("onPageScrolled position = "+position+"  positionOffset = "+positionOffset+"  positionOffsetPixels = "+positionOffsetPixels)
                // With no offset left, the position equals the settled page, which is what the
                // idle check compares.
                mCurrentSelectedPosition = position
            }

            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected position = "+position)
            }
        })
    }

    /**
     * Sets the adapter position first, then loads the center's next or previous page, then
     * re-applies the active speaker.
     */
    private fun setViewShow(position: Int,isNext:Boolean){
        logger.debug("setViewShow position = "+position)
        mVideoAdapter.currentPosition = position
        mVideoAdapter.setOnePageData(mVideoDealCenter.getVideoOnePage(isNext))
        mVideoAdapter.updateActiveSpeaker(currentActiveSpeaker)
    }

    /** Fills the page being watched again, with the tiles added since. */
    fun repage() {
        mVideoAdapter.setOnePageData(mVideoDealCenter.getCurrentPageAgain())
        mVideoAdapter.updateActiveSpeaker(currentActiveSpeaker)
    }

    override fun view(): View {
        return mRootView
    }

    override fun refreshUI() {
    }

    override fun isBack(isBack: Boolean) {

    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
    }

    override fun setToolMenuState(isShow: Boolean) {

    }

    /**
     * A null content is ignored. Opening resumes only a paused content, and closing pauses only
     * one that is not closed.
     */
    override fun dealWithContent(content: IContent?,isOpen:Boolean,isJoin:Boolean) {
        if(content == null){
            return ;
        }
        logger?.debug("dealWithContent content = "+content.id+"   user = "+content.user())

        if(isOpen){
            if(content.paused()){
                content?.resume(content.getContentAppData())
            }
        }else{
            if(!content.closed()){
                content?.pause(content.getContentAppData())
            }
        }

        // Only "video" changes the center's items; "audio" and other kinds get the pause or resume
        // alone.
        when (content.iKind) {
            "video" -> {
                if(!isOpen){
                    mVideoDealCenter.removeVideo(content)
                }else{
                    mVideoDealCenter.addDisplayItem(content)
                }
            }
            "audio" -> {
            }

        }
    }

    override fun removeContent(content: IContent?) {

    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }



    /**
     * Clears the visible page before ending the center, then detaches all observers, including the
     * adapter registered in switch.
     */
    override fun clear() {
        mVideoAdapter.clearCurrentPage()
        mVideoDealCenter.clearAndEnd()
        mVideoDealCenter.deleteObservers()
    }

    /**
     * Registers the adapter, empties the center, fills it from the users and contents, then shows
     * the first page in the forward direction.
     */
    override fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        mVideoDealCenter.addObserver(mVideoAdapter)
        mVideoDealCenter.clear()
        mVideoDealCenter.addDisplayItem(users,datas)
        mVideoAdapter.setOnePageData(mVideoDealCenter.getVideoOnePage(true))
    }

    /**
     * Stored so that later page loads can apply it again.
     */
    override fun onActiveSpeaker(activeSpeaker:IUser?) {
        this.currentActiveSpeaker = activeSpeaker
        mVideoAdapter.updateActiveSpeaker(activeSpeaker)
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    /**
     * Only updates the center; the visible page is not reloaded here.
     */
    override fun userJoin(user: IUser?) {
        mVideoDealCenter.addDisplayItem(user)
    }

    override fun userLeave(user: IUser?) {
        mVideoDealCenter.removeVideo(user)
    }

}
