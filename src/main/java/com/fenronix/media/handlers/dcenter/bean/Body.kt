/*
 * Mutable holder for message-body fields; every field starts unset, so callers fill in only the
 * fields a given message needs.
 */
package com.fenronix.media.handlers.dcenter.bean

class Body {
    var target: String? = null
    var message: String? = null
    var layout: String? = null
    var relieve: Boolean? = null
    var deviceId: String? = null
    /**
     * These ids default to empty strings rather than null, unlike target or deviceId.
     */
    var peerId: String = ""
    var consumerId: String = ""
    var producerId: String = ""
    var state: Boolean? = null
    var broadcast: Boolean? = null
    var role: String? = null
    var open: Boolean? = null
    var type: String? = null
    var text: String = ""
    var time:String? = null
    var name = ""
    var sender = ""
    var nickname = ""
    var srcLanCode=""
    var srcText=""
    var picture: Any? = null
    /**
     * conf_id stays zero until set.
     */
    var conf_id:Long=0
}
