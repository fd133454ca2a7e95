/*
 * Wires the conference menu: its init sets the title from confId and binds each button, so it
 * needs the activity's content view and confId to be ready. setMic and setCamera store the new
 * wish on the activity, apply it to the local producer if one exists and redraw the button;
 * showMenu restarts a 5-second hide timer.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.widget.MenuWidget

/**
 * The conference menu (MenuWidget of activity_khb): title and leave on top; microphone, camera,
 * participants and layout at the bottom.
 */
class KHBMenuManager(private val activity: KHBActivity) {
    private val mMenuWidget = activity.findViewById<MenuWidget>(R.id.khbMenu)
    private val mMic = activity.findViewById<TextView>(R.id.menuMic)
    private val mVideo = activity.findViewById<TextView>(R.id.menuVideo)
    /**
     * Always the same Runnable, so that removeCallbacks can cancel the pending hide.
     */
    private val mHideMenu = Runnable { mMenuWidget.visibility = View.INVISIBLE }

    init {
        activity.findViewById<TextView>(R.id.menuTitle).text = activity.confId
        activity.findViewById<View>(R.id.menuLeave).setOnClickListener { activity.finish() }
        activity.findViewById<View>(R.id.menuUsers).setOnClickListener {
            activity.mUserListDialog.show(activity.supportFragmentManager, "userList")
        }
        activity.findViewById<View>(R.id.menuLayout).setOnClickListener { activity.mVideoModeManager.switchLayout() }
        mMic.setOnClickListener { setMic(!activity.isOpenMic) }
        mVideo.setOnClickListener { setCamera(!activity.isOpenCamera) }
        munuDefault("mic", activity.isOpenMic)
        munuDefault("video", activity.isOpenCamera)
        showMenu()
    }

    /** Shows a menu button in its on/off state. */
    fun munuDefault(menu: String, isOpen: Boolean) {
        // An unknown menu name changes nothing. Selected means on, and the label offers the
        // opposite action.
        when (menu) {
            "video" -> {
                mVideo.isSelected = isOpen
                mVideo.setText(if (isOpen) R.string.khb_menu_video_off else R.string.khb_menu_video_on)
            }
            "mic" -> {
                mMic.isSelected = isOpen
                mMic.setText(if (isOpen) R.string.khb_menu_mic_off else R.string.khb_menu_mic_on)
            }
        }
    }

    fun setMic(open: Boolean) {
        activity.isOpenMic = open
        // Without an audio producer only the flag and the button change.
        activity.mLAudioProducer?.let { if (open) it.resume(it.appData) else it.pause(it.appData) }
        munuDefault("mic", open)
    }

    fun setCamera(open: Boolean) {
        activity.isOpenCamera = open
        // Opening resumes the producer and shows its tile; closing only removes the tile through
        // dealWithContent(false) and does not pause the producer here.
        activity.mLVideoProducer?.let {
            if (open) it.resume(it.appData)
            activity.mVideoModeManager.dealWithContent(open, it, false)
        }
        munuDefault("video", open)
    }

    /** A touch on the video area shows the menu; it hides again after 5 s without one. */
    fun showMenu() {
        mMenuWidget.visibility = View.VISIBLE
        // Cancelling the pending hide first makes each tap restart the full 5 s, instead of hiding
        // at the first tap's deadline.
        mMenuWidget.removeCallbacks(mHideMenu)
        mMenuWidget.postDelayed(mHideMenu, 5000)
    }
}
