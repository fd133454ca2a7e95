/*
 * Tests BaseActivity's permission requests by answering them by hand through
 * onRequestPermissionsResult. The listeners append to a list, so the test can assert which
 * callback ran and in what order.
 */
package com.ralnoren.khbnew.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void confPermissionsReportRefusalAndGrant() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
            @Override
            public void onConfPermissionsError() {
                calls.add("error");
            }

            @Override
            public void onConfPermissionsSuccess() {
                calls.add("success");
            }
        });
        activity.requestConfPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The array starts as zeros, which is PERMISSION_GRANTED, so only the camera is refused;
        // that one refusal is enough for the error callback.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals("error", calls.get(0));

        // Once the permissions are granted at the application, the second request reports success
        // straight away, with no permission result delivered.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.requestConfPermissions();
        assertEquals("success", calls.get(1));
    }

    /** The map opens (the listener runs) only once the location permission is granted. */
    @Test
    public void mapListenerRunsAfterLocationGrant() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setOnConfListener(() -> calls.add("map"));
        activity.initMapPermissions();
        assertTrue(calls.isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // An all-zero array grants every requested permission, and only then does the map listener
        // run.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertEquals("map", calls.get(0));
    }
}
