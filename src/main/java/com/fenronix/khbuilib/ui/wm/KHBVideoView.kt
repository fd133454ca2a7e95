package com.fenronix.khbuilib.ui.wm

import android.view.View
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * A video layout of the conference screen.
 */
interface KHBVideoView {
    fun view(): View
    fun refreshUI()
    fun isBack(isBack: Boolean)
    fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?)
    fun setToolMenuState(isShow: Boolean)
    /**
     * isOpen shows the content when true and removes it when false. isJoin is passed through from
     * VideoModeManager.
     */
    fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean)
    fun removeContent(content: IContent?)
    fun setOnLocalClickListener(listener: LocalClickListener?)
    fun clear()

    /** Rebuilds the layout from the users and their open contents. */
    fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {}

    /** Same as switch; layouts that take the lists their own way override this one. */
    fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        // VideoModeManager calls switch_, so a layout that overrides only switch is still reached
        // through this default.
        switch(users, datas)
    }

    fun onActiveSpeaker(activeSpeaker: IUser?)
    fun getActiveSpeaker(): IUser?
    fun userJoin(user: IUser?)
    fun userLeave(user: IUser?)
}
