/*
 * Stand-in for the game service's copy of the signed-in user (the service is another app, not
 * rebuilt here): the user's fields, with its type as a code (1 Baidu, 2 Duoku, 3 _91).
 */
package com.baidu.platformsdk.aidl;

import com.baidu.platformsdk.BDPlatformUser;

public class BDPlatformUserAidl extends BDPlatformUser {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
