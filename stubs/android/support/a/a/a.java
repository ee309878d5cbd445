/*
 * Stand-in for the support library's permission request, under its ProGuard name: hands the
 * request to the framework.
 */
package android.support.a.a;

import android.app.Activity;

public class a {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
