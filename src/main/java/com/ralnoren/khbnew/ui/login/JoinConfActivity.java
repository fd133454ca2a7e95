package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * Join screen of the zhifa guide: JoinConfFragment as its own activity (titleType 1) for a
 * meeting (type 0); the "isEdit" extra fixes the online room's id.
 */
public class JoinConfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        // Only on first creation. After recreation the fragment manager restores the fragment with
        // its arguments, and replacing it again would lose its state.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("titleType", 1);
            bundle.putInt("type", 0);
            bundle.putBoolean("isEdit", getIntent().getBooleanExtra("isEdit", false));
            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), JoinConfFragment.class, R.id.fl_next, bundle);
        }
    }
}
