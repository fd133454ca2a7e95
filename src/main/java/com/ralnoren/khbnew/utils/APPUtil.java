/*
 * Static helpers that read the screen size class, the installed version code, the running
 * processes and the keyguard state. removeOldApk depends on getVersionCode to decide which
 * downloaded APKs to keep. getVersionCode and isLockScreen take the application context from
 * KHBApplication, while the other helpers use the context passed in.
 */
package com.ralnoren.khbnew.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.ralnoren.khbnew.base.DownloadService;
import com.ralnoren.khbnew.base.KHBApplication;

import java.io.File;
import java.util.List;

/**
 * Device and app-state helpers.
 */
public class APPUtil {

    /**
     * True on a large or extra-large screen (a tablet), which picks the pad layouts.
     */
    public static boolean isTabletDevice(Context context) {
        // The mask keeps only the size bucket, and the comparison uses >=, so both large and
        // extra-large screens count. A normal phone, whose bucket is below large, returns false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getVersionCode() {
        Context context = KHBApplication.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found reports version 0.
            return 0;
        }
    }

    /**
     * Deletes the downloaded update APKs that are not newer than the installed version.
     */
    public static void removeOldApk(Context context) {
        File[] files = DownloadService.apkDir(context).listFiles();
        // listFiles returns null when the folder does not exist or cannot be listed; in that case
        // nothing is deleted.
        if (files == null) {
            return;
        }
        int current = getVersionCode();
        for (File file : files) {
            if (file.getName().endsWith(".apk")) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                // With version 12 installed, downloads of 11 and 12 are deleted and 13 is kept.
                // Files that do not end in .apk are never touched.
                if (info == null || info.versionCode <= current) {
                    file.delete();
                }
            }
        }
    }

    /**
     * True when none of the app's processes is in the foreground.
     */
    public static boolean isApplicationBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // With no process list, or when no process matches the package name, the app is treated as
        // being in the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name is checked, so other processes
            // of the app do not count.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static boolean isLockScreen() {
        KeyguardManager km = (KeyguardManager) KHBApplication.getApp().getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }
}
