/*
 * Stand-in for the older platform's update-check callback (the channel SDK's internals, not
 * rebuilt here).
 */
package com.duoku.platform.update;

public interface CheckUpdateCallBack {
    void onCheckResult(boolean hasUpdate);
}
