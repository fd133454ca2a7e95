package com.fenronix.khbuilib.engine

/**
 * Callbacks of the conference screen to the host app.
 */
interface ConfActionListener {
    /** The own microphone became live (true) or silent (false) in intercom mode. */
    fun onLocalSpeak(isSpeaking: Boolean)
}
