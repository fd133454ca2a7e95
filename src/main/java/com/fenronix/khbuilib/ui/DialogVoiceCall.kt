/*
 * Voice-call dialog. setActiveSpeaker and setContent store the speaker and the own audio producer
 * and redraw. update reads the participants from the hosting KHBActivity's mJoinUsers each time it
 * runs, so the grid follows joins and leaves only when update is called again. The mute button
 * toggles the producer's pause state and then redraws its label.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.adapter.UserItemAdapter
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyGridLayoutManager2
import com.fenronix.media.IUser
import com.fenronix.media.Producer

/**
 * Voice-call mode: the participants (the one talking highlighted), and a mute switch for the own
 * microphone.
 */
class DialogVoiceCall : CompatBaseDialogFragment() {
    private var mSpeaker: IUser? = null
    private var mProducer: Producer? = null
    private var mSpeakerView: TextView? = null
    private var mMuteView: TextView? = null
    private var mUsersAdapter: UserItemAdapter? = null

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
        val users = root.findViewById<RecyclerView>(R.id.voiceCallUsers)
        users.layoutManager = MyGridLayoutManager2(inflater.context, 3)
        mUsersAdapter = UserItemAdapter()
        users.adapter = mUsersAdapter
        mMuteView?.setOnClickListener {
            // Pause and resume hand the producer's own appData back; with no producer set, a click
            // only redraws.
            mProducer?.let { if (it.paused()) it.resume(it.appData) else it.pause(it.appData) }
            update()
        }
        update()
        return root
    }

    private fun update() {
        mSpeakerView?.text = mSpeaker?.iNickname ?: ""
        // The list follows the HashMap's iteration order, not the order of joining; outside a
        // KHBActivity it is empty.
        val users = (activity as? KHBActivity)?.mJoinUsers?.values?.toList() ?: emptyList()
        // The highlight is the speaker's index in that same list. With no speaker, or a speaker
        // not in mJoinUsers, indexOfFirst gives -1 and no row is green.
        mUsersAdapter?.setItems(users.map { it.iNickname }, users.indexOfFirst { it.id == mSpeaker?.id })
        // A missing producer counts as not live, so the button offers unmute; only a producer
        // known to be running offers mute.
        mMuteView?.setText(if (mProducer?.paused() == false) R.string.khb_mute else R.string.khb_unmute)
    }
}
