// Stand-in for the com.yanzhenjie permission library's request builder (AndPermission.with):
// send() asks the system for the permissions; the answer reaches the activity's
// onRequestPermissionsResult, which hands it to AndPermission.onRequestPermissionsResult.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class PermissionRequest {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void send() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
