/*
 * Stand-in for the older platform's download progress dialog (the channel SDK's internals, not
 * rebuilt here).
 */
package com.duoku.platform.dialog;

import android.app.Dialog;
import android.content.Context;

public class DKProgressSHDialog extends Dialog {
    public DKProgressSHDialog(Context context) {
        super(context);
    }
}
