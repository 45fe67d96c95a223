/*
 * Shows a message-center, ad or booking web page in a WebView, adds device and user query
 * parameters to internal URLs, and intercepts every navigation so custom-scheme links become
 * native screens, dialogs, shares, broadcasts or analytics events. After each page finishes
 * loading, injected JavaScript sends the page HTML back through WebAppInterface. Those callbacks
 * are posted to the UI thread, where StateHolder starts at most one FetchHtmlTask, which parses
 * share fields from marked divs, and one SubmitPageInfoTask, which uploads the HTML when an
 * airline code is set. The share builders prefer the page-supplied fields and fall back to the
 * intent's title, message, image and detailUrl. onCreate must read the extras before init and
 * initControls, because initControls loads detailUrl at once.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.jav.secure.Base64Coder;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.control.WebViewControl;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.MessageCenterData;
import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.TicketOrderPayResult;
import com.talvonia.httpdata.User;
import com.talvonia.net.FlightDataApi;
import com.talvonia.net.UrlBuilder;
import com.talvonia.utility.ActivityNames;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.UrlUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.ContentUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.ShareMenuItem;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.base.WebViewBaseActivity;
import com.talvonia.view.ticket.TicketOrderPaySuccessActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the WebViewBaseActivity hooks (getWebView, setToolbar, refresh, setGoBackButton,
 * setGoForwardButton) by posting changes to the WebViewControl bar on the UI thread.
 */
public class MsgCenterWebActivity extends WebViewBaseActivity {

	/**
	 * When this extra is present, mAirlineCode is non-empty. That turns off the custom-scheme
	 * handling and common-parameter building in shouldOverrideUrlLoading, and it makes
	 * onPageFinished submit the page HTML to the server.
	 */
	public final static String INTENT_EXTRA_AIRLINE_CODE = "com.talvonia.view.MsgCenterWebActivity.INTENT_EXTRA_AIRLINE_CODE";

	FlightManagerApplication app;

	private final String TAG = "MsgCenterWebActivity";

	WebViewControl webcontrol;
	/** 页面标题 **/
	TextView msgtitle;
	/** 进度条 **/
	LinearLayout progressview;

	private boolean isFailure = false;

	/** 分享的按钮 **/
	View btn_share;

	private FlightManagerDatabaseHelper databaseHelper;

	/**
	 * Login state captured in init(). A link containing auth=true while this is false opens the
	 * login screen, and init() refreshes it after a successful login.
	 */
	boolean isReady;

	private IWXAPI api;

	/**
	 * Invite source from the "invite_from" extra. Only getMyShareData copies it into the share
	 * object.
	 */
	private String from = "";
	/** 消息短称，用于统计 **/
	String fromStr = "";
	/**
	 * Statistics value that is forwarded to child ad pages and reported with the ticket-list event
	 * for action type 2.
	 */
	String fromto = "";
	/**
	 * When non-empty, the image at this URL is loaded into imgbytearray in onCreate and
	 * onNewIntent.
	 */
	String shareIconUrl = "";
	String mAirlineCode = "";
	/**
	 * URL of the most recently finished page. SubmitPageInfoTask sends it with the HTML, and
	 * FetchHtmlTask uses it as the fallback share link.
	 */
	String mPageUrl = "";

	WebView myWebView = null;

	/** 分享菜单项 **/
	private List<ShareMenuItem> shareMenuList = new ArrayList<ShareMenuItem>();

	/** 需要分享的对象 **/
	private ShareData shareData = null;
	private Bitmap shareImg = null;
	/** 用于显示详版网页的地址 **/
	String detailUrl = "";
	/** 用于显示页面的标题 **/
	String Title = "";
	/** 用于显示页面的摘要 **/
	private String Msg = "";
	/**
	 * Guards the two background tasks so that only one of each kind runs at a time.
	 */
	MsgCenterWebActivity.StateHolder mStateHolder = new MsgCenterWebActivity.StateHolder();
	/** 选中的某一个消息对象 **/
	private MessageCenterData.msg myMsg = null;

	private static final int REQUEST_ACTIVITY_REGISTER = 2;

	/**
	 * Share image bytes taken from the intent or from shareIconUrl. They are used when the page
	 * supplies no fenxiang_img and are decoded into shareImg for the weibo share.
	 */
	private byte[] imgbytearray = null;

	// 用户最后已知的位置
	Location mLastLocation = null;

	// 分享出去使用
	String inviteSuccessTxt = "";
	/**
	 * Share fields filled by FetchHtmlTask from the page HTML. An empty value or null means the
	 * share builders fall back to the intent data.
	 */
	String webShareTitle = "";
	byte[] webShareImg = null;
	String webShareDes = "";
	String webShareLink = "";

	private Bitmap webShareWeiboImg = null;

	private boolean mIsFirstLoading = false;

	/** 网页加载成功与否的标志 **/
	boolean isLoadingSuccess = false;

	/** 机票订单支付成功信息 **/
	TicketOrderPayResult mTicketOrderPayResult = null;

	/**
	 * Payment flag forwarded unchanged to TicketOrderPaySuccessActivity together with
	 * mTicketOrderPayResult and mIsRoundTrip.
	 */
	int mTicketOrderPayFlag;

	boolean mIsRoundTrip = false;

	/**
	 * Exit-confirmation text and button labels read from the page's esctxt, okbt and cbt inputs on
	 * intaddr pages. The confirmation dialog replaces normal exit only when all three are
	 * non-empty.
	 */
	String mEscTxt = "";

	String mEscBtnOK = "";

	String mEscBtnCancel = "";

	private Dialog telDialogMenu;

	/**
	 * Holds the Authorization header once init() finds an auth code, and is passed through
	 * UrlUtils.headersFor on every loadUrl.
	 */
	private Map<String, String> mHeaderMap = new HashMap<String, String>(); // Http头

	/** 返回按钮 **/
	private TextView btn_exit;

	private DialogHelper dialogHelper;

	/**
	 * Created while the activity is constructed on the main thread. JavaScript-interface methods
	 * run on a WebView background thread, so they post their work here.
	 */
	private Handler uiHandler = new Handler();

	private HashMap<String, String> urlParam;

	final void buildCommonParam(String url) {
		if (TextUtils.isEmpty(mAirlineCode)) {
			Uri uri = Uri.parse(url);
			String p = uri.getQueryParameter("p");
			String uid = uri.getQueryParameter("uid");
			if (TextUtils.isEmpty(p) || TextUtils.isEmpty(uid)) {
				if (UrlUtils.isInternalUrl(url)) {
					// The separator is chosen as follows: with no '?' a '?' is added, an existing
					// trailing '?' or '&' is reused, and otherwise '&' is added.
					StringBuilder sb = new StringBuilder(url);
					try {
						if (!url.contains("?"))
							sb.append("?");
						else {
							if (!url.endsWith("&") && !url.endsWith("?")) {
								sb.append("&");
							}
						}
						User user = UserUtils.getUser(this);
						if (user != null) {
							sb.append(UrlBuilder.param("userid",
									user.getPuserid()));
						}
						sb.append(UrlBuilder.param("uid",
								UrlBuilder.getUid(this)));
						sb.append(UrlBuilder.param("imei",
								UrlBuilder.getImei(this)));
						sb.append(UrlBuilder.param("p",
								UrlBuilder.getPlatform(this)));
						// The location is read from the application on each call, so the
						// coordinates are the latest known ones rather than mLastLocation.
						sb.append("latitude=");
						sb.append(app.getLastKnownLocation().getLatitude());
						sb.append("&longitude=");
						sb.append(app.getLastKnownLocation().getLongitude());
						// 与其它参数一样以"&"结尾，下面统一去掉最后一个字符
						sb.append("&");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Drops the trailing '&' added after longitude. If an exception stops the
					// appends early, it drops whatever character was last appended instead.
					detailUrl = sb.substring(0, sb.length() - 1);
				} else {
					detailUrl = url;
				}
			} else
				detailUrl = url;
		}
	}

	final String fetchShareLink(String url) {
		String strResult = "";
		if (TextUtils.isEmpty(url))
			return strResult;
		if (url.contains("?")) {
			String query = url.substring(url.indexOf("?") + 1);
			if (TextUtils.isEmpty(query))
				return strResult;
			if (query.contains("&")) {
				String[] params = query.split("&");
				if (params == null)
					return strResult;

				for (String param : params) {
					if (!TextUtils.isEmpty(param) && param.startsWith("url=")) {
						strResult = param.substring("url=".length());
						break;
					}
				}
			} else {
				strResult = url;
			}
		} else {
			strResult = url;
		}

		return strResult;
	}

	/**
	 * 若页面序列以本页面开头，则回到首页，然后关闭本页面
	 */
	final void finishActivity() {
		// The page serial starting with this page's id means this page opened the sequence, so
		// Main is brought back with the activities above it cleared. This page finishes in every
		// case.
		String serial = ((FlightManagerApplication) getApplication())
				.getPageInSerial("activity");
		String name = ActivityNames.pageIds.get("com.talvonia.view.MsgCenterWebActivity");
		if (serial.length() > 0 && serial.startsWith(name)) {
			Intent intent = new Intent(this, Main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
		this.finish();
	}
	
	/**
	 * Share object for hbgjwebshare links. The title, link, description and image each prefer the
	 * page-supplied value over the title view, detailUrl, Msg and imgbytearray. The SMS text is
	 * webShareDes, a space and webShareLink with no fallback, so with neither it is a single
	 * space.
	 */
	final ShareData getMyShareData() {

		ShareData obj = new ShareData();

		obj.setWeixinTitle(TextUtils.isEmpty(webShareTitle) ? msgtitle
				.getText().toString() : webShareTitle);
		obj.setWeixinUrl(TextUtils.isEmpty(webShareLink) ? detailUrl
				: webShareLink);
		obj.setWeixinMsg(TextUtils.isEmpty(webShareDes) ? Msg : webShareDes);
		obj.setWeixinBytes(webShareImg == null ? imgbytearray : webShareImg);
		obj.setWeixinApiType(0);

		obj.setFriendcircleTitle(TextUtils.isEmpty(webShareTitle) ? msgtitle
				.getText().toString() : webShareTitle);
		obj.setFriendcircleUrl(TextUtils.isEmpty(webShareLink) ? detailUrl
				: webShareLink);
		obj.setFriendcircleMsg(TextUtils.isEmpty(webShareDes) ? Msg
				: webShareDes);
		obj.setFriendcircleBytes(webShareImg == null ? imgbytearray
				: webShareImg);
		obj.setFriendcircleApiType(0);

		StringBuilder sb = new StringBuilder();
		sb.append(webShareDes);
		sb.append(" ");
		sb.append(webShareLink);
		obj.setSmsText(sb.toString());
		
		obj.setFrom(from);

		return obj;
	}

	/**
	 * Reads the whole response as UTF-8 one character at a time, with 10-second connect and read
	 * timeouts. On an IOException it logs the error and returns whatever was read so far.
	 */
	private StringBuilder getPageStr(String strUrl) {
		StringBuilder pageBuffer = new StringBuilder();
		try {
			URL pageUrl = new URL(strUrl);
			URLConnection yc = pageUrl.openConnection();
			yc.setConnectTimeout(10 * 1000);
			yc.setReadTimeout(10 * 1000);
			InputStream in = yc.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(in);
			InputStreamReader isr = new InputStreamReader(bis, "UTF-8");// 用utf-8解释之
			int data = isr.read();
			while (data != -1) {
				char current = (char) data;
				pageBuffer.append(current);
				data = isr.read();
			}
		} catch (IOException e) {
			LogUtil.error("error", "GetPageError:" + e.getMessage());
			return pageBuffer;
		}
		return pageBuffer;
	}

	/**
	 * Parses "k=v" pairs after the first '?'. With no '?', indexOf gives -1 and the whole string
	 * is parsed. Values are URL-decoded and only the text up to the second '=' is kept, so "a=b=c"
	 * maps a to "b". Any exception returns the pairs collected so far.
	 */
	private HashMap<String, String> getProtocolParamsMap(String strURL) {
		HashMap<String, String> map = new HashMap<String, String>();

		String value = "";
		try {
			strURL = strURL.substring(strURL.indexOf("?") + 1);
			String[] params = strURL.split("&");
			for (String param : params) {
				String key = "";
				value = "";
				String[] p = param.split("=");
				if (p.length > 0) {
					key = p[0];
				}
				if (p.length > 1) {
					value = URLDecoder.decode(p[1], "UTF-8");
				}

				map.put(key, value);
			}
		} catch (Exception e) {
		}

		return map;
	}

	/** 获取需要分享的对象 **/
	final ShareData getShareData() {

		ShareData obj = new ShareData();

		StringBuilder weiboText = new StringBuilder();
		weiboText
				.append(TextUtils.isEmpty(webShareTitle) ? msgtitle.getText()
						.toString() : webShareTitle);
		weiboText.append(detailUrl);
		weiboText.append(" @示例应用");

		obj.setWeiboText(weiboText.toString());
		obj.setWeiboImg(webShareWeiboImg == null ? shareImg : webShareWeiboImg);

		obj.setWeixinTitle(TextUtils.isEmpty(webShareTitle) ? msgtitle
				.getText().toString() : webShareTitle);
		obj.setWeixinUrl(TextUtils.isEmpty(webShareLink) ? detailUrl
				: webShareLink);
		obj.setWeixinMsg(TextUtils.isEmpty(webShareDes) ? Msg : webShareDes);
		obj.setWeixinBytes(webShareImg == null ? imgbytearray : webShareImg);
		obj.setWeixinApiType(0);

		obj.setFriendcircleTitle(TextUtils.isEmpty(webShareTitle) ? msgtitle
				.getText().toString() : webShareTitle);
		obj.setFriendcircleUrl(TextUtils.isEmpty(webShareLink) ? detailUrl
				: webShareLink);
		obj.setFriendcircleMsg(TextUtils.isEmpty(webShareDes) ? Msg
				: webShareDes);
		obj.setFriendcircleBytes(webShareImg == null ? imgbytearray
				: webShareImg);
		obj.setFriendcircleApiType(0);

		obj.setMailSubject(TextUtils.isEmpty(webShareTitle) ? msgtitle
				.getText().toString() : webShareTitle);
		StringBuilder mailText = new StringBuilder();
		mailText
				.append(TextUtils.isEmpty(webShareDes) ? msgtitle.getText()
						.toString() : webShareDes);
		mailText.append(detailUrl);
		obj.setMailContent(mailText.toString());

		obj.setFromStr(fromStr);

		return obj;
	}

	/**
	 * Returns the text between the first occurrence of key and the next "</div>". For key <div
	 * id="fenxiang_title"> in ...<div id="fenxiang_title">Hi</div>..., the result is "Hi". It
	 * returns "" when key is absent or no "</div>" follows it, and a nested div ends the value at
	 * its own closing tag.
	 */
	private String getWebShareInfo(String html, String key) {
		String strResult = "";
		if (TextUtils.isEmpty(html) || TextUtils.isEmpty(key))
			return strResult;

		if (html.contains(key)) {
			html = html.substring(html.indexOf(key));
			if (TextUtils.isEmpty(html) || !html.contains("</div>"))
				return strResult;

			String[] temps = html.split("</div>");
			if (temps == null)
				return strResult;

			for (String temp : temps) {
				if (!TextUtils.isEmpty(temp) && temp.startsWith(key)) {
					strResult = temp.substring(key.length());
					break;
				}
			}
		}

		return strResult;
	}

	/** 初始化请求头与用户状态 **/
	private void init() {
		User user = UserUtils.getUser(this);
		String authCode = user.getAuthcode();
		// The auth code is masked as "***" in the log.
		DebugLog.log(TAG, "authcode:"
				+ (TextUtils.isEmpty(authCode) ? "" : "***"));
		if (!TextUtils.isEmpty(authCode))
			try {
				// Header value is "Basic " followed by the Base64 of the auth code. An empty code
				// adds no header.
				mHeaderMap.put("Authorization", "Basic "
						+ Base64Coder.encode(authCode, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		app = (FlightManagerApplication) this.getApplicationContext();
		isReady = app.isLoggedIn();

		dialogHelper = new DialogHelper(this);
	}

	/**
	 * Wires the views, the JavaScript bridge, the WebView and Chrome clients and the download
	 * listener, then performs the first load. It must run after init() so that app, mHeaderMap and
	 * isReady are set.
	 */
	private void initControls() {
		databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);

		msgtitle = (TextView) findViewById(R.id.title_main);
		webcontrol = (WebViewControl) findViewById(R.id.wvc_control);

		btn_share = findViewById(R.id.btn_share);
		btn_share.setOnClickListener(btnShareOnClickListener);

		progressview = (LinearLayout) findViewById(R.id.progress_view);
		myWebView = (WebView) findViewById(R.id.web_webview);
		initWebSetting();

		// Pages call these methods as window.Android.<method>, which is what the scripts injected
		// in onPageFinished rely on.
		myWebView.addJavascriptInterface(new WebAppInterface(), "Android");

		myWebView.setWebChromeClient(webChromeClient);

		myWebView.setWebViewClient(new WebViewClient() {
			// 开始加载页面
			@Override
			public void onPageStarted(WebView view, String strUrl,
					Bitmap favicon) {
				progressview.setVisibility(View.VISIBLE);

				// Reset at each page start; nothing shown here sets it back to true.
				isLoadingSuccess = false;
				if (UrlUtils.shouldShowWebControl(strUrl)) {
					webcontrol.setVisibility(View.VISIBLE);
					webcontrol.setBackEnabled(true);
					webcontrol.setForwardEnabled(true);
					webcontrol.bindWebView(myWebView);
				} else {
					webcontrol.setVisibility(View.GONE);
				}
				super.onPageStarted(view, strUrl, favicon);
			}

			// 结束加载页面
			@Override
			public void onPageFinished(WebView view, String url) {
				// Recorded before the injected scripts run so that the tasks they trigger see this
				// page's URL.
				mPageUrl = url;
				progressview.setVisibility(View.GONE);
				// Sends the full page markup, wrapped in head tags, to fetchWebShareInfo, which
				// starts FetchHtmlTask to parse the share divs.
				myWebView
						.loadUrl("javascript:window.Android.fetchWebShareInfo('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

				// 国际地址页面，获取退出提示信息
				if (isInternationalAddrAction()) {
					// Reads the values of the esctxt, okbt and cbt elements. If any of them is
					// missing on the page, the script fails and the exit strings stay as they
					// were.
					myWebView
							.loadUrl("javascript:window.Android.fetchExitAlertInfo(document.getElementById('esctxt').value , document.getElementById('okbt').value , document.getElementById('cbt').value);");
				}
				// 有航司代码时，提交页面内容
				if (!TextUtils.isEmpty(mAirlineCode)) {
					// With an airline code, the same markup goes to excuteHTML, which uploads it
					// through SubmitPageInfoTask.
					myWebView
							.loadUrl("javascript:window.Android.excuteHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
				}

				webcontrol.updateButtons();
				super.onPageFinished(view, url);
			}

			// 直接在本webview中加载页面
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Always returns true for a non-null url, so the WebView never follows a link on
				// its own; only action type 5 reloads the view explicitly. The scheme checks below
				// apply only when there is no airline code. An hbgjwebshare link shares and then
				// still falls through to the action-type dispatch.
				if (url == null)
					return false;
				if (TextUtils.isEmpty(mAirlineCode)) {
					// 网页分享协议，直接调用分享方法
					if (url.toLowerCase().startsWith("hbgjwebshare")) {
						ActionUtils.share(MsgCenterWebActivity.this,
								getMyShareData());
					}
					// 如果需要回传经纬度数据，追加最后一地地理位置
					if (url.toLowerCase().startsWith("weixinhbgj")) {
						// The coordinates are appended only if a location was known when the page
						// was created, though the values come from the application's current last
						// known location.
						if (mLastLocation != null) {
							url = new StringBuilder(url)
									.append("&latitude=")
									.append(app.getLastKnownLocation()
											.getLatitude())
									.append("&longitude=")
									.append(app.getLastKnownLocation()
											.getLongitude()).toString();
						}
					}
					// 调用javascript的弹框方法，原生方式显示弹框
					if (url.contains("hbgjwebalert://?")) {
						try {
							Uri uri = Uri.parse(url);
							showPromptDialog(uri.getQueryParameter("msg"),
									uri.getQueryParameter("title"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						return true;
					}

					if (url.contains("weixinhbgj://start?type=navigationback")) {
						finish();
						return true;
					}

					// 需要登录而用户未登录时，启动登录页面
					if (url.contains("auth=true") && !isReady) {
						detailUrl = url.substring(0, url.indexOf("auth=true"));
						startRegisterActivity();
						return true;
					}
				}

				// Dispatches on the action type from ActionUtils. Types 2, 3, 4 and 7 act only
				// when fromStr is set, types 6 and -1 are ignored, and unknown types go to
				// resolveIntent.
				int type = ActionUtils.getActionType(url);

				if (type == 5) {
					webcontrol.bindWebView(myWebView);
					// 再次询问是否显示控制栏
					if (UrlUtils.shouldShowWebControl(url)) {
						webcontrol.setBackEnabled(true);
						webcontrol.setForwardEnabled(true);

						webcontrol.setVisibility(View.VISIBLE);
					} else {
						webcontrol.setVisibility(View.GONE);
					}
					// Ad URLs open in a new instance of this activity. The title marker
					// "FlightManager_AdWebView" makes its onReceivedTitle show the page's own
					// title.
					if (UrlUtils.isAdUrl(url)) {
						Intent intent = new Intent(MsgCenterWebActivity.this,
								MsgCenterWebActivity.class);
						intent.putExtra("weixin_title",
								"FlightManager_AdWebView");
						intent.putExtra("weixin_weburl", url);
						if (!TextUtils.isEmpty(fromto)) {
							intent.putExtra("fromto", fromto);
						}
						if (!TextUtils.isEmpty(shareIconUrl)) {
							intent.putExtra("shareIconUrl", shareIconUrl);
						}
						if (!TextUtils.isEmpty(fromStr)) {
							intent.putExtra("fromStr", fromStr);
							Map<String, String> stats = new HashMap<String, String>();
							if (fromStr
									.equals("Invite_Action_PersonalCenter")) {
								intent.putExtra("invite_from", "personal");
								stats.put("from", "personal");
							} else if (fromStr
									.equals("Invite_Action_UserAccount")) {
								intent.putExtra("invite_from", "mymoney");
								stats.put("from", "mymoney");
							}
							Analytics.onEvent(
									"android.invite.open", stats);
						}
						startActivity(intent);
						return true;
					}

					buildCommonParam(url);
					DebugLog.log(TAG, "mDetailUrl:  "+ url);
					// With an airline code, buildCommonParam leaves detailUrl stale, so the raw
					// url is loaded instead.
					view.loadUrl(TextUtils.isEmpty(mAirlineCode) ? detailUrl : url,
							UrlUtils.headersFor(url, mHeaderMap));
				} else if (type == 6 || type == -1) {
					// 不做处理
				} else if (type == 2) {
					if (!TextUtils.isEmpty(fromStr)) {
						Map<String, String> stats = new HashMap<String, String>();
						stats.put("fromad", fromStr);
						stats.put("fromto", fromto);
						Map<String, String> statss = new HashMap<String, String>();
						statss.put("to", "android.ticket.list");
						Analytics.onEvent(
								"android.ticket.list.openfromad", stats);
						Analytics
								.onEvent(fromStr + ".goto", statss);
						Intent intent = ActionUtils.resolveIntent(
								MsgCenterWebActivity.this, url, "", "");
						if (intent != null)
							startActivity(intent);

					}
				} else if (type == 3) {
					if (!TextUtils.isEmpty(fromStr)) {
						Map<String, String> stats = new HashMap<String, String>();
						stats.put("fromad", fromStr);
						Map<String, String> statss = new HashMap<String, String>();
						statss.put("to", "android.hotel.detail");
						Analytics.onEvent(
								"android.hotel.detail.openfromad", stats);
						Analytics
								.onEvent(fromStr + ".goto", statss);
						Intent intent = ActionUtils.resolveIntent(
								MsgCenterWebActivity.this, url, "", "");
						if (intent != null)
							startActivity(intent);
					}
				} else if (type == 4) {
					if (!TextUtils.isEmpty(fromStr)) {
						Map<String, String> stats = new HashMap<String, String>();
						stats.put("fromad", fromStr);
						Map<String, String> statss = new HashMap<String, String>();
						statss.put("to", "android.hotel.list");
						Analytics.onEvent("android.hotel.list.openfromad",
								stats);
						Analytics
								.onEvent(fromStr + ".goto", statss);
						Intent intent = ActionUtils.resolveIntent(
								MsgCenterWebActivity.this, url, "", "");
						if (intent != null)
							startActivity(intent);
					}
				} else if (type == 7) {
					if (!TextUtils.isEmpty(fromStr)) {
						Map<String, String> stats = new HashMap<String, String>();
						stats.put("fromad", fromStr);
						Map<String, String> statss = new HashMap<String, String>();
						statss.put("to", "android.flower");
						Analytics.onEvent("android.flower.openfromad",
								stats);
						Analytics
								.onEvent(fromStr + ".goto", statss);
						Intent intent = ActionUtils.resolveIntent(
								MsgCenterWebActivity.this, url, "", "");
						if (intent != null)
							startActivity(intent);
					}
				} else if (type == 8) {
					// Types 8 and 15 differ only in the tab_index sent with the pay-success
					// broadcast (0 or 2) before Main is brought back with the activities above it
					// cleared.
					Bundle extras = new Bundle();
					extras.putInt("tab_index", 0);
					AppUtils.sendBroadcast(MsgCenterWebActivity.this,
							"com.talvonia.action.paysuccess", null, extras);

					// 返回到首页
					Intent intent = new Intent(MsgCenterWebActivity.this,
							Main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MsgCenterWebActivity.this.startActivity(intent);
				} else if (type == 15) {
					Bundle extras = new Bundle();
					extras.putInt("tab_index", 2);
					AppUtils.sendBroadcast(MsgCenterWebActivity.this,
							"com.talvonia.action.paysuccess", null, extras);

					// 返回到首页
					Intent intent = new Intent(MsgCenterWebActivity.this,
							Main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MsgCenterWebActivity.this.startActivity(intent);
				} else if (type == 30) {

					// Shows the pay-success screen when a result came with the intent; otherwise
					// asks the order-detail screen to refresh. The page closes either way.
					if (mTicketOrderPayResult != null) {
						Intent intent = new Intent(MsgCenterWebActivity.this,
								TicketOrderPaySuccessActivity.class);
						intent.putExtra(
								"com.talvonia.view.TicketOrderPaySuccessActivity.INTENT_EXTRAS_TICKET_PAY_RESULT",
								mTicketOrderPayResult);
						intent.putExtra("TicketOrder_Pay_Flag",
								mTicketOrderPayFlag);
						intent.putExtra("is_round_trip_ticket", mIsRoundTrip);
						MsgCenterWebActivity.this.startActivity(intent);
					} else {
						// 通知刷新订单详情
						Intent refresh_list = new Intent(
								"com.talvonia.view.TicketOrderStateActivity.ACTION_REFRESH_TICKET_ORDER_DETAIL");
						sendBroadcast(refresh_list);
					}
					finish();
				} else {
					Intent intent = ActionUtils.resolveIntent(
							MsgCenterWebActivity.this, url, "", "");
					if (intent != null)
						startActivity(intent);
				}

				// Runs for every intercepted URL. Only hbgjweblocalytics links produce an event.
				reportWebLocalytics(url);
				return true;
			}
		});

		// Downloads are handed to the first browser found by AppUtils.getBrowsers as an explicit
		// VIEW intent. A toast appears if there is none or if starting it throws.
		myWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				try {
					List<ResolveInfo> browserList = AppUtils
							.getBrowsers(MsgCenterWebActivity.this);
					if (browserList != null && browserList.size() > 0) {
						String packageName = browserList.get(0).activityInfo.packageName;
						String className = browserList.get(0).activityInfo.name;
						Intent intent = new Intent();
						intent.setComponent(new ComponentName(packageName,
								className));
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(url));
						startActivity(intent);
					} else {
						AppUtils.showToast("系统没有可用浏览器", MsgCenterWebActivity.this);
					}
				} catch (Exception e) {
					AppUtils.showToast("链接无法识别：" + url,
							MsgCenterWebActivity.this);
				}

			}
		});

		// 载入内容
		if (!TextUtils.isEmpty(detailUrl)
				&& !msgtitle.getText().equals(Title)) {
			webcontrol.bindWebView(myWebView);
			if (UrlUtils.shouldShowWebControl(detailUrl)) {
				webcontrol.setVisibility(View.VISIBLE);
			} else {
				webcontrol.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(mAirlineCode)
					&& UrlUtils.isInternalUrl(detailUrl)) {
				buildCommonParam(detailUrl);
			}
			DebugLog.info(TAG, detailUrl);
			myWebView.loadUrl(detailUrl, UrlUtils.headersFor(detailUrl, mHeaderMap));
		}

	}

	/**
	 * Runs on every resume. For a message whose isP() is true, it updates the database flag for
	 * that id and sends the two refresh broadcasts.
	 */
	private void initControlsData() {
		if (myMsg != null) {
			if (myMsg.isP()) {
				databaseHelper.UpdateNewFlagForId(myMsg.getId());
				AppUtils.sendBroadcast(MsgCenterWebActivity.this,
						"com.talvonia.action.admessagecenter", (Map) null,
						(Bundle) null);
				AppUtils.sendBroadcast(this, "com.talvonia.action.rpcnf",
						(Map) null, (Bundle) null);
			}
		}
	}

	/** 从网页内容中解析分享信息 **/
	final void initWebShareInfo(String rawHtml) {
		webShareTitle = getWebShareInfo(rawHtml, "<div id=\"fenxiang_title\">");
		webShareImg = ContentUtils.loadImageBytes(getWebShareInfo(rawHtml,
				"<div id=\"fenxiang_img\">"));
		webShareDes = getWebShareInfo(rawHtml, "<div id=\"fenxiang_desc\">");
		webShareLink = getWebShareInfo(rawHtml, "<div id=\"fenxiang_link\">");
		webShareWeiboImg = AppUtils.bytesToBitmap(ContentUtils
				.loadImageBytes(getWebShareInfo(rawHtml,
						"<div id=\"weibo_fenxiang_img\">")));
		// 邀请朋友成功的文字
		inviteSuccessTxt = getWebShareInfo(rawHtml,
				"<div id=\"fenxiang_success_text\">");
	}

	/** 页面接口函子，用于js接口的调用 **/
	final class WebAppInterface {

		WebAppInterface() {
		}

		@JavascriptInterface
		public final void call(String phoneNumber) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri
					.fromParts("tel", phoneNumber, null)));
		}

		/** 退出WEBVIEW **/
		@JavascriptInterface
		public final void close() {
			finish();
		}

		@JavascriptInterface
		public final void excuteHTML(final String html) {
			DebugLog.log(TAG, html);
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					mStateHolder.startSubmitPageInfoTask(html);
				}
			});
		}

		/** 获取网站弹框显示的内容 **/
		@JavascriptInterface
		public final void fetchExitAlertInfo(String esc, String ok, String cancel) {
			mEscTxt = esc;
			mEscBtnOK = ok;
			mEscBtnCancel = cancel;
		}

		@JavascriptInterface
		public final void fetchWebShareInfo(final String html) {
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					mStateHolder.startFetchHtmlTask(html);
				}
			});
		}

	}

	/** 处理Activity返回 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a successful return from the login screen. init() refreshes the
		// Authorization header and isReady before the URL saved at the auth=true link is rebuilt
		// and reloaded.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_ACTIVITY_REGISTER:
				// 登录成功后加载该页面
				init();
				buildCommonParam(detailUrl);
				myWebView.loadUrl(detailUrl, UrlUtils.headersFor(detailUrl, mHeaderMap));
				break;
			}
		}

	}

	/** 页面被创建的时候的回调方法 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The intent carries either a serialized "webmsg" message or separate weixin_* extras. The
		// airline code and payment extras are read in both cases. Everything must be set before
		// initControls, which loads detailUrl immediately.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webshow);
		if (getIntent().hasExtra("webmsg")) {
			myMsg = (MessageCenterData.msg) getIntent().getSerializableExtra("webmsg");
			Title = myMsg.getTitle();
			Msg = myMsg.getContent();
			detailUrl = myMsg.getU();
			if (getIntent().hasExtra("imgbytearray")) {
				imgbytearray = getIntent().getByteArrayExtra("imgbytearray");
			}
		} else {
			if (getIntent().hasExtra("weixin_title")) {
				Title = getIntent().getStringExtra("weixin_title");
			}
			if (getIntent().hasExtra("weixin_msg")) {
				Msg = getIntent().getStringExtra("weixin_msg");
			}
			if (getIntent().hasExtra("weixin_weburl")) {
				detailUrl = getIntent().getStringExtra("weixin_weburl");
			}
			if (getIntent().hasExtra("fromStr")) {
				fromStr = getIntent().getStringExtra("fromStr");
			}
			if (getIntent().hasExtra("fromto")) {
				fromto = getIntent().getStringExtra("fromto");
			}
			if (getIntent().hasExtra("shareIconUrl")) {
				shareIconUrl = getIntent().getStringExtra("shareIconUrl");
			}
			if (!TextUtils.isEmpty(shareIconUrl))
				imgbytearray = ContentUtils.loadImageBytes(shareIconUrl);
			if (getIntent().hasExtra("invite_from")) {
				from = getIntent().getStringExtra("invite_from");
			}
		}
		if (getIntent().hasExtra(INTENT_EXTRA_AIRLINE_CODE)) {
			mAirlineCode = getIntent().getStringExtra(INTENT_EXTRA_AIRLINE_CODE);
		}
		
		if (getIntent().hasExtra("extra_ticket_pay_result")) {
			mTicketOrderPayResult=(TicketOrderPayResult)getIntent().getSerializableExtra("extra_ticket_pay_result");
		}
		if (getIntent().hasExtra("TicketOrder_Pay_Flag")) {
			mTicketOrderPayFlag=getIntent().getIntExtra("TicketOrder_Pay_Flag",0);
		}
		if (getIntent().hasExtra("is_round_trip_ticket")) {
			mIsRoundTrip =getIntent().getBooleanExtra("is_round_trip_ticket",false);
		}
		
		// Creates the IWXAPI client that setShareObjList queries for app installation.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
		api.registerApp("YOUR_WEIXIN_APP_ID");

		// Must precede initControls so that the first load carries the Authorization header.
		init();

		app = (FlightManagerApplication) getApplicationContext();
		mLastLocation = app.getLastKnownLocation();
		// Runs after the extras are read, because the menu item depends on Title, Msg, detailUrl
		// and imgbytearray.
		setShareObjList();
		shareImg = AppUtils.bytesToBitmap(imgbytearray);
		mIsFirstLoading = true;
		initControls();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shareImg != null) {
			shareImg.recycle();
			shareImg = null;
			System.gc();
		}

		mStateHolder.cancelAllTasks();

		UserUtils.release(MsgCenterWebActivity.this);
		if (isInternationalAddrAction())
			myWebView.destroy();
	}

	/** 按钮的单击监听 **/
	private View.OnClickListener btnShareOnClickListener = new View.OnClickListener() {
		// Copies the invite success text to the clipboard before opening the share sheet, so it is
		// available to paste into the chosen app.
		public void onClick(View v) {
			if (!TextUtils.isEmpty(inviteSuccessTxt)) {
				UserUtils.copyToClipboard(MsgCenterWebActivity.this,
						inviteSuccessTxt);
			}
			ActionUtils.share(MsgCenterWebActivity.this, getShareData());
		}
	};

	/** Back键的点击处理 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On an intaddr page with all three exit strings, back shows the confirmation dialog and
		// consumes the key. Otherwise, when this page started the page serial, Main is opened and
		// this page finishes, and super still handles the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isInternationalAddrAction() && !TextUtils.isEmpty(mEscTxt)
					&& !TextUtils.isEmpty(mEscBtnOK)
					&& !TextUtils.isEmpty(mEscBtnCancel)) {
				showInternationalAddrExitDialog();
				return true;
			} else {
				String serial = ((FlightManagerApplication) getApplication())
						.getPageInSerial("activity");
				String name = ActivityNames.pageIds.get("com.talvonia.view.MsgCenterWebActivity");
				if (serial.length() > 0 && serial.startsWith(name)) {
					Intent intent = new Intent(this, Main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					this.startActivity(intent);
					this.finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 处理新的启动参数 **/
	@Override
	public void onNewIntent(Intent intent) {
		// Reuses this instance for a new URL. Fields whose extras are absent keep their old
		// values, the airline code and payment extras are not re-read, and the share menu is not
		// rebuilt. The share image bytes are cleared first so that a new page without an image
		// does not reuse the old one.
		imgbytearray = null;
		if (intent.hasExtra("webmsg")) {
			myMsg = (MessageCenterData.msg) intent.getSerializableExtra("webmsg");
			Title = myMsg.getTitle();
			Msg = myMsg.getContent();
			detailUrl = myMsg.getU();
			if (intent.hasExtra("imgbytearray")) {
				imgbytearray = intent.getByteArrayExtra("imgbytearray");
			}
		} else {
			if (intent.hasExtra("weixin_title")) {
				Title = intent.getStringExtra("weixin_title");
			}
			if (intent.hasExtra("weixin_msg")) {
				Msg = intent.getStringExtra("weixin_msg");
			}
			if (intent.hasExtra("weixin_weburl")) {
				detailUrl = intent.getStringExtra("weixin_weburl");
			}
			if (intent.hasExtra("fromStr")) {
				fromStr = intent.getStringExtra("fromStr");
			}
			if (intent.hasExtra("fromto")) {
				fromto = intent.getStringExtra("fromto");
			}
			if (intent.hasExtra("shareIconUrl")) {
				shareIconUrl = intent.getStringExtra("shareIconUrl");
			}
			if (!TextUtils.isEmpty(shareIconUrl))
				imgbytearray = ContentUtils.loadImageBytes(shareIconUrl);
			if (intent.hasExtra("invite_from")) {
				from = intent.getStringExtra("invite_from");
			}
		}
		shareImg = AppUtils.bytesToBitmap(imgbytearray);
		// 加载新页面；页面载入后再从中读取分享信息
		buildCommonParam(detailUrl);
		myWebView.loadUrl(detailUrl, UrlUtils.headersFor(detailUrl, mHeaderMap));
	}

	/** 页面暂停的回调方法 **/
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** 页面重新打开的回调方法 **/
	@Override
	protected void onResume() {
		// The exit button is looked up and bound on each resume. It shows the same confirmation
		// dialog as back on intaddr pages and otherwise calls finishActivity.
		super.onResume();
		btn_exit = (TextView) findViewById(R.id.btn_exit);
		if (btn_exit != null) {
			btn_exit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isInternationalAddrAction()
							&& !TextUtils.isEmpty(mEscTxt)
							&& !TextUtils.isEmpty(mEscBtnOK)
							&& !TextUtils.isEmpty(mEscBtnCancel)) {
						showInternationalAddrExitDialog();
					} else {
						finishActivity();
					}

				}
			});
		}
		initControlsData();
	}

	/**
	 * Depends on detailUrl, which changes as links are followed or login redirects happen, so the
	 * result can differ during one session.
	 */
	final boolean isInternationalAddrAction() {
		return !TextUtils.isEmpty(detailUrl)
				&& detailUrl.contains("type=intaddr");
	}

	/**
	 * Parses "hbgjweblocalytics...?event=e1&attributes={%22k%22:%22v%22}" into event "e1" and
	 * attributes {k: v}. Only %22 is decoded, and an event is sent only when the name and at least
	 * one attribute are present. Malformed JSON is logged and yields no event.
	 */
	final void reportWebLocalytics(String url) {
		String event = "";
		HashMap<String, String> attributes = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url)
				&& url.toLowerCase().startsWith("hbgjweblocalytics")) {
			String params = url.substring(url.indexOf("?") + 1);
			if (!TextUtils.isEmpty(params)) {
				String[] paramList = params.split("&");
				if (paramList != null) {
					for (String param : paramList) {
						if (TextUtils.isEmpty(param)) {
							continue;
						}
						if (param.startsWith("event=")) {
							event = param.substring("event=".length());
						}
						if (param.startsWith("attributes=")) {
							String attrStrs = param.substring("attributes="
									.length());
							if (!TextUtils.isEmpty(attrStrs)) {
								try {
									if (attrStrs.contains("%22")) {
										attrStrs = attrStrs.replace("%22", "\"");
									}
									JSONObject object = new JSONObject(attrStrs);
									Iterator<String> it = object.keys();
									while (it != null && it.hasNext()) {
										String key = it.next();
										attributes.put(key, object
												.getString(key));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}

		if (!TextUtils.isEmpty(event) && !attributes.isEmpty()) {
			Analytics.onEvent(event, attributes);
		}
	}

	/** 生成分享菜单列表 **/
	private void setShareObjList() {
		// Rebuilds the menu with at most one item, added only when title, message, URL and image
		// bytes are all present. The item is enabled only if the app reports that IWXAPI's app is
		// installed.
		shareMenuList.clear();

		if (!TextUtils.isEmpty(Title) && !TextUtils.isEmpty(Msg)
				&& !TextUtils.isEmpty(detailUrl) && imgbytearray != null) {
			ShareMenuItem item = new ShareMenuItem();
			item.name = "微信";
			if (api.isWXAppInstalled()) {
				item.enabled = true;
			} else {
				item.enabled = false;
			}
			shareMenuList.add(item);
		}
	}

	/**
	 * Shows the page-supplied exit text and button labels. OK dismisses the dialog, opens the
	 * pay-success screen when a payment result exists, and closes this page; cancel only
	 * dismisses.
	 */
	final void showInternationalAddrExitDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.channel_optimization_guide, null);

		TextView guideMsg = (TextView) view.findViewById(R.id.btn_guide_msg);
		guideMsg.setGravity(Gravity.LEFT);
		guideMsg.setText(mEscTxt);
		final Dialog dialog = new DialogHelper(this).showDialog(view);

		TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
		btnOk.setText(mEscBtnOK);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 有支付结果时跳转到支付成功页面
				if (mTicketOrderPayResult != null) {
					Intent intent = new Intent(MsgCenterWebActivity.this,
							TicketOrderPaySuccessActivity.class);
					intent.putExtra(
							"com.talvonia.view.TicketOrderPaySuccessActivity.INTENT_EXTRAS_TICKET_PAY_RESULT",
							mTicketOrderPayResult);
					intent.putExtra("TicketOrder_Pay_Flag",
							mTicketOrderPayFlag);
					intent.putExtra("is_round_trip_ticket", mIsRoundTrip);
					startActivity(intent);
				}

				finish();
			}
		});

		TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
		btnCancel.setText(mEscBtnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	/**
	 * The message is formatted by ActionUtils.formatText and the dialog has no dismiss callback.
	 */
	final void showPromptDialog(String msg, String title) {
		dialogHelper.showMessage(MsgCenterWebActivity.this,
				ActionUtils.formatText(msg), title,
				(DialogInterface.OnDismissListener) null);
	}

	/**
	 * Checks login status again from the application. If the user is already logged in, nothing
	 * opens and the truncated detailUrl is not loaded.
	 */
	final void startRegisterActivity() {
		if (!((FlightManagerApplication) getApplicationContext()).isLoggedIn()) {
			Intent intent = new Intent(MsgCenterWebActivity.this, InputTeleNum.class);
			intent.putExtra("Login_Type", InputTeleNum.Login_General);
			startActivityForResult(intent, REQUEST_ACTIVITY_REGISTER);
		}
	}

	/**
	 * Parses share info in the background. onPostExecute clears the StateHolder slot so that the
	 * next page can start a new fetch, then sets the share button's visibility. Invite pages
	 * always hide the button. Otherwise a missing link falls back to the url= parameter of
	 * mPageUrl, or to mPageUrl itself, and the button is shown only when title, description, image
	 * and link are all present. INVISIBLE keeps its layout space.
	 */
	public class FetchHtmlTask extends SafeAsyncTask<String, Void, Void> {
		Context mContext;

		public FetchHtmlTask(Context context) {
			super(context);
			mContext = context;
			showDialog = false;
		}

		@Override
		protected Void doInBackground(String... params) {
			String rawHtml = params[0];
			initWebShareInfo(rawHtml);
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			mStateHolder.cancelFetchHtmlTask();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mStateHolder.cancelFetchHtmlTask();

			if (fromStr.startsWith("Invite_Action")) {
				btn_share.setVisibility(View.GONE);
			} else {
				//如果没有url，则手长加一个
				if(TextUtils.isEmpty(webShareLink)){
					
					webShareLink = fetchShareLink(mPageUrl);
					
					if(TextUtils.isEmpty(webShareLink)){
						webShareLink = mPageUrl;
					}
				}
				
				// 如果分享缺少数据，则隐藏分享
				if (TextUtils.isEmpty(webShareTitle)
						|| TextUtils.isEmpty(webShareDes)
						|| webShareImg == null
						|| TextUtils.isEmpty(webShareLink)
						|| webShareImg == null) {
					btn_share.clearAnimation();
					btn_share.setVisibility(View.INVISIBLE);
				} else {
					btn_share.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	/**
	 * Allows one task of each kind at a time. A start request while one is running is dropped, not
	 * queued. Each task clears its own slot when it finishes or is cancelled, and onDestroy
	 * cancels both.
	 */
	class StateHolder {

		private MsgCenterWebActivity.FetchHtmlTask mFetchHtmlTask;

		private MsgCenterWebActivity.SubmitPageInfoTask mSubmitPageInfoTask;

		private boolean mSubmitPageInfoTaskRunning;

		private boolean mIsFetchHtmlTaskRunning;

		public StateHolder() {
			this.mSubmitPageInfoTaskRunning = false;
			this.mIsFetchHtmlTaskRunning = false;
		}

		public void cancelAllTasks() {
			cancelSubmitPageInfoTask();
			cancelFetchHtmlTask();
		}

		public void cancelFetchHtmlTask() {
			if (this.mFetchHtmlTask != null) {
				this.mFetchHtmlTask.cancel(true);
				this.mFetchHtmlTask = null;
			}
			this.mIsFetchHtmlTaskRunning = false;
		}

		public void cancelSubmitPageInfoTask() {
			if (this.mSubmitPageInfoTask != null) {
				this.mSubmitPageInfoTask.cancel(true);
				this.mSubmitPageInfoTask = null;
			}
			this.mSubmitPageInfoTaskRunning = false;
		}

		public void startFetchHtmlTask(String rawHtml) {
			if (!this.mIsFetchHtmlTaskRunning) {
				this.mIsFetchHtmlTaskRunning = true;
				this.mFetchHtmlTask = new MsgCenterWebActivity.FetchHtmlTask(
						MsgCenterWebActivity.this);
				this.mFetchHtmlTask.safeExecute(new String[] { rawHtml });
			}
		}

		public void startSubmitPageInfoTask(String rawHtml) {
			if (!this.mSubmitPageInfoTaskRunning) {
				this.mSubmitPageInfoTaskRunning = true;
				this.mSubmitPageInfoTask = new MsgCenterWebActivity.SubmitPageInfoTask(
						MsgCenterWebActivity.this);
				this.mSubmitPageInfoTask.safeExecute(new String[] { rawHtml });
			}
		}
	}

	/**
	 * Uploads the page HTML with mPageUrl and the airline code. The result is not used and the
	 * task returns null, so onPostExecute only frees the StateHolder slot.
	 */
	public class SubmitPageInfoTask extends
			SafeAsyncTask<String, Void, BaseData> {
		Context mContext;

		public SubmitPageInfoTask(Context context) {
			super(context);
			mContext = context;
			showDialog = false;
		}

		@Override
		protected BaseData doInBackground(String... params) {
			String rawHtml = params[0];

			// 上传
			FlightDataApi.submitPageInfo(MsgCenterWebActivity.this, rawHtml,
					mPageUrl, mAirlineCode, null, null, null, null);
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			mStateHolder.cancelSubmitPageInfoTask();
		}

		@Override
		protected void onPostExecute(BaseData result) {
			super.onPostExecute(result);
			mStateHolder.cancelSubmitPageInfoTask();
		}
	}

	@Override
	public WebView getWebView() {
		return myWebView;
	}

	/** 显示控制项，放在一个UI线程中 **/
	@Override
	public void setToolbar(final boolean isShow) {
		// These base-class hooks may be called off the UI thread, so each one posts its change to
		// the WebViewControl through uiHandler.
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				webcontrol.setVisibility(isShow ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** 刷新网页内容 **/
	@Override
	public void refresh() {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				webcontrol.refresh();
			}
		});
	}

	/** 设置后退按钮是否可用 **/
	@Override
	public void setGoBackButton(final boolean isEnable) {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				webcontrol.setBackEnabled(isEnable);
			}
		});
	}

	/** 设置前进按钮是否可用 **/
	@Override
	public void setGoForwardButton(final boolean isEnable) {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				webcontrol.setForwardEnabled(isEnable);
			}
		});
	}

	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Delegates the geolocation permission decision to the base class's askGeolocation
			// before calling super.
			askGeolocation(origin, callback);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// 广告页面使用网页标题，其它页面使用传入的标题
			if (!TextUtils.isEmpty(Title) && Title.equals("FlightManager_AdWebView")) {
				msgtitle.setText(title);
			} else {
				if (Title == null)
					Title = "";
				msgtitle.setText(Title);
			}
			msgtitle.setVisibility(View.VISIBLE);
			super.onReceivedTitle(view, title);
		}
	};
}
