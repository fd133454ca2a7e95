package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fenronix.media.IContent
import com.fenronix.media.transport.MediaTrack

/**
 * Video renderer of a stream. No frames are decoded here: a live track is drawn as a plain
 * coloured area, a missing or paused one as black, inside a border.
 */
class CLVideoView11 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var mContent: IContent? = null
    private var mTrack: MediaTrack? = null
    private var mBorderColor = Color.WHITE
    private val mPaint = Paint()

    /**
     * Does not redraw. Call setVideoTrack or invalidate after changing the content or its pause
     * state.
     */
    fun setContent(content: IContent?) {
        mContent = content
    }

    fun getContent(): IContent? = mContent

    fun setVideoTrack(track: MediaTrack?) {
        mTrack = track
        invalidate()
    }

    fun setBorderColor(color: Int) {
        mBorderColor = color
        invalidate()
    }

    /** A track is attached and its stream is not paused. */
    fun isShowingVideo(): Boolean = mTrack != null && mContent?.paused() != true

    /**
     * The Paint is shared, so style and colour are set again for each rectangle. The 4px stroke is
     * centred on a 2px inset, so it stays inside the view: in a 100x50 view it covers 0..4 and
     * 96..100 across.
     */
    override fun onDraw(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL
        // A track with no content counts as showing video.
        mPaint.color = if (isShowingVideo()) Color.rgb(40, 90, 140) else Color.BLACK
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 4f
        mPaint.color = mBorderColor
        canvas.drawRect(2f, 2f, width - 2f, height - 2f, mPaint)
    }
}
