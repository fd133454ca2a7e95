package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Asks a company owner who has no nickname yet for one, and keeps it as the user's nickname.
 */
public class CollectUserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_user_info);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.collect_user_info));
        EditText etNickname = (EditText) findViewById(R.id.et_nickname);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String nickname = etNickname.getText().toString().trim();
            if (nickname.isEmpty()) {
                ToastUtils.showShort(mContext, getString(R.string.input_content_not_null));
                return;
            }
            SpUtils.saveUserInfo(mContext, "nickname", nickname);
            finish();
        });
    }
}
