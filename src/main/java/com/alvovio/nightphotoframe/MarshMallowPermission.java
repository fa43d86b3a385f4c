/*
 * Wraps the support library's permission calls for one activity. The check methods return the
 * current grant state at once. The request methods only open the system prompt, and the answer
 * comes later through the activity's callback.
 */
package com.alvovio.nightphotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the camera and external-storage runtime permissions for one activity.
 */
public class MarshMallowPermission {

    /**
     * The two codes differ so that the activity's result callback can tell the camera answer from
     * the storage answer.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    private Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * While a request is still unanswered this returns false, so callers check again after the
     * result arrives.
     */
    public boolean checkPermissionForCamera() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only asks; the result arrives in the activity's onRequestPermissionsResult with
     * CAMERA_PERMISSION_REQUEST_CODE.
     */
    public void requestPermissionForCamera() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    public boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * As with the camera request, the answer arrives in onRequestPermissionsResult, here with code
     * 2.
     */
    public void requestPermissionForExternalStorage() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
    }
}
