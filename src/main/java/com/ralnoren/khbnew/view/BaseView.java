package com.ralnoren.khbnew.view;

/**
 * Common super-type of the presenters' callback views, so that one screen can be the view of
 * several requests. Every request can fail with the server's message.
 */
public interface BaseView {
    /**
     * Every failed request ends here unless a sub-interface declares its own error callback.
     */
    void onError(String msg);
}
