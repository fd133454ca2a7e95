package com.ralnoren.khbnew.ui.login.register;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.awaitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A1 step 3: password rules, reset-then-login (several companies) and code registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterThirdActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** The code the server sends for this phone and purpose, as RegisterSecondActivity asks it. */
    private static String code(String phone, String type) {
        boolean[] sent = new boolean[1];
        new RegisterPresenter(RuntimeEnvironment.getApplication(), new SendValidateRegisterView() {
            @Override
            public void onSendSuccess() {
                sent[0] = true;
            }

            @Override
            public void onError(String err) {
                throw new AssertionError(err);
            }
        }).send(phone, type);
        TestServer.waitFor(() -> sent[0]);
        return TestServer.smsCode(phone);
    }

    private RegisterThirdActivity third(Intent intent, String password1, String password2) {
        RegisterThirdActivity third = Robolectric.buildActivity(RegisterThirdActivity.class, intent).setup().get();
        ((EditText) third.findViewById(R.id.et_password_1)).setText(password1);
        ((EditText) third.findViewById(R.id.et_password_2)).setText(password2);
        click(third.getWindow().getDecorView(), R.id.btn_finish);
        return third;
    }

    @Test
    public void passwordsMustBeGivenEqualAnd6To18Long() {
        CommonData.registerForgetFlag = 1;
        Intent intent = new Intent().putExtra("phone", RegisterFristActivityTest.newPhone()).putExtra("identifyingCode", "1");
        String[][] cases = {{" ", "abc123", "input_password_not_null"}, {"abc123", "", "certain_password_not_null"},
                {"abc123", "abc124", "double_password_not_be_same"}, {"abc12", "abc12", "password_must_max_18_min_6"},
                {"abcdefghij123456789", "abcdefghij123456789", "password_must_max_18_min_6"}};
        for (String[] c : cases) {
            RegisterThirdActivity third = third(intent, c[0], c[1]);
            int id = third.getResources().getIdentifier(c[2], "string", third.getPackageName());
            assertEquals(third.getString(id), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(third).getNextStartedActivity());
        }
    }

    @Test
    public void resetPasswordLogsInAndSeveralCompaniesGoToCompanyActivity() {
        // Seed user 2 (two companies) resets to the same password, so other tests keep it.
        CommonData.registerForgetFlag = 2;
        String phone = "13800000002";
        Intent intent = new Intent().putExtra("phone", phone).putExtra("identifyingCode", code(phone, "resetpwd"));
        third(intent, "654321", "654321");
        Intent company = awaitNext();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());

        CompanyActivity companyActivity = Robolectric.buildActivity(CompanyActivity.class, company).setup().get();
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals(company.getStringExtra("token"), SpUtils.getToken(companyActivity));
        assertEquals("李娜", SpUtils.getUserInfo(companyActivity).getNickname());
    }

    @Test
    public void codeRegistrationOpensTheMainScreen() {
        CommonData.registerForgetFlag = 2;
        String phone = RegisterFristActivityTest.newPhone();
        Intent intent = new Intent().putExtra("type", "code_register").putExtra("phone", phone)
                .putExtra("identifyingCode", code(phone, "register"));
        RegisterThirdActivity third = third(intent, "abc123", "abc123");
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals(phone, SpUtils.getUserInfo(third).getMobile());
        assertFalse(SpUtils.getToken(third).isEmpty());
    }
}
