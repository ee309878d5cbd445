/*
 * Drives login for the game: onCreate wires the button and an SFOnlineHelper login listener, then
 * initializes the SDK, whose success callback starts login. A successful login launches
 * I8GameMainActivity with the user's identifiers. On a worker thread it also fetches role details
 * over HTTP, saves them in UserPrefs and reports them through SFOnlineHelper. The role fields are
 * shared state filled by loadRoleInfo and read by reportRoleData. Lifecycle callbacks are
 * forwarded to the SDK, and the button asks the SDK to exit.
 */
package com.pritefen.muchang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritefen.muchang.util.ToastHelper;
import com.pritefen.muchang.util.UserPrefs;
import com.pp.ygmc.baidu.R;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private ImageView loginButton;

	/**
	 * Filled only by a successful loadRoleInfo; until then they hold null or 0.
	 */
	private String partyName;
	private int vipLevel;
	private int zoneId;
	private int balance;
	private int roleLevelMTime;
	private int roleCreateTime;
	private int roleLevel;
	private String roleName;
	private String zoneName;
	private int roleId;

	private ToastHelper toastHelper;

	private void initViews(){
		toastHelper = ToastHelper.getInstance();
		loginButton = findViewById(R.id.btn_account_login);
	}

	private void initData(){
	}

	/**
	 * Needs initViews first, since it uses loginButton; it also sets the login listener before
	 * initSdk, so the listener is in place when the init callback calls startLogin.
	 */
	private void bindListeners(){
		loginButton.setOnClickListener(this);
		SFOnlineHelper.setLoginListener(MainActivity.this, new SFOnlineLoginListener() {
			@Override
			public void onLoginFailed(String reason, Object customParams) {
				Toast.makeText(getApplicationContext(), "reason:" + reason, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object customParams) {

				// The token is URL-encoded, so its reserved characters reach the server as they are.
				String info_url = "https://api.game.example/ygmc/login/sdkGetUserInfo.go?openId="
						+ sfOnlineUser.getChannelUserId() + "&sid="
						+ Uri.encode(sfOnlineUser.getToken());

				// HttpURLConnection must stay off the UI thread on Android, so the lookup runs
				// here; failures are only logged.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							loadRoleInfo(info_url);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();

				// The game screen opens at once, without waiting for the lookup, so it gets only
				// login identifiers; role details reach UserPrefs later from the worker thread.
				Intent intent = new Intent(MainActivity.this, I8GameMainActivity.class);
				intent.putExtra("appId",sfOnlineUser.getProductCode());
				intent.putExtra("channelId",sfOnlineUser.getChannelId());
				intent.putExtra("openId",sfOnlineUser.getChannelUserId());
				intent.putExtra("sid",sfOnlineUser.getToken());
				intent.putExtra("username",sfOnlineUser.getUserName());
				MainActivity.this.startActivity(intent);
			}

			@Override
			public void onLogout(Object customParams) {
				Toast.makeText(getApplicationContext(), "账户登出", Toast.LENGTH_SHORT).show();
				if (null != toastHelper){
					// After a logout, login is reopened 200 ms later through the ToastHelper
					// handler, but only when toastHelper is non-null.
					toastHelper.getHandler(getApplicationContext()).postDelayed(new Runnable() {
						@Override
						public void run() {
							SFOnlineHelper.login(MainActivity.this, "Login");
						}
					}, 200);
				}
			}
		});
	}

	/**
	 * 上报角色数据
	 */
	private void reportRoleData() {
		SFOnlineHelper.setRoleData(MainActivity.this, roleId+"", roleName, roleLevel+"", zoneId+"", zoneName);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("roleId", roleId+"");//角色Id(数值型);
			jsonObject.put("roleName", roleName);//角色名称
			jsonObject.put("roleLevel", roleLevel+"");//角色等级
			jsonObject.put("zoneId", zoneId+"");//游戏区服ID(数值型)；
			jsonObject.put("zoneName", zoneName);//游戏区服名字；
			jsonObject.put("balance", balance+"");//货币当前余额(数值型)；
			jsonObject.put("vip", vipLevel+"");//角色vip等级(数值型精目前在使用的是等级)
			jsonObject.put("partyName", partyName);//角色所属的帮派名称
			jsonObject.put("roleCTime", roleCreateTime+"");//角色创建时间(数值型)
			jsonObject.put("roleLevelMTime", roleLevelMTime+"");//角色升级时间(数值型)
			// The same payload goes out under four event keys on every successful fetch, whether
			// or not the role was just created or levelled up.
			SFOnlineHelper.setData(getApplicationContext(), "createrole", jsonObject.toString());
			SFOnlineHelper.setData(getApplicationContext(), "levelup", jsonObject.toString());
			SFOnlineHelper.setData(getApplicationContext(), "enterServer", jsonObject.toString());
			SFOnlineHelper.setData(getApplicationContext(), "realnamereg", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initSdk() {
		SFOnlineHelper.onCreate(MainActivity.this, new SFOnlineInitListener() {
			@Override
			public void onResponse(String status, String value) {
				// Matching ignores case; any status other than success or fail is silently
				// ignored, so login never starts.
				if (status.equalsIgnoreCase("success")) {
					startLogin();
				} else if (status.equalsIgnoreCase("fail")) {
					Toast.makeText(getApplicationContext(), "value:" + value, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void startLogin(){
		SFOnlineHelper.login(MainActivity.this, "Login");
	}

	/**
	 * Only an HTTP 200 reply is parsed. A timeout past 2 seconds, another status code, a missing
	 * key or a non-numeric value ends in a logged exception; fields read before the failure stay
	 * overwritten, but nothing is saved or reported.
	 */
	public void loadRoleInfo(String info_url) {
		BufferedReader reader = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(info_url);
			connection = (HttpURLConnection) url.openConnection();

			connection.setRequestMethod("GET");
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

				StringBuffer responseBuilder = new StringBuffer();
				String line;
				// readLine strips line breaks, so a multi-line body is joined into one string
				// before parsing.
				while ((line = reader.readLine()) != null) {
					responseBuilder.append(line);
				}

				// getInt also accepts numeric strings, so a value of "12" yields 12.
				JSONObject json_data = new JSONObject(responseBuilder.toString());
				partyName = json_data.getString("partyName");
				vipLevel = json_data.getInt("vip");
				zoneId = json_data.getInt("zonedId");
				balance = json_data.getInt("balace");
				roleLevelMTime = json_data.getInt("roleLeveMtime");
				roleCreateTime = json_data.getInt("roleCTime");
				roleLevel = json_data.getInt("roleLevel");
				roleName = json_data.getString("roleName");
				zoneName = json_data.getString("zoneName");
				roleId = json_data.getInt("roleId");

				// roleName is saved both as the user name, which MenuFragment displays, and as the
				// role name; MenuFragment also rebuilds its exit report from these values.
				UserPrefs.setUserName(getApplicationContext(), roleName);
				UserPrefs.setPartyName(getApplicationContext(), partyName);
				UserPrefs.setVip(getApplicationContext(), vipLevel);
				UserPrefs.setZoneId(getApplicationContext(), zoneId);
				UserPrefs.setBalance(getApplicationContext(), balance);
				UserPrefs.setRoleLevelTime(getApplicationContext(), roleLevelMTime);
				UserPrefs.setRoleCTime(getApplicationContext(), roleCreateTime);
				UserPrefs.setRoleLevel(getApplicationContext(), roleLevel);
				UserPrefs.setRoleName(getApplicationContext(), roleName);
				UserPrefs.setZoneName(getApplicationContext(), zoneName);
				UserPrefs.setRoleId(getApplicationContext(), roleId);

				reportRoleData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_account_login:
				// This button asks the SDK to exit: onNoExiterProvide, or onSDKExit with isExit
				// true, sends the exitApp broadcast; isExit false does nothing.
				SFOnlineHelper.exit(MainActivity.this, new SFOnlineExitListener() {
					@Override
					public void onNoExiterProvide() {
						Intent intent = new Intent();
						intent.setAction("com.pritefen.muchang.exitApp");
						sendBroadcast(intent);
					}

					@Override
					public void onSDKExit(boolean isExit) {
						if (isExit){
							Intent intent = new Intent();
							intent.setAction("com.pritefen.muchang.exitApp");
							sendBroadcast(intent);
						}
					}
				});

				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Views first, then listeners that use them, then SDK init, whose success callback starts
		// login.
		initViews();
		initData();
		bindListeners();
		initSdk();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each lifecycle callback forwards to SFOnlineHelper after the superclass call.
		SFOnlineHelper.onDestroy(MainActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(MainActivity.this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(MainActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(MainActivity.this);
	}

	@Override
	public void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(MainActivity.this);
	}
}
