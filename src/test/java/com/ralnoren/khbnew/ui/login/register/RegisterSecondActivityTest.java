/*
 * Builds step 2 directly with a fresh phone and checks the code flow. The code is sent on start,
 * an empty code is refused locally, and a wrong code shows the server's error and a resend notice.
 * The resend link unlocks only after the main looper runs 60 seconds of countdown.
 * registerForgetFlag is static and is set before the build, because the screen reads it.
 */
package com.ralnoren.khbnew.ui.login.register;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.CommonData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration step 2: the SMS code, its resend countdown and its errors. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSecondActivityTest {

    @Test
    public void wrongOrEmptyCodeIsShownAndResendWaits60Seconds() {
        TestServer.start();
        CommonData.registerForgetFlag = 1;
        String phone = RegisterFristActivityTest.newPhone();
        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        View root = second.getWindow().getDecorView();
        TextView notify = (TextView) second.findViewById(R.id.tv_notify);
        TextView resend = (TextView) second.findViewById(R.id.tv_num);
        TestServer.waitFor(() -> second.getString(R.string.already_send_code).equals(notify.getText().toString()));
        // While the countdown runs, the resend text cannot be clicked.
        assertFalse(resend.isClickable());

        click(root, R.id.btn_next);
        assertEquals(second.getString(R.string.input_content_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) second.findViewById(R.id.et_num)).setText("x" + TestServer.smsCode(phone));
        click(root, R.id.btn_next);
        TestServer.waitFor(() -> second.getString(R.string.code_err_send_again).equals(notify.getText().toString()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Moving the main looper's clock forward 60 seconds runs the countdown to its end, which
        // restores the send label and makes the text clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(second.getString(R.string.send_code), resend.getText().toString());
        assertTrue(resend.isClickable());
        String firstCode = TestServer.smsCode(phone);
        resend.performClick();
        // The resend counts as done once the server holds a new code for the phone or the notice
        // shows the sent text. After that the link is locked again for a new countdown.
        TestServer.waitFor(() -> !firstCode.equals(TestServer.smsCode(phone)) || second.getString(R.string.already_send_code).equals(notify.getText().toString()));
        assertFalse(resend.isClickable());
    }
}
