/*
 * Shows a centered, full-width dialog with two tap targets. One tap target only closes the dialog.
 * The other first passes the click to a listener that the host can set, then closes the dialog.
 * The window is set up at the start of onCreateView, before the layout is inflated.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogJoinAudioTips : CompatBaseDialogFragment() {
    private val logger by lazy { Logger("DialogInputPassword") }

    /**
     * Set by the host before the dialog is shown; if it is null, a join-audio tap only dismisses
     * the dialog.
     */
    var mOnJoinAudioClickListener: View.OnClickListener? = null

    private var mRootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun configDialog() {
        // This runs inside onCreateView, before the returned view becomes the dialog's content,
        // because window features must be requested before content is set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        // 去掉Dialog顶部的padding，使其最大宽度
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        // dialog背景透明
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        mRootView = inflater.inflate(R.layout.dialog_join_audio_tips, null)
        mRootView?.findViewById<TextView>(R.id.tipConfirm)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        mRootView?.findViewById<TextView>(R.id.tipJoinAudio)?.apply {
            setOnClickListener {
                // The listener runs before dismiss and receives the tapped TextView.
                mOnJoinAudioClickListener?.onClick(it)
                dismiss()
            }
        }
        return mRootView
    }
}
