/*
 * Builds one full-size vertical LinearLayout with a green background for each page a ViewPager
 * asks for. It records each live page in a position-keyed map so callers can reach it through
 * getItemByPosition. destroyItem drops that entry again.
 */
package com.fenronix.khbuilib.ui.adapter

import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenronix.media.Logger

class VideoViewAdapter : PagerAdapter() {
    private val logger by lazy {
        Logger("VideoViewAdapter")
    }

    /**
     * While this stays -1, getCount reports Integer.MAX_VALUE, so the pager has no last page.
     */
    private var itemCount = -1
    private val viewsCache = HashMap<Int,ViewGroup>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return if (itemCount == -1) Integer.MAX_VALUE else itemCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        logger.debug("ViewPagerActivity1 instantiateItem position = $position instantiateItem")
        val linearLayout = LinearLayout(container.context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setBackgroundColor(Color.GREEN)
        container.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A position that is instantiated again replaces the earlier entry for that position.
        viewsCache[position] = linearLayout

        return linearLayout

    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        logger.debug("ViewPagerActivity1 destroyItem position = $position destroyItem")
        // Objects that are not Views are ignored here, so their cache entry is left in place.
        val group = obj as? View ?: return
        viewsCache.remove(position)
        container.removeView(group)

    }

    /**
     * Returns null for positions not yet instantiated or already destroyed.
     */
    fun getItemByPosition(position: Int):ViewGroup? = viewsCache[position]
}
