package com.ralnoren.khbnew.widget.AlertView;

/**
 * Called by AlertView when its dialog closes, with that AlertView as o.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
