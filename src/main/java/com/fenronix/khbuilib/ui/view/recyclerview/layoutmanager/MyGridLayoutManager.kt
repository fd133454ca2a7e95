/*
 * A GridLayoutManager whose three constructors hand their arguments straight to the matching
 * superclass constructors and add no layout behaviour of their own. The logger is declared lazy,
 * so it is only created on first access.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet

import com.fenronix.media.Logger

class MyGridLayoutManager : GridLayoutManager {
    private val logger: Logger by lazy {
        Logger("MyGridLayoutManager")
    }

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )
}
