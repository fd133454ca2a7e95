package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.Scroller

class CLRecyclerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context!!, attrs, defStyle) {
    var mScroller: Scroller
    var startX = 0
    var startY = 0

    init {
        onFlingListener = MyOnFlingListener()
        mScroller = Scroller(context)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // Each frame scrolls by the change since the last frame and stores the new position, so
        // startY must track the Scroller between frames; the next frame is asked for until the
        // Scroller ends, whether or not this frame moved the list.
        if (mScroller.computeScrollOffset()) {
            val currX = mScroller.currX
            val currY = mScroller.currY
            val dy = currY - startY
            Log.i("zzz", "dy=" + dy)
            //让界面跟随Sroller的滚动而滚动
            scrollBy(0, dy)
            startY = currY
            invalidate()
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // startY is reset to the finger's lift point so the next fling starts from there.
        if (e.action == MotionEvent.ACTION_UP) {
            startX = e.x.toInt()
            startY = e.y.toInt()
        }
        return super.onTouchEvent(e)
    }

    /**
     * Replaces the default fling with a 500 ms Scroller animation driven from onDraw.
     */
    inner class MyOnFlingListener : OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            var dy: Int
            //只考虑y方向上的速率
            Log.i("zzz", "vY=" + velocityY)
            // Only the sign of velocityY matters; its size does not change distance or duration.
            if (velocityY < 0) {
                //滑到最顶部
                dy = 0 - startY
            } else {
                //滑到最底部
                dy = height - startY
            }
            //调用startScroll（）方法设置模拟滚动的初始位置，并重写onDraw（）实现真正的滚动
            mScroller.startScroll(0, startY, 0, dy, 500)
            invalidate()
            return true
        }

    }

    var onPageChangeListener: PagingScrollHelper.onPageChangeListener? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
