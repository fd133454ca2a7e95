/*
 * Chat message; sender and picture lie outside the constructor, so equals, hashCode and copy
 * ignore them.
 */
package com.fenronix.media.handlers.dcenter.bean

data class ChatMessage(
    var type: String = "",
    var text: String = "",
    var name: String = ""
) {
    companion object {
        const val TYPE_MSG = "message"
        const val SENDER_RESPONSE = "response"
    }

    var sender = "response"
    var picture: Any? = null
}
