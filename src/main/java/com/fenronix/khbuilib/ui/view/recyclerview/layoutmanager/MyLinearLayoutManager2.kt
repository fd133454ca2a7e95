/*
 * Extends LinearLayoutManager without changing any behaviour. Each constructor passes its
 * arguments straight to the matching superclass constructor, so layout, scrolling and measuring
 * are all inherited.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet

import com.fenronix.media.Logger

class MyLinearLayoutManager2 : LinearLayoutManager {

    private val logger: Logger by lazy { Logger("MyGridLayoutManager") }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )



}
