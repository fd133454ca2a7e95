package com.fenronix.media

import com.fenronix.media.handlers.dcenter.bean.PeerData

/**
 * A participant of the room with its streams (own Producers for the local peer, Consumers for a
 * remote one) and its peer data.
 */
class Peer(private val peerId: String, private val nickname: String) : IUser {
    /**
     * getContents returns this list itself, so callers add and remove streams in it directly.
     */
    private val mContents = ArrayList<IContent>()
    private var mClosed = false
    var peerData = PeerData()

    override fun getID(): String = peerId

    override fun getINickname(): String = nickname

    override fun getContents(): MutableCollection<IContent> = mContents

    override fun isClosed(): Boolean = mClosed

    /**
     * Only marks the peer closed; its streams are left as they are.
     */
    fun close() {
        mClosed = true
    }

    override fun toString(): String = "Peer($peerId, $nickname)"
}
