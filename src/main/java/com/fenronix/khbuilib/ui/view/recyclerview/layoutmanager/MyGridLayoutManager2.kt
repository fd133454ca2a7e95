/*
 * Measures a grid RecyclerView from its items' own sizes so the list can wrap its content.
 * onMeasure walks every adapter position in order and calls measureScrapChild for each one, which
 * fetches, measures and recycles the item view and writes its size into the shared measuredSize
 * array. Items are grouped into rows or columns of spanCount according to the orientations field.
 * The totals are then clipped to the parent's measure spec, and layout itself is left to
 * GridLayoutManager.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.fenronix.media.Logger

class MyGridLayoutManager2 : GridLayoutManager {

    private val logger: Logger by lazy { Logger("MyGridLayoutManager") }

    /**
     * Out-parameter that measureScrapChild fills with width then height, including margins and
     * decoration insets; it is overwritten for each item.
     */
    private val measuredSize = IntArray(2)

    /**
     * Chooses how onMeasure and measureScrapChild group items. It is separate from the orientation
     * passed to the constructors and stays VERTICAL unless a caller assigns it.
     */
    var orientations: Int = VERTICAL

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)


    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        logger.debug("from = $from  to = $to  itemCount = $itemCount")
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        var widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        var widthSize = View.MeasureSpec.getSize(widthSpec)
        var heightSize = View.MeasureSpec.getSize(heightSpec)

        val maxSpanCount = spanCount
        var oneSpanHeight = 0
        var oneSpanWidth = 0;
        var totalWidth = 0;
        var totalHeight = 0;

        for (i in 0 until itemCount) {

            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize)

            // Items fill spans in adapter order. With spanCount 3, VERTICAL and five 100x50 items,
            // the rows are items 0–2 (300 wide, 50 high) and items 3–4 (200 wide, 50 high), giving
            // a total of 300x100.
            var spanIndex = i % maxSpanCount
            // The first item of a row or column restarts the running size instead of adding to the
            // previous one.
            if (spanIndex == 0) {
                oneSpanHeight = measuredSize[1]
                oneSpanWidth = measuredSize[0]
            } else {
                if (orientations == VERTICAL) {
                    oneSpanWidth+=measuredSize[0]
                    oneSpanHeight=Math.max(oneSpanHeight, measuredSize[1])

                } else {
                    oneSpanWidth=Math.max(oneSpanWidth, measuredSize[0])
                    oneSpanHeight+=measuredSize[1]
                }
            }
            // A row or column is committed when its last span is filled or the last item is
            // reached, so a short final row still counts.
            if (spanIndex == maxSpanCount - 1 || i == getItemCount() - 1) {
                if(orientations==VERTICAL){
                    totalWidth=Math.max(totalWidth, oneSpanWidth)
                    totalHeight+=oneSpanHeight
                }else{
                    totalWidth+=oneSpanWidth
                    totalHeight=Math.max(totalHeight, oneSpanHeight)
                }
            }

        }
        // EXACTLY keeps the spec size, AT_MOST caps the total at the spec size, and UNSPECIFIED
        // takes the total as it is.
        when (widthMode) {
            View.MeasureSpec.AT_MOST -> {
                widthSize = Math.min(widthSize, totalWidth)
            }
            View.MeasureSpec.UNSPECIFIED -> {
                widthSize = totalWidth
            }
        }
        when (heightMode) {
            View.MeasureSpec.AT_MOST -> {
                heightSize = Math.min(heightSize, totalHeight)
            }
            View.MeasureSpec.UNSPECIFIED -> {
                heightSize = totalHeight
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Measures one item as the RecyclerView would and writes its full footprint into
     * measuredDimension. If getViewForPosition throws, the exception is swallowed and the array is
     * left as it was.
     */
    private fun measureScrapChild(recycler: RecyclerView.Recycler, position: Int, widthSpec: Int, heightSpec: Int, measuredDimension: IntArray) {
        var view: View? = null
        try {
            view = recycler.getViewForPosition(position)
        } catch (e: Exception) {
        }
        if (view != null) {
            val p = view!!.getLayoutParams() as RecyclerView.LayoutParams

            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                paddingLeft + paddingRight, p.width
            )
            var childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, paddingTop + paddingBottom, p.height)
            if (orientations != RecyclerView.VERTICAL) {
                childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, paddingTop + paddingBottom, 100)
            }


            view!!.measure(childWidthSpec, childHeightSpec)
            measuredDimension[0] = view!!.measuredWidth + p.leftMargin + p.rightMargin
            measuredDimension[1] = view!!.measuredHeight + p.bottomMargin + p.topMargin
            //获得decor信息
            val decoraredRect = Rect()
            // Item decoration insets are added so that spacing from decorations is included in the
            // totals.
            calculateItemDecorationsForChild(view!!, decoraredRect)
            measuredDimension[0] += decoraredRect.left
            measuredDimension[0] += decoraredRect.right
            measuredDimension[1] += decoraredRect.top
            measuredDimension[1] += decoraredRect.bottom
            // Returns the fetched view to the recycler so the later real layout can reuse it.
            recycler.recycleView(view)

        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }
}
