package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.view.ViewGroup

/**
 * One pager page with up to four tiles: one fills the page, two sit side by side, three or four
 * make a 2x2 grid.
 */
class VideoWidget(context: Context) : ViewGroup(context) {

    /**
     * One child gives one column, two or more give two. Rows become two only from three children
     * on.
     */
    private fun columns() = if (childCount <= 1) 1 else 2

    private fun rows() = if (childCount <= 2) 1 else 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) {
            // Every child is measured to one tile. Children past the fourth are laid out at two
            // tile heights or more, below the page.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / rows(), MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are placed in this view's own coordinates, so l and t only give the size.
        val tileWidth = (r - l) / columns()
        val tileHeight = (b - t) / rows()
        for (i in 0 until childCount) {
            // Example: three tiles in 1000x600 are 500x300 each. Index 2 sits at (0, 300) and the
            // lower-right cell stays empty.
            val left = i % 2 * tileWidth
            val top = i / 2 * tileHeight
            getChildAt(i).layout(left, top, left + tileWidth, top + tileHeight)
        }
    }
}
