package com.fenronix.media.transport

import com.fenronix.media.AppData
import com.fenronix.media.Consumer
import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.ralnoren.server.AppServer
import java.util.UUID

/*
 * Stand-in for the media SDK's transport: the signalling-server connection (rooms live in this
 * process, see SignalServer; a room takes its mode from the stand-in app server's conference record
 * and goes when its last client leaves)
 * and WebRTC capture. Joining succeeds; the local microphone and camera
 * become Producers; every other client of the same room receives them as Consumers. Pause/resume,
 * active-speaker changes, leaving and data messages reach the clients' ActivityListeners and
 * data callbacks, on the calling thread.
 */
class Room(val id: String) {
    val clients = ArrayList<RoomClient>()
    var mode = "free"
    /** A locked room refuses new participants. */
    var locked = false
    var hostPeerId = ""
    val jointHostPeerIds = HashSet<String>()
}

object SignalServer {
    private val rooms = HashMap<String, Room>()
    /** The app server's conference modes (conf_mode) as the room's modes. */
    private val modes = mapOf("freeCamera" to "free", "mainCamera" to "main", "mainBroadcast" to "broadcast",
            "intercom" to "intercom")

    /** A room first opened takes the mode of its conference's record on the app server. */
    @Synchronized
    fun room(id: String): Room = rooms.getOrPut(id) { Room(id).apply { mode = modes[AppServer.confMode(id)] ?: mode } }

    /** A room goes when its last client leaves: the next meeting opens it anew. */
    @Synchronized
    fun close(room: Room) {
        if (room.clients.isEmpty()) rooms.remove(room.id)
    }
}

class RoomClient(roomId: String, val peerId: String, nickname: String, private val listener: ActivityListener) {
    val room = SignalServer.room(roomId)
    val self = Peer(peerId, nickname)
    private val remotePeers = HashMap<String, Peer>()
    private val producers = ArrayList<Producer>()
    private val consumers = ArrayList<Consumer>()

    init {
        // The first client to connect to a room is its host.
        synchronized(room) { if (room.hostPeerId.isEmpty()) room.hostPeerId = peerId }
    }

    /** Data-channel messages sent by the other clients of the room. */
    var onData: ((String) -> Unit)? = null

    fun join() {
        if (room.locked) {
            listener.onError("room ${room.id} is locked")
            return
        }
        val others = synchronized(room) {
            val list = ArrayList(room.clients)
            room.clients.add(this)
            list
        }
        listener.onJoinSucceed()
        produce("audio", "mic", true)
        produce("video", "webcam", true)
        others.forEach { other ->
            meet(other, true)
            other.meet(this, false)
        }
    }

    @JvmOverloads
    fun produce(kind: String, source: String, isJoin: Boolean = false): Producer {
        val id = UUID.randomUUID().toString()
        val producer = Producer(id, kind, AppData(source), self, MediaTrack(id, kind), this)
        producers.add(producer)
        self.getContents().add(producer)
        listener.onAddContent(producer, isJoin)
        others().forEach { it.consume(this, producer, false) }
        return producer
    }

    fun closeProducer(producer: Producer) {
        if (!producers.remove(producer)) return
        producer.close()
        self.getContents().remove(producer)
        listener.onRemoveContent(producer)
        others().forEach { other ->
            other.consumers.filter { it.producerId == producer.getID() }.forEach { other.dropConsumer(it) }
        }
    }

    /** This peer talks: the room's audio-level observer names it the active speaker if its mic is live. */
    fun speak() {
        val mic = producers.firstOrNull { it.kind() == "audio" } ?: return
        if (mic.paused()) return
        synchronized(room) { ArrayList(room.clients) }.forEach { it.listener.onActiveSpeaker(peerId) }
    }

    fun sendData(message: String) {
        others().forEach { it.onData?.invoke(message) }
    }

    fun leave() {
        synchronized(room) { room.clients.remove(this) }
        SignalServer.close(room)
        producers.forEach { it.close() }
        others().forEach { it.peerLeft(peerId) }
    }

    /** A local pause/resume of a Producer or Consumer. */
    fun onLocalChange(content: IContent, status: String) {
        listener.onContentChangeStatus(ContentChangeStatus(content, "local", status))
        if (content !is Producer) return
        others().forEach { other ->
            other.consumers.filter { it.producerId == content.getID() }.forEach {
                it.remotelyPaused = status == "pause"
                other.listener.onContentChangeStatus(ContentChangeStatus(it, "remote", status))
            }
        }
    }

    private fun others() = synchronized(room) { room.clients.filter { it !== this } }

    private fun meet(other: RoomClient, isJoin: Boolean) {
        val peer = Peer(other.peerId, other.self.getINickname())
        remotePeers[other.peerId] = peer
        listener.onUserJoin(peer)
        other.producers.forEach { consume(other, it, isJoin) }
    }

    private fun consume(other: RoomClient, producer: Producer, isJoin: Boolean) {
        val peer = remotePeers[other.peerId] ?: return
        val consumer = Consumer(UUID.randomUUID().toString(), producer.getID(), producer.kind(),
                producer.appData?.copy(), peer, producer.getMediaTrack(), this)
        consumer.remotelyPaused = producer.paused()
        consumers.add(consumer)
        peer.getContents().add(consumer)
        listener.onAddContent(consumer, isJoin)
    }

    private fun dropConsumer(consumer: Consumer) {
        consumers.remove(consumer)
        consumer.peer?.getContents()?.remove(consumer)
        consumer.close()
        listener.onRemoveContent(consumer)
    }

    private fun peerLeft(id: String) {
        val peer = remotePeers.remove(id) ?: return
        consumers.filter { it.peer === peer }.forEach { dropConsumer(it) }
        peer.close()
        listener.onUserLeave(peer)
    }
}
