package com.fenronix.media

/**
 * A stream was paused or resumed: source is the originator ("local" or "remote"), status is
 * "pause" or "resume"; content is null when the stream no longer exists.
 */
data class ContentChangeStatus(val content: IContent?, val source: String, val status: String)
