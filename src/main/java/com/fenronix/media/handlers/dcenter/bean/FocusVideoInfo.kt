/*
 * Groups the nullable peer, producer, consumer and device ids of one video.
 */
package com.fenronix.media.handlers.dcenter.bean

data class FocusVideoInfo(
    var peerId: String?,
    var producerId: String?,
    var consumerId: String?,
    var deviceId: String?
)
