/*
 * Stand-in for the game service's answer callback (the service is another app, not rebuilt here).
 */
package com.baidu.platformsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceResponse extends IInterface {

    void onResponse(int resultCode, String resultDesc, String extraData) throws RemoteException;

    abstract class Stub extends Binder implements IServiceResponse {

        private static final String DESCRIPTOR = "com.baidu.platformsdk.aidl.IServiceResponse";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
