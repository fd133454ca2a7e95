/*
 * Keeps the state of one local stream: its track, its owner and the local, remote and closed
 * flags. pause and resume change only the local flag and tell the RoomClient through
 * onLocalChange. Callers read the result through paused(), which also counts remotelyPaused set
 * from outside.
 */
package com.fenronix.media

import com.fenronix.media.transport.MediaTrack
import com.fenronix.media.transport.RoomClient

/**
 * A local stream sent to the room: microphone ("audio"), camera or screen ("video").
 */
class Producer(
    private val producerId: String,
    private val kind: String,
    var appData: AppData?,
    private val peer: IUser?,
    private val track: MediaTrack?,
    private val client: RoomClient?
) : IContent {
    private var localPaused = false
    var remotelyPaused = false
    private var mClosed = false

    fun kind(): String = kind

    override fun getIKind(): String = kind

    override fun getID(): String = producerId

    override fun user(): IUser? = peer

    override fun paused(): Boolean = localPaused || remotelyPaused

    override fun remotePaused(): Boolean = remotelyPaused

    override fun closed(): Boolean = mClosed

    override fun pause(appData: AppData?) {
        // A second pause, or any pause after close, returns without another onLocalChange call;
        // the appData argument is not used.
        if (localPaused || mClosed) return
        localPaused = true
        client?.onLocalChange(this, "pause")
    }

    override fun resume(appData: AppData?) {
        if (!localPaused || mClosed) return
        localPaused = false
        client?.onLocalChange(this, "resume")
    }

    fun close() {
        mClosed = true
    }

    override fun getContentAppData(): AppData? = appData

    override fun getMediaTrack(): MediaTrack? = track

    override fun toString(): String = "Producer($producerId, $kind, ${appData?.source})"
}
