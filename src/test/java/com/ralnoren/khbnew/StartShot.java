/*
 * Launches the app as a named build, then either screenshots its first screen or checks which
 * screen that is. launch sets the build's static flags, starts the local app server, and resolves
 * and builds the launcher activity. It then follows each activity that finishes at start to the
 * one it opened. start() adds an optional sign-in before launching and writes a PNG afterwards.
 */
package com.ralnoren.khbnew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README): sets the flags of the build -Dbuild names (default,
 * weihai, pad, zhifa, shuiwuju), signs in -Dlogin=phone:password if given, opens the manifest's
 * LAUNCHER activity against the stand-in server, follows it to the screen it opens and saves a
 * screenshot of that first screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShot {

    @Test
    public void start() throws Exception {
        // The value must contain a colon; the part before it is the phone and the part after it
        // the password.
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            UiSteps.signIn(login.split(":")[0], login.split(":")[1]);
        }
        Activity activity = launch(System.getProperty("build", "default"));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the draw paints the whole window
        // into it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so a target directory must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void zhifaBuildStartsAtItsGuide() throws Exception {
        assertTrue(launch("zhifa") instanceof ZhifaGuideActivity);
        // Cleared afterwards because the flag is a static field and would otherwise stay set after
        // this test.
        KHBApplication.ISZHIFA = false;
    }

    /** The first screen of the build's start. */
    static Activity launch(String build) throws Exception {
        // A known build name sets exactly one of these flags; any other name, default included,
        // leaves all four false.
        KHBApplication.ISWEIHAI = build.equals("weihai");
        KHBApplication.ISZHIFA = build.equals("zhifa");
        CommonDataUrl.ISPAD = build.equals("pad");
        CommonDataUrl.ISSHUIWUJU = build.equals("shuiwuju");
        // The pad build switches to extra-large landscape resources before any activity is built.
        if (CommonDataUrl.ISPAD) {
            RuntimeEnvironment.setQualifiers("xlarge-land");
        }
        TestServer.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // A screen that finishes itself while starting is replaced by the activity it started, and
        // this repeats until one stays open.
        while (activity.isFinishing()) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // With a condition that always holds, waitFor idles the main looper once and returns.
        TestServer.waitFor(() -> true);
        return activity;
    }
}
