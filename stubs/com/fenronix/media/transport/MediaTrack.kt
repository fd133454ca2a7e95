package com.fenronix.media.transport

/*
 * Stand-in for WebRTC's MediaStreamTrack (camera/microphone capture): a track has only an id and a
 * kind; no media flows.
 */
class MediaTrack(val id: String, val kind: String)
