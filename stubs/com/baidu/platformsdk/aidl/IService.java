/*
 * Stand-in for the game service's remote interface (the service is another app, not rebuilt
 * here). Stub.asInterface gives a binder's local IService, and null for any other binder, as
 * there is no proxy to a remote service.
 */
package com.baidu.platformsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IService extends IInterface {

    void init(GameSetting gameSetting, IServiceResponse response) throws RemoteException;

    boolean isLogined() throws RemoteException;

    String getLoginUid() throws RemoteException;

    String getLoginAccessToken() throws RemoteException;

    void logout() throws RemoteException;

    void pay(OrderInfo orderInfo, String privateInfo, IServiceResponse response) throws RemoteException;

    void queryLoginUserAuthenticateState(IServiceResponse response) throws RemoteException;

    void onTag(String eventId, String eventData) throws RemoteException;

    BDPlatformUserAidl getLoginUser() throws RemoteException;

    void modifyPassword() throws RemoteException;

    boolean hasBindPhoneNum() throws RemoteException;

    void enterRechargeHistory() throws RemoteException;

    void changeBindPhoneNum() throws RemoteException;

    void bindPhoneNum() throws RemoteException;

    void startDownloadGame(String name, String gamename, String gameid, String size, String url, String logouri)
            throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact override, so transactions sent to
     * the binder never reach these methods. Where generated code would wrap a binder from another
     * process in a proxy, asInterface returns null.
     */
    abstract class Stub extends Binder implements IService {

        private static final String DESCRIPTOR = "com.baidu.platformsdk.aidl.IService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IService ? (IService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
