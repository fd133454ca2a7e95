/*
 * Keeps an ordered list of display items, each pairing a user with at most one content, and serves
 * it as pages of up to four. Most add and remove methods edit the full list and then send an
 * Updater to registered observers. The overridden notifyObservers marks the Observable changed
 * before each send. getVideoOnePage moves the page forward or back, wrapping at the ends, and
 * pauses playing consumers from the page it leaves; getCurrentPageAgain refills the page in place.
 * clearAndEnd sends an end notice before clear pauses the visible page and empties both lists.
 */
package com.fenronix.khbuilib.center

import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger

import java.util.Observable
import java.util.Observer

/**
 * <p>视频显示列表处理中心，职责：
 *
 * 1. 持有视频显示列表；
 * 2. 接收观察者; // 做此观察者的通知数据
 * 3. 通知更新数据 adapter 以及列表;
 * 4. 提供每页数据 page;
 * 5. 业务逻辑 处理更新逻辑
 * 6. 支持分页。</p>
 */
class VideoDisplayProcessingCenter : Observable() {

    private val logger: Logger by lazy { Logger("VideoDisplayProcessingCenter") }

    /*存放正常显示的数据，请勿操作此 list 内容*/
    private var mDatas = ArrayList<VideoDisplayItem>()

    /**
     * The page last handed out: getVideoOnePage uses its first or last item as the anchor for the
     * next step, and removals also drop items from it.
     */
    private var mCurrentPage: ArrayList<VideoDisplayItem> = ArrayList()

    /**
     *  添加对应到显示列表中
     */
    fun addDisplayItem(
        users: HashMap<String/*这里key 不能为 null*/, IUser>,
        datas: ArrayList<IContent>
    ) {
        logger.debug("addDisplayItem users.size = ${users.size} datas.size = ${datas.size}  observers = ${countObservers()}")
        mDatas.addAll(assembleList(users, datas))
        // This notice carries no item, only the refresh flag, since a whole batch was appended.
        notifyObservers(Updater(action = Updater.ACTION_START, needRefresh = true))
    }

    /**
     * 添加对应用用户到显示列表;
     */
    fun addDisplayItem(user: IUser?) {
        if (user != null) {
            logger.debug("addDisplayItem user = $user")
            // A user with no content yet gets a placeholder item whose content is null, and unlike
            // the other add methods no notice is sent.
            mDatas.add(VideoDisplayItem(user, null))
        }
    }

    /**
     * 添加对应的视频到显示列表
     */
    fun addDisplayItem(video: IContent) {
        logger.debug("addDisplayItem video = $video")
        // Prefers an existing placeholder of the same user, matched by ID, so the video fills that
        // row instead of adding a second row for the user.
        val item = mDatas.firstOrNull {
            it.mUser.getID() == video.user()?.getID() && it.mIContent == null
        }
        val user = video.user()
        // Filling keeps the row's position and sends needRefresh true, while a newly appended row
        // goes out with the default false; with no placeholder and a null video.user(), nothing is
        // added or sent.
        if (item != null) {
            item.mIContent = video
            notifyObservers(Updater(action = Updater.ACTION_ADD, item = item, needRefresh = true))
        } else if (user != null) {
            val displayItem = VideoDisplayItem(user, video)
            mDatas.add(displayItem)
            notifyObservers(Updater(action = Updater.ACTION_ADD, item = displayItem))
        }
    }

    /**
     * 从显示列表移除对应用户
     */
    fun removeVideo(user: IUser?) {
        user ?: return
        logger.debug("removeVideo user = $user")
        // Only the first row with this user's ID is removed, so any other rows of the same user
        // stay.
        val firstOrNull = mDatas.firstOrNull { user.getID() == it.mUser.getID() }
        mDatas.remove(firstOrNull)
        // Membership is read before removal, so needRefresh tells observers whether the removed
        // row was on the current page; with no match the removes do nothing and a null item is
        // sent.
        val contains = mCurrentPage.contains(firstOrNull)
        mCurrentPage.remove(firstOrNull)
        notifyObservers(Updater(action = Updater.ACTION_REMOVE, item = firstOrNull, needRefresh = contains))
    }

    /**
     * 从显示列表中移除 视频
     */
    fun removeVideo(video: IContent) {
        logger.debug("removeVideo video = $video")
        val findList = mDatas.filter { it.mUser.getID() == video.user()?.getID() }
        // A lone row for the user is kept and turned back into a placeholder; with zero or several
        // rows, the row holding this exact video, matched by content ID, is removed instead.
        if (findList.size == 1) {
            val firstOrNull = findList.firstOrNull()
            firstOrNull?.mIContent = null
            notifyObservers(
                Updater(action = Updater.ACTION_REMOVE, item = firstOrNull, needRefresh = true)
            )
        } else {
            val idItem = mDatas.firstOrNull {
                it.mIContent?.getID() == video.getID()
            }
            mDatas.remove(idItem)
            val contains = mCurrentPage.contains(idItem)
            mCurrentPage.remove(idItem)
            notifyObservers(
                Updater(action = Updater.ACTION_REMOVE, item = idItem, needRefresh = contains)
            )
        }
    }

    /**
     * 获取上一页或下一页数据，并暂停上一页中的视频
     */
    fun getVideoOnePage(isNext: Boolean): ArrayList<VideoDisplayItem> {
        // The old page is copied before clearing because the copy supplies the anchor item and the
        // contents to pause.
        val oldLastItem = mutableListOf<VideoDisplayItem>()
        oldLastItem.addAll(mCurrentPage)
        mCurrentPage.clear()

        // With four items or fewer the whole list is the page, isNext is ignored and nothing is
        // paused.
        if (mDatas.size <= 4) {
            oldLastItem.clear()
            mCurrentPage.addAll(mDatas)
            return mCurrentPage
        }

        // indexOf gives -1 when the anchor is gone, and so does an empty old page; next then
        // starts at index 0.
        val lastOrNull = if (isNext) oldLastItem.lastOrNull() else oldLastItem.firstOrNull()
        var index = if (lastOrNull == null) -1 else mDatas.indexOf(lastOrNull)

        // Example: with 10 items and the old page at indexes 4..7, next collects 8 and 9 and stops
        // at the end, while previous collects 3, 2, 1, 0 in that reversed order.
        for (i in 0..3) {
            if (isNext) {
                logger.debug("getVideoOnePage 获取下一页数据")
                index++
            } else {
                logger.debug("getVideoOnePage 获取上一页数据")
                index--
            }
            if (index > mDatas.size - 1 || index < 0) break
            mCurrentPage.add(mDatas[index])
        }

        // Each old-page content that reports not paused and is a Consumer is paused with its own
        // app data.
        oldLastItem.forEach {
            val iContent = it.mIContent
            if (iContent?.paused() == false) {
                if (iContent is Consumer) {
                    iContent.pause(iContent.getContentAppData())
                }
            }
        }

        // 已到末尾（或开头）时，从头（或尾）重新取一页
        if (mCurrentPage.isEmpty()) {
            // Example: with 10 items and the old page at 8..9, next finds nothing after 9 and
            // restarts at 0..3; previous from 0..3 yields 9, 8, 7, 6.
            if (isNext) {
                var i = 0
                var inc = -1
                while (i <= 3) {
                    inc++
                    if (inc >= mDatas.size) {
                        break
                    }
                    mCurrentPage.add(mDatas[inc])
                    i++
                }

            } else {
                var i = 0
                var inc = mDatas.size
                while (i <= 3) {
                    inc--
                    if (inc < 0) break
                    mCurrentPage.add(mDatas[inc])
                    i++
                }
            }
        }
        logger.debug("pageListSize = ${mCurrentPage.size}")
        return mCurrentPage
    }

    /**
     * The page shown, again: up to four items from its first one on, so that items added since
     * fill it (the whole list while it fits on one page).
     */
    fun getCurrentPageAgain(): ArrayList<VideoDisplayItem> {
        // Start is the lowest index of any page item still in the list, else 0. Example: page
        // 4..7, item 4 removed; the rest shift down, start stays 4, and the next item fills the
        // gap.
        val start = if (mDatas.size <= 4) 0 else mCurrentPage.map { mDatas.indexOf(it) }.filter { it >= 0 }.minOrNull() ?: 0
        mCurrentPage.clear()
        mCurrentPage.addAll(mDatas.subList(start, minOf(start + 4, mDatas.size)))
        return mCurrentPage
    }

    /**
     * Observers get ACTION_END while the lists still hold their items.
     */
    fun clearAndEnd() {
        notifyObservers(Updater(action = Updater.ACTION_END, needRefresh = true))
        clear()
    }

    fun clear() {
        // pause 所有当前 视图中的数据
        mCurrentPage.forEach {
            val iContent = it.mIContent
            if (iContent?.paused() == false) {
                if (iContent is Consumer) {
                    iContent.pause(iContent.getContentAppData())
                }
            }
        }
        mCurrentPage.clear()
        mDatas.clear()
    }

    /**
     * Builds rows per user in the map's value order: one row per content of the user that also
     * appears in datas, attributed to content.user(), or one placeholder if none qualify. Contents
     * in datas that no listed user returns are left out.
     */
    private fun assembleList(
        users: HashMap<String, IUser>,
        datas: ArrayList<IContent>
    ): ArrayList<VideoDisplayItem> {
        val userLists = users.values
        val displayLists = ArrayList<VideoDisplayItem>()
        userLists.forEach { user ->
            val userVideoDisplayItems = mutableListOf<VideoDisplayItem>()
            user.getContents()?.forEach {
                if (datas.contains(it)) {
                    val iUser = it.user()
                    if (iUser != null) {
                        userVideoDisplayItems.add(VideoDisplayItem(iUser, it))
                    }
                }
            }
            if (userVideoDisplayItems.isEmpty()) {
                userVideoDisplayItems.add(VideoDisplayItem(user, null))
            }
            displayLists.addAll(userVideoDisplayItems)
        }
        return displayLists
    }

    /**
     * Items are compared by identity, since equals is not overridden, and indexOf, contains and
     * remove on both lists rely on that.
     */
    inner class VideoDisplayItem(
        user: IUser,
        iContent: IContent?
    ) {
        var mUser: IUser = user
        var mIContent: IContent? = iContent

        override fun toString(): String {
            return "user = ${mUser.getINickname()} iContent = $mIContent"
        }
    }

    /**
     * Observable.notifyObservers does nothing unless the changed flag is set, and it clears the
     * flag after each notification, so setChanged must come first every time.
     */
    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }

    /**
     * A null observer is ignored here, since Observable.addObserver throws on null.
     */
    override fun addObserver(o: Observer?) {
        if (o == null) return
        super.addObserver(o)
    }

}
