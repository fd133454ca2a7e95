/*
 * Lets the user view and change the stored server address. The field is prefilled with the current
 * value, and save writes the new value back through SpUtils.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Server address setting: the address of the app's REST server that every request goes to.
 */
public class SetServerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_server);
        EditText etServer = (EditText) findViewById(R.id.et_server);
        // Shows the address currently in use, so an unchanged save keeps it as it was.
        etServer.setText(SpUtils.getServerUrl(mContext));
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.set_server))
                .setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Back closes the screen through AppManager instead of calling finish() directly.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String url = etServer.getText().toString().trim();
            // Only emptiness is checked. Any other trimmed text is stored exactly as typed, with
            // no check of its form.
            if (url.isEmpty()) {
                ToastUtils.showShort(mContext, getString(R.string.input_server_not_null));
                return;
            }
            // The new address is written before the screen closes, so later reads through SpUtils
            // return it.
            SpUtils.saveServerUrl(mContext, url);
            ToastUtils.showShort(mContext, getString(R.string.save_success));
            finish();
        });
    }
}
