/*
 * Stand-in for the game service's copy of an order (the service is another app, not rebuilt
 * here): the same six fields as a PayOrderInfo.
 */
package com.baidu.platformsdk.aidl;

import com.baidu.platformsdk.PayOrderInfo;

public class OrderInfo extends PayOrderInfo {
}
