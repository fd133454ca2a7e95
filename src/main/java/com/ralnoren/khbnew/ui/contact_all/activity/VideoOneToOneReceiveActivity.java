package com.ralnoren.khbnew.ui.contact_all.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Incoming one-to-one video call from "sender" ("nickname"): accepting joins conference "confId",
 * refusing closes the screen. The caller marked the user present (TUIKit.setIsPresence(true));
 * leaving this screen clears it.
 */
public class VideoOneToOneReceiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_one_to_one_receive);
        String confId = getIntent().getStringExtra("confId");
        ((TextView) findViewById(R.id.tv_nickname)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.tv_accept).setOnClickListener(v -> {
            KhbManager.startConf(this, SpUtils.getUserInfo(mContext).getNickname(),
                    SpUtils.getUserInfo(mContext).getUid(), confId, false, false);
            finish();
        });
        findViewById(R.id.tv_refuse).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        TUIKit.setIsPresence(false);
        super.onDestroy();
    }
}
