/*
 * Stand-in for the support library's permission check, under its ProGuard name: the grant state
 * of a permission for this app, from the framework.
 */
package android.support.a.b;

import android.content.Context;
import android.os.Process;

public class a {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
