package com.fenronix.media

/**
 * One video device of a peer.
 */
class PeerDevice {
    /**
     * Fields start as empty strings, never null.
     */
    var deviceId: String = ""
    var name: String = ""
    var producerId: String = ""
}
