/*
 * Tests the shuiwuju home screen against the test server and the in-process IM. It covers the
 * nickname prompt for an owner, the update prompt chosen by the installed version code, the IM
 * login done by the profile refresh, the call button and logout. setUp logs the IM out so that
 * each test can wait for the screen's own login. The forced update continues into DownloadService,
 * whose intent is handled directly so the downloaded file and the installer intent can be checked.
 */
package com.ralnoren.khbnew.ui.shuiwuju;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static com.ralnoren.khbnew.ui.UiSteps.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.base.DownloadService;
import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** The shuiwuju home (seed user 1 owns company 1; the server's latest app is version 3, minimum 2). */
@RunWith(RobolectricTestRunner.class)
public class ShuiWuJuActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TIMManager.getInstance().logout(null);
    }

    @Test
    public void updateProfileImOwnerPromptCallAndLogout() {
        UserInfoBean user = UiSteps.signIn("13800000001", "123456");
        // An empty saved nickname makes the screen start CollectUserInfoActivity before anything
        // else.
        SpUtils.saveUserInfo(app, "nickname", "");
        // Version code 1 is below the server's minimum of 2, so the prompt is the forced one,
        // without "忽略".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        ShuiWuJuActivity activity = Robolectric.buildActivity(ShuiWuJuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // An owner without a nickname is asked for one.
        assertEquals(CollectUserInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A version below the minimum: a forced update; OK starts the download.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        View prompt = update.getWindow().getDecorView();
        assertNull(UiSteps.findText(prompt, "忽略"));
        clickText(prompt, "确定");
        // Confirming the update starts DownloadService. Robolectric only records the start, so
        // handleIntent below runs the service's work synchronously.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // the service downloads the file and opens the installer for it
        Robolectric.buildIntentService(DownloadService.class, download).handleIntent();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is named after the latest version, 3, and is handed to the installer through the
        // app's FileProvider as a content URI.
        assertEquals("content://com.ralnoren.khbnew.fileprovider/apk/khb-3.apk", install.getData().toString());
        assertTrue(new File(DownloadService.apkDir(app), "khb-3.apk").length() > 0);

        // The profile refresh logs in to the IM.
        TestServer.waitFor(() -> user.getUsername().equals(TIMManager.getInstance().getLoginUser()));
        // The saved nickname now comes from the server profile, replacing the empty one set above.
        assertEquals("张伟", SpUtils.getUserInfo(app).getNickname());

        View root = activity.getWindow().getDecorView();
        click(root, R.id.iv_call);
        Intent call = shadow.getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), call.getComponent().getClassName());
        // The call screen receives tag shuiwuju, the same tag the LoadingActivity tests pass.
        assertEquals("shuiwuju", call.getStringExtra("tag"));

        // Back asks first.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed without confirming, so the screen stays open for the logout steps.
        ShadowDialog.getLatestDialog().dismiss();

        // Logout: server logout with the token, then token and profile cleared, IM logout, login screen.
        click(root, R.id.ll_logout);
        // The confirm button is found by the label from the string resource.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.logout_));
        // Idles so the server logout answer arrives before the cleared token, profile and IM login
        // are checked.
        UiSteps.idle();
        assertEquals("", SpUtils.getToken(app));
        assertEquals("", SpUtils.getUserInfo(app).getNickname());
        assertNull(TIMManager.getInstance().getLoginUser());
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // A failed IM login is not repeated at once; the next start's profile refresh logs in.
    @Test
    public void failedImLoginWaitsForTheNextStart() {
        UserInfoBean user = UiSteps.signIn("13800000001", "123456");
        TIMManager.getInstance().setLoginFailures(1);
        ActivityController<ShuiWuJuActivity> controller = Robolectric.buildActivity(ShuiWuJuActivity.class).setup();
        // The failed IM login ends in a toast. Each poll advances one second of fake time until
        // the toast appears, and only then is the login user checked to still be null.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowToast.getLatestToast() != null;
        });
        assertNull(TIMManager.getInstance().getLoginUser());
        // Stopping and starting again reruns the screen's start path, whose profile refresh logs
        // in successfully this time.
        controller.stop().start();
        TestServer.waitFor(() -> user.getUsername().equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void theDeclaredVersionGetsAnIgnorableUpdate() {
        UiSteps.signIn("13800000001", "123456");
        // With the declared version code left in place, the prompt still shows but offers "忽略".
        // Ignoring it starts no download service.
        Robolectric.buildActivity(ShuiWuJuActivity.class).setup();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(prompt, "忽略");
        assertNull(shadowOf(app).getNextStartedService());
    }
}
