package com.fenronix.media

/**
 * Application data of a stream; source is "mic", "webcam" or "screen" (screen share).
 */
data class AppData(var source: String? = null)
