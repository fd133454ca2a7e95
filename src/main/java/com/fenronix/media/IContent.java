package com.fenronix.media;

import com.fenronix.media.transport.MediaTrack;

/**
 * One media stream ("audio" or "video"): local (Producer) or remote (Consumer).
 */
public interface IContent {
    String getIKind();

    String getID();

    /** The stream's owner, null if unknown. */
    IUser user();

    /** Paused locally or remotely. */
    boolean paused();

    boolean remotePaused();

    /**
     * In Producer and Consumer a closed stream ignores pause and resume.
     */
    boolean closed();

    /**
     * Producer and Consumer ignore appData.
     */
    void pause(AppData appData);

    void resume(AppData appData);

    AppData getContentAppData();

    MediaTrack getMediaTrack();
}
