/*
 * Shows intercom mode's current speaker and the own-camera preview. Both setters only store the
 * value and call update, which writes it into the views once onCreateView has found them, so
 * values set before the dialog is shown are kept and applied when its view is created.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView11

/**
 * Intercom mode: the current speaker and the preview of the own camera.
 */
class DialogSafeMode : CompatBaseDialogFragment() {
    private var mSpeaker = ""
    private var mProducer: Producer? = null
    private var mSpeakerView: TextView? = null
    private var mPreview: CLVideoView11? = null

    fun upDateCurrentSpeaker(name: String) {
        mSpeaker = name
        update()
    }

    fun setVieo(producer: Producer?) {
        mProducer = producer
        update()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_safe_mode, container, false)
        mSpeakerView = root.findViewById(R.id.safeModeSpeaker)
        mPreview = root.findViewById(R.id.safeModePreview)
        update()
        return root
    }

    /**
     * Before onCreateView both view fields are null, so a call from a setter only changes the
     * stored fields.
     */
    private fun update() {
        mSpeakerView?.text = mSpeaker
        mPreview?.setContent(mProducer)
        mPreview?.setVideoTrack(mProducer?.mediaTrack)
    }
}
