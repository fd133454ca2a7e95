/*
 * Second step of registration or password reset: it requests a verification code for the number in
 * the "phone" extra, runs a 60-second resend countdown, and submits the code the user enters. The
 * mode in CommonData.registerForgetFlag, set by the first screen, picks the code type sent and
 * whether register or resetpwd is called. Three presenters exist because each reports to a
 * different callback. Sending goes to sendValidateView, registration confirmation to
 * confirmMobileView, and reset confirmation to this activity. Either confirmation opens
 * RegisterThirdActivity with the phone and the code.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class RegisterSecondActivity extends BaseActivity implements
        ResetPsdView {

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.header_view)
    HeaderView headerView;
    private String phoneNum;
    private RegisterPresenter registerPresenter;
    private RegisterPresenter confirmMobilePresenter;
    private RegisterPresenter resetPsdPresenter;

    /**
     * Created while the activity is constructed on the main thread, so timeRunnable runs there and
     * may update views.
     */
    private Handler timeHandler = new Handler();
    /**
     * Each run shows the count, decrements it and reschedules itself one second later, so starting
     * at 60 it shows 60, 59 and onward. On the run that shows 1, the count reaches 0. It then
     * resets to 60, restores the send text, clears the notice and makes the resend view clickable
     * again instead of rescheduling.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            tvNum.setText(CommonData.timeNum + getString(R.string.after_get));
            CommonData.timeNum--;
            if (CommonData.timeNum <= 0) {
                CommonData.timeNum = 60;
                tvNum.setText(getString(R.string.send_code));
                tvNotify.setText("");
                tvNum.setClickable(true);
                tvNum.setTextColor(getResources().getColor(R.color.mainColor));
                timeHandler.removeCallbacks(timeRunnable);
            } else {
                timeHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    /**
     * Outcome of registerPresenter.send. Only the notice text changes, and the countdown keeps
     * running on either result.
     */
    SendValidateRegisterView sendValidateView =
            new SendValidateRegisterView() {
                @Override
                public void onSendSuccess() {
                    ToastUtils.showShort(mContext,
                            getString(R.string.send_code_success));
                    tvNotify.setText(R.string.already_send_code);
                }

                @Override
                public void onError(String err) {
                    ToastUtils.showErrorStatus(mContext, err);
                    tvNotify.setText(R.string.send_error_checked_net);
                }
            };
    /**
     * Register mode only. The code is reread from the input when success arrives, so the extra
     * carries what the field holds at that moment.
     */
    AvailableMobileRegisterView confirmMobileView = new AvailableMobileRegisterView() {
        @Override
        public void onAvailableMobileSuccess(LoginUserBean loginUserBean) {
            Intent intent = new Intent(RegisterSecondActivity.this, RegisterThirdActivity.class);
            intent.putExtra("phone", phoneNum);
            intent.putExtra("identifyingCode", etNum.getText().toString().trim());
            startActivity(intent);
        }

        @Override
        public void onError(String err) {
            ToastUtils.showErrorStatus(mContext, err);
            tvNotify.setText(R.string.code_err_send_again);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (APPUtil.isTabletDevice(mContext)){
            setContentView(R.layout.activity_regitser_sencond_pad);
        }else {
            setContentView(R.layout.activity_regitser_sencond);
        }
        ButterKnife.bind(this);

        // Reset before initView, which sends the first code only while the count equals 60.
        CommonData.timeNum = 60;
        registerPresenter = new RegisterPresenter(mContext, sendValidateView);
        confirmMobilePresenter = new RegisterPresenter(mContext, confirmMobileView);
        resetPsdPresenter = new RegisterPresenter(mContext, this);
        // Null when the extra is absent; it is passed unchanged to every send call and to the next
        // screen.
        phoneNum = getIntent().getStringExtra("phone");

        initView();
    }

    private void initView() {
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

        // Any mode other than 1 or 2 leaves the header untouched here.
        if (CommonData.registerForgetFlag == 1) {
            headerView.setHeader(getString(R.string.invite_));
        } else if (CommonData.registerForgetFlag == 2) {
            headerView.setHeader(getString(R.string.forget_password));
        }

        // A view keeps a single click listener, so this replaces the one ButterKnife.bind attached
        // to tv_num through @OnClick, and onViewClicked has no tv_num case. A resend restarts the
        // count at 60 and posts the runnable again. The view is then made unclickable so a second
        // countdown cannot start alongside.
        tvNum.setOnClickListener(v -> {
            sendValidate(CommonData.registerForgetFlag == 1 ? "register" : "resetpwd");
            CommonData.timeNum = 60;
            timeHandler.post(timeRunnable);
            tvNum.setClickable(false);
            tvNum.setTextColor(getResources().getColor(R.color.smallTextColor));
        });

        if (CommonData.timeNum == 60) {
            sendValidate(CommonData.registerForgetFlag == 1 ? "register" : "resetpwd");
        }
        // The countdown starts at once. setClickable(false) must come after setOnClickListener,
        // because setting a listener makes a view clickable again.
        timeHandler.post(timeRunnable);
        tvNum.setClickable(false);
        tvNum.setTextColor(getResources().getColor(R.color.smallTextColor));
    }

    private void sendValidate(String type) {
        registerPresenter.send(phoneNum, type);
    }

    @OnClick({R.id.tv_num, R.id.btn_next, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String identifyingCode = etNum.getText().toString().trim();
                // Only emptiness is checked. Mode 1 sends step "2" with the code through
                // confirmMobilePresenter, and other modes send step "2" of resetpwd, answered by
                // onResetSuccess or onError.
                if (!identifyingCode.isEmpty()) {
                    if (CommonData.registerForgetFlag == 1) {
                        confirmMobilePresenter.register("2", phoneNum, identifyingCode, "", "");
                    } else {
                        resetPsdPresenter.resetpwd("2", phoneNum, identifyingCode, "");
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.input_content_not_null));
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

    @Override
    protected void onDestroy() {
        if (timeHandler != null) {
            // Pending ticks are removed so the runnable stops touching views after the activity is
            // gone; timeNum itself keeps its last value.
            timeHandler.removeCallbacks(timeRunnable);
        }
        registerPresenter = null;
        confirmMobilePresenter = null;
        resetPsdPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onResetSuccess() {
        Intent intent = new Intent(this, RegisterThirdActivity.class);
        intent.putExtra("phone", phoneNum);
        intent.putExtra("identifyingCode", etNum.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onError(String err) {
        ToastUtils.showErrorStatus(mContext, err);
        tvNotify.setText(R.string.code_err_send_again);
    }
}
