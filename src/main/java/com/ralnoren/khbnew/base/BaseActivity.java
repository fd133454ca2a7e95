/*
 * Base activity that registers itself with AppManager between onCreate and onDestroy and runs two
 * runtime-permission flows. Each flow asks only for the permissions not yet granted, and calls its
 * listener at once when none are missing. onRequestPermissionsResult tells the two flows apart by
 * request code. The conference flow reports success or error to ConfPermissionsListener, while the
 * map flow calls OnConfListener only on success. Listeners must be set before the request methods
 * run, since a null listener is skipped. bindService starts DownloadService with an update URL.
 */
package com.ralnoren.khbnew.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.ralnoren.khbnew.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: keeps itself on the AppManager stack while alive, asks the
 * conference and map permissions at run time and starts the update download.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The two request codes route onRequestPermissionsResult to the right listener, so they must
     * differ.
     */
    private static final int REQUEST_CONF_PERMISSIONS = 101;
    private static final int REQUEST_MAP_PERMISSIONS = 102;
    private static final String[] CONF_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] MAP_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    protected Context mContext;
    private OnConfListener onConfListener;
    private ConfPermissionsListener confPermissionsListener;

    public interface OnConfListener {
        void onConf();
    }

    public interface ConfPermissionsListener {
        void onConfPermissionsError();

        void onConfPermissionsSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From onCreate on, mContext is this activity, for subclasses.
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * The listener runs once the location permissions of initMapPermissions are granted.
     */
    public void setOnConfListener(OnConfListener onConfListener) {
        this.onConfListener = onConfListener;
    }

    /**
     * Asks the location permissions the map needs; when all are granted the listener set by
     * setOnConfListener runs.
     */
    public void initMapPermissions() {
        String[] missing = missing(MAP_PERMISSIONS);
        // With nothing missing no dialog appears, and the listener runs right away on the calling
        // thread.
        if (missing.length == 0) {
            if (onConfListener != null) {
                onConfListener.onConf();
            }
        } else {
            // If the user denies these, onRequestPermissionsResult calls nothing for this code.
            ActivityCompat.requestPermissions(this, missing, REQUEST_MAP_PERMISSIONS);
        }
    }

    public void setConfPermissionsListener(ConfPermissionsListener confPermissionsListener) {
        this.confPermissionsListener = confPermissionsListener;
    }

    /**
     * Asks the camera, microphone and storage permissions of a conference and reports the result
     * to the ConfPermissionsListener.
     */
    public void requestConfPermissions() {
        String[] missing = missing(CONF_PERMISSIONS);
        if (missing.length == 0) {
            if (confPermissionsListener != null) {
                confPermissionsListener.onConfPermissionsSuccess();
            }
        } else {
            ActivityCompat.requestPermissions(this, missing, REQUEST_CONF_PERMISSIONS);
        }
    }

    /**
     * Returns the permissions not yet granted, in their given order; for example, with camera
     * granted, CONF_PERMISSIONS yields RECORD_AUDIO and WRITE_EXTERNAL_STORAGE.
     */
    private String[] missing(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted stays true only if every entry in grantResults is PERMISSION_GRANTED, so one
        // denial fails the whole request.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // A conference result reaches the listener either way, as success or error, while a denied
        // map request stays silent.
        if (requestCode == REQUEST_CONF_PERMISSIONS && confPermissionsListener != null) {
            if (granted) {
                confPermissionsListener.onConfPermissionsSuccess();
            } else {
                confPermissionsListener.onConfPermissionsError();
            }
        } else if (requestCode == REQUEST_MAP_PERMISSIONS && granted && onConfListener != null) {
            onConfListener.onConf();
        }
    }

    /**
     * Starts the download of the new version's APK from downloadUrl.
     */
    public void bindService(String downloadUrl) {
        // IntentService runs the download on its worker thread, off the UI.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_URL, downloadUrl);
        startService(intent);
    }
}
