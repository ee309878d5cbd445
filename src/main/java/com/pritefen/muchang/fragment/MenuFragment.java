/*
 * Builds the in-game menu: it shows the saved user name and the app version, and offers logging
 * out and quitting. Logging out clears the name and calls SFOnlineHelper.logout. Quitting first
 * reports an exitServer event built from UserPrefs, then asks the SDK to exit. The Activity saved
 * in onAttach is used for UserPrefs and SDK calls, so onAttach must precede onCreateView, as the
 * fragment lifecycle ensures.
 */
package com.pritefen.muchang.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritefen.muchang.util.UserPrefs;
import com.pp.ygmc.baidu.R;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends Fragment implements View.OnClickListener {

	private Activity activity;
	private TextView accountView;
	private TextView exitAccountView;
	private TextView quitView;
	private TextView versionView;

	public void initViews(View view) {
		accountView = view.findViewById(R.id.tv_account);
		exitAccountView = view.findViewById(R.id.tv_exit_account);
		quitView = view.findViewById(R.id.tv_quit);
		versionView = view.findViewById(R.id.tv_version);

		exitAccountView.setOnClickListener(this);
		quitView.setOnClickListener(this);
		// UserPrefs holds the role name saved after a successful role lookup; before that, this
		// shows whatever UserPrefs returns when nothing is saved.
		accountView.setText(UserPrefs.getUserName(activity));

		try {
			PackageManager packageManager = getActivity().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
			// A NameNotFoundException only leaves the version label unset; the menu still builds.
			versionView.setText("阳光牧场 " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_exit_account:
				// Clearing the label first means the menu shows no account even before the SDK's
				// logout callback arrives.
				accountView.setText("");
				SFOnlineHelper.logout(activity, "LoginOut");
				break;
			case R.id.tv_quit:
				JSONObject json = new JSONObject();
				try {
					json.put("roleId", UserPrefs.getRoleId(activity)+"");//角色Id(数值型);
					json.put("roleName", UserPrefs.getRoleName(activity));//角色名称
					json.put("roleLevel", UserPrefs.getRoleLevel(activity)+"");//角色等级
					json.put("zoneId", UserPrefs.getZoneId(activity)+"");//游戏区服ID(数值型)；
					json.put("zoneName", UserPrefs.getZoneName(activity));//游戏区服名字；
					json.put("balance", UserPrefs.getBalance(activity)+"");//货币当前余额(数值型)；
					json.put("vip", UserPrefs.getVip(activity)+"");//角色vip等级(数值型精目前在使用的是等级)
					json.put("partyName", UserPrefs.getPartyName(activity));//角色所属的帮派名称
					json.put("roleCTime", UserPrefs.getRoleCTime(activity)+"");//角色创建时间(数值型)
					json.put("roleLevelMTime", UserPrefs.getRoleLevelTime(activity)+"");//角色升级时间(数值型)
					// Unlike the reports in MainActivity, this one adds gamemoneyname from
					// UserPrefs.getItemName.
					json.put("gamemoneyname", UserPrefs.getItemName(activity));//游戏货币名称
					SFOnlineHelper.setData(activity, "exitServer", json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// With onNoExiterProvide an exitApp broadcast is sent, while onSDKExit with isExit
				// true kills the process outright; isExit false does nothing. The exitServer data
				// above is sent before this, even when the user then declines.
				SFOnlineHelper.exit(activity, new SFOnlineExitListener() {
					@Override
					public void onNoExiterProvide() {
						Intent intent = new Intent();
						intent.setAction("com.pritefen.muchang.exitApp");
						getActivity().sendBroadcast(intent);
					}

					@Override
					public void onSDKExit(boolean isExit) {
						if (isExit){
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				});
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.i8wan_menu_fragment_layout, null);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
