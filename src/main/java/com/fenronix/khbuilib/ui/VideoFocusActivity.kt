/*
 * Shows the item stored in Session full screen: the nickname, the content bound to the video view
 * together with its track, and the content resumed; a tap on the video closes the screen. With no
 * stored item the views get null and nothing is resumed.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.handlers.webRtc.CLVideoView11

/**
 * One tile of the gallery shown full screen (the item handed over by Session).
 */
class VideoFocusActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_focus)
        val item = Session.get().getVideoDisplayItem()
        val content = item?.mIContent
        findViewById<TextView>(R.id.focusNickName).text = item?.mUser?.iNickname
        val videoView = findViewById<CLVideoView11>(R.id.focusVideo)
        videoView.setContent(content)
        videoView.setVideoTrack(content?.mediaTrack)
        content?.resume(content.contentAppData)
        videoView.setOnClickListener { finish() }
    }
}
