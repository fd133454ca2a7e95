/*
 * Fragment for password login. It validates both fields, calls RegisterPresenter.login and handles
 * the result in onSuccess. There, the account is remembered and the reply's company_count chooses
 * the next step. With more than one company, CompanyActivity gets the token to finish the login.
 * Otherwise the user is saved here and the main screen opens. The host activity is closed in both
 * cases.
 */
package com.ralnoren.khbnew.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

/**
 * Password login. On success the token and profile are saved and the build's main screen opens;
 * an account in several companies picks one on CompanyActivity first.
 */
public class LoginPsdFragment extends BaseFragment implements LoginCallBackRegisterView {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    NormalButton btnLogin;
    /**
     * Created in onCreateView, so it exists before any click can reach btn_login.
     */
    private RegisterPresenter loginPresenter;
    /**
     * Holds the typed account from the moment login is tapped, so onSuccess can save the same
     * value once the reply arrives.
     */
    private String account;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_psd, container, false);
        ButterKnife.bind(this, view);
        loginPresenter = new RegisterPresenter(mContext, this);
        return view;
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_register, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                // RegisterFristActivity reads any FLAG other than "register" as forgot password.
                startActivity(new Intent(mContext, RegisterFristActivity.class).putExtra("FLAG", "forget"));
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterFristActivity.class).putExtra("FLAG", "register"));
                break;
            case R.id.btn_login:
                account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (account.isEmpty() || password.isEmpty()) {
                    // When both fields are empty, only the account message is shown.
                    ToastUtils.showShort(mContext, getString(account.isEmpty() ? R.string.input_account_not_null : R.string.input_password_not_null));
                } else {
                    // The password goes straight to the presenter; it is not kept in this
                    // fragment.
                    loginPresenter.login(account, password);
                }
                break;
        }
    }

    @Override
    public void onSuccess(LoginUserBean bean) {
        LoginUserBean.DataBean data = bean.getData();
        // Saved in both branches, even when the login still has a company step to finish.
        SpUtils.saveAccountNumber(mContext, account);
        // A count of 1 or 0 skips the company step. Only the token travels to CompanyActivity,
        // which saves the profile after the switch.
        if (data.getCompany_count() > 1) {
            Intent intent = new Intent(mContext, CompanyActivity.class);
            intent.putExtra("token", data.getToken());
            startActivity(intent);
        } else {
            LoginActivity.saveLoginUser(mContext, data.getUser_info(), data.getCompany_info(), data.getToken());
            startActivity(LoginActivity.getMainIntent(mContext));
        }
        // Finishing the host means Back from the next screen does not return to the login form.
        getActivity().finish();
    }

    @Override
    public void onError(String s) {
        ToastUtils.showErrorStatus(mContext, s);
    }
}
