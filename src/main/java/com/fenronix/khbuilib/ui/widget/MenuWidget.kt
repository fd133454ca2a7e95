/*
 * Arranges menu children in a top row and a bottom row, each split into slots by per-child weights
 * read from XML attributes. addView sorts children with MenuWidgetLayoutParams into top or bottom
 * lists and sums each row's weight. onMeasure sizes the children from those sums, and onLayout
 * centers each child in its slot, using one arrangement for landscape and another for portrait.
 * onDraw paints black bands behind the two rows.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

import java.util.ArrayList

class MenuWidget : ViewGroup {

    private var logger = Logger("MenuWidget")

    /**
     * Only addView fills these lists; onLayout reads them and layoutViews sorts them in place by
     * pos.
     */
    private var mTopViews = ArrayList<View>()
    private var mBottomViews = ArrayList<View>()

    private var maxChildHeight: Float = 0.0f

    /**
     * Running sums of the top and bottom children's weights, growing with each addView.
     */
    private var topStepNum: Int = 0
    private var bottomStepNum: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // The black bands are drawn in onDraw, which a ViewGroup skips unless this is cleared.
    init {
        setWillNotDraw(false)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MenuWidgetLayoutParams(context, attrs)
    }

    /**
     * Only children whose params are MenuWidgetLayoutParams with type "top" or "bottom" join a
     * row. Any other child is still added and measured but is never positioned by onLayout.
     */
    override fun addView(child: View?, params: LayoutParams?) {

        if (params is MenuWidgetLayoutParams) {
            child?.let {
                when (params.type) {
                    "top" -> {
                        mTopViews.add(child)
                        topStepNum += params.weight
                    }
                    "bottom" -> {
                        mBottomViews.add(child)
                        bottomStepNum += params.weight
                    }
                }
            }

        }
        super.addView(child, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Each child gets widthSize / stepNum per unit of weight. Example: width 1000 and a total
        // top weight of 4 give 250 per unit. A row without weights counts as weight 1.
        val topStartWidth = widthSize / topStepNum.coerceAtLeast(1)
        val bottomStartWidth = widthSize / bottomStepNum.coerceAtLeast(1)

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // Every child must carry MenuWidgetLayoutParams, or this cast throws.
            val layoutParams = childView.layoutParams as MenuWidgetLayoutParams
            // Any type other than "top", including an empty one, is measured with the bottom unit
            // width.
            val childMeasureWidth = if (layoutParams.type == "top") {
                topStartWidth * layoutParams.weight
            } else {
                bottomStartWidth * layoutParams.weight
            }

            // Both rows use the top unit width doubled as the height spec, so 250 per unit gives
            // 500. The parent's modes are passed on unchanged.
            childView.measure(View.MeasureSpec.makeMeasureSpec(childMeasureWidth, widthMode), View.MeasureSpec.makeMeasureSpec(topStartWidth * 2, heightMode))

        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        logger.debug("onLayout : changed = $changed l = $l t = $t r = $r b = $b")

        // In landscape, only "title" top items stay at the top and all other items share the
        // bottom row. Children are placed in the widget's own coordinates.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalLayout(0, 0, r - l, b - t)
        } else {
            verticalLayout(0, 0, r - l, b - t)
        }
    }

    /**
     * Landscape arrangement: top views tagged "title" form the top row. The other top views join
     * the bottom views in the bottom row, where layoutViews then orders them all by pos.
     */
    private fun horizontalLayout(left: Int, top: Int, right: Int, bottom: Int) {

        val mTopTitle = ArrayList<View>()
        val mBottomRow = ArrayList<View>()
        for (v in mTopViews) {
            val layoutParams = v.layoutParams as MenuWidgetLayoutParams
            if (layoutParams.menuTag == "title") {
                mTopTitle.add(v)
            } else {
                mBottomRow.add(v)
            }
        }
        mBottomRow.addAll(mBottomViews)
        layoutViews(true, mTopTitle, left, top, right, 0)
        layoutViews(false, mBottomRow, left, bottom, right, bottom)
    }

    private fun verticalLayout(left: Int, top: Int, right: Int, bottom: Int) {
        layoutViews(true, mTopViews, left, top, right, 0)
        layoutViews(false, mBottomViews, left, bottom, right, bottom)
    }

    /**
     * Splits the width into slots proportional to weight and centers each child in its slot,
     * vertically centered in a row as tall as its tallest child. The top row starts at top and the
     * bottom row ends at bottom. right serves as the row width because callers pass 0 for left.
     */
    private fun layoutViews(isTop: Boolean, childViews: ArrayList<View>, left: Int, top: Int, right: Int, bottom: Int) {
        var totalWeight = 0.0f;
        var maxHeight = 0
        childViews.forEach { childView ->
            val layoutParams = childView.layoutParams as MenuWidgetLayoutParams
            totalWeight += layoutParams.weight
            maxHeight = maxHeight.coerceAtLeast(childView.measuredHeight)
        }


        // Bottom-row example: bottom 800 and a tallest child of 60 put the row at 740, so a
        // 40-high child spans 750 to 790.
        val topOff = if (isTop) {
            top
        } else {
            bottom - maxHeight
        }

        val topBottom = if (isTop) {
            bottom
        } else {
            bottom - maxHeight
        }

        // Example: width 1000 and weights 1, 2, 1 give 250 per unit, slots of 250, 500 and 250,
        // and centers at 125, 500 and 875. A 100-wide child in the middle slot spans 450 to 550.
        val weightWidth = right / totalWeight;
        var leftOff = 0f
        // sortBy reorders the list passed in, so in portrait the stored mTopViews and mBottomViews
        // themselves are reordered.
        childViews.sortBy { (it.layoutParams as MenuWidgetLayoutParams).pos }
        childViews.forEachIndexed { index, childView ->
            val layoutParams = childView.layoutParams as MenuWidgetLayoutParams

            val childWeight = layoutParams.weight * weightWidth
            val childCenterX = leftOff + childWeight / 2
            val halfRowHeight = maxHeight / 2



            val vLeft = childCenterX - childView.measuredWidth / 2
            val vTop = topOff + halfRowHeight - childView.measuredHeight / 2
            val vRight = childCenterX + childView.measuredWidth / 2
            val vBottom = topBottom + halfRowHeight + childView.measuredHeight / 2
            logger.debug("layoutViews : vLeft = $vLeft vTop = $vTop vRight = $vRight vBottom = $vBottom width = ${childView.measuredWidth} height = ${childView.measuredHeight} maxHeight = $maxHeight")
            childView.layout(vLeft.toInt(), vTop.toInt(), vRight.toInt(), vBottom.toInt())
            leftOff += childWeight
        }

    }

    /**
     * Both bands span the full width: one dp_50 high at the top and one dp_60 high at the bottom.
     * Children are drawn afterwards, on top of them.
     */
    override fun onDraw(canvas: Canvas?) {

        val paint = Paint()
        paint.color = Color.BLACK
        canvas?.drawRect(0.0f, 0.0f, measuredWidth.toFloat(), context.resources.getDimension(R.dimen.dp_50), paint)

        canvas?.drawRect(0.0f, measuredHeight.toFloat() - context.resources.getDimension(R.dimen.dp_60), measuredWidth.toFloat(), measuredHeight.toFloat(), paint)

    }

    companion object {
        /**
         * Reads menu_type, menu_tag, menu_pos and menu_weight from the MenuWidget styleable.
         * Missing attributes or a null context leave type and tag empty and pos and weight 0. A
         * child without a weight therefore gets no width in onMeasure and a zero-width slot next
         * to weighted siblings.
         */
        class MenuWidgetLayoutParams(c: Context?, attrs: AttributeSet?) : LayoutParams(c, attrs) {
            var type: String = ""
            var pos: Int = -1
            var menuTag: String = ""
            var weight = 0

            init {
                val menuWidgetArray: TypedArray? = c?.obtainStyledAttributes(attrs, R.styleable.MenuWidget)
                type = menuWidgetArray?.getString(R.styleable.MenuWidget_menu_type) ?: ""
                menuTag = menuWidgetArray?.getString(R.styleable.MenuWidget_menu_tag) ?: ""
                pos = menuWidgetArray?.getInt(R.styleable.MenuWidget_menu_pos, 0) ?: 0
                weight = menuWidgetArray?.getInt(R.styleable.MenuWidget_menu_weight, 0) ?: 0
                // Recycles the TypedArray once the values have been copied out.
                menuWidgetArray?.recycle()
            }

        }
    }
}
