package com.ralnoren.khbnew.widget.AlertView;

/**
 * position is the index of the tapped destructive item, or -1 for cancel.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
