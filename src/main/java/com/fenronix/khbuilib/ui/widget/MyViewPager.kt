/*
 * A ViewPager that declines touch gestures starting within 200 pixels of its left edge and
 * otherwise handles touches as a normal ViewPager.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class MyViewPager : ViewPager {

    private var downx: Float = 0.0f
    private var isAllAction = true;

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * ev.x is in this view's own coordinates. Returning false for ACTION_DOWN means this view gets
     * none of that gesture's later events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 在左边缘按下时不处理，交给父布局
        return if (ev?.action == MotionEvent.ACTION_DOWN && ev.x < 200) {
            false
        } else {
            super.dispatchTouchEvent(ev)
        }

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(ev)
    }
}
