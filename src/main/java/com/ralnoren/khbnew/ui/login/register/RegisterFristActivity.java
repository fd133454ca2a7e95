/*
 * First screen of both registration and password reset: it takes a phone number, requires the
 * terms checkbox, and asks RegisterPresenter to check the number before opening
 * RegisterSecondActivity. The mode comes from the FLAG extra read in onResume, which writes the
 * shared static CommonData.registerForgetFlag. Both sendNext and RegisterSecondActivity branch on
 * that value, so it must be set before next is pressed. Two presenters exist because each reports
 * to a different view: registerPresenter to availableMobileView, and resetPsdPresenter to this
 * activity.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class RegisterFristActivity extends BaseActivity implements
        ResetPsdView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.activity_register_frist)
    LinearLayout activityRegisterFrist;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    private RegisterPresenter registerPresenter;
    /**
     * Filled by sendNext before either presenter call, so both success callbacks forward the
     * number that was submitted, not whatever the field holds later.
     */
    private String etPhoneText;
    private RegisterPresenter resetPsdPresenter;

    /**
     * Receives the outcome of registerPresenter.register in register mode. On success it ignores
     * the returned LoginUserBean and forwards only the stored phone number.
     */
    AvailableMobileRegisterView availableMobileView = new AvailableMobileRegisterView() {
        @Override
        public void onAvailableMobileSuccess(LoginUserBean loginUserBean) {
            Intent intent = new Intent(RegisterFristActivity.this, RegisterSecondActivity.class);
            intent.putExtra("phone", etPhoneText);
            startActivity(intent);
        }

        @Override
        public void onError(String err) {
            ToastUtils.showErrorStatus(mContext, err);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get a separate layout, and both layouts must contain every id bound here, or the
        // required lookups during ButterKnife.bind throw.
        if (APPUtil.isTabletDevice(mContext)){
            setContentView(R.layout.activity_register_frist_pad);
        }else {
            setContentView(R.layout.activity_register_frist);
        }
        ButterKnife.bind(this);
        initHeaderView();
        registerPresenter = new RegisterPresenter(mContext, availableMobileView);
        resetPsdPresenter = new RegisterPresenter(mContext, this);
    }

    private void initHeaderView() {
        headerView.setLeftImage(true).
                setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        // Tapping anywhere on the agreement row flips the checkbox, with the same effect as
        // tapping the box itself.
        llRegister.setOnClickListener(v -> {
            if (cbRegister.isChecked()) {
                cbRegister.setChecked(false);
            } else {
                cbRegister.setChecked(true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not just at creation. "register" selects mode 1 and any other
        // non-null value selects mode 2, while a missing extra leaves whatever mode was stored
        // before.
        String flag = getIntent().getStringExtra("FLAG");
        if (flag != null) {
            if (flag.equals("register")) {
                CommonData.registerForgetFlag = 1;
                headerView.setHeader(getString(R.string.register));
            } else {
                CommonData.registerForgetFlag = 2;
                headerView.setHeader(getString(R.string.forget_password));
            }
        }
        LogUtils.e("" + CommonData.registerForgetFlag);
        super.onResume();
    }

    @OnClick({R.id.btn_next, R.id.tv_login, R.id.tv_privacy_policy, R.id.tv_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_server:
                // An empty or missing terms path makes the tap do nothing. Otherwise the path goes
                // through PictrueUtils.getImageUrl and is shown in NextActivity under the
                // CommonWebFragment tag, with sharing off.
                String terms_path = SpUtils.getSwitches(mContext).getTerms_path();
                if (!TextUtils.isEmpty(terms_path)){
                    Bundle bundle = new Bundle();
                    bundle.putString("header", getString(R.string.term_and_service));
                    bundle.putString("url", PictrueUtils.getImageUrl(terms_path));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    startActivity(intent);
                }

                break;
            case R.id.tv_privacy_policy:
                // Same flow as the terms link, using the privacy path and the privacy header.
                String privacy_path = SpUtils.getSwitches(mContext).getPrivacy_path();
                if (!TextUtils.isEmpty(privacy_path)){
                    Bundle bundle = new Bundle();
                    bundle.putString("header", getString(R.string.privacy_policy));
                    bundle.putString("url", PictrueUtils.getImageUrl(privacy_path));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    startActivity(intent);
                }

                break;
            case R.id.btn_next:
                // The checkbox gates the request: when it is unchecked, the terms reminder is
                // shown and no presenter is called.
                if (cbRegister.isChecked()) {
                    sendNext();
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.terms_));
                }
                break;
            case R.id.tv_login:
                Intent intent = new Intent(this, LoginNewActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void sendNext() {
        etPhoneText = etPhone.getText().toString().trim();
        // Only the trimmed length is checked, and it must be exactly 11. For example, "
        // 12345678901 " passes, while 10 or 12 characters show the prompt and call no presenter.
        if (etPhoneText.length() == 11) {
            // Mode 1 sends step "1" through registerPresenter, answered via availableMobileView.
            // Any other mode sends step "1" of resetpwd, answered by this activity's
            // onResetSuccess or onError.
            if (CommonData.registerForgetFlag == 1) {
                registerPresenter.register("1", etPhoneText, "", "", "");
            } else {
                resetPsdPresenter.resetpwd("1", etPhoneText, "", "");
            }
        } else {
            ToastUtils.showShort              (mContext, getString(R.string.please_input_11_phone));
        }
    }

    @Override
    public void onResetSuccess() {
        Intent intent = new Intent(this, RegisterSecondActivity.class);
        intent.putExtra("phone", etPhoneText);
        startActivity(intent);
    }

    @Override
    public void onError(String err) {
        ToastUtils.showErrorStatus(mContext, err);
    }
}
