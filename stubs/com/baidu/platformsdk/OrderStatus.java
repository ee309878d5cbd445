/*
 * Stand-in for the channel SDK's order status (the SDK's own internals, not rebuilt here).
 */
package com.baidu.platformsdk;

public enum OrderStatus {
    Paid, Unpaid
}
