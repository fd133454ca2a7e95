package com.fenronix.khbuilib.ui

import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * State of the conference this device is in: its mode, who is host, the focused video and the
 * screen sharer.
 */
class ConfRoom private constructor() {
    /**
     * Holds one of the MODE_ strings. A mode matching none of them makes every confIs check false.
     */
    var mode = MODE_FREE
    var selfPeerId = ""
    var hostPeerId = ""
    /**
     * Always replaced with a new set, never changed in place. KHBActivity assigns it with a copy,
     * + and -.
     */
    var jointHostPeerIds: Set<String> = HashSet()
    var focusVideoInfo: FocusVideoInfo? = null
    /** The peer sharing its screen, "" for none. */
    var currentSharePeerId = ""

    fun confIsVoiceCallMode() = mode == MODE_VOICE_CALL
    fun confIsBroadcastMode() = mode == MODE_BROADCAST
    fun confIsMainMode() = mode == MODE_MAIN
    fun confIsFreeMode() = mode == MODE_FREE
    fun confIsIntercomMode() = mode == MODE_INTERCOM

    fun seltIsHost() = selfPeerId == hostPeerId
    fun seltIsJointHost() = selfPeerId in jointHostPeerIds
    fun isSelf(peerId: String) = peerId == selfPeerId

    companion object {
        const val MODE_FREE = "free"
        const val MODE_MAIN = "main"
        const val MODE_BROADCAST = "broadcast"
        const val MODE_INTERCOM = "intercom"
        const val MODE_VOICE_CALL = "voice_call"

        /**
         * There is one room per process. KHBActivity.onCreate resets every field, so nothing from
         * an earlier conference remains.
         */
        private val instance = ConfRoom()

        @JvmStatic
        fun getInstance() = instance
    }
}
