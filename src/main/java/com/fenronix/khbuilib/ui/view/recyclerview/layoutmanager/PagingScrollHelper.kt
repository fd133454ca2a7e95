package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.support.v7.widget.RecyclerView

/**
 * Makes a RecyclerView scroll by whole pages (its own width, or height when it scrolls
 * vertically): a fling moves to the next or previous page, a released drag settles on the nearest
 * one; when a page is reached onPageChange gets its index.
 */
class PagingScrollHelper {

    interface onPageChangeListener {
        fun onPageChange(index: Int)
    }

    private var mRecyclerView: RecyclerView? = null
    private var mListener: onPageChangeListener? = null
    private var mVertical = false
    /**
     * Scroll position from the start, summed from the onScrolled deltas. It is reset to 0 when the
     * layout manager changes.
     */
    private var mOffset = 0
    /** A settling scroll to a page is under way; when it ends, that page is reported. */
    private var mSnapping = false

    fun setOnPageChangeListener(listener: onPageChangeListener) {
        mListener = listener
    }

    fun setUpRecycleView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Returning true consumes the fling, so the list scrolls only to the page.
                // Returning false, when the list is already on that page or has no size, leaves
                // the default fling.
                mSnapping = scrollToPage(if (mVertical) velocityY else velocityX)
                return mSnapping
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mOffset += if (mVertical) dy else dx
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A new drag cancels the report of a snap still under way.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) mSnapping = false
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // On idle: if a snap just ended, or the nearest page is already reached, the page
                // is reported. Otherwise a snap starts and is reported when it settles.
                if (mSnapping || !scrollToPage(0)) {
                    mSnapping = false
                    // Rounds to the nearest page. With width 1000 and offset 1600, the page is
                    // 2100/1000 = 2. The at-least-1 guard avoids dividing by zero before layout.
                    mListener?.onPageChange((mOffset + pageSize() / 2) / pageSize().coerceAtLeast(1))
                } else {
                    mSnapping = true
                }
            }
        })
        updateLayoutManger()
    }

    /** Re-reads the scroll direction after the layout manager was replaced (which starts at offset 0). */
    fun updateLayoutManger() {
        mVertical = mRecyclerView?.layoutManager?.canScrollVertically() == true
        mOffset = 0
    }

    private fun pageSize(): Int = mRecyclerView?.let { if (mVertical) it.height else it.width } ?: 0

    /**
     * Scrolls to the page the velocity points to (0: the nearest); false if already there. At the
     * end of the list the scroll stops short and the page reached is reported when it settles.
     */
    private fun scrollToPage(velocity: Int): Boolean {
        // Returns false with no list or a size of 0, so nothing scrolls before layout.
        val recyclerView = mRecyclerView ?: return false
        val size = pageSize()
        if (size <= 0) return false
        val page = when {
            // With size 1000 and offset 1200: forward goes to page 2 (distance 800), backward to
            // 1199/1000 = 1 (distance -200), and 0 goes to 1700/1000 = 1.
            velocity > 0 -> mOffset / size + 1
            // The -1 makes an offset exactly on a boundary go back one page: 2000 gives 1999/1000
            // = 1. At offset 0 the page stays 0.
            velocity < 0 -> (mOffset - 1).coerceAtLeast(0) / size
            else -> (mOffset + size / 2) / size
        }
        val distance = page * size - mOffset
        if (distance == 0) return false
        if (mVertical) recyclerView.smoothScrollBy(0, distance) else recyclerView.smoothScrollBy(distance, 0)
        return true
    }
}
