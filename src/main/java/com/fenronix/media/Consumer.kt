/*
 * Holds the state of one remote stream: its track, owner peer and three flags. pause and resume
 * change only the local flag and report each real change to the RoomClient as "pause" or "resume".
 * remotelyPaused is set from outside, and paused() is true if either flag is. Once close has run,
 * pause and resume do nothing.
 */
package com.fenronix.media

import com.fenronix.media.transport.MediaTrack
import com.fenronix.media.transport.RoomClient

/**
 * A remote peer's stream received from the room.
 */
class Consumer(
    private val consumerId: String,
    val producerId: String?,
    val kind: String,
    var appData: AppData?,
    val peer: Peer?,
    private val track: MediaTrack?,
    private val client: RoomClient?
) : IContent {
    private var mLocalPaused = false
    var remotelyPaused = false
    private var mClosed = false

    fun localPaused(): Boolean = mLocalPaused

    /** The peer's video is the broadcast video chosen for broadcast mode. */
    fun broadcast(): Boolean = peer?.peerData?.broadcast == true

    override fun getIKind(): String = kind

    override fun getID(): String = consumerId

    override fun user(): IUser? = peer

    /**
     * Example: local false and remote true gives true, so a remote pause shows as paused even
     * though resume() here returns at once.
     */
    override fun paused(): Boolean = mLocalPaused || remotelyPaused

    override fun remotePaused(): Boolean = remotelyPaused

    override fun closed(): Boolean = mClosed

    override fun pause(appData: AppData?) {
        if (mLocalPaused || mClosed) return
        mLocalPaused = true
        client?.onLocalChange(this, "pause")
    }

    override fun resume(appData: AppData?) {
        if (!mLocalPaused || mClosed) return
        mLocalPaused = false
        client?.onLocalChange(this, "resume")
    }

    fun close() {
        mClosed = true
    }

    override fun getContentAppData(): AppData? = appData

    override fun getMediaTrack(): MediaTrack? = track

    override fun toString(): String = "Consumer($consumerId, $kind, ${peer?.getID()})"
}
