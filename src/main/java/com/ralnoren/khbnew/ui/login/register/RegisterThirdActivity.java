/*
 * Final step of registration or password reset: it reads two password entries, validates them, and
 * sends one of three requests depending on the intent's type extra and the shared
 * registerForgetFlag. Each request goes through its own RegisterPresenter, whose view callback
 * handles the reply. A successful registration saves the returned user and company fields and
 * opens the home screen picked by build flags. A successful reset instead triggers a login with
 * the same phone and the new password, which is why password1 is kept in a field.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/**
 * Implementing ResetPsdView lets resetPsdPresenter report reset results straight to onResetSuccess
 * and onError here.
 */
public class RegisterThirdActivity extends BaseActivity implements ResetPsdView {
    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * registerPresenter handles plain registration, loginPresenter logs in after a reset,
     * codeRegisterPresenter handles code registration, and resetPsdPresenter sends the reset with
     * this activity as its view.
     */
    private RegisterPresenter registerPresenter;
    private RegisterPresenter loginPresenter;
    private RegisterPresenter codeRegisterPresenter;
    private RegisterPresenter resetPsdPresenter;
    private String identifyingCode;//验证码
    /**
     * Phone number from the previous screen's phone extra. It is sent with every request and saved
     * as the account number after a login.
     */
    private String mPhone;
    /**
     * Set on each finish click and read again by onResetSuccess, so it holds the password that was
     * just sent.
     */
    private String password1;
    private String password2;
    /**
     * Intent extra that selects the flow. Only the value code_register is tested; a missing extra
     * leaves this null, and the equals checks simply fail.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get a separate layout. Both layouts must contain every bound id, since binding
        // fails on a missing view.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_register_third_pad);
        } else {
            setContentView(R.layout.activity_register_third);
        }
        // Binding must follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // The callback objects passed here are instance field initializers, so they already exist
        // when onCreate runs. Each presenter reports only to the callback it was given.
        registerPresenter = new RegisterPresenter(mContext, registerCallBackView);
        loginPresenter = new RegisterPresenter(mContext, loginCallBackView);
        codeRegisterPresenter = new RegisterPresenter(mContext, codeRegisterCallBackView);
        // Reset results come back to this activity's own onResetSuccess and onError.
        resetPsdPresenter = new RegisterPresenter(mContext, this);
        identifyingCode = getIntent().getStringExtra("identifyingCode");
        mPhone = this.getIntent().getStringExtra("phone");
        initHeaderView();
    }

    private void initHeaderView() {
        // The invite title shows if either the shared flag is 1 or the type is code_register. Any
        // other combination shows the forget-password title.
        if (CommonData.registerForgetFlag == 1 || "code_register".equals(type)) {
            headerView.setHeader(getString(R.string.invite_));
        } else {
            headerView.setHeader(getString(R.string.forget_password));

        }
        headerView.setLeftText(getString(R.string.cancel_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Closing is handed to AppManager rather than calling finish directly. The right
                // button does nothing.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeRegisterPresenter is not cleared here, unlike the other three presenters.
        registerPresenter = null;
        loginPresenter = null;
        resetPsdPresenter = null;
    }

    @OnClick({R.id.btn_finish, R.id.tv_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish) {
            // Trimming first means input made only of spaces counts as empty and gets the not-null
            // toast.
            password1 = etPassword1.getText().toString().trim();
            password2 = etPassword2.getText().toString().trim();
            if (password1.isEmpty()) {
                ToastUtils.showShort(mContext, getString(R.string.input_password_not_null));
                return;
            }
            if (password2.isEmpty()) {
                ToastUtils.showShort(mContext, getString(R.string.certain_password_not_null));
                return;
            }
            // Equality is checked before length, so mismatched entries get the mismatch toast even
            // when both are too short.
            if (password1.equals(password2)) {
                // Bounds are inclusive: six characters such as abcdef pass, while 5 or 19
                // characters show the length toast.
                if (password1.length() >= 6 && password1.length() <= 18) {
                    // code_register takes precedence over the shared flag. With type code_register
                    // and registerForgetFlag 1, only captchaloginRegister runs. With any other
                    // type, flag 1 means registration and any other flag value means a password
                    // reset.
                    if ("code_register".equals(type)) {
                        // Passes the fixed literals and empty trailing strings unchanged. The
                        // reply arrives at codeRegisterCallBackView.
                        codeRegisterPresenter.captchaloginRegister("3", mPhone, identifyingCode, password1, "2", "", "");
                    } else if (CommonData.registerForgetFlag == 1) {
                        registerPresenter.register("3", mPhone, identifyingCode, password1, "2");
                    } else {
                        resetPsdPresenter.resetpwd("3", mPhone, identifyingCode, password1);
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.password_must_max_18_min_6));
                    return;
                }
            } else {
                ToastUtils.showShort(mContext, getString(R.string.double_password_not_be_same));
            }
        } else if (id == R.id.tv_login) {
            // Opens the login screen without finishing this one, so back returns here.
            startActivity(new Intent(RegisterThirdActivity.this, LoginNewActivity.class));
        }
    }


    /**
     * Handles the reply to the plain registration request sent through registerPresenter.
     */
    AvailableMobileRegisterView registerCallBackView = new AvailableMobileRegisterView() {
        @Override
        public void onAvailableMobileSuccess(LoginUserBean bean) {
            // Copies the user and company fields from the reply into a key-value map that is
            // stored with a single SpUtils call. The owner flag is saved under is_owner by a
            // separate call.
            LoginUserBean.DataBean data = bean.getData();
            UserInfoBean user_info = data.getUser_info();
            HashMap<String, String> deviceMap = new HashMap<>();
            deviceMap.put("uid", user_info.getUid());
            deviceMap.put("mobile", user_info.getMobile());
            deviceMap.put("nickname", user_info.getNickname());
            deviceMap.put("username", user_info.getUsername());
            deviceMap.put("email", user_info.getEmail());
            deviceMap.put("avatar", user_info.getAvatar());
            deviceMap.put("selfConf", user_info.getSelf_conf());
            deviceMap.put("confName", user_info.getConf_name());
            deviceMap.put("position", user_info.getPosition());
            deviceMap.put("company_serial", user_info.getCompany_serial());
            deviceMap.put("userSig", user_info.getUserSig());
            deviceMap.put("token", data.getToken());
            UserInfoBean.CompanyListBean com_info = data.getCompany_info();
            deviceMap.put("company_conf", com_info.getCompany_conf());
            deviceMap.put("normal_password", com_info.getNormal_password());
            deviceMap.put("company_name", com_info.getCompany_name());
            deviceMap.put("role", com_info.getRole());
            deviceMap.put("is_pay", com_info.getIs_pay());
            deviceMap.put("company_id", com_info.getCompany_id());
            //是否是公司创建者
            SpUtils.saveUserInfo(RegisterThirdActivity.this.mContext, "is_owner", com_info.getIs_owner());
            SpUtils.saveUserInfo(RegisterThirdActivity.this.mContext, deviceMap);
            Intent intent;
            // The home screen is picked by build flags in order. The first true flag among
            // ISZHIFA, ISPAD and ISSHUIWUJU wins; if none is true, MainActivity opens.
            if (KHBApplication.ISZHIFA) {
                intent = new Intent(RegisterThirdActivity.this, ZhifaMainActivity.class);
            } else if (CommonDataUrl.ISPAD) {
                intent = new Intent(RegisterThirdActivity.this, PadMainActivity.class);
            } else if (CommonDataUrl.ISSHUIWUJU) {
                intent = new Intent(RegisterThirdActivity.this, ShuiWuJuActivity.class);
            } else {
                intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
            }
            startActivity(intent);
            // Leaves the registration screen after the home screen has been started.
            AppManager.getAppManager().finishActivity();
        }

        @Override
        public void onError(String s) {
            ToastUtils.showErrorStatus(mContext, s);
        }
    };


    @Override
    public void onResetSuccess() {
        // A successful reset chains into a login using the phone and the password1 stored at click
        // time. loginCallBackView handles the result.
        loginPresenter.login(mPhone, password1);
    }

    @Override
    public void onError(String s) {
        // Reset errors use a plain short toast, whereas the other callbacks use showErrorStatus.
        ToastUtils.showShort(mContext, s);
    }


    /**
     * Handles the reply to the login that follows a successful password reset.
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean bean) {
            LoginUserBean.DataBean data = bean.getData();
            UserInfoBean user_info = data.getUser_info();
            // The account number is saved before branching, so it is stored on both the
            // company-choice path and the direct path.
            SpUtils.saveAccountNumber(mContext, mPhone);
            // More than one company, say 2, sends the token to CompanyActivity for a choice. In
            // that case no user info is saved and this screen stays open. A count of 1 or 0 takes
            // the direct path below.
            if (data.getCompany_count() > 1) {
                Intent intent = new Intent(RegisterThirdActivity.this, CompanyActivity.class);
                intent.putExtra("token", data.getToken());
                startActivity(intent);
            } else {
                HashMap<String, String> deviceMap = new HashMap<>();
                deviceMap.put("uid", user_info.getUid());
                deviceMap.put("mobile", user_info.getMobile());
                deviceMap.put("nickname", user_info.getNickname());
                deviceMap.put("username", user_info.getUsername());
                deviceMap.put("email", user_info.getEmail());
                deviceMap.put("avatar", user_info.getAvatar());
                deviceMap.put("selfConf", user_info.getSelf_conf());
                deviceMap.put("confName", user_info.getConf_name());
                deviceMap.put("position", user_info.getPosition());
                deviceMap.put("company_serial", user_info.getCompany_serial());
                deviceMap.put("userSig", user_info.getUserSig());
                deviceMap.put("token", data.getToken());
                UserInfoBean.CompanyListBean com_info = data.getCompany_info();
                deviceMap.put("company_conf", com_info.getCompany_conf());
                deviceMap.put("normal_password", com_info.getNormal_password());
                deviceMap.put("company_name", com_info.getCompany_name());
                deviceMap.put("role", com_info.getRole());
                deviceMap.put("is_pay", com_info.getIs_pay());
                deviceMap.put("company_id", com_info.getCompany_id());
                //是否是公司创建者
                SpUtils.saveUserInfo(RegisterThirdActivity.this.mContext, "is_owner", com_info.getIs_owner());
                // Uses the same persistence and home-screen choice as the registration callback.
                SpUtils.saveUserInfo(RegisterThirdActivity.this.mContext, deviceMap);
                Intent intent;
                if (KHBApplication.ISZHIFA) {
                    intent = new Intent(RegisterThirdActivity.this, ZhifaMainActivity.class);
                } else if (CommonDataUrl.ISPAD) {
                    intent = new Intent(RegisterThirdActivity.this, PadMainActivity.class);
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    intent = new Intent(RegisterThirdActivity.this, ShuiWuJuActivity.class);
                } else {
                    intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
                }
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
            }
        }

        @Override
        public void onError(String s) {
            ToastUtils.showErrorStatus(mContext, s);
        }
    };

    /*
     * 注册成功
     * */
    LoginCallBackRegisterView codeRegisterCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean bean) {
            // Handles the code_register reply with the same field copying, saving and home-screen
            // choice as registerCallBackView, but it is typed as a login callback.
            LoginUserBean.DataBean data = bean.getData();
            UserInfoBean user_info = data.getUser_info();
            HashMap<String, String> deviceMap = new HashMap<>();
            deviceMap.put("uid", user_info.getUid());
            deviceMap.put("mobile", user_info.getMobile());
            deviceMap.put("nickname", user_info.getNickname());
            deviceMap.put("username", user_info.getUsername());
            deviceMap.put("email", user_info.getEmail());
            deviceMap.put("avatar", user_info.getAvatar());
            deviceMap.put("selfConf", user_info.getSelf_conf());
            deviceMap.put("confName", user_info.getConf_name());
            deviceMap.put("position", user_info.getPosition());
            deviceMap.put("company_serial", user_info.getCompany_serial());
            deviceMap.put("userSig", user_info.getUserSig());
            deviceMap.put("token", data.getToken());
            UserInfoBean.CompanyListBean com_info = data.getCompany_info();
            deviceMap.put("company_conf", com_info.getCompany_conf());
            deviceMap.put("normal_password", com_info.getNormal_password());
            deviceMap.put("company_name", com_info.getCompany_name());
            deviceMap.put("role", com_info.getRole());
            deviceMap.put("is_pay", com_info.getIs_pay());
            deviceMap.put("company_id", com_info.getCompany_id());
            //是否是公司创建者
            SpUtils.saveUserInfo(RegisterThirdActivity.this.mContext, "is_owner", com_info.getIs_owner());
            SpUtils.saveUserInfo(RegisterThirdActivity.this.mContext, deviceMap);
            Intent intent;
            if (KHBApplication.ISZHIFA) {
                intent = new Intent(RegisterThirdActivity.this, ZhifaMainActivity.class);
            } else if (CommonDataUrl.ISPAD) {
                intent = new Intent(RegisterThirdActivity.this, PadMainActivity.class);
            } else if (CommonDataUrl.ISSHUIWUJU) {
                intent = new Intent(RegisterThirdActivity.this, ShuiWuJuActivity.class);
            } else {
                intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
            }
            startActivity(intent);
            AppManager.getAppManager().finishActivity();
        }

        @Override
        public void onError(String s) {
            // Errors surface through showErrorStatus, like the other network callbacks.
            ToastUtils.showErrorStatus(mContext, s);
        }
    };
}
