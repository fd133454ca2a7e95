/*
 * Exercises step 3 of registration and the screens that follow it. code asks the server for an SMS
 * code through RegisterPresenter, the way step 2 does, so the tests can skip step 2. third builds
 * step 3 from an intent and submits two passwords. The static registerForgetFlag and the flavour
 * flag are set before building, and ISSHUIWUJU is cleared after each test. The reset test
 * continues into company selection and the conference list. The code-registration test continues
 * into nickname collection and the IM profile, across a simulated restart.
 */
package com.ralnoren.khbnew.ui.login.register;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.awaitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaConfListActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration step 3: password rules, reset-then-login (several companies, one picked) and code registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterThirdActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        CommonDataUrl.ISSHUIWUJU = false;
    }

    /** The code the server sends for this phone and purpose, as RegisterSecondActivity asks it. */
    private static String code(String phone, String type) {
        // A one-element array lets the anonymous callback set a flag that the waiting lambda can
        // read.
        boolean[] sent = new boolean[1];
        new RegisterPresenter(RuntimeEnvironment.getApplication(), new SendValidateRegisterView() {
            @Override
            public void onSendSuccess() {
                sent[0] = true;
            }

            @Override
            public void onError(String err) {
                // Any send error fails the test at once with the server's message.
                throw new AssertionError(err);
            }
        }).send(phone, type);
        TestServer.waitFor(() -> sent[0]);
        // TestServer holds the code for this phone only after the send is confirmed.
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
        // Every case is refused locally, so the same intent is reused for all of them and no
        // activity may start.
        Intent intent = new Intent().putExtra("phone", RegisterFristActivityTest.newPhone()).putExtra("identifyingCode", "1");
        // Each row holds the two passwords and the name of the expected toast string. The rows
        // cover a blank first field, an empty second field, a mismatch, and lengths of five and
        // nineteen characters, just outside the allowed 6 to 18.
        String[][] cases = {{" ", "abc123", "input_password_not_null"}, {"abc123", "", "certain_password_not_null"},
                {"abc123", "abc124", "double_password_not_be_same"}, {"abc12", "abc12", "password_must_max_18_min_6"},
                {"abcdefghij123456789", "abcdefghij123456789", "password_must_max_18_min_6"}};
        for (String[] c : cases) {
            RegisterThirdActivity third = third(intent, c[0], c[1]);
            // Looks the string resource up by name at run time, so each case can name its expected
            // message.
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
        // The resetpwd type requests a reset code for the seeded phone.
        Intent intent = new Intent().putExtra("phone", phone).putExtra("identifyingCode", code(phone, "resetpwd"));
        third(intent, "654321", "654321");
        Intent company = awaitNext();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());

        // The user's companies are listed; the tapped one becomes the signed-in company.
        CompanyActivity companyActivity = Robolectric.buildActivity(CompanyActivity.class, company).setup().get();
        ListView list = (ListView) companyActivity.findViewById(R.id.lv_company);
        TestServer.waitFor(() -> UiSteps.findText(list, "海川物流") != null);
        View row = UiSteps.findText(list, "海川物流");
        // Clicks the row whose text matches the company, passing that row's list position.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        // The company screen saves the token handed over in the intent, together with the profile
        // of the company that was picked.
        assertEquals(company.getStringExtra("token"), SpUtils.getToken(companyActivity));
        assertEquals("李娜", SpUtils.getUserInfo(companyActivity).getNickname());
        assertEquals("海川物流", SpUtils.getUserInfo(companyActivity).getCompany_list().getCompany_name());
        assertEquals(1, SpUtils.getUserInfo(companyActivity).getCompany_list().getIs_owner());
        // The server keeps it for the token: the company's conferences follow.
        ZhifaConfListActivity confs = Robolectric.buildActivity(ZhifaConfListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) confs.findViewById(R.id.list_conf)).getAdapter();
        // The conference list loads for the saved token and must show exactly that company's
        // single conference.
        TestServer.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("物流调度会", ((ConfListBean.ConfidBean) adapter.getItem(0)).getTitle());
    }

    @Test
    public void codeRegistrationOpensTheMainScreenWhereTheNewOwnerSavesANickname() {
        CommonData.registerForgetFlag = 2;
        CommonDataUrl.ISSHUIWUJU = true;
        // Logging out of the IM SDK first means the later wait can only be satisfied by a login
        // made during this flow.
        TIMManager.getInstance().logout(null);
        String phone = RegisterFristActivityTest.newPhone();
        // The code_register type together with flag 2 takes the code-registration path, and
        // ISSHUIWUJU makes ShuiWuJuActivity the main screen.
        Intent intent = new Intent().putExtra("type", "code_register").putExtra("phone", phone)
                .putExtra("identifyingCode", code(phone, "register"));
        RegisterThirdActivity third = third(intent, "abc123", "abc123");
        Intent main = awaitNext();
        assertEquals(ShuiWuJuActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(phone, SpUtils.getUserInfo(third).getMobile());
        assertFalse(SpUtils.getToken(third).isEmpty());

        // The new owner is asked for a nickname once; it is saved on the server and in the IM profile.
        ShuiWuJuActivity home = Robolectric.buildActivity(ShuiWuJuActivity.class, main).setup().get();
        // The home screen starts CollectUserInfoActivity for the new owner, and that started
        // intent is used to build it.
        CollectUserInfoActivity info = Robolectric.buildActivity(CollectUserInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The nickname is written to the IM profile, so the test first waits until an IM user is
        // logged in.
        TestServer.waitFor(() -> TIMManager.getInstance().getLoginUser() != null);
        click(info.getWindow().getDecorView(), R.id.btn_save);
        assertEquals(info.getString(R.string.nickname_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_nickname)).setText("小王");
        click(info.getWindow().getDecorView(), R.id.btn_save);
        TestServer.waitFor(info::isFinishing);
        // Lets pending UI work finish before the IM profile is read.
        UiSteps.idle();
        String im = TIMManager.getInstance().getLoginUser();
        assertEquals("小王", TIMFriendshipManager.getInstance().getProfile(im).get("Tag_Profile_IM_Nick"));
        // After a restart the profile refresh keeps it, so nothing asks again.
        TIMManager.getInstance().logout(null);
        ShuiWuJuActivity again = Robolectric.buildActivity(ShuiWuJuActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        TestServer.waitFor(() -> im.equals(TIMManager.getInstance().getLoginUser()));
        assertEquals("小王", SpUtils.getUserInfo(again).getNickname());
    }
}
