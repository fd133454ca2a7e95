package com.fenronix.media.app.listener

import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.IUser

/**
 * Room events for the conference screen; may be called from any thread.
 */
interface ActivityListener {
    /**
     * Calls may arrive on any thread, so implementations must move view work to the main thread.
     */
    fun onActiveSpeaker(userId: String?)
    fun onJoinSucceed()
    fun onError(error: String)
    fun onContentChangeStatus(contentChangeStatus: ContentChangeStatus)
    /** isJoin: the stream came with the initial join. */
    fun onAddContent(content: IContent?, isJoin: Boolean)
    fun onRemoveContent(content: IContent?)
    fun onUserLeave(user: IUser?)
    fun onUserJoin(user: IUser)
}
