/*
 * Handles one update URL per intent on the IntentService worker thread. It picks a file name from
 * the URL, streams the body into name.tmp, replaces any earlier file of that name and opens the
 * package installer on the result. On failure it logs, deletes the partial file and opens nothing.
 */
package com.ralnoren.khbnew.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK of an app update into the app's files (apk/), started by
 * BaseActivity.bindService. The file is written under a temporary name and renamed when complete,
 * then the installer opens it through the FileProvider of the manifest.
 */
public class DownloadService extends IntentService {

    public static final String EXTRA_URL = "url";

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * getUriForFile fails unless the FileProvider's configured paths cover this folder.
     */
    public static File apkDir(Context context) {
        return new File(context.getFilesDir(), "apk");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (url == null || url.isEmpty()) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        // Example: a path ending in app-2.apk keeps that name, while one ending in download, or
        // with no path, falls back to update.apk.
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        File dir = apkDir(this);
        dir.mkdirs();
        File tmp = new File(dir, name + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Sets 15000 ms, that is 15 s, for connecting and for each read; a stall past either
            // limit throws and goes to the catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            File apk = new File(dir, name);
            // Any earlier file of the same name is removed first, so the finished download takes
            // its place.
            apk.delete();
            tmp.renameTo(apk);
            Log.i("DownloadService", "downloaded " + apk);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            // NEW_TASK is needed to start an activity from a service, and the read grant lets the
            // installer open the content URI.
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            Log.e("DownloadService", "download failed: " + url, e);
            tmp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
