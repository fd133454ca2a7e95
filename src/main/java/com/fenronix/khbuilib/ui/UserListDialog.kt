/*
 * Keeps the participant list while the dialog is dismissed as well: addUser and removeUser change
 * mUsers and call notifyList, which rebuilds the text lines only while the fragment is added, and
 * onCreateView calls it again so a reopened dialog shows the current state. No row is ever
 * highlighted.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.adapter.UserItemAdapter
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.CLRecyclerView
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyLinearLayoutManager2
import com.fenronix.media.IUser
import com.fenronix.media.Peer

/**
 * The participants with the state of their microphone and camera, and a raised hand.
 */
class UserListDialog : CompatBaseDialogFragment() {
    private val mUsers = ArrayList<IUser>()
    private var mAdapter: UserItemAdapter? = null

    fun addUser(user: IUser) {
        // A duplicate id is ignored and the first user object stays, so a later object for the
        // same peer does not replace it.
        if (mUsers.none { it.id == user.id }) mUsers.add(user)
        notifyList()
    }

    fun removeUser(user: IUser) {
        // Removes by id, not by object identity.
        mUsers.removeAll { it.id == user.id }
        notifyList()
    }

    fun notifyList() {
        // A dismissed dialog keeps its adapter but has no context for the lines' strings.
        if (isAdded) mAdapter?.setItems(items(), -1)
    }

    /** One line per participant: nickname, microphone and camera state, raised hand. */
    fun items(): List<String> = mUsers.map { user ->
        val mic = user.contents?.any { it.iKind == "audio" && !it.paused() } == true
        // A screen-share stream does not count as the camera.
        val cam = user.contents?.any { it.iKind == "video" && it.contentAppData?.source != "screen" && !it.paused() } == true
        val hand = (user as? Peer)?.peerData?.raiseHandState == true
        // Example: "Ann" with her microphone live, camera paused and hand raised gives
        // khb_user_item filled with Ann, khb_on and khb_off, followed by khb_hand. getString needs
        // the attached fragment that notifyList's check ensures.
        getString(R.string.khb_user_item, user.iNickname,
                getString(if (mic) R.string.khb_on else R.string.khb_off),
                getString(if (cam) R.string.khb_on else R.string.khb_off)) + if (hand) getString(R.string.khb_hand) else ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val listView = CLRecyclerView(inflater.context)
        listView.layoutManager = MyLinearLayoutManager2(inflater.context)
        mAdapter = UserItemAdapter()
        listView.adapter = mAdapter
        notifyList()
        return listView
    }
}
