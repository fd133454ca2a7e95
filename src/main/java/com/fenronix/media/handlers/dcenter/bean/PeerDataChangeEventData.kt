/*
 * Pairs a change type string with UserData; the companion lists the TYPE_ values for type and the
 * SHARE_ values for share modes.
 */
package com.fenronix.media.handlers.dcenter.bean

data class PeerDataChangeEventData(var type:String,var data:UserData) {
    companion object{

        const val TYPE_VIDEO_LIST_CHANGE = "video_list" //修改视频列表
        const val TYPE_HAND_STATE_CHANGE = "hand_state" //举手状态
        const val TYPE_HOST_CHANGE = "host"
        const val TYPE_FOCUS_CHANGE = "focus"
        const val TYPE_WEB_PAGE = "webpage"
        const val TYPE_SHARE_CHANGE = "share"

        /**
         * These strings match the SHARE_ constants in CLCloseEventData.
         */
        const val SHARE_NONE = "none"
        const val SHARE_DOCUMENT = "document"
        const val SHARE_APPLICATION = "application"
        const val SHARE_WHITEBOARD = "whiteboard"
    }
}
