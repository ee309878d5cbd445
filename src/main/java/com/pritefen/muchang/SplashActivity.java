/*
 * Shows the SDK splash screen on a white background. From API 23 on, when READ_PHONE_STATE does
 * not compare as PERMISSION_GRANTED, it is passed with request code 1 to a support call, and
 * onRequestPermissionsResult shows PermissionDialog if code 1 comes back without a grant. When the
 * splash stops, I8GameMainActivity starts and the splash finishes.
 */
package com.pritefen.muchang;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.a.b.a;

import com.pritefen.muchang.util.PermissionDialog;
import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean readablePermission = true;
            String[] requestPermissions = new String[] {
                    Manifest.permission.READ_PHONE_STATE
            };

            // The loop stops at the first entry not granted; with one entry it decides on
            // READ_PHONE_STATE alone.
            for (String permission : requestPermissions) {
                if (a.a(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    readablePermission = false;
                    break;
                }
            }

            if (!readablePermission) {
                android.support.a.a.a.a(SplashActivity.this, requestPermissions, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is interrupted, counts as a refusal
                // and also shows the dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // granted, nothing more to do
                } else {
                    PermissionDialog.show(SplashActivity.this, "请求手机读取权限", "是否允许读取手机信息？");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, I8GameMainActivity.class));
        // finish removes the splash from the back stack, so Back from the game does not return to
        // it.
        finish();
    }
}
