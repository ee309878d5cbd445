/*
 * A static facade sends game-account requests (login state, user data, payment, phone binding,
 * recharge history, tagging, downloads) either to a bound remote service or to in-process helpers.
 * Most paired methods test mIService: non-null means the remote proxy is used, null means
 * BDPHelper or DKHelper. initApplication must run before init, and init stores the activity,
 * setting and callback in static fields that login, changeAccount and the remote callbacks read
 * later. login(IResponse) starts and binds the service, and the connection then sends the game
 * settings to the service's init. Only when that init answers 0 does the client login run, and its
 * result reaches the stored login callback.
 */
package com.baidu.gamesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.gamesdk.impl.CallBackActivity;
import com.baidu.gamesdk.impl.Constant;
import com.baidu.gamesdk.impl.DKHelper;
import com.baidu.gamesdk.impl.SDKContext;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.aidl.BDPlatformUserAidl;
import com.baidu.platformsdk.aidl.GameSetting;
import com.baidu.platformsdk.aidl.IService;
import com.baidu.platformsdk.aidl.IServiceResponse;
import com.baidu.platformsdk.aidl.OrderInfo;
import com.duoku.platform.DKPlatformInternal;
import com.duoku.platform.DkExitListener;
import com.duoku.platform.dialog.DKProgressSHDialog;
import com.duoku.platform.download.utils.StringUtil;
import com.duoku.platform.update.CheckUpdateCallBack;
import com.duoku.platform.update.UpdateModel;
import com.duoku.platform.util.Utils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BDGameSDK {

	/**
	 * Activity passed to init; login takes its application context, changeAccount starts the
	 * client login with it, and remote answers are posted to its UI thread, so init must run
	 * before any of these.
	 */
	private static Activity activity;
	private static BDGameSDKSetting setting;
	/**
	 * Callback given to init; the connection's null-proxy branch hands it to DKHelper.init again.
	 */
	private static IResponse<Void> responser;
	/**
	 * Set by login(IResponse) before binding; it receives either the refusal code from the service
	 * init or the client login's result.
	 */
	private static IResponse<Void> loginResponser;
	/**
	 * Set only by initApplication; init and the connection's null-proxy branch throw a
	 * RuntimeException while it is false.
	 */
	private static boolean hasInitApplication = false;
	/**
	 * Proxy to the bound service, set on connection and cleared on disconnection; its null test
	 * decides the remote or in-process path in each paired method.
	 */
	public static IService mIService;
	/**
	 * Assigned true only in onServiceConnected; login reads it to unbind an earlier binding before
	 * binding again.
	 */
	public static boolean isConnected = false;
	public static boolean isServiceConnected = false;
	static DKProgressSHDialog mDownDailog;
	static ProgressBar progressBar;
	static int progress;
	static String filePath;
	static ImageView mIvClose;

	/**
	 * Answer to the client login started after a successful service init; it forwards any result
	 * code to the login callback and then shows the suspend window with the application context.
	 */
	private static IResponse<Void> iResponseGameService = new IResponse<Void>() {

		@Override
		public void onResponse(int resultCode, String resultDesc, Void t) {
			Log.i("Changer", "Login 获取悬浮窗数据 ： iResponseGameService");
			isServiceConnected = true;
			loginResponser.onResponse(resultCode, resultDesc, null);
			DKHelper.showSuspendWindowAfterLogin(SDKContext.getInstance().getAppContext(), null);
		}
	};

	/**
	 * Binding callbacks for the game service; connecting is what drives the remote half of the
	 * login flow.
	 */
	public static ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Once this is null, every paired method falls back to the in-process helpers.
			mIService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// asInterface returns null for a null binder, which selects the in-process branch
			// below.
			mIService = IService.Stub.asInterface(service);
			isConnected = true;
			Log.i("GameService", "GameService init start");
			if (mIService != null) {
				Log.i("GameService", "GameService init start");
				// Every field comes from the setting stored by init, so binding before init leaves
				// setting null here.
				GameSetting gameSetting = new GameSetting();
				gameSetting.setAppID(setting.getAppID());
				gameSetting.setAppKey(setting.getAppKey());
				gameSetting.setChannel(Utils.getChannel());
				gameSetting.setUidprefertype(Utils.getUidprefertype());
				// RELEASE selects the online domain; any other domain value selects debug.
				gameSetting.setDomain(
						setting.getDomain() == BDGameSDKSetting.Domain.RELEASE ? GameSetting.Domain.DOMAIN_ONLINE : GameSetting.Domain.DOMAIN_DEBUG);
				// 0 = portrait, 1 = landscape
				gameSetting.setOrientation(
						setting.getOrientation() == BDGameSDKSetting.Orientation.PORTRAIT ? 0 : 1);
				try {
					// The init answer arrives through this stub on a binder thread, not on the UI
					// thread.
					mIService.init(gameSetting, new IServiceResponse.Stub() {

						@Override
						public void onResponse(int resultCode, String resultDesc, String extraData) throws RemoteException {
							// A refused init is the login's answer; login starts only after success (0).
							if (resultCode != 0) {
								loginResponser.onResponse(resultCode, resultDesc, null);
								return;
							}
							Log.i("GameService", "start client login");
							// The empty string and iResponseGameService make the login result flow
							// on to loginResponser and the suspend window.
							CallBackActivity.Login(activity, "", iResponseGameService);
						}
					});
				} catch (RemoteException e) {
					// Only logged; loginResponser is not called on this path, so the caller gets
					// no login answer.
					e.printStackTrace();
				}

			} else {
				// Same in-process setup that init performs, including the initApplication check.
				Log.i("GameService", "init client native");
				if (!hasInitApplication) {
					throw new RuntimeException("please call initApplication method in you Application frist");
				}
				SDKContext.getInstance().init(setting.getAppKey());
				if (SDKContext.getInstance().getAppContext() == null) {
					SDKContext.getInstance().setAppContext(activity);
				}
				DKHelper.init(activity, setting, responser);
			}
		}
	};

	/**
	 * Message what 1 carries a percentage under the key "present"; 40 shows the bar at 40, 100
	 * shows it full and dismisses the dialog, and 0 or less changes nothing. The no-argument
	 * Handler uses the looper of the thread that first loads this class.
	 */
	private static Handler handlerProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progress = msg.getData().getInt("present");
				if (progress > 0) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(progress);
				}
				if (100 == progress) {
					mDownDailog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Private constructor; all state and behaviour are static.
	 */
	private BDGameSDK() {
	}

	public static void initApplication(Application application) {
		// Registers the application with SDKContext before init can use it; the flag below unlocks
		// init.
		SDKContext.initApplication(application);
		hasInitApplication = true;
	}

	public static void oldDKSdkSetting(String appId, String appKey) {
		// Kept in Constant's static fields for other code to read.
		Constant.oldDKAppid = appId;
		Constant.oldDKAppkey = appKey;
	}

	private static String getSDKVersion() {
		return BDPHelper.getSDKVersion();
	}

	public static void init(Activity activity, BDGameSDKSetting setting,
			IResponse<Void> responser) {
		Log.i("BDGameSDK", "Version: " + getSDKVersion());
		// The statics are stored before the initApplication check, so they stay set even when init
		// throws.
		BDGameSDK.activity = activity;
		BDGameSDK.setting = setting;
		BDGameSDK.responser = responser;
		if (!hasInitApplication) {
			throw new RuntimeException(
					"please call initApplication method in you Application frist");
		}
		SDKContext.getInstance().init(setting.getAppKey());
		// When no application context has been registered, the activity serves as the SDK context.
		if (SDKContext.getInstance().getAppContext() == null) {
			SDKContext.getInstance().setAppContext(activity);
		}
		DKHelper.init(activity, setting, responser);

	}

	public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> response) {
		// The same callback goes to both helpers and is also kept for changeAccount.
		DKHelper.setSuspendWindowCallback(activity, response);
		BDPHelper.setChangeAccountListener(activity, response);
		changeAccountCallback = response;
	}

	public static void setSessionInvalidListener(IResponse<Void> response) {
		Log.i("GameService", "setSessionInvalidListener client  native");
		SDKContext.getInstance().setSessionInvalidListener(response);
	}

    public static void login (Activity activity, IResponse<Void> responser){
    	GameUpdateHelp.getInstance().isGameUpdate(activity, responser);
    }
    
    public static void isInstallGameHelp(Context context ,IResponse<Void> responser){
    }
    
    public static void login (IResponse<Void> responser) {
		
		// Stored first because the connection callback, not this method, delivers the login
		// result.
		loginResponser = responser;
		if (isConnected) {
			BDPHelper.unbindGameService(activity.getApplicationContext());
		}

		// The service is started before binding; when binding reports false, the in-process login
		// answers the same callback.
		BDPHelper.startGameService(activity.getApplicationContext());
		boolean isOK = BDPHelper.bindGameService(activity.getApplicationContext());
		if (!isOK) {
			BDPHelper.login(activity, responser);
		}
	}
	


	public static void checkUpdate(Activity context, CheckUpdateCallBack callBack) {

		new UpdateModel(context, callBack).check();
	}

	public static void destroy() {
		// Both helpers read SDKContext's application context, so SDKContext is destroyed last.
		DKHelper.destroy(SDKContext.getInstance().getAppContext());
		BDPHelper.destroy(SDKContext.getInstance().getAppContext());
		SDKContext.getInstance().destroy();
	}

	public static boolean isLogined() {

		boolean isLogin = false;
		if (mIService != null) {
			Log.i("GameService", "start client isLogined");
			try {
				// A RemoteException leaves isLogin false, so a failed remote call reads as not
				// logged in.
				isLogin = mIService.isLogined();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			return BDPHelper.isLogined(SDKContext.getInstance()
					.getAppContext());
		}
		return isLogin;

	}

	public static String getLoginUid() {
		String uId = "";
		if (mIService != null) {
			Log.i("GameService", "start client getLoginUid");
			try {
				uId = mIService.getLoginUid();
			} catch (RemoteException e) {
				e.printStackTrace();
				// On a remote failure the caller receives this marker text, not an empty uid.
				uId = "loginUid error";
			}
		} else {
			return BDPHelper.getLoginUid(SDKContext.getInstance()
					.getAppContext());
		}
		return uId;

	}

	public static String getLoginAccessToken() {
		String accessToken = "";
		if (mIService != null) {
			Log.i("GameService", "start client getLoginAccessToken");
			try {
				accessToken = mIService.getLoginAccessToken();
			} catch (RemoteException e) {
				e.printStackTrace();
				// On a remote failure the caller receives this marker text, not a token.
				accessToken = "AccessToken error";
			}
		} else {
			return BDPHelper.getLoginAccessToken(SDKContext.getInstance()
					.getAppContext());
		}
		return accessToken;

	}

	public static void logout() {
		if (mIService != null) {
			Log.i("GameService", "start client logout");
			try {
				mIService.logout();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			BDPHelper.logout(SDKContext.getInstance().getAppContext());
		}
	}

	public static boolean pay(Activity context, PayOrderInfo orderInfo,
			String privateInfo, IResponse<PayOrderInfo> responser) {
		// Uses the given activity and the in-process helper even when the service is bound.
		return BDPHelper.pay(context, orderInfo, privateInfo, responser);
	}

	/**
	 * Calls go to the bound service when mIService is set and to the in-process SDK otherwise. On
	 * the service path this returns true once the order is sent, and false if the remote call
	 * throws. The result is posted to the activity's UI thread.
	 */
	public static boolean pay(PayOrderInfo orderInfo,
			String privateInfo, final IResponse<PayOrderInfo> responser) {
		boolean isPayPanelSuccess = false;
		if (mIService != null) {
			Log.i("pay=============", "start client pay");
			// Six order fields are copied into the parcelable OrderInfo; privateInfo is not sent
			// on this path, since null is passed in its place.
			OrderInfo payOrderInfo = new OrderInfo();
			payOrderInfo.setCooperatorOrderSerial(orderInfo
					.getCooperatorOrderSerial());
			payOrderInfo.setProductName(orderInfo.getProductName());
			payOrderInfo.setTotalPriceCent(orderInfo.getTotalPriceCent());
			payOrderInfo.setRatio(orderInfo.getRatio());
			payOrderInfo.setExtInfo(orderInfo.getExtInfo());
			payOrderInfo.setCpUid(orderInfo.getCpUid());
			isPayPanelSuccess = true;
			try {
				mIService.pay(payOrderInfo, null, new IServiceResponse.Stub() {

					@Override
					public void onResponse(final int resultCode, final String resultDesc, String extraData)
							throws RemoteException {
						Log.i("pay=============", "pay onResponse");
						activity.runOnUiThread(new Runnable() {
							public void run() {
								// The order object is not returned on this path; the payload is
								// always null.
								responser.onResponse(resultCode, resultDesc, null);
							}
						});
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
				isPayPanelSuccess = false;
			}
		} else {
			return BDPHelper.pay(
					SDKContext.getInstance().getAppContext(), orderInfo,
					privateInfo, responser);
		}
		return isPayPanelSuccess;
	}

	public static boolean queryPayOrderStatus(String cpOrderSerial,
			IResponse<OrderStatus> responser) {
		// Always handled in-process with the application context, whichever path the other calls
		// take.
		return BDPHelper.queryPayOrderStatus(SDKContext.getInstance()
				.getAppContext(), cpOrderSerial, responser);
	}

	/**
	 * Set by setSuspendWindowChangeAccountListener; changeAccount reports only when this is
	 * non-null.
	 */
	private static IResponse<Void> changeAccountCallback = null;

	public static void changeAccount() {
		// Whatever the login result, a registered callback gets the suspend-window result instead,
		// delivered after the window is shown on the UI thread.
		CallBackActivity.Login(activity, "", new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (changeAccountCallback != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.i("Changer", "切换账号 获取悬浮窗数据 ： setSuspendWindowChangeAccountListener");
							DKHelper.showSuspendWindowAfterLogin(
									SDKContext.getInstance().getAppContext(), new IResponse<Void>() {

										@Override
										public void onResponse(int resultCode, String resultDesc, Void extraData) {
											changeAccountCallback.onResponse(resultCode, resultDesc, extraData);
										}
									});
						}
					});
				}
			}
		});
	}

	public static void closeFloatView(Activity activity) {
		DKHelper.closeFloatWindow();
	}

	public static void showFloatView(Activity activity) {
		DKHelper.showFloatView(activity);
	}

	public static void showFloatView(Activity activity, int direction, String guide, String strCallback) {
		// The supplied callback ignores the outcome, so callers get no result.
		CallBackActivity.showFloatView(activity, direction, guide, strCallback, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {

			}

		});
	}
	// announcement function
	public static void getAnnouncementInfo(Activity activity) {
		Log.i("GameService", "getAnnouncementInfo  native");
		DKHelper.getAnnouncementInfo(activity);
	}

	public static void onResume(Activity activity) {

		BDPHelper.onResume(activity);
	}

	public static void onPause(Activity activity) {
		BDPHelper.onPause(activity);
	}

	public static void gameExit(Activity activity,
			final OnGameExitListener onGameExitListener) {
		// The game's exit listener runs first and then destroy tears the SDK down, so the listener
		// can still use SDK state.
		DKHelper.onGameExit(activity, new DkExitListener() {

			@Override
			public void exitGame() {
				if (onGameExitListener != null) {
					onGameExitListener.onGameExit();
				}
				destroy();
			}
		});
	}
	public static boolean queryLoginUserAuthenticateState(Context context, final IResponse<Integer> callback) {

		if (mIService != null) {
			Log.i("GameService", "start queryLoginUserAuthenticateState");
			try {
				mIService.queryLoginUserAuthenticateState(new IServiceResponse.Stub() {

					@Override
					public void onResponse(final int resultCode, final String resultDesc, final String resultObj) throws RemoteException {

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// resultObj must be a decimal integer string such as "1"; parseInt
								// throws on anything else, inside the UI-thread runnable.
								callback.onResponse(resultCode, resultDesc, Integer.parseInt(resultObj));
							}
						});

					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// True means only that the remote path was taken; it is returned even when the call
			// threw.
			return true;
		} else {
			Log.i("GameService", "queryLoginUserAuthenticateState  native");
			return BDPHelper.queryLoginUserAuthenticateState(context, callback);
		}
	}
	@SuppressLint("NewApi")
	public static void onTag(String eventId, Map<String, String> eventData) {
		if (mIService != null) {
			Log.i("GameService", "start onTag");
			try {
				JSONArray jsonArray = new JSONArray();
				// Each entry becomes one object, so {"level":"3"} is sent as
				// [{"key":"level","value":"3"}] in the map's iteration order.
				Iterator<String> it = eventData.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("key", key);
					jsonObject.put("value", eventData.get(key));

					jsonArray.put(jsonObject);
				}
				Log.i("GameService", "onTag json:" + jsonArray.toString());
				mIService.onTag(eventId, jsonArray.toString());
			} catch (Exception e) {
				// Any failure, including a null map, is logged and the tag is dropped.
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "onTag  native");
			BDPHelper.setTagRecorder(SDKContext.getInstance().getAppContext(), eventId, eventData);
		}
	}
	public static BDPlatformUser getLoginUser(Context context) {
		if (mIService != null) {
			BDPlatformUser user = new BDPlatformUser();
			try {
				BDPlatformUserAidl result = mIService.getLoginUser();
				if (result == null) {
					// A null user from the service is passed on as null.
					return null;
				}
				user.setBaiduAccountName(result.getBaiduAccountName());
				user.setBaiduBDUSS(result.getBaiduBDUSS());
				user.setBaiduOAuthAccessToken(result.getBaiduOAuthAccessToken());
				user.setBaiduOAuthUid(result.getBaiduOAuthUid());
				user.setDisplayName(result.getDisplayName());
				user.setGuest(result.isGuest());
				user.setThirdPartyUser(result.isThirdPartyUser());
				user.setUid(result.getUid());
				// Codes 1 to 3 select the three named types; 0 and any other code keep Unknown.
				BDPlatformUser.UserType userType = BDPlatformUser.UserType.Unknown;
				switch (result.getType()) {
				case 0:
					break;
				case 1:
					userType = BDPlatformUser.UserType.Baidu;
					break;
				case 2:
					userType = BDPlatformUser.UserType.Duoku;
					break;
				case 3:
					userType = BDPlatformUser.UserType._91;
					break;

				default:
					break;
				}
				user.setUserType(userType);
			} catch (RemoteException e) {
				// After a RemoteException the method still returns a user, with only the fields
				// set before the failure.
				e.printStackTrace();
			}
			return user;
		} else {
			return BDPHelper.getLoginUser(context);
		}

	}
	public static void modifyPassword(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start modifyPassword");
			try {
				mIService.modifyPassword();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "modifyPassword  native");
			BDPHelper.modifyPassword(context);
		}
	}
	public static boolean hasBindPhoneNum(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start hasBindPhoneNum");
			try {
				return mIService.hasBindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
				// A failed remote call reads as no bound phone number.
				return false;
			}
		} else {
			Log.i("GameService", "hasBindPhoneNum  native");
			return BDPHelper.hasBindPhoneNum(context);
		}
	}
	public static String getChannel(Context context) {

		Log.i("GameService", "getChannel  native");
		// Always read in-process, even when the service is bound.
		return BDPHelper.getChannel(context);	
		
	}
	public static void enterRechargeHistory(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start enterRechargeHistory");
			try {
				mIService.enterRechargeHistory();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "enterRechargeHistory  native");
			BDPHelper.enterRechargeHistory(context);
		}
	}
	public static void changeBindPhoneNum(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start changeBindPhoneNum");
			try {
				mIService.changeBindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "changeBindPhoneNum  native");
			BDPHelper.changeBindPhoneNum(context);
		}
	}
	public static void bindPhoneNum(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start bindPhoneNum");
			try {
				mIService.bindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "bindPhoneNum  native");
			BDPHelper.bindPhoneNum(context);
		}
	}
	/**
	 * 游戏下载部分
	 */
	public static void downLoad(String name, String gamename, String gameid,
			String size, String url, String logouri) {
		// All six values must be non-empty; otherwise the method returns without starting a
		// download.
		if (StringUtil.isEmpty(name) || StringUtil.isEmpty(gamename)
				|| StringUtil.isEmpty(gameid) || StringUtil.isEmpty(size)
				|| StringUtil.isEmpty(url) || StringUtil.isEmpty(logouri)) {
			return;
		}
		if (mIService != null) {
			Log.i("GameService", "start bindPhoneNum");
			try {
				mIService.startDownloadGame(name, gamename, gameid, size, url,
						logouri);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "downLoad  native");
			// The in-process path queues the download through the platform's own download tasks.
			DKPlatformInternal.getInstance().getDownloadTasks()
					.startDownloadGame(name, gamename, gameid, size, url,
							logouri);
		}
	}
}
