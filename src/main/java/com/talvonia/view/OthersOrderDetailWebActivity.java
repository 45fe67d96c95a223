/*
 * Shows an order detail page in a WebView and turns the page's custom links into native actions.
 * onCreate reads the URL and order id, init builds the Authorization header and login flag, and
 * ensureUI sets up the WebView, loads the page and shows a waiting overlay. A pay link is parsed
 * into urlParam and starts the pay-pattern fetch through mStateHolder; that task later calls
 * startAirportPracticalOtherProductPayActivity. An auth link sends the user to log in, and a
 * successful login, like the pay-success broadcast, reloads mDetailUrl with mHeaderMap.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasavel.jav.secure.Base64Coder;
import com.talvonia.httpdata.pay.PayPattern;
import com.talvonia.utility.UrlUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.base.PageIdActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 其它产品订单详情
 *
 */
public class OthersOrderDetailWebActivity extends PageIdActivity {
	private static final String TAG = "OthersOrderDetailWebActivity";
	
	public static final String INTENT_EXTRA_URL = "com.talvonia.view.OthersOrderDetailWebActivity.INTENT_EXTRA_URL";
	public static final String INTENT_EXTRA_ORDERID = "com.talvonia.view.OthersOrderDetailWebActivity.INTENT_EXTRA_ORDERID";
	
	//登录操作标记
	public static final String URL_AUTH_FLAG = "auth=true";
	//跳转前页面
	public static final String URL_BACK = "weixinhbgj://start?type=navigationback";
	//跳转主页面
	public static final String URL_MAIN = "weixinhbgj://start?type=airportmain";
	
	//下单
	public static final String URL_BOOK = "weixinhbgj://start?type=book";
	
	//支付协议
	//其它产品支付对应地址
	public static final String URL_BOOK_PARAM="hbgjwebpay://start?";
	/**
	 * Keys read from the pay link's query; of these, only productdesc, price, subdesc and url are
	 * passed to the payment screen.
	 */
	public static final String URL_BOOK_PARAM_PRODUCT_DESC="productdesc";
	public static final String URL_BOOK_PARAM_PRICE="price";
	public static final String URL_BOOK_PARAM_SUB_DESC="subdesc";
	public static final String URL_BOOK_PARAM_URL="url";
	public static final String URL_BOOK_PARAM_TITLE="title";
	public static final String URL_BOOK_PARAM_BACKURL="backUrl";
	public static final String URL_BOOK_PARAM_ORDERID="orderid";
	
	//存放参数
	HashMap<String, String> urlParam;

	/**
	 * 标题
	 */
	TextView tv_title;
	
	/**
	 * 返回
	 */
	TextView btn_exit;

	/**
	 * URL
	 */
	String mDetailUrl;
	
	/**
	 * 订单号
	 */
	String mOrderId;
	
	/**
	 * 进度条
	 */
	ProgressBar titleProgress;
	
	/**
	 * 加载
	 */
	View waitingView;
	
	/**
	 * 详情页
	 */
	WebView webView;
	
	/**
	 * 是否登录
	 */
	boolean isReady = false;
	
	/**
	 * Head参数列表
	 */
	Map<String, String> mHeaderMap = new HashMap<String, String>();
	
	/**
	 * 标题
	 */
	private String title;
	
	/**
	 * 跳转登录
	 */
	private static final int REQUEST_ACTIVITY_REGISTER = 2;
	
	/**
	 * Created in the field initializer with this activity, so the holder exists before onCreate
	 * and before any link can start a fetch.
	 */
	OthersOrderDetailStateHolder mStateHolder = new OthersOrderDetailStateHolder(this);
	
	/**
	 * 创建详情页
	 */
	private void ensureUI() {
		// The exit button asks the page's own back() script to handle going back, rather than
		// finishing the activity directly.
		btn_exit = (TextView)findViewById(R.id.btn_exit);
		if (btn_exit != null) {
			btn_exit.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					webView.loadUrl("javascript:back()");
				}
			});
		}
		tv_title = (TextView)findViewById(R.id.tv_title);
		if (tv_title != null) {
			tv_title.setText(title);
		}
		//控件
		waitingView = getLayoutInflater().inflate(R.layout.home_waiting, null);
		titleProgress = (ProgressBar)findViewById(R.id.progressBar);
		webView = (WebView)findViewById(R.id.webview_mypool_ad);
		
		//webView参数设置
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true);
		
		// Page scripts reach call and close through the name Android.
		webView.addJavascriptInterface(new OthersOrderDetailWebAppInterface(this), "Android");
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				btn_exit.setText("返回");
			}
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The overlay is attached to the window manager, not to the layout, so it must be
				// removed by hand; the parent check keeps it from being removed twice.
				if (waitingView.getParent() != null) {
					getWindowManager().removeView(waitingView);
				}
			}
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
			// Branches are tested in order, so a tel: string anywhere in the URL wins over
			// everything else. The exact back and main links are matched before the general
			// weixinhbgj prefix. Every handled branch, and an empty URL, returns true, so the
			// WebView loads nothing itself.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugLog.log(TAG, url);
				if (!TextUtils.isEmpty(url)) {
					if (url.indexOf("tel:") >= 0) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(intent);
					} else if (url.contains(URL_BOOK_PARAM)) {//其它产品调起支付
						try {
							urlParam = getProtocolParamsMap(url);
							mStateHolder.startFetchPayPatternTask();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (url.equals(URL_BACK)) {
						finish();
					} else if (url.equals(URL_MAIN)) {
						finish();
					} else if (url.contains(URL_AUTH_FLAG) && !isReady) {
						mDetailUrl = url.substring(0, url.indexOf(URL_AUTH_FLAG));
						startRegisterActivity();
					} else if (url.startsWith("weixinhbgj")) {
						Intent intent = ActionUtils.resolveIntent(OthersOrderDetailWebActivity.this, url, "", "");
						if (intent != null) {
							startActivity(intent);
						}
					} else {
						// URLs accepted by UrlUtils.isInternalUrl are reloaded by hand so the
						// Authorization header goes with them; other URLs get the default
						// handling.
						if (UrlUtils.isInternalUrl(url)) {
							view.loadUrl(url, mHeaderMap);
							return true;
						}
						return super.shouldOverrideUrlLoading(view, url);
					}
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				// Below 100 the bar is shown and updated. At 100 it is set full; 500 ms later it
				// fades out, is hidden, and the waiting overlay is removed.
				if (newProgress < 100) {
					if (View.GONE == titleProgress.getVisibility()) {
						titleProgress.setVisibility(View.VISIBLE);
					}
					titleProgress.setProgress(newProgress);
				} else {
					titleProgress.setProgress(100);
					(new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							Animation animationFadeOut = AnimationUtils.loadAnimation(OthersOrderDetailWebActivity.this, R.anim.themecolor_refresh_left_out);
							titleProgress.startAnimation(animationFadeOut);
							titleProgress.setVisibility(View.GONE);
							if (waitingView.getParent() != null) {
								getWindowManager().removeView(waitingView);
							}
						}
					}).sendEmptyMessageDelayed(1, 500);
				}
				super.onProgressChanged(view, newProgress);
			}
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				tv_title.setText(title);
			}
		});
		
		//调用接口
		webView.loadUrl(mDetailUrl, mHeaderMap);
		// The overlay is added only after the load starts and only if it is not already attached;
		// if adding it fails, the error is logged and the page still loads.
		if (waitingView.getParent() == null) {
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION, 24, PixelFormat.TRANSLUCENT);
			try {
				getWindowManager().addView(waitingView, layoutParams);
			} catch (Exception e) {
				LogUtil.error(TAG, "Exception", e);
			}
		}
	}
	
	 /**
	  * Splits everything after the first ? on & and each pair on =, URL-decoding the value as
	  * UTF-8. A pair without = maps to an empty value, and a=b=c keeps only b. A repeated key
	  * keeps its last value, and a URL without ? is parsed whole. Any exception stops parsing and
	  * returns the pairs gathered so far.
	  */
	 final HashMap<String, String> getProtocolParamsMap(String strUrl) {
		 HashMap<String, String> paramsMap = new HashMap<String, String>();
		 try {
			 String paramStr = strUrl.substring(strUrl.indexOf("?") + 1);
			 String[] paramList = paramStr.split("&");
			 for (String p : paramList) {
				 String key = "";
				 String value = "";
				 String[] param = p.split("=");
				 if (param.length > 0) {
					 key = param[0];
				 }
				 if (param.length > 1) {
					 value = URLDecoder.decode(param[1], "UTF-8");
				 }
				 paramsMap.put(key, value);
			 }
		 } catch (Exception e) {
		 }
		 return paramsMap;
	 }
	 
	 //参数初始化
	 private void init() {
		//是否登录
		String loginName = UserUtils.getUser(this).getAuthcode();
		// The header is added only for a non-empty authcode: "Basic " followed by the Base64 of
		// the authcode. It is sent with every load that passes mHeaderMap.
		if (!TextUtils.isEmpty(loginName)) {
			try {
				mHeaderMap.put("Authorization", "Basic "+Base64Coder.encode(loginName, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// isReady decides whether auth links send the user to log in.
		isReady = ((FlightManagerApplication) this.getApplicationContext()).isLoggedIn();
	 }
	 
	 final void startAirportPracticalOtherProductPayActivity(PayPattern payPattern) {
		 // urlParam is set when a pay link is intercepted; without one, nothing starts. The order
		 // id comes from the launching intent, not from the link, and the price text is converted
		 // with AppUtils.toFloat.
		 if (urlParam != null) {
			 Intent intent = new Intent(OthersOrderDetailWebActivity.this,AirportPracticalOtherProductPayActivity.class);
			 intent.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", mOrderId);
			 intent.putExtra("com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_URL",urlParam.get(OthersOrderDetailWebActivity.URL_BOOK_PARAM_URL));
			 intent.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_TITLE",urlParam.get(OthersOrderDetailWebActivity.URL_BOOK_PARAM_PRODUCT_DESC));
			 intent.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE",urlParam.get(OthersOrderDetailWebActivity.URL_BOOK_PARAM_SUB_DESC));
			 intent.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", AppUtils.toFloat(urlParam.get(OthersOrderDetailWebActivity.URL_BOOK_PARAM_PRICE)));
			 intent.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO", payPattern);
			 startActivity(intent);
	         return;
		 }
	 }

	 /**
	  * 登录
	  */
	 final void startRegisterActivity() {
	      // Login starts only when not logged in; its result comes back in onActivityResult under
	      // REQUEST_ACTIVITY_REGISTER.
	      if (!((FlightManagerApplication) getApplicationContext()).isLoggedIn()) {
	        startActivityForResult(new Intent(this, InputTeleNum.class).putExtra("Login_Type", InputTeleNum.Login_General), REQUEST_ACTIVITY_REGISTER);
	        return;
	      }
	 }

	 protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		 // After a successful login, the header and flag are rebuilt before the reload, so the
		 // reload carries the new Authorization header.
		 if (resultCode==RESULT_OK) {
			 switch (requestCode) {
			 case REQUEST_ACTIVITY_REGISTER:
				 init();
				 webView.loadUrl(mDetailUrl, mHeaderMap);
				 break;
			 }
		 }
	 }
	 
	 /**
	  * 下单成功广播
	  */
	 private BroadcastReceiver mBookSuccessReceiver = new BookSuccessReceiver(this);
	 
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standardlayout_base_web);
		
		// The receiver is registered before the extras are checked, so it is in place even when
		// the activity finishes at once, and onDestroy can always unregister it.
		registerReceiver(this.mBookSuccessReceiver, new IntentFilter("com.talvonia.view.PayOrderBaseActivity.ACTION_PAY_SUCCESS"));
		
		Bundle bundle = getIntent().getExtras();
		// Without extras the activity finishes before ensureUI, so webView and waitingView stay
		// null; onDestroy checks both.
		if (bundle == null) {
			AppUtils.showToast("数据错误。", this);
			finish();
		} else {
			if(bundle.containsKey(INTENT_EXTRA_URL)) {
				mDetailUrl = (bundle.get(INTENT_EXTRA_URL)).toString();
			}
			if (bundle.containsKey(INTENT_EXTRA_ORDERID)) {
				mOrderId = bundle.getString(INTENT_EXTRA_ORDERID);
				DebugLog.log(TAG, "orderid:   "+mOrderId);
			}
			// init must run before ensureUI, because ensureUI's first load uses mHeaderMap.
			init();
			ensureUI();
		}
	 }
	 
	 protected void onDestroy() {
		if (waitingView != null && waitingView.getParent() != null) {
			getWindowManager().removeView(waitingView);
		}
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
		unregisterReceiver(this.mBookSuccessReceiver);
		// Cancelling the holder's tasks also clears its running flag and task reference.
		mStateHolder.cancelAllTasks();
	 }
}
