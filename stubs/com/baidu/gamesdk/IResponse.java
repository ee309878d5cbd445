/*
 * Stand-in for the channel SDK's answer callback (the SDK's own internals, not rebuilt here).
 * resultCode 0 is success; a negative code is a failure.
 */
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
