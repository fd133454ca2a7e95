package com.fenronix.media;

import java.util.Collection;

/**
 * A conference participant (peer), local or remote.
 */
public interface IUser {
    String getID();

    String getINickname();

    /** The peer's streams; null when it has none. */
    Collection<IContent> getContents();

    /**
     * Peer sets this once in close() and never clears it.
     */
    boolean isClosed();
}
