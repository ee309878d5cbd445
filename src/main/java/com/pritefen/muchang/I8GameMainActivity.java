/*
 * Runs a web farm game inside a WebView and links it to the SFOnlineHelper channel SDK for login,
 * role reporting, payment and exit. onCreate builds the views, sets up the WebView, the sliding
 * drawer and the SDK login listener, and then starts the SDK. A successful SDK init leads to
 * login, and a successful login builds the game URL and loads it. Each time the home page finishes
 * loading, a background thread fetches role data over HTTP, saves it to UserPrefs and reports it
 * to the SDK. Page JavaScript reaches payBtn and backGameBtn through the jsToAndroidPay bridge,
 * and both act only while the last started page is on the game's domain.
 */
package com.pritefen.muchang;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritefen.muchang.fragment.MenuFragment;
import com.pritefen.muchang.widget.ScrollDistanceHelper;
import com.pritefen.muchang.widget.SlidingMenu;
import com.pritefen.muchang.util.NavBarHelper;
import com.pritefen.muchang.util.PageNavigator;
import com.pritefen.muchang.util.StatusBarHelper;
import com.pritefen.muchang.util.ToastHelper;
import com.pritefen.muchang.util.UserPrefs;
import com.pp.ygmc.baidu.R;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class I8GameMainActivity extends BaseActivity {
    private WebView webView;
    //首页布局1
    private RelativeLayout homeLayout;
    //首页布局2
    private LinearLayout homeHeadLayout;
    private LinearLayout fragmentLayout;
    //抽屉
    public static SlidingMenu slidingMenu;
    //底部虚拟按键栏
    public LinearLayout navigationBar;

    //进度条
    private ProgressBar progressBar;
    //返回键
    private ImageView backButton;
    //主页打开菜单
    private ImageView openButton;
    //设置按钮
    private ImageView settingButton;
    //标题
    private TextView titleView;

    //回调url
    private String callBackUrl;
    //webview开始加载的最后一个地址，js接口线程也会读取
    private volatile String lastUrl;
    //文件选择回调
    public ValueCallback<Uri[]> fileChooserCallback;
    private ValueCallback<Uri> fileChooserCallbackLegacy;
    //游戏地址
    private String gameUrl;

    //背景
    private ImageView backgroundImage;
    /**
     * Replaced on every showOpenMenu call; the Home and Refresh handlers dismiss whichever window
     * was created last.
     */
    private PopupWindow popupWindow;

    //控制标题的限制长度
    private int titleMaxLength = 10;
    //控制打开侧滑时的home布局透明度
    private float alphaThreshold = 0.4f;
    //控制返回键，防止webview倒退后，返回键又显示
    private Boolean suppressBackButton = true;

    /**
     * Its handler posts the delayed re-login in onLogout, so while this is null no re-login is
     * scheduled after logout.
     */
    private ToastHelper toastHelper;
    /**
     * Time of the back press that last showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Built in onLoginSuccess from the channel user id and passed to fetchRoleInfo each time the
     * home page finishes loading.
     */
    private String userInfoUrl;
    /**
     * These role fields are written by fetchRoleInfo on its background thread and read by
     * uploadRoleData on that same thread.
     */
    private String partyName;
    private int vip;
    private int zoneId;
    private int balance;
    private int roleLevelMTime;
    private int roleCTime;
    private int roleLevel;
    private String roleName;
    private String zoneName;
    private int roleId;
    /**
     * Set on login success and compared against fixed channel ids to choose the re-login timing
     * after logout and the page loaded after a payment.
     */
    private String channelId;
    private String channelUserId;
    //登录刷新标记，用于登录后更新游戏数据
    private boolean pendingLoginSync;
    //登录的倒计时，结束后重新登录
    private CountDownTimer loginTimer = new CountDownTimer(10000, 1000) {

        // Ticks have no effect; only onFinish does anything.
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished / 1000 > 0) {
            }
        }

        @Override
        public void onFinish() {
            // Fires 10000 ms after start and asks the SDK to log in again; onLoginSuccess cancels
            // the timer, so this happens only if no login succeeded within that window.
            SFOnlineHelper.login(I8GameMainActivity.this, "Login");
        }
    };

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel; e.g. 10 dp at density 1.75 gives 17.5 + 0.5 = 18.
     */
    public static int dpToPx(float dp, Context context){
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initSdk() {

        // The status is compared without regard to case: "success" starts login, "fail" shows the
        // value in a toast, and any other status is ignored.
        SFOnlineHelper.onCreate(I8GameMainActivity.this, new SFOnlineInitListener() {
            @Override
            public void onResponse(String status, String value) {
                if (status.equalsIgnoreCase("success")) {
                    login();
                } else if (status.equalsIgnoreCase("fail")) {
                    Toast.makeText(getApplicationContext(), "value:" + value, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void login() {
        // The result reaches the listener registered in setupViews; onCreate calls setupViews
        // before initSdk, so that listener is in place before any login result can arrive.
        SFOnlineHelper.login(I8GameMainActivity.this, "Login");
    }


    //初始化必须的控件和布局
    private void initViews() {
        //首页提示信息
        toastHelper = ToastHelper.getInstance();
        // Every view comes from the layout set in onCreate, so this must run after setContentView.
        webView = findViewById(R.id.wv_home);
        progressBar = findViewById(R.id.wv_progressBar);
        backButton = findViewById(R.id.iv_wv_head_back);
        backgroundImage = findViewById(R.id.iv_bg);
        openButton = findViewById(R.id.iv_wv_open);
        settingButton = findViewById(R.id.iv_setting);
        titleView = findViewById(R.id.tv_wv);
        homeLayout = findViewById(R.id.ll_home_all);
        homeHeadLayout = findViewById(R.id.ll_home_head);
        fragmentLayout = findViewById(R.id.ll_fragment);
        //底部虚拟按键栏
        navigationBar = findViewById(R.id.navigationBar);
        // The background stays visible until login success hides it, and onLogout shows it again.
        backgroundImage.setVisibility(View.VISIBLE);
    }

    //初始化不必须的
    private void initOptional() {
    }

    //初始化webview配置
    private void setupViews() {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On the game home page, history is cleared so canGoBack is false until the next
                // navigation, and role data is fetched again on a new thread because fetchRoleInfo
                // blocks on network I/O.
                if (url.contains("/ygmc/home/index.go")) {
                    webView.clearHistory();
                    backButton.setVisibility(View.GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                fetchRoleInfo(userInfoUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Set by onLogout; the first home page loaded after a re-login blanks the
                    // stored user name, then clears the flag.
                    if (pendingLoginSync){
                        UserPrefs.setUserName(getApplicationContext(), "");
                        pendingLoginSync = false;
                    }
                }
                // By default the back button follows canGoBack; after a successful payment the
                // flag is false, so the next finished page hides the button once and the flag goes
                // back to true.
                if (suppressBackButton) {
                    if (webView.canGoBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }
                } else {
                    //返回键不显示，并恢复标记
                    backButton.setVisibility(View.GONE);
                    suppressBackButton = true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (lastUrl!=null&&lastUrl.contains("/pritefenAction.go?ver=1&action=index")){
                }
                // isGamePage checks this URL's host, so a bridge call is judged by the most
                // recently started page.
                lastUrl = url;

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("text", "webview断网加载");
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验出错时按默认处理，取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false so WebView handles it; every other URL returns true
                // because this method either hands it to another app or loads it itself.
                if (url == null)
                    return false;
                try {
                    // Payment-app schemes are sent out as ACTION_VIEW intents; if no app can take
                    // one, startActivity throws and the catch shows the missing-payment-app toast,
                    // as it does for any other exception here.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("mqqapi://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // URLs containing this substring load without extra headers; all others
                        // load with a Referer header set to the URL itself.
                        if (url.contains("qq.com")) {
                            view.loadUrl(url);
                        } else {
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", url);
                            view.loadUrl(url, extraHeaders);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(I8GameMainActivity.this, "未安装相应的支付应用", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        //打开弹出菜单
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showOpenMenu(I8GameMainActivity.this, v);
                PageNavigator.onMenuAction(I8GameMainActivity.this);
            }

        });

        // Does nothing when there is no history; onPageFinished controls whether the button is
        // visible at all.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果webview可以回退，那就webview回退
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        // 配置滑动菜单的属性
        slidingMenu = new SlidingMenu(this);
        // slidingMenu is a static field, so it holds the drawer of the most recently created
        // instance of this activity.
        slidingMenu.setMode(1);
        // 开启触摸模式
        slidingMenu.setTouchModeAbove(1);
        //配置阴影
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width_new);
        //抽屉的偏移宽度
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_new);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, 0);
        // Touch mode is set twice; the later value, 2, is the one that stays in effect after
        // attachToActivity.
        slidingMenu.setTouchModeAbove(2);
        // 为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.i8wan_menu_home_layout);
        // 设置侧滑菜单里点击响应
        getFragmentManager().beginTransaction().replace(R.id.fl_home_mu, new MenuFragment()).commit();

        ScrollDistanceHelper.setOnScrollDistanceListener(new ScrollDistanceHelper.ScrollDistanceListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollDistanceChanged(float scrolledDistance, int triggerPosition) {
                // Alpha is set to 1 minus the distance only while that result is above
                // alphaThreshold 0.4; e.g. distance 0.5 sets alpha 0.5, while 0.7 would give 0.3
                // and leaves the previous alpha in place.
                if ((1 - scrolledDistance) > alphaThreshold) {
                        homeLayout.setAlpha(1 - scrolledDistance);
                }
                // With the drawer closed and the distance under 0.3, the normal status bar style
                // is applied again.
                if (!slidingMenu.isMenuShowing()) {
                    if (scrolledDistance < 0.3) {
                        StatusBarHelper.applyStatusBar(I8GameMainActivity.this);
                    }

                }

            }
        });
        //抽屉的设置按钮
        settingButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Applies the menu status bar style after every toggle, whether the drawer ends up
                // open or closed.
                slidingMenu.toggle();
                StatusBarHelper.applyMenuStatusBar(I8GameMainActivity.this);
                PageNavigator.onMenuAction(I8GameMainActivity.this);
            }

        });

        //允许加载JS
        webView.getSettings().setJavaScriptEnabled(true);
        //允许打开本地文件
        webView.getSettings().setAllowFileAccess(true);
        webView.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        webView.setVerticalScrollBarEnabled(false);//不显示垂直方向上的滚动条
        // Exposes this activity's @JavascriptInterface methods, payBtn and backGameBtn, to every
        // loaded page under the name jsToAndroidPay; each of them checks isGamePage itself.
        webView.addJavascriptInterface(this, "jsToAndroidPay");

        //webview设置声明
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value shows it with that value, so the bar
                // reappears on each new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When offline the title falls back to the fixed app name; when online it is the
                // page title, cut to titleMaxLength characters plus "..."; e.g. a 14-character
                // title shows its first 10 characters followed by the ellipsis.
                if (isNetworkAvailable(getApplication())) {
                    if (view.getTitle() != null) {
                        if (view.getTitle().length() > titleMaxLength) {
                            titleView.setText(view.getTitle().substring(0, titleMaxLength) + "...");
                        } else
                            titleView.setText(view.getTitle());
                    }
                } else {
                    titleView.setText("阳光牧场");

                }
            }

            //选择文件
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one chooser may be pending: an unanswered earlier callback receives null,
                // which ends that request, before the new callback is stored.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }

                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the one onActivityResult matches on API 21 and above; if
                    // no activity can handle the intent, the callback is dropped and false tells
                    // WebView that no chooser was shown.
                    startActivityForResult(intent, 100);
                    return true;
                } catch (ActivityNotFoundException e) {
                    fileChooserCallback = null;
                    return false;
                }
            }

        });

        SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(SFOnlineUser user, Object customParams) {
                //记录渠道信息，用于区分渠道
                channelId = user.getChannelId();
                channelUserId = user.getChannelUserId();
                // Cancels a re-login countdown that onLogout may have started.
                if (loginTimer!=null){
                    loginTimer.cancel();
                }
                // Both URLs are rebuilt on every login; only the token and user name are
                // URL-encoded as UTF-8, and the other parameters go in as given.
                userInfoUrl = "https://mc.farmgame.example/ygmc/login/sdkGetUserInfo.go" + "?openId=" + user.getChannelUserId();
                try {
                    gameUrl = "https://mc.farmgame.example/ygmc/login/index.go?" + "cid=1" + "&ver=1&appId=" + user.getProductCode() + "&channelId=" + user.getChannelId() + "&openId=" + user.getChannelUserId() + "&sid=" + URLEncoder.encode(user.getToken(), "UTF-8") + "&username=" + URLEncoder.encode(user.getUserName(), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("muchang==13131==", "gameUrl loaded");
                // Hiding the background reveals the WebView while the game loads.
                backgroundImage.setVisibility(View.GONE);
                webView.loadUrl(gameUrl);

            }

            @Override
            public void onLoginFailed(String reason, Object customParams) {
                Log.i("muchang==121232==", reason);
            }

            @Override
            public void onLogout(Object customParams) {
                Log.i("muchang==555==", "onLogout:" + pendingLoginSync);
                // Toggles the drawer, shows the background again and sets pendingLoginSync, so the
                // next home-page load blanks the stored user name.
                slidingMenu.toggle();
                backgroundImage.setVisibility(View.VISIBLE);
                //登录后游戏信息同步
                pendingLoginSync = true;
                if (toastHelper!=null){
                    // Login is requested again 2000 ms later on the helper's handler; for one
                    // specific channel id the 10-second loginTimer also starts, so a second
                    // request follows if no login succeeds first.
                    toastHelper.getHandler(getApplicationContext()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SFOnlineHelper.login(I8GameMainActivity.this, "Login");
                            //指定渠道开启倒计时，倒计时结束后重新登录
                            if ("B18FCE81B0E0BD3B".equals(channelId)){
                                loginTimer.start();
                            }
                        }
                    }, 2000);

                }
            }
        });



    }
    //用户角色的上传
    private void uploadRoleData() {
        //上传角色
        SFOnlineHelper.setRoleData(I8GameMainActivity.this, roleId + "", roleName, roleLevel + "", zoneId + "", zoneName);
        // 上传数据的json格式
        JSONObject jsonObject = new JSONObject();
        // Numeric fields are sent as strings. The same payload then goes to four SDK data events
        // in order: enterServer, createrole, levelup, realnamereg. If a put throws, none of the
        // four is sent, although setRoleData above has already run.
        try {
            jsonObject.put("roleId", roleId + "");
            jsonObject.put("roleName", roleName);
            jsonObject.put("roleLevel", roleLevel + "");
            jsonObject.put("zoneId", zoneId + "");
            jsonObject.put("zoneName", zoneName);
            jsonObject.put("balance", balance + "");
            jsonObject.put("vip", vip + "");
            jsonObject.put("partyName", partyName);
            jsonObject.put("roleCTime", roleCTime + "");
            jsonObject.put("roleLevelMTime", roleLevelMTime + "");
            //进入游戏
            SFOnlineHelper.setData(I8GameMainActivity.this, "enterServer", jsonObject.toString());
            //创建角色
            SFOnlineHelper.setData(I8GameMainActivity.this, "createrole", jsonObject.toString());
            //升级
            SFOnlineHelper.setData(I8GameMainActivity.this, "levelup", jsonObject.toString());
            //实名认证
            SFOnlineHelper.setData(I8GameMainActivity.this, "realnamereg", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("muchang==33434=", e.getMessage());
        }
    }

    //在底部虚拟按键栏处添加等高的黑色占位
    private void addNavigationBarSpace() {
        // Adds a black TextView as tall as the system navigation bar to the navigationBar
        // container; onCreate calls this only when NavBarHelper reports that a bar exists.
        int navigationBarHeight = NavBarHelper.getNavigationBarHeight(getApplicationContext());
        LinearLayout.LayoutParams view_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(this);
        view.setHeight(navigationBarHeight);
        view.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(Color.parseColor("#000000"));
        navigationBar.addView(view, view_Params);
    }

    //主页打开菜单后弹出的信息
    public void showOpenMenu(Context context, View v) {
        // Inflates a new popup view on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.i8_home_open_pw, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_home_open_all);
        linearLayout.setAlpha(0.95f);
        TextView home = view.findViewById(R.id.tv_home_home);
        TextView refresh = view.findViewById(R.id.tv_home_refresh);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home loads gameUrl, the login entry URL built at login, instead of moving back
                // through history.
                webView.loadUrl(gameUrl);
                popupWindow.dismiss();
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                webView.reload();
            }
        });
        // The last argument makes the popup focusable; the interceptor returns false, so touches
        // reach the popup's own views as usual.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //显示弹框，设置一个透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // measure(0, 0) uses unspecified size specs, so the content reports its natural height
        // before the window is shown.
        popupWindow.getContentView().measure(0, 0);
        int popHeight = popupWindow.getContentView().getMeasuredHeight();
        int offsetx = dpToPx(10, this);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int heightPixels = wm.getDefaultDisplay().getHeight();
        int headHeight = dpToPx(48, this);
        // Moves the popup's top from a vertically centred position up to the screen top and then
        // down by the 48 dp header; e.g. a 2000 px screen, a 400 px popup and a 144 px header give
        // -(1600)/2 + 144 = -656.
        int offsety = -(heightPixels - popHeight)/2 + headHeight;
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);

        //顶部对齐的弹框，7.0 以下需要加上状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 以上
            popupWindow.showAtLocation(v, Gravity.RIGHT, offsetx, offsety);

        }else {
            // 7.0 以下
            popupWindow.showAtLocation(v, Gravity.RIGHT, offsetx, offsety + statusBarHeight);
        }



    }

    //获取用户角色信息
    public void fetchRoleInfo(String urlStr) {
        // A blocking GET that must run off the UI thread; a non-200 response returns without
        // changing the role fields or prefs.
        BufferedReader reader = null;
        StringBuffer sbf = new StringBuffer();
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setRequestMethod("GET");
            // The connect and each read give up after 2000 ms.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return ;
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
            String line;
            // Lines are joined without line breaks before parsing.
            while ((line = reader.readLine()) != null) {
                sbf.append(line);
            }
            String jsonStr = sbf.toString();
            Log.i("muchang==info==",jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Keys must match exactly as written, e.g. zonedId, balace, roleLeveMtime. A missing
            // key or wrong type throws into the catch; fields read before it keep their new
            // values, while saving and upload are skipped.
            partyName = jsonObject.getString("partyName");
            vip = jsonObject.getInt("vip");
            zoneId = jsonObject.getInt("zonedId");
            balance = jsonObject.getInt("balace");
            roleLevelMTime = jsonObject.getInt("roleLeveMtime");
            roleCTime = jsonObject.getInt("roleCTime");
            roleLevel = jsonObject.getInt("roleLevel");
            roleName = jsonObject.getString("roleName");
            zoneName = jsonObject.getString("zoneName");
            roleId = jsonObject.getInt("roleId");
            //存储角色数据信息
            UserPrefs.setUserName(getApplicationContext(),roleName);
            UserPrefs.setPartyName(getApplicationContext(),partyName);
            UserPrefs.setVip(getApplicationContext(),vip);
            UserPrefs.setZoneId(getApplicationContext(),zoneId);
            UserPrefs.setBalance(getApplicationContext(),balance);
            UserPrefs.setRoleLevelTime(getApplicationContext(),roleLevelMTime);
            UserPrefs.setRoleCTime(getApplicationContext(),roleCTime);
            UserPrefs.setRoleLevel(getApplicationContext(),roleLevel);
            UserPrefs.setRoleName(getApplicationContext(),roleName);
            UserPrefs.setZoneName(getApplicationContext(),zoneName);
            UserPrefs.setRoleId(getApplicationContext(),roleId);
            // Reached only after every field has been parsed and saved.
            uploadRoleData();

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("muchang===",e.getMessage());

        } finally{
            // The reader is closed and the connection dropped after success, after the early
            // return on a non-200 code, and after an exception.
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

    //判断是否有网
    public boolean isNetworkAvailable(Context context) {
        // Returns false for a null context, for no active network, and for an active network
        // reported as unavailable.
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    //js接口只给游戏自己域名下的页面使用
    private boolean isGamePage() {
        // Only the host of lastUrl counts: it must equal the game domain or end with a dot
        // followed by that domain. A null lastUrl, a URL with no host, or a host that ends in the
        // same letters without the dot boundary fails.
        String host = lastUrl == null ? null : Uri.parse(lastUrl).getHost();
        return host != null && (host.equals("farmgame.example") || host.endsWith(".farmgame.example"));
    }

    /**
     * 给H5的回调
     */
    @JavascriptInterface
    public void backGameBtn() {
        // Called on the bridge thread, so the load is posted to the UI thread; callBackUrl is the
        // successUrl from the last payBtn call and stays null until a payment has started.
        if (!isGamePage()) {
            return;
        }
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl(callBackUrl);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above, code 100 passes the platform-parsed result to the array callback;
        // below that, code 1 passes the single-Uri callback null on cancel or missing data. Each
        // callback is cleared after use so another chooser can open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100 && fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                fileChooserCallback = null;
            }
        } else {
            if (requestCode == 1 && fileChooserCallbackLegacy != null) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                fileChooserCallbackLegacy.onReceiveValue(result);
                fileChooserCallbackLegacy = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before initViews looks up views, setupViews needs
        // those views and registers the login listener, and only then does initSdk start init and
        // login.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i8game_activity_home);
        StatusBarHelper.applyStatusBar(this);
        initViews();
        initOptional();
        setupViews();
        //登录平台
        initSdk();
        //手机虚拟按键栏适配
        if (NavBarHelper.hasNavigationBar(getApplicationContext())) {
            addNavigationBarSpace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SFOnlineHelper.onDestroy(I8GameMainActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open drawer, then steps back through WebView history, and only
            // when neither applies moves on to the exit logic.
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // e.g. a press at time t shows the hint and records t; a press at t+1500 asks the
                // SDK to exit, while a press at t+2500 would show the hint again.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    Toast.makeText(I8GameMainActivity.this.getApplicationContext(),
                            "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }else{
                    SFOnlineHelper.exit(I8GameMainActivity.this, new SFOnlineExitListener() {
                        @Override
                        public void onSDKExit(boolean isExit) {
                            if(isExit){//SDK要求退出时结束进程
                                // When the SDK says to exit, the whole process is killed rather
                                // than only this activity being finished.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }

                        @Override
                        public void onNoExiterProvide() {
                            //无退出管理器的情况处理：发送退出广播
                            Intent intent = new Intent();
                            intent.setAction("com.pritefen.muchang.exitApp");
                            getApplicationContext().sendBroadcast(intent);
                        }
                    });
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle callback passes this activity to the matching SDK call after the
        // framework's own handling.
        SFOnlineHelper.onPause(I8GameMainActivity.this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(I8GameMainActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SFOnlineHelper.onResume(I8GameMainActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SFOnlineHelper.onStop(I8GameMainActivity.this);

    }

    /**
     * 获得焦点时按状态栏高度设置头部布局的上边距
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, and sets the same
        // status-bar-height margin each time.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeHeadLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this);
        //为 linearLayout 设置布局参数
        homeHeadLayout.setLayoutParams(layoutParams);
    }

    @JavascriptInterface
    public void payBtn(int unitPrice, String itemName, int count, String callBackInfo, String callBackUrl, final String successUrl) {
        Log.i("muchang====", "unitPrice:" + unitPrice + "  itemName:" + itemName + "  count:" + count + "  callBackInfo:" + callBackInfo
                + "  callBackUrl:" + callBackUrl);
        // Calls from pages outside the game domain return here without starting a payment.
        if (!isGamePage()) {
            return;
        }
        // The callBackUrl parameter hides the field: the field takes successUrl for backGameBtn,
        // while the parameter is passed to the SDK in the pay call.
        this.callBackUrl = successUrl;
        UserPrefs.setItemName(this.getApplicationContext(), itemName);
        // unitPrice and count go to the SDK unchanged; the result callbacks below post their view
        // work to the UI thread.
        SFOnlineHelper.pay(I8GameMainActivity.this, unitPrice, itemName, count, callBackInfo, callBackUrl, new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String result) {
                I8GameMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag makes the next finished page hide the back button, so
                        // the payment result page shows none even when history allows going back.
                        suppressBackButton = false;
                        //指定渠道直接加载支付成功地址
                        if ("5F85C1433E8964B1".equals(channelId)){
                            webView.loadUrl(successUrl);
                        }else {
                            //其他渠道加载充值结果页
                            String url = "https://homeapi.farmgame.example/homeapi/recharge/rechargeSuc.do" +"?openId="+channelUserId;
                            webView.loadUrl(url);
                        }
                        backButton.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                I8GameMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(I8GameMainActivity.this, "失败：" + reason, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onOderNo(String orderNo) {
            }
        });
    }

}
