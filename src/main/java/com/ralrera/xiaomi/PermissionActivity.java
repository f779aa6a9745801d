/*
 * Activity that requests the runtime permissions passed in its "permissions" string-array extra
 * and closes itself when the result arrives. On API 23 and above it asks for the whole array if
 * any entry is not yet granted. The result handler notifies PermissionRequester when at least one
 * permission was granted.
 */
package com.ralrera.xiaomi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ralrera.PermissionRequester;

/**
 * PermissionActivity 负责在 6.0 及以上手机上请求推送所需但尚未授予的权限。
 */

public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            // One missing permission is enough to request the full array, including entries that
            // are already granted.
            for (int x = 0; x < permissions.length; x ++) {
                if (checkSelfPermission(permissions[x]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                boolean granted = false;
                // granted becomes true if any single result is PERMISSION_GRANTED, not only when
                // all of them are.
                for (int x = 0; x < grantResults.length; x ++) {
                    if (grantResults[x] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                }

                if (granted) {
                    Log.w("PermissionActivity", "Permissions granted:");
                    PermissionRequester.getInstance(getApplication(), this).onPermissionsGranted();
                }
                // finish runs for request code 1 whether or not anything was granted.
                finish();
                break;
        }
    }
}
