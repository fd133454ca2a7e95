/*
 * Sends the registration, password and session requests. Each method casts the stored view to the
 * interface that owns its callback and posts the given fields through HttpClient.post, which
 * answers on the main thread. For the multi-step calls, the caller passes the step and whatever
 * fields that step has so far.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;

/**
 * Registration and password reset (step "1" phone, "2" SMS code, "3" password), the SMS code,
 * login and logout.
 */
public class RegisterPresenter {

    private Context mContext;
    private BaseView mView;

    public RegisterPresenter(Context context, BaseView view) {
        mContext = context;
        mView = view;
    }

    /**
     * Fields not known yet may be null. For step "1" with code and password null, the body still
     * carries code= and password= with empty values, because request turns null into an empty
     * string.
     */
    public void register(String step, String mobile, String code, String password, String clientType) {
        AvailableMobileRegisterView view = (AvailableMobileRegisterView) mView;
        HttpClient.post("api/register/register", LoginUserBean.class, view::onAvailableMobileSuccess, view::onError,
                "step", step, "mobile", mobile, "code", code, "password", password, "client_type", clientType);
    }

    public void resetpwd(String step, String mobile, String code, String password) {
        ResetPsdView view = (ResetPsdView) mView;
        // Only the envelope's code matters here, so the bean is dropped and onResetSuccess takes
        // no arguments; send below does the same.
        HttpClient.post("api/register/resetpwd", BaseBean.class, bean -> view.onResetSuccess(), view::onError,
                "step", step, "mobile", mobile, "code", code, "password", password);
    }

    /**
     * @param type "register" or "resetpwd"
     */
    public void send(String mobile, String type) {
        SendValidateRegisterView view = (SendValidateRegisterView) mView;
        HttpClient.post("api/register/send", BaseBean.class, bean -> view.onSendSuccess(), view::onError,
                "mobile", mobile, "type", type);
    }

    public void login(String mobile, String password) {
        LoginCallBackRegisterView view = (LoginCallBackRegisterView) mView;
        HttpClient.post("api/register/login", LoginUserBean.class, view::onSuccess, view::onError,
                "mobile", mobile, "password", password);
    }

    /**
     * Sends seven pairs, so fourteen params. invite_code and company_code may be null and then go
     * out empty, and answers reach the same onSuccess as login.
     */
    public void captchaloginRegister(String step, String mobile, String code, String password, String clientType,
                                     String inviteCode, String companyCode) {
        LoginCallBackRegisterView view = (LoginCallBackRegisterView) mView;
        HttpClient.post("api/register/captchaloginRegister", LoginUserBean.class, view::onSuccess, view::onError,
                "step", step, "mobile", mobile, "code", code, "password", password, "client_type", clientType,
                "invite_code", inviteCode, "company_code", companyCode);
    }

    public void logout(String token) {
        LogoutRegisterView view = (LogoutRegisterView) mView;
        // On success, the server's msg from the envelope is passed on to onLogoutSuccess.
        HttpClient.post("api/register/logout", BaseBean.class, bean -> view.onLogoutSuccess(bean.getMsg()), view::onError,
                "token", token);
    }
}
