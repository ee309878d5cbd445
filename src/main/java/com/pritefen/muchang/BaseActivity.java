/*
 * Ties the exit receiver's registration to the activity's life: it is registered in onCreate and
 * unregistered in onDestroy, so a screen hears the exit broadcast only while it exists.
 */
package com.pritefen.muchang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * Base of the app's screens: each one closes when the app-wide exit broadcast
 * "com.pritefen.muchang.exitApp", which every exit path sends, arrives.
 */
public class BaseActivity extends Activity {

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.pritefen.muchang.exitApp");
        // From API 33 a receiver registered at runtime must say whether other apps may send to it;
        // not exported keeps the exit broadcast within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
