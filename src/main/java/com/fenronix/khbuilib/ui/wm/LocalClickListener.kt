package com.fenronix.khbuilib.ui.wm

import android.view.View

/**
 * A tap on the video area (not on a tile's double tap).
 */
fun interface LocalClickListener {
    /**
     * v may be null. VideoModeManager's listener ignores it and shows the menu.
     */
    fun onClick(v: View?)
}
