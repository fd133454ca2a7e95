/*
 * Mutable peer state: a nullable list of video devices, broadcast and raise-hand flags, and host
 * and share strings.
 */
package com.fenronix.media.handlers.dcenter.bean

import com.fenronix.media.PeerDevice
import java.util.ArrayList

class PeerData {
    var videoList: ArrayList<PeerDevice>? = null
    var broadcast: Boolean? = null
    var host: String = ""
    var share: String = ""
    var raiseHandState: Boolean? = null
}
