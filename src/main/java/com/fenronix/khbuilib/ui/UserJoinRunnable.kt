package com.fenronix.khbuilib.ui

import com.fenronix.media.IUser

/**
 * A peer joined: it is added to the screen's users, the user list and the video layout.
 */
class UserJoinRunnable(private val listener: KHBActivityListener, private val user: IUser) : Runnable {
    override fun run() {
        val activity = listener.activity
        activity.logger.debug("activityListener onUserJoin peerId = ${user.id}")
        // Keyed by id, so a repeated join replaces the map entry. addUser keeps the first object
        // for that id.
        activity.mJoinUsers[user.id] = user
        activity.mUserListDialog.addUser(user)
        activity.mVideoModeManager.userJoin(user)
    }
}
