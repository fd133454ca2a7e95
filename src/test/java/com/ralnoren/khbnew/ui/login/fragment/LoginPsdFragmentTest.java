/*
 * Runs password login against the local TestServer, which is started before each test, through the
 * login screens. The login helper fills the account and password fields and presses login. Results
 * are read from the next started activity, from toasts, and from the token and profile kept in
 * SpUtils. awaitNext is used because the server replies asynchronously. The flavour flags are
 * static, so they are cleared after each test.
 */
package com.ralnoren.khbnew.ui.login.fragment;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.awaitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login on the login screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginPsdFragmentTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        KHBApplication.ISZHIFA = false;
        CommonDataUrl.ISPAD = false;
        CommonDataUrl.ISSHUIWUJU = false;
    }

    /**
     * Builds the given login screen class, fills both fields and taps login. The caller reads the
     * outcome itself, because the reply arrives later.
     */
    private LoginActivity login(Class<? extends LoginActivity> screen, String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.getWindow().getDecorView(), R.id.btn_login);
        return activity;
    }

    @Test
    public void passwordLoginSavesTokenAndProfileAndOpensTheMainScreen() {
        LoginActivity activity = login(LoginNewActivity.class, "13800000001", "123456");
        // With no flavour flag set, an account with one company goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertFalse(SpUtils.getToken(activity).isEmpty());
        assertEquals("张伟", SpUtils.getUserInfo(activity).getNickname());
        // The saved profile includes the company entry, where is_owner 1 marks this seeded user as
        // its owner.
        assertEquals(1, SpUtils.getUserInfo(activity).getCompany_list().getIs_owner());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreShown() {
        // A blank account is refused locally with a toast, before any request is made, and a blank
        // password is refused the same way below.
        LoginActivity activity = login(LoginActivity.class, " ", "123456");
        assertEquals(activity.getString(R.string.input_account_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText(" ");
        click(activity.getWindow().getDecorView(), R.id.btn_login);
        assertEquals(activity.getString(R.string.input_password_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong1");
        click(activity.getWindow().getDecorView(), R.id.btn_login);
        // A wrong password does reach the server, and its error message is shown as a toast. No
        // screen starts and the token stays empty.
        TestServer.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SpUtils.getToken(activity));
    }

    @Test
    public void severalCompaniesGoToCompanyActivityAndLinksOpenRegistration() {
        LoginActivity activity = login(LoginActivity.class, "13800000002", "654321");
        // The second seeded account has several companies, so login hands over to CompanyActivity
        // and passes the token in the intent.
        Intent company = awaitNext();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        assertFalse(company.getStringExtra("token").isEmpty());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.tv_register);
        // The register and forgot-password links both open RegisterFristActivity, and the FLAG
        // extra tells it which flow to run.
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterFristActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getStringExtra("FLAG"));
        click(root, R.id.tv_forget_password);
        assertEquals("forget", shadowOf(activity).getNextStartedActivity().getStringExtra("FLAG"));
    }

    /** The build flags pick the main screen in RegisterThirdActivity's order: zhifa, pad, shuiwuju. */
    @Test
    public void flavourFlagsPickTheMainScreen() {
        // Each flag is set on top of the ones before, so each step shows that the new flag
        // outranks those already set. With all three set, zhifa wins.
        CommonDataUrl.ISSHUIWUJU = true;
        assertEquals(ShuiWuJuActivity.class.getName(), mainAfterLogin());
        CommonDataUrl.ISPAD = true;
        assertEquals(PadMainActivity.class.getName(), mainAfterLogin());
        KHBApplication.ISZHIFA = true;
        assertEquals(ZhifaMainActivity.class.getName(), mainAfterLogin());
    }

    /**
     * Logs in as the seeded user with one company and returns the main screen started under the
     * current flags.
     */
    private String mainAfterLogin() {
        login(LoginActivity.class, "13800000001", "123456");
        return awaitNext().getComponent().getClassName();
    }
}
