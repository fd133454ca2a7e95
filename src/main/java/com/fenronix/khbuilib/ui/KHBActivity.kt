/*
 * Runs the conference screen. onCreate reads KHBEngine's extras, creates the RoomClient, seeds the
 * ConfRoom singleton from its room, builds the menu and the video layout and then joins. Room data
 * is passed to DCenterHandler on the UI thread, and it calls back into onPeerDataChange,
 * onChatMessage and onClose. mJoinUsers maps peer ids to users and is read by the dialogs and the
 * video layout. onDestroy leaves the room.
 */
package com.fenronix.khbuilib.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.DCenterHandler
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.transport.RoomClient
import java.util.UUID

/**
 * The conference screen: joins the room given by KHBEngine.startConf and shows its videos.
 */
class KHBActivity : FragmentActivity(), DCenterHandler.Listener {
    val context: Context
        get() = this
    val logger = Logger("KHBActivity")

    val mJoinUsers = HashMap<String, IUser>()
    val mCurrentSpeakers = HashSet<IContent>()
    var mLVideoProducer: Producer? = null
    var mLAudioProducer: Producer? = null
    var isOpenCamera = true
    var isOpenMic = true
    var confId = ""

    val mDialogVoiceCall = DialogVoiceCall()
    val mUserListDialog = UserListDialog()
    val mDialogSafeMode = DialogSafeMode()
    lateinit var mVideoModeManager: VideoModeManager
    lateinit var khbMenuManager: KHBMenuManager
    lateinit var mRoomClient: RoomClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_khb)
        // A missing extra gives "" or true (camera and microphone on); an empty uid is treated
        // like a guest below.
        confId = intent.getStringExtra(KHBEngine.EXTRA_CONF_ID) ?: ""
        val nickName = intent.getStringExtra(KHBEngine.EXTRA_NICK_NAME) ?: ""
        val uid = intent.getStringExtra(KHBEngine.EXTRA_UID) ?: ""
        isOpenCamera = intent.getBooleanExtra(KHBEngine.EXTRA_OPEN_CAMERA, true)
        isOpenMic = intent.getBooleanExtra(KHBEngine.EXTRA_OPEN_MIC, true)

        // Created after confId is read, because its init writes confId into the title, and before
        // VideoModeManager, whose tap listener calls khbMenuManager.showMenu.
        khbMenuManager = KHBMenuManager(this)

        // Guests (uid "0") get an id of their own.
        val peerId = if (uid.isEmpty() || uid == "0") UUID.randomUUID().toString() else uid
        mRoomClient = RoomClient(confId, peerId, nickName, KHBActivityListener(this))
        // ConfRoom is one instance for the whole process, so every field is set again here;
        // otherwise the focus and sharer of an earlier conference would carry over.
        with(ConfRoom.getInstance()) {
            selfPeerId = peerId
            mode = mRoomClient.room.mode
            hostPeerId = mRoomClient.room.hostPeerId
            // A copy, which later host-change events replace with new sets built by + and -.
            jointHostPeerIds = HashSet(mRoomClient.room.jointHostPeerIds)
            focusVideoInfo = null
            currentSharePeerId = ""
        }
        // Keyed by peer id, the same key under which joining peers are stored and events look
        // users up.
        mJoinUsers[peerId] = mRoomClient.self
        mUserListDialog.addUser(mRoomClient.self)
        // The layout is built with the user already a participant, so a camera left off keeps a tile.
        mVideoModeManager = VideoModeManager(this, findViewById<ViewGroup>(R.id.flVideoContainer))
        val dCenterHandler = DCenterHandler(peerId, this)
        // DCenterHandler's callbacks change views and ConfRoom, so each message is handed to it
        // through runOnUiThread.
        mRoomClient.onData = { runOnUiThread { dCenterHandler.handle(it) } }
        mRoomClient.join()

        // Mode dialogs are chosen once, from the mode copied from the room before join.
        if (ConfRoom.getInstance().confIsVoiceCallMode()) {
            mDialogVoiceCall.show(supportFragmentManager, "voiceCall")
        } else if (ConfRoom.getInstance().confIsIntercomMode()) {
            mDialogSafeMode.show(supportFragmentManager, "safeMode")
        }
    }

    /** After joining: a microphone left off is offered to be turned on (intercom opens it itself). */
    fun joinAudio() {
        // Nothing is offered when the microphone is already on or in intercom mode; otherwise the
        // tip's button turns it on through setMic(true).
        if (isOpenMic || ConfRoom.getInstance().confIsIntercomMode()) return
        val tips = DialogJoinAudioTips()
        tips.mOnJoinAudioClickListener = View.OnClickListener { khbMenuManager.setMic(true) }
        tips.show(supportFragmentManager, "joinAudioTips")
    }

    override fun onPeerDataChange(event: PeerDataChangeEventData) {
        val peerId = event.data.peerId
        val room = ConfRoom.getInstance()
        when (event.type) {
            PeerDataChangeEventData.TYPE_FOCUS_CHANGE -> room.focusVideoInfo = event.data.focus
            // Example: peer A starts a share, so A becomes the sharer; a "none" from peer B while
            // A shares is ignored, since only the current sharer's stop closes the share view.
            PeerDataChangeEventData.TYPE_SHARE_CHANGE ->
                if (event.data.peerData.share != PeerDataChangeEventData.SHARE_NONE) {
                    room.currentSharePeerId = peerId
                    // A share stream that runs before its share message is shown now.
                    mVideoModeManager.refreshShare(room.isSelf(peerId), event.data.peerData.share, mJoinUsers[peerId])
                } else if (room.currentSharePeerId == peerId) {
                    room.currentSharePeerId = ""
                    mVideoModeManager.closeShare()
                }
            PeerDataChangeEventData.TYPE_HOST_CHANGE -> {
                // "host" replaces hostPeerId, "joint_host" adds to the joint hosts and any other
                // value removes from them; hostPeerId itself only changes when another peer
                // becomes host.
                when (event.data.peerData.host) {
                    "host" -> room.hostPeerId = peerId
                    "joint_host" -> room.jointHostPeerIds = room.jointHostPeerIds + peerId
                    else -> room.jointHostPeerIds = room.jointHostPeerIds - peerId
                }
                // Only this device's own role decides what it may see in broadcast mode, so only
                // then are every user's videos rechecked.
                if (room.isSelf(peerId)) recheckBroadcastVideos(mJoinUsers.values)
            }
            PeerDataChangeEventData.TYPE_HAND_STATE_CHANGE ->
                (mJoinUsers[peerId] as? Peer)?.peerData?.raiseHandState = event.data.peerData.raiseHandState
            // A user that is not a Peer, or an id not in mJoinUsers, is skipped without a recheck.
            PeerDataChangeEventData.TYPE_VIDEO_LIST_CHANGE -> (mJoinUsers[peerId] as? Peer)?.peerData?.let {
                it.videoList = event.data.peerData.videoList
                it.broadcast = event.data.peerData.broadcast
                recheckBroadcastVideos(listOf(mJoinUsers[peerId]))
            }
        }
        // Runs for every event type, since hand and video state appear in the list's lines.
        mUserListDialog.notifyList()
    }

    /**
     * Broadcast mode: the users' running videos are shown or hidden again as onAddContent decides, after
     * a broadcast mark or the user's own (joint) host role changed. A stream still to be seen that is
     * remotely paused is left as it is, so that its resume shows it again.
     */
    private fun recheckBroadcastVideos(users: Collection<IUser?>) {
        val room = ConfRoom.getInstance()
        if (!room.confIsBroadcastMode()) return
        users.flatMap { it?.contents ?: emptyList<IContent>() }.filterIsInstance<Consumer>()
                .filter { it.kind == "video" && it.appData?.source != "screen" }
                .forEach {
                    // A camera stream not marked broadcast is seen only when this device is host
                    // or joint host; screen shares and audio were filtered out above.
                    val seen = it.broadcast() || room.seltIsHost() || room.seltIsJointHost()
                    // Not seen: always hidden. Seen and running: shown. Seen but remotely paused:
                    // untouched, so its resume shows it.
                    if (!seen || !it.remotelyPaused) mVideoModeManager.dealWithContent(seen, it, false)
                }
    }

    override fun onChatMessage(message: ChatMessage) {
        Toast.makeText(this, "${message.name}: ${message.text}", Toast.LENGTH_LONG).show()
    }

    override fun onClose(event: CLCloseEventData) {
        Toast.makeText(this, event.msg, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDestroy() {
        // The room is left before the layout is cleared.
        mRoomClient.leave()
        mVideoModeManager.clear()
        super.onDestroy()
    }
}
