package com.ralnoren.khbnew.ui.pad;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;

/**
 * Tablet home (the ISPAD build): the same tabs as MainActivity, with the tab bar down the left
 * side.
 */
public class PadMainActivity extends MainActivity {

    /**
     * Only the layout differs here. All behaviour is inherited from MainActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_main;
    }
}
