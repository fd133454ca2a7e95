/*
 * Exercises RegisterPresenter's staged registration, code registration, password reset, login and
 * logout against TestServer, and uses UserInfoPresenter to see whether a token still works. Each
 * call runs through await, which clears the shared answer and blocks until a callback stores a
 * bean, a marker string or an "error: " message. SMS codes are read back with TestServer.smsCode
 * after send, so send must come before any step that submits a code. Each test uses its own fresh
 * phone number, so no test depends on accounts another test creates.
 */
package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration, password reset, login and logout against the stand-in server: each step's rule
 * and the message the screens show when it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    /** One view for every callback; answer holds the bean, "sent"/"reset"/"logout", or "error: msg". */
    static class Views implements AvailableMobileRegisterView, SendValidateRegisterView, ResetPsdView,
            LoginCallBackRegisterView, LogoutRegisterView, UserInfoView {
        /**
         * Reset to null by await before each call; a non-null value means some callback has fired.
         */
        Object answer;

        public void onAvailableMobileSuccess(LoginUserBean bean) { answer = bean; }
        public void onSendSuccess() { answer = "sent"; }
        public void onResetSuccess() { answer = "reset"; }
        public void onSuccess(LoginUserBean bean) { answer = bean; }
        /**
         * The logout message is dropped; only the fact of success is recorded.
         */
        public void onLogoutSuccess(String msg) { answer = "logout"; }
        public void getUserInfoSuccess(UserDataBean bean) { answer = bean; }
        public void onError(String msg) { answer = "error: " + msg; }
    }

    private final Views views = new Views();
    private RegisterPresenter presenter;

    @Before
    public void setUp() {
        TestServer.start();
        presenter = new RegisterPresenter(RuntimeEnvironment.getApplication(), views);
    }

    /**
     * Blocks until any callback fills answer, so calls must be made one at a time or one result
     * could overwrite another.
     */
    private Object await(Runnable call) {
        views.answer = null;
        call.run();
        TestServer.waitFor(() -> views.answer != null);
        return views.answer;
    }

    /**
     * Registration in one step: send a register code, read it from TestServer, then submit stage
     * "3" with the password. The final cast fails if any step ends in an error.
     */
    private LoginUserBean registered(String phone, String password) {
        assertEquals("sent", await(() -> presenter.send(phone, "register")));
        String code = TestServer.smsCode(phone);
        return (LoginUserBean) await(() -> presenter.register("3", phone, code, password, "2"));
    }

    @Test
    public void registerChecksPhoneThenCode() {
        // Stage "1" checks only the phone, so an empty code and password are enough to see a
        // registered number refused. send with purpose "register" refuses it the same way.
        assertEquals("error: 该手机号已注册", await(() -> presenter.register("1", "13800000001", "", "", "")));
        assertEquals("error: 该手机号已注册", await(() -> presenter.send("13800000001", "register")));

        String phone = "13911110001";
        // For an unused number stage 1 succeeds with a bean.
        assertTrue(await(() -> presenter.register("1", phone, "", "", "")) instanceof LoginUserBean);
        assertEquals("sent", await(() -> presenter.send(phone, "register")));
        String code = TestServer.smsCode(phone);
        assertEquals(6, code.length());
        // Picks a six-digit code that surely differs from the real one, so the wrong-code checks
        // can never pass by chance; a real code of 000000 gives 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Both stage 2 and stage 3 check the code, and stage 3 refuses a wrong one even when a
        // valid password comes with it.
        assertEquals("error: 验证码错误", await(() -> presenter.register("2", phone, wrong, "", "")));
        assertEquals("error: 验证码错误", await(() -> presenter.register("3", phone, wrong, "abcdef", "2")));
        // Stage 2 with the right code succeeds without a password.
        assertTrue(await(() -> presenter.register("2", phone, code, "", "")) instanceof LoginUserBean);

        // Stage 3 creates the account: the user gets a token and is owner of exactly one company.
        // The same code that passed stage 2 is accepted again here.
        LoginUserBean.DataBean data = ((LoginUserBean) await(() -> presenter.register("3", phone, code, "abcdef", "2"))).getData();
        assertEquals(phone, data.getUser_info().getMobile());
        assertNotNull(data.getToken());
        assertEquals(1, data.getCompany_info().getIs_owner());
        assertEquals(1, data.getCompany_count());
        // Once the account exists, stage 1 refuses the number.
        assertEquals("error: 该手机号已注册", await(() -> presenter.register("1", phone, "", "", "")));
    }

    @Test
    public void codeRegistrationLogsIn() {
        String phone = "13911110002";
        assertEquals("sent", await(() -> presenter.send(phone, "register")));
        String code = TestServer.smsCode(phone);
        // captchaloginRegister checks the code as well, and "x" cannot match a six-digit code.
        assertEquals("error: 验证码错误", await(() -> presenter.captchaloginRegister("3", phone, "x", "abcdef", "2", "", "")));
        LoginUserBean bean = (LoginUserBean) await(() -> presenter.captchaloginRegister("3", phone, code, "abcdef", "2", "", ""));
        assertEquals(phone, bean.getData().getUser_info().getMobile());
        // The password set during code registration works for a normal login afterwards.
        assertEquals(phone, ((LoginUserBean) await(() -> presenter.login(phone, "abcdef"))).getData().getUser_info().getMobile());
    }

    @Test
    public void resetNeedsKnownPhoneAndCodeThenLoginTakesNewPassword() {
        String phone = "13911110003";
        // Reset keeps the opposite phone rule to registration: stage 1 and send with purpose
        // "resetpwd" both refuse an unregistered number.
        assertEquals("error: 该手机号未注册", await(() -> presenter.resetpwd("1", phone, "", "")));
        assertEquals("error: 该手机号未注册", await(() -> presenter.send(phone, "resetpwd")));
        registered(phone, "first1");

        // After registration, stage 1 of the reset succeeds through onResetSuccess.
        assertEquals("reset", await(() -> presenter.resetpwd("1", phone, "", "")));
        assertEquals("sent", await(() -> presenter.send(phone, "resetpwd")));
        String code = TestServer.smsCode(phone);
        assertEquals("error: 验证码错误", await(() -> presenter.resetpwd("3", phone, "x", "second2")));
        assertEquals("reset", await(() -> presenter.resetpwd("2", phone, code, "")));
        // Stage 3 with the code sets the new password; the code is accepted again after it already
        // passed stage 2.
        assertEquals("reset", await(() -> presenter.resetpwd("3", phone, code, "second2")));

        // The old password and an unknown number give the same error text, so a login failure does
        // not tell which part was wrong.
        assertEquals("error: 账号或密码错误", await(() -> presenter.login(phone, "first1")));
        assertEquals("error: 账号或密码错误", await(() -> presenter.login("13911119999", "second2")));
        assertEquals(phone, ((LoginUserBean) await(() -> presenter.login(phone, "second2"))).getData().getUser_info().getMobile());
    }

    @Test
    public void loginCountsCompaniesAndLogoutEndsTheToken() {
        // This seed user belongs to two companies, and company_count reports 2.
        LoginUserBean two = (LoginUserBean) await(() -> presenter.login("13800000002", "654321"));
        assertEquals(2, two.getData().getCompany_count());

        String token = registered("13911110004", "abcdef").getData().getToken();
        // UserInfoPresenter gets the same views object, so await works for its calls too.
        UserInfoPresenter users = new UserInfoPresenter(RuntimeEnvironment.getApplication(), views);
        UserDataBean me = (UserDataBean) await(() -> users.index(token));
        assertEquals("13911110004", me.getData().getMobile());
        assertEquals("logout", await(() -> presenter.logout(token)));
        // After logout the token is refused both by the user-info call and by a second logout.
        assertEquals("error: 登录已失效，请重新登录", await(() -> users.index(token)));
        assertEquals("error: 登录已失效，请重新登录", await(() -> presenter.logout(token)));
    }
}
