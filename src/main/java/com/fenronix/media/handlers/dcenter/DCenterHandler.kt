/*
 * Parses each data message into a Body and routes it by its type field to one of three Listener
 * calls; a type it doesn't know is dropped. The five peer-data types share one mapping into
 * UserData, and chat builds a ChatMessage. A remove-peer message closes the room only when it is
 * aimed at this peer.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.PeerDevice
import com.fenronix.media.handlers.dcenter.bean.Body
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.dcenter.bean.PeerData
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.google.gson.Gson

/**
 * Turns the room's data messages (a Body as JSON) into the data-center events: peer data changes
 * (video list, hand, host, focus, share), chat messages, and the removal of this peer.
 */
class DCenterHandler(private val selfPeerId: String, private val listener: Listener) {

    interface Listener {
        fun onPeerDataChange(event: PeerDataChangeEventData)
        fun onChatMessage(message: ChatMessage)
        fun onClose(event: CLCloseEventData)
    }

    fun handle(json: String) {
        // A new Gson parses every message; a null result ends handling.
        val body = Gson().fromJson(json, Body::class.java) ?: return
        when (val type = body.type) {
            PeerDataChangeEventData.TYPE_VIDEO_LIST_CHANGE, PeerDataChangeEventData.TYPE_HAND_STATE_CHANGE,
            PeerDataChangeEventData.TYPE_HOST_CHANGE, PeerDataChangeEventData.TYPE_FOCUS_CHANGE,
            PeerDataChangeEventData.TYPE_SHARE_CHANGE -> {
                val data = UserData(body.peerId, PeerData().apply {
                    broadcast = body.broadcast
                    raiseHandState = body.state
                    // An absent role or layout becomes an empty host or SHARE_NONE rather than
                    // null.
                    host = body.role ?: ""
                    share = body.layout ?: PeerDataChangeEventData.SHARE_NONE
                    // The video list is set only when the message names a device, and then holds
                    // just that one PeerDevice; otherwise it is left as PeerData() made it.
                    if (body.deviceId != null) videoList = arrayListOf(PeerDevice().apply {
                        deviceId = body.deviceId ?: ""
                        name = body.name
                        producerId = body.producerId
                    })
                })
                // Focus is filled for a focus change whose open is true or missing; a message with
                // open=false sends the event with focus null.
                if (type == PeerDataChangeEventData.TYPE_FOCUS_CHANGE && body.open != false) {
                    data.focus = FocusVideoInfo(body.peerId, body.producerId, body.consumerId, body.deviceId)
                }
                listener.onPeerDataChange(PeerDataChangeEventData(type, data))
            }
            ChatMessage.TYPE_MSG -> listener.onChatMessage(ChatMessage(type, body.text, body.name).apply {
                sender = body.sender
                picture = body.picture
            })
            // Messages removing another peer are ignored.
            CLCloseEventData.TYPE_MSG_REMOVE_PEER -> if (body.target == selfPeerId) {
                listener.onClose(CLCloseEventData(CLCloseEventData.CL_CLOSE_CODE_ERROR, body.message ?: "",
                        type, "close"))
            }
        }
    }
}
