/*
 * Data class carrying a code, message, message type and action for a close event, defaulting to
 * -1, an empty string, "TypeNone" and "None"; its companion holds numeric codes plus string
 * constants for message types and share modes.
 */
package com.fenronix.media.handlers.dcenter.bean

data class CLCloseEventData(
    var code: Int = -1,
    var msg: String = "",
    var msgType: String = "TypeNone",
    var action: String = "None"
) {
    companion object {
        const val CL_CLOSE_CODE_ERROR = 1

        const val TYPE_MSG_LOCK_ROOM = "lock-room"
        const val TYPE_MSG_UNLOCK_ROOM = "unlock-room"
        const val TYPE_MSG_REMOVE_PEER = "remove-peer"


        const val TYPE_MSG_CHANGE_LAYOUT = "layout"
        const val TYPE_DEVICE_STATUS = "deviceStatus"
        const val TYPE_DEVICE_CONTROL = "deviceControl" //设备控制信号

        const val TYPE_MSG_DRAW = "draw" //绘制信号

        const val TYPE_MSG_CAN_REPLACE_SHARE = "can_replace_share" //替换共享信号


        const val EVENT_ERROR_MESSAGE=999


        /**
         * These share-mode values match the SHARE_ constants in PeerDataChangeEventData's
         * companion.
         */
        const val SHARE_NONE = "none"
        const val SHARE_DOCUMENT = "document"
        const val SHARE_APPLICATION = "application"
        const val SHARE_WHITEBOARD = "whiteboard"

    }
}
