package com.fenronix.media.handlers.dcenter.bean

/**
 * The changed data of one peer carried by a PeerDataChangeEventData.
 */
class UserData(var peerId: String = "", var peerData: PeerData = PeerData()) {
    /**
     * Set only by a focus change whose open is not false; null otherwise.
     */
    var focus: FocusVideoInfo? = null
}
