/*
 * Tests the zhifa main screen: the profile refresh that logs in to the IM and sets up push, the
 * tiles that open other screens, the back confirmation, and the settings page with its logout. The
 * first test sets Build.MANUFACTURER so that the Huawei push path runs. That field is static, so
 * its value is kept in a field and restored after each test. Each test logs the IM out before
 * signing in so the screen's own login can be awaited.
 */
package com.ralnoren.khbnew.ui.zhifa;

import static com.ralnoren.khbnew.ui.UiSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.my_all.UserInfoDetailsFragment;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The zhifa main screen. */
@RunWith(RobolectricTestRunner.class)
public class ZhifaMainActivityTest {

    /**
     * Read when the test instance is created, before any test changes the value.
     */
    private final String manufacturer = Build.MANUFACTURER;

    @After
    public void tearDown() {
        // MANUFACTURER is a static final field on Build, so it can only be put back through
        // reflection.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    @Test
    public void profileLogsInToImWithPushAndTilesOpenTheirScreens() {
        TIMManager.getInstance().logout(null);
        UserInfoBean user = UiSteps.signIn("13800000001", "123456");
        // An empty nickname, so the later value shows the server profile was saved.
        SpUtils.saveUserInfo(RuntimeEnvironment.getApplication(), "nickname", "");
        // HUAWEI selects the Huawei push path, whose token later goes to the IM.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        ZhifaMainActivity activity = Robolectric.buildActivity(ZhifaMainActivity.class).setup().get();

        // Server profile saved, IM login with it, IM profile and offline push set.
        TestServer.waitFor(() -> user.getUsername().equals(TIMManager.getInstance().getLoginUser()));
        // Idles so the IM profile and offline push settings made after login are applied before
        // they are checked.
        UiSteps.idle();
        assertEquals("张伟", SpUtils.getUserInfo(activity).getNickname());
        assertEquals("张伟", TIMFriendshipManager.getInstance().getProfile(user.getUsername()).get("Tag_Profile_IM_Nick"));
        assertTrue(TIMManager.getInstance().getOfflinePushSettings().isEnabled());
        // Huawei push two seconds later hands its token to the IM.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(TIMManager.getInstance().getOfflinePushToken());

        View root = activity.getWindow().getDecorView();
        ShadowActivity shadow = shadowOf(activity);
        click(root, R.id.ll_zhifa);
        assertEquals(ZhifaConfListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.ll_xiaofang);
        assertEquals(ConversationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.ll_set);
        // Settings are checked only by the tag extra on the started intent.
        assertEquals("UserInfoDetailsFragment", shadow.getNextStartedActivity().getStringExtra("tag"));
        // The map opens only once the location permission is granted.
        click(root, R.id.ll_map);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The zero-filled result array reports every requested permission as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Intent map = shadow.getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("MapLocationFragment", map.getStringExtra("tag"));

        // Back asks first; confirming closes every activity.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms with the positive button. Idling lets the closing of every activity run before
        // isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiSteps.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsShowTheUserAndSignOut() {
        TIMManager.getInstance().logout(null);
        UiSteps.signIn("13800000001", "123456");
        ZhifaMainActivity activity = Robolectric.buildActivity(ZhifaMainActivity.class).setup().get();
        TestServer.waitFor(() -> TIMManager.getInstance().getLoginUser() != null);
        // Set by hand so the test can see logout reset it to false.
        ThirdPushTokenMgr.getInstance().mIsTokenSet = true;
        click(activity.getWindow().getDecorView(), R.id.ll_set);
        UserInfoDetailsFragment settings = UiSteps.open(shadowOf(activity).getNextStartedActivity());
        String details = ((TextView) settings.getView().findViewById(R.id.tv_user_info)).getText().toString();
        // Each seed value must appear somewhere in the details text. The whole text is used as the
        // failure message, so a miss shows what was actually displayed.
        for (String shown : new String[]{"张伟", "13800000001", "经理", "示例科技", "100000001"}) {
            assertTrue(details, details.contains(shown));
        }

        // One click is enough: the token is cleared, the IM is logged out, the push-token flag is
        // reset and the login screen opens, all before the checks below, with no idling.
        click(settings, R.id.btn_logout);
        assertEquals("", SpUtils.getToken(activity));
        assertNull(TIMManager.getInstance().getLoginUser());
        assertFalse(ThirdPushTokenMgr.getInstance().mIsTokenSet);
        assertEquals(LoginActivity.class.getName(), UiSteps.next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
