package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenronix.media.handlers.webRtc.CLVideoView11

/**
 * One tile of a pager page: the video view and the nickname over it.
 */
class VideoItemView(context: Context) : RelativeLayout(context) {

    /**
     * Returns the first child of that type in child order, or null when the tile has none.
     */
    fun getCurrentSurfaceView(): CLVideoView11? =
            (0 until childCount).map { getChildAt(it) }.firstOrNull { it is CLVideoView11 } as CLVideoView11?

    fun getCurrentTextView(): TextView? =
            (0 until childCount).map { getChildAt(it) }.firstOrNull { it is TextView } as TextView?
}
