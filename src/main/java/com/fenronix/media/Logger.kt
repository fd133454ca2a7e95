package com.fenronix.media

import android.util.Log

/**
 * Tagged debug log of the media SDK.
 */
class Logger(private val tag: String) {
    /**
     * Writes at debug level through android.util.Log under the given tag.
     */
    fun debug(msg: String) {
        Log.d(tag, msg)
    }
}
