package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.IUser
import com.fenronix.media.Producer

/**
 * Voice-call mode: who is talking, and a mute switch for the own microphone.
 */
class DialogVoiceCall : CompatBaseDialogFragment() {
    private var mSpeaker: IUser? = null
    private var mProducer: Producer? = null
    private var mSpeakerView: TextView? = null
    private var mMuteView: TextView? = null

    fun setActiveSpeaker(user: IUser?) {
        mSpeaker = user
        update()
    }

    fun setContent(producer: Producer?) {
        mProducer = producer
        update()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_voice_call, container, false)
        mSpeakerView = root.findViewById(R.id.voiceCallSpeaker)
        mMuteView = root.findViewById(R.id.voiceCallMute)
        mMuteView?.setOnClickListener {
            mProducer?.let { if (it.paused()) it.resume(it.appData) else it.pause(it.appData) }
            update()
        }
        update()
        return root
    }

    private fun update() {
        mSpeakerView?.text = mSpeaker?.iNickname ?: ""
        mMuteView?.setText(if (mProducer?.paused() == false) R.string.khb_mute else R.string.khb_unmute)
    }
}
