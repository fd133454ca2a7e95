/*
 * Turns conference-engine callbacks into updates on the owning KHBActivity, posting all UI work
 * onto the UI thread through runOnUiThread. Each handler reads the room mode from the ConfRoom
 * singleton (voice call, broadcast, main, free or intercom) and routes streams to
 * mVideoModeManager, the intercom dialog mDialogSafeMode or the voice-call dialog. The listener
 * shares the activity's state: mJoinUsers, mCurrentSpeakers, the local producers mLVideoProducer
 * and mLAudioProducer, and the isOpenCamera and isOpenMic flags. Most content handlers end by
 * calling mUserListDialog.notifyList() so the member list matches the new stream state.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.media.Consumer
import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener

/*
KHB 通话房间的监听
 */
class KHBActivityListener(internal val activity: KHBActivity) : ActivityListener {

    /**
     * While ConfRoom holds focus video info no speaker switching happens at all; this check runs
     * on the calling thread, before anything is posted to the UI thread.
     */
    override fun onActiveSpeaker(userId: String?) {
        if (ConfRoom.getInstance().focusVideoInfo != null) {
            return
        }

        activity.runOnUiThread {
            // Voice-call mode hands the peer to the voice-call dialog, broadcast mode ignores the
            // event, and every other mode switches the video. The map lookup gives null for an
            // unknown or null userId, and that null is passed on as it is.
            if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                val peer = activity.mJoinUsers[userId]
                activity.mDialogVoiceCall.setActiveSpeaker(peer)
            } else if (!ConfRoom.getInstance().confIsBroadcastMode()) {
                val peer = activity.mJoinUsers[userId]
                // 切换视频
                activity.mVideoModeManager.activeSpeaker(peer)
            }
        }
    }

    /**
     * The full-screen state container is hidden first and audio is joined after it, both inside
     * one UI-thread task.
     */
    override fun onJoinSucceed() {
        activity.runOnUiThread(Runnable {
            val container = activity.findViewById<RelativeLayout>(R.id.rlFullStateShow)
            container.visibility = View.GONE
            activity.joinAudio()
        })


    }

    /**
     * Shows a long toast with a fixed text and then closes the activity, so this listener receives
     * no further room events through this activity.
     */
    override fun onError(error: String) {
        activity.runOnUiThread(Runnable {
            Toast.makeText(activity.context, "Error: ", Toast.LENGTH_LONG).show()
            activity.finish()
        })


    }

    /**
     * Local events are acted on only in intercom mode, while remote events are routed by room
     * mode; statuses other than "resume" and "pause" fall through to the list refresh alone.
     */
    override fun onContentChangeStatus(contentChangeStatus: ContentChangeStatus) {
        activity.runOnUiThread(Runnable {
            val content = contentChangeStatus.content
            activity.logger.debug("activityListener onContentChangeStatus $contentChangeStatus ")

            // 已经不存在的流，
            if (content == null) {
                // Return from the Runnable, not from the method, so the final notifyList below is
                // not called a second time.
                activity.mUserListDialog.notifyList()
                return@Runnable
            }

            when (contentChangeStatus.source) {
                "local" -> {
                    if (ConfRoom.getInstance().confIsIntercomMode()) {
                        when (contentChangeStatus.status) {
                            "resume" -> if (content.iKind == "audio" && (!content.remotePaused())) {
                                activity.mCurrentSpeakers.add(content)

                                // A local Producer joins mCurrentSpeakers but leaves the speaker
                                // label unchanged.
                                if (content !is Producer) {
                                    // A null user or nickname gives an empty label.
                                    activity.mDialogSafeMode.upDateCurrentSpeaker(content.user()?.iNickname ?: "")
                                }

                                // Video handling happens here only when the content is itself
                                // paused, even though the status is "resume".
                                if (content.paused()) {
                                    activity.mVideoModeManager.dealWithContent(true, content, false)
                                }

                                // A missing user gives an empty id, which is what isSelf is asked
                                // about; only a match reports local speaking.
                                if (ConfRoom.getInstance().isSelf(content.user()?.id ?: "")) {
                                    KHBEngine.getInstance().confActionListener?.onLocalSpeak(true)
                                }
                            }
                            "pause" -> if (content.iKind == "audio") {
                                // The label is cleared only once the speaker set is empty. For
                                // example, with speakers A and B, A pausing leaves a size of 1 and
                                // the label as it was; B pausing then gives a size of 0 and an
                                // empty label.
                                activity.mCurrentSpeakers.remove(content)
                                if (activity.mCurrentSpeakers.size == 0)
                                    activity.mDialogSafeMode.upDateCurrentSpeaker("")
                                if (ConfRoom.getInstance().isSelf(content.user()?.id ?: "")) {
                                    KHBEngine.getInstance().confActionListener?.onLocalSpeak(false)
                                }

                            }
                        }
                    }
                }

                "remote" ->

                    when (contentChangeStatus.status) {
                        "resume" -> if (ConfRoom.getInstance().confIsBroadcastMode()) {
                                // In broadcast mode a remote resume is shown only to the host or
                                // joint host; other members get only the list refresh.
                                if ((ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost())) {
                                    activity.mVideoModeManager.dealWithContent(true, content, false)
                                }
                            } else if (ConfRoom.getInstance().confIsMainMode()) {
                                activity.mVideoModeManager.dealWithContent(true, content, false)
                            } else if (ConfRoom.getInstance().confIsFreeMode()) {
                                activity.mVideoModeManager.dealWithContent(true, content, false)
                            } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                                // In intercom mode only audio resumes are tracked, with the same
                                // speaker set and label as the local branch.
                                if (content.iKind == "audio") {
                                    activity.mCurrentSpeakers.add(content)
                                    if (content !is Producer) {
                                        activity.mDialogSafeMode.upDateCurrentSpeaker(content.user()?.iNickname ?: "")
                                    }
                                    activity.mVideoModeManager.dealWithContent(true, content, false)
                                }
                            }
                        "pause" -> if (ConfRoom.getInstance().confIsBroadcastMode()) {
                                // The broadcast pause is narrower than the resume: only video
                                // streams, and only for the host or joint host.
                                if (content.iKind == "video" && (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost())) {
                                    activity.mVideoModeManager.dealWithContent(false, content, false)
                                }
                            } else if (ConfRoom.getInstance().confIsMainMode()) {
                                activity.mVideoModeManager.dealWithContent(false, content, false)
                            } else if (ConfRoom.getInstance().confIsFreeMode()) {
                                activity.mVideoModeManager.dealWithContent(false, content, false)
                            } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                                if (content.iKind == "audio") {
                                    activity.mCurrentSpeakers.remove(content)
                                    if (activity.mCurrentSpeakers.size == 0)
                                        activity.mDialogSafeMode.upDateCurrentSpeaker("")
                                }

                            }
                    }
            }
            // Runs for every non-null content, whatever its source, status or mode.
            activity.mUserListDialog.notifyList()
        })
    }

    override fun onAddContent(content: IContent?, isJoin: Boolean) {
        activity.runOnUiThread(Runnable {
            // Focus handling runs before the normal routing below, so focused content can also
            // pass through dealWithContent or refreshShare later in this same task.
            if (ConfRoom.getInstance().focusVideoInfo != null && content != null) {//聚焦
                val focusVideoProducerId: String? = ConfRoom.getInstance().focusVideoInfo?.producerId
                val focusVideoConsumerId: String? = ConfRoom.getInstance().focusVideoInfo?.consumerId
                val isNotFocusVideo = if (content is Consumer) {
                    // For a Consumer the match is tried against both its own id and its
                    // producerId, so a remote stream tied to either focused id counts;
                    // isNotFocusVideo is true when nothing matches, so focusVideo runs only for the
                    // matching content.
                    !((content.id == focusVideoConsumerId) || (content.id == focusVideoProducerId)
                            || (content.producerId == focusVideoConsumerId) || (content.producerId == focusVideoProducerId))
                } else {
                    // A non-Consumer is matched only by its own id against either focused id.
                    !((content.id == focusVideoConsumerId) || (content.id == focusVideoProducerId))
                }
                if (!isNotFocusVideo) {
                    activity.mVideoModeManager.focusVideo(ConfRoom.getInstance().focusVideoInfo, content)
                }
            }
            activity.logger.debug("activityListener onAddContent content = $content  kind = ${content?.iKind} isJoin = $isJoin ")

            // A Producer here is a local stream and a Consumer is a remote one; any other content
            // type gets only the list refresh.
            if (content is Producer) {
                if (content.appData?.source == "screen") { // 共享
                    // A screen producer refreshes the share view only when its own user is the
                    // current sharer; otherwise it is ignored.
                    if (ConfRoom.getInstance().currentSharePeerId == content?.user()?.id) {
                        activity.mVideoModeManager.refreshShare(true, "application", content?.user())
                    }
                } else {
                    when (content.kind()) {
                        "video" -> {
                            // The producer is stored before the mode check, so intercom mode also
                            // keeps a reference to it.
                            activity.mLVideoProducer = (content)
                            if (ConfRoom.getInstance().confIsIntercomMode()) {
                                activity.mDialogSafeMode.setVieo(activity.mLVideoProducer)
                                // This early return skips the notifyList call at the end of the
                                // task.
                                return@Runnable
                            } else {
                                // Brings the producer's pause state into line with isOpenCamera:
                                // resumed only if it is paused and the camera flag is set,
                                // otherwise paused.
                                if (activity.isOpenCamera) {
                                    activity.mLVideoProducer?.let {
                                        if (it.paused()) {
                                            activity.mLVideoProducer?.resume(activity.mLVideoProducer?.appData)
                                        }
                                    }
                                } else {
                                    activity.logger.debug("pause() K1")
                                    activity.mLVideoProducer?.pause(activity.mLVideoProducer?.appData)
                                }

                                // Nothing is handed to the video manager while the camera flag is
                                // off. In main mode a remotely paused producer is passed with
                                // false instead of true, and voice-call mode adds nothing.
                                if (activity.isOpenCamera) {
                                    if (ConfRoom.getInstance().confIsFreeMode()) {
                                        activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                                    } else if (ConfRoom.getInstance().confIsBroadcastMode()) {
                                        activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                                    } else if (ConfRoom.getInstance().confIsMainMode()) {
                                        if (content.remotelyPaused) {
                                            activity.mVideoModeManager.dealWithContent(false, content, isJoin)
                                        } else {
                                            activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                                        }
                                    }
                                }
                            }
                        }
                        "audio" -> {
                            activity.mLAudioProducer = (content)
                            // Intercom mode always turns the microphone on (its flag and menu
                            // button too) and reports local speaking, whatever isOpenMic said.
                            if (ConfRoom.getInstance().confIsIntercomMode()) {
                                activity.khbMenuManager.setMic(true)
                                KHBEngine.getInstance().confActionListener?.onLocalSpeak(true)
                            } else {
                                // The microphone producer follows isOpenMic. Unlike the camera
                                // branch, resume is called without checking paused() first.
                                if (activity.isOpenMic) {
                                    activity.mLAudioProducer?.resume(activity.mLAudioProducer?.appData)
                                } else {
                                    activity.logger.debug("K2 pause()")
                                    activity.mLAudioProducer?.pause(activity.mLAudioProducer?.appData)
                                }
                            }
                        }
                        else -> {
                        }
                    }

                }

            } else if (content is Consumer) {
                // The is-check above already rules out null, so content is non-null from here on.
                activity.logger.debug("khbActivity get a Consumer ${content.kind} content ： paused = ${content.paused()}  remotePause = ${content.remotelyPaused} " + "  localPause = ${content.localPaused()}")

                if (content == null) {
                    return@Runnable
                }

                // A remote screen share uses refreshShare with false and the consumer's peer,
                // again only when it belongs to the current sharer.
                if (content.appData?.source == "screen") {
                    if (ConfRoom.getInstance().currentSharePeerId == content?.user()?.id) {
                        activity.mVideoModeManager.refreshShare(false, "application", content?.peer)
                    }
                } else if (ConfRoom.getInstance().confIsBroadcastMode()) {
                    when (content.iKind) {
                        "video" -> {
                            // Broadcast video is shown when the stream is marked broadcast or the
                            // local user is host or joint host, and only if it is not remotely
                            // paused. Broadcast audio is always passed on.
                            if (content.broadcast() || (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost())) {
                                if (!content.remotelyPaused) {
                                    activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                                }
                            }
                        }
                        "audio" -> {
                            activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                        }
                    }
                } else if (ConfRoom.getInstance().confIsMainMode()) {

                    // Main mode passes every consumer on, and the remote pause state picks true or
                    // false.
                    if (content.remotelyPaused.not()) {
                        activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                    } else {
                        activity.mVideoModeManager.dealWithContent(false, content, isJoin)
                    }


                } else if (ConfRoom.getInstance().confIsFreeMode()) {
                    // Free mode hands on only video that is not remotely paused. Audio never
                    // reaches the video manager and is only resumed if it is paused.
                    when (content.iKind) {
                        "video" -> {
                            if (content.remotelyPaused.not()) {
                                activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                            }
                        }

                        "audio" -> {
                            if (content.paused()) {
                                activity.logger.debug("khbActivity get a Consumer is paused and need resume!")
                                content.resume(content.appData)
                            }
                        }
                    }
                } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                    when (content.iKind) {
                        "video" -> {
                        }

                        "audio" -> {
                            // Intercom shows a paused remote audio stream's nickname as the
                            // current speaker before resuming it; a missing user or name gives an
                            // empty label.
                            if (content.paused()) {
                                activity.mDialogSafeMode.upDateCurrentSpeaker(((content.user()?.iNickname) ?: ""))
                                content.resume(content.appData)
                            }
                        }
                    }
                } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                    when (content.iKind) {
                        "video" -> {
                        }

                        "audio" -> {
                            // The voice-call dialog gets the local audio producer, not this
                            // consumer, so it receives null if the local producer has not arrived
                            // yet.
                            activity.mDialogVoiceCall.setContent(activity.mLAudioProducer)
                        }
                    }
                }

            }
            // Final refresh for every path that has not returned early.
            activity.mUserListDialog.notifyList()
        })
    }

    override fun onRemoveContent(content: IContent?) {
        activity.runOnUiThread(Runnable {
            activity.logger.debug("activityListener onRemoveContent content = $content")
            // Removal is forwarded to the video manager first, for any content including null; the
            // flag and menu bookkeeping follows it.
            activity.mVideoModeManager.dealWithContent(false, content, false)

            when (content) {
                is Producer -> {
                    activity.mUserListDialog.notifyList()
                    when (content.kind()) {
                        "video" -> {
                            // Removing a screen-share video producer leaves the camera flag, menu
                            // and stored producer as they are.
                            if (content.appData?.source != "screen") {
                                activity.isOpenCamera = false
                                activity.khbMenuManager.munuDefault("video",activity.isOpenCamera)
                                activity.mLVideoProducer = null
                            }
                        }
                        "audio" -> {
                            // Removing the local audio producer turns the mic flag off, resets the
                            // mic menu item and drops the stored producer.
                            activity.isOpenMic = false
                            activity.khbMenuManager.munuDefault("mic",activity.isOpenMic)
                            activity.mLAudioProducer = null
                        }

                    }
                }
                is Consumer -> {
                    activity.mUserListDialog.notifyList()
                }
            }
        })
    }


    override fun onUserLeave(user: IUser?) {
        activity.runOnUiThread(Runnable {
            activity.logger.debug("activityListener onUserLeave peerId = ${user?.id} appData = ${user?.iNickname}离开房间!")
            // A null user is only logged. Otherwise the user is dropped from the join map and
            // list, and if it was the current sharer the share id is emptied and the share closed
            // before the video manager handles the departure.
            if (user != null) {
                activity.mJoinUsers.remove(user.id)

                activity.mUserListDialog.removeUser(user)

                when {
                    user.id == ConfRoom.getInstance().currentSharePeerId -> {
                        ConfRoom.getInstance().currentSharePeerId = ""
                        activity.mVideoModeManager.closeShare()
                    }
                }
                activity.mVideoModeManager.userLeave(user)
            }
        })
    }

    override fun onUserJoin(user: IUser) {
        // All join work is done by UserJoinRunnable, which is given this listener and the user and
        // is posted to the UI thread like the other handlers.
        activity.runOnUiThread(UserJoinRunnable(this, user))
    }
}
