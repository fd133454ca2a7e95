/*
 * Walks registration through its three activities, building each screen from the intent the
 * previous one started and reading the SMS code from TestServer. It also checks step 1's terms and
 * privacy links against the pages named by the cloud config, and step 1's local and server-side
 * refusals. The server is started once for the class. Phone numbers come from newPhone so that
 * repeated runs do not reuse numbers that are already registered.
 */
package com.ralnoren.khbnew.ui.login.register;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.awaitNext;
import static com.ralnoren.khbnew.ui.UiSteps.next;
import static com.ralnoren.khbnew.ui.UiSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.CommonWebFragment;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration through its three screens, and step 1's checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFristActivityTest {

    /** Before the app starts, so that the start fetches the cloud config. */
    @BeforeClass
    public static void setUp() {
        TestServer.start();
    }

    /** A phone no other test registers. */
    public static String newPhone() {
        // Puts the last eight digits of System.nanoTime(), zero-padded, after the prefix 139. For
        // example, 1234567891234 % 100000000 = 67891234, which gives the 11-digit number
        // 13967891234.
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /**
     * Builds step 1 with the FLAG extra set, as the login screen's links do.
     */
    private RegisterFristActivity first(String flag) {
        return Robolectric.buildActivity(RegisterFristActivity.class, new Intent().putExtra("FLAG", flag)).setup().get();
    }

    @Test
    public void registerPhoneCodeAndPasswordOpensTheMainScreen() {
        String phone = newPhone();
        RegisterFristActivity first = first("register");
        ((EditText) first.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) first.findViewById(R.id.cb_register)).setChecked(true);
        click(first.getWindow().getDecorView(), R.id.btn_next);
        Intent toSecond = awaitNext();
        assertEquals(phone, toSecond.getStringExtra("phone"));

        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, toSecond).setup().get();
        TextView notify = (TextView) second.findViewById(R.id.tv_notify);
        // Step 2 sends the code when it starts. The notice text changes once the server confirms,
        // and only then can TestServer report the code for this phone.
        TestServer.waitFor(() -> second.getString(R.string.already_send_code).equals(notify.getText().toString()));
        ((EditText) second.findViewById(R.id.et_num)).setText(TestServer.smsCode(phone));
        click(second.getWindow().getDecorView(), R.id.btn_next);
        Intent toThird = awaitNext();
        // The code entered in step 2 is passed on to step 3 as identifyingCode.
        assertEquals(TestServer.smsCode(phone), toThird.getStringExtra("identifyingCode"));

        RegisterThirdActivity third = Robolectric.buildActivity(RegisterThirdActivity.class, toThird).setup().get();
        ((EditText) third.findViewById(R.id.et_password_1)).setText("abc123");
        ((EditText) third.findViewById(R.id.et_password_2)).setText("abc123");
        click(third.getWindow().getDecorView(), R.id.btn_finish);
        // Finishing step 3 with equal passwords signs the new user in: the saved profile holds the
        // phone and a token is stored.
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals(phone, SpUtils.getUserInfo(third).getMobile());
        assertFalse(SpUtils.getToken(third).isEmpty());
    }

    @Test
    public void termsAndPrivacyOpenTheConfigsPages() {
        RegisterFristActivity first = first("register");
        // The link paths come from the cloud config fetched when the app starts, so the clicks
        // wait until the switches hold a terms path.
        TestServer.waitFor(() -> SpUtils.getSwitches(first).getTerms_path() != null);
        click(first.getWindow().getDecorView(), R.id.tv_server);
        String terms = next().getStringExtra("url");
        click(first.getWindow().getDecorView(), R.id.tv_privacy_policy);
        // The privacy link opens CommonWebFragment, whose web view loads exactly its url argument.
        // TestServer.get then fetches both pages to check their content.
        CommonWebFragment privacy = open(next());
        String url = privacy.getArguments().getString("url");
        assertEquals(url, shadowOf((WebView) privacy.getView().findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(TestServer.get(terms).contains("服务条款"));
        assertTrue(TestServer.get(url).contains("隐私政策"));
    }

    @Test
    public void termsPhoneLengthAndTakenPhoneAreRefused() {
        RegisterFristActivity first = first("register");
        View root = first.getWindow().getDecorView();
        EditText phone = (EditText) first.findViewById(R.id.et_phone);
        phone.setText("13800000001");
        click(root, R.id.btn_next);
        // With the box unchecked, the terms toast appears first, even for a valid phone.
        assertEquals(first.getString(R.string.terms_), ShadowToast.getTextOfLatestToast());

        // Clicking the row around the checkbox turns the box on.
        click(root, R.id.ll_register);
        phone.setText("1380000000");
        click(root, R.id.btn_next);
        // A ten-digit phone fails the 11-digit length check locally.
        assertEquals(first.getString(R.string.please_input_11_phone), ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        click(root, R.id.btn_next);
        // A seeded phone passes the local checks, but the server refuses it and no next step
        // starts.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
