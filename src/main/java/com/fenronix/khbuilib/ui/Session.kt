/*
 * Holder for the tile tapped in the gallery, one for the whole process: it is stored with
 * setVideoDisplayItem and read back by VideoFocusActivity, and it stays until the next store.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem

/**
 * Hands the tapped tile over to VideoFocusActivity.
 */
class Session private constructor() {
    private var mVideoDisplayItem: VideoDisplayItem? = null

    fun setVideoDisplayItem(item: VideoDisplayItem) {
        mVideoDisplayItem = item
    }

    fun getVideoDisplayItem(): VideoDisplayItem? = mVideoDisplayItem

    companion object {
        private val session = Session()

        @JvmStatic
        fun get() = session
    }
}
