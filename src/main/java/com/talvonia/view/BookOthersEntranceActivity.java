/*
 * Shows a web page in a WebView, opened from a URL passed in the launch intent. Before each load
 * the page URL gets common query parameters and an Authorization header. Every navigation goes
 * through shouldOverrideUrlLoading, which dials numbers, reports analytics events, starts the
 * payment flow, shows alerts, closes the screen, sends the user to login or reloads the page with
 * fresh parameters. After each page finishes, its HTML comes back through the JavaScript bridge to
 * a background task, which reads share fields from marked divs and shows or hides the share
 * button. StateHolder allows only one HTML task and one pay-pattern task at a time. onCreate must
 * call init before ensureUI, because ensureUI reads the application's location and the header map.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.secure.Base64Coder;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.control.WebViewControl;
import com.talvonia.net.FlightDataApi;
import com.talvonia.net.UrlBuilder;
import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.User;
import com.talvonia.httpdata.pay.PayPattern;
import com.talvonia.httpdata.pay.PayPatternResult;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.UrlUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.ContentUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.base.WebViewBaseActivity;
import com.talvonia.view.pay.PayOrderBaseActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookOthersEntranceActivity extends WebViewBaseActivity
{
  private static final String TAG = "BookOthersEntranceActivity";
  /**
   * Request code for the login screen. startRegisterActivity passes the literal 2, and
   * onActivityResult matches this constant.
   */
  private static final int REQUEST_ACTIVITY_REGISTER = 2;
  /**
   * Login state, set in init. An auth=true link goes to the login screen only while this is false.
   */
  boolean isReady = false;
  /**
   * Holds the Authorization header that init adds. Most loads pass it through UrlUtils.headersFor,
   * but the first load in ensureUI passes it directly.
   */
  Map<String, String> mHeaderMap = new HashMap<String, String>();
  StateHolder mStateHolder = new StateHolder();
  /**
   * onCreate reads these keys by their literal string values, so a key and its literal must stay
   * the same. The title key is never read here.
   */
  public static final String INTENT_EXTRA_URL = "com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_URL";
  public static final String INTENT_EXTRA_LANUCHERTYPE = "com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_LANUCHERTYPE";
  public static final String INTENT_EXTRA_TITLE = "com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_TITLE";
  public static final String INTENT_EXTRA_ORDERID = "com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_ORDERID";
  public static final String INTENT_EXTRA_AIRPORT_CODE = "com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_AIRPORT_CODE";
  public static final int LANUCHER_TYPE_NORMAL = 1;
  public static final int LANUCHER_TYPE_AIRPORT = 2;
  public static final int LANUCHER_TYPE_ORDER_DETAIL = 3;
  /**
   * Defaults to LANUCHER_TYPE_NORMAL. It decides how back is handled, what the pay-success
   * broadcast does and which launcher type the pay screen gets.
   */
  int mLauncherType = 1;
  /**
   * The URL currently being shown. buildCommonParam rewrites it, an auth=true link trims it, and
   * the share text reuses it.
   */
  String mDetailUrl;
  /**
   * Comes from the intent extra, or for airport launches from the orderid of a pay link.
   * FetchPayPatternTask sends it to the server.
   */
  String mOrderId;
  private String airportCode;
  /**
   * Parameters of the last hbgjwebpay link. It stays null until such a link arrives, and
   * startAirportPracticalOtherProductPayActivity does nothing while it is null.
   */
  HashMap<String, String> urlParam;
  /**
   * A loading overlay added straight to the window manager, not to the layout. Every add and
   * remove first checks getParent, so it is never added twice or removed while detached.
   */
  View waitingView;
  WebViewControl webcontrol;
  WebView webView;
  private DialogHelper mDialog;

  TextView tv_title;
  ProgressBar titleProgress;
  private FlightManagerApplication app;
  private TextView btn_exit;
  View btn_share;
  /**
   * Set when a page finishes and cleared when one starts. While false, back closes the screen
   * instead of asking the page to go back.
   */
  boolean isLoadingSuccess = false;
  /**
   * Set only by failedRun. Once true, the next back press closes the screen.
   */
  boolean isFailure = false;
  /**
   * The share fields start empty and are filled from the page HTML by initWebShareInfo, on a
   * background thread.
   */
  String webShareTitle = "";
  private byte[] webShareImg = null;
  String webShareDes = "";
  String webShareLink = "";
  private Bitmap webShareWeiboImg = null;
  String inviteSuccessTxt = "";
  private String title;

  Handler handler = new Handler();
  /**
   * Armed for 2 seconds when back calls the page's javascript:back(). If the page starts no
   * navigation in that time, shouldOverrideUrlLoading does not cancel it, and the screen is marked
   * failed.
   */
  Runnable failedRun = new Runnable()
  {
    public void run()
    {
      BookOthersEntranceActivity.this.isFailure = true;
    }
  };

  /**
   * The invite text is copied to the clipboard before sharing, so the user can paste it into the
   * chosen app. getShareData runs at click time, so it uses the latest parsed fields.
   */
  private View.OnClickListener btnShareOnClickListener = new View.OnClickListener()
  {
    public void onClick(View paramView)
    {
      if (!TextUtils.isEmpty(BookOthersEntranceActivity.this.inviteSuccessTxt))
        UserUtils.copyToClipboard(BookOthersEntranceActivity.this, BookOthersEntranceActivity.this.inviteSuccessTxt);
      ActionUtils.share(BookOthersEntranceActivity.this, getShareData());
    }
  };
  /**
   * Registered in onCreate for the pay-success action. Order-detail launches reload the current
   * URL to show the new state. Airport launches close. Normal launches ignore the broadcast.
   */
  private BroadcastReceiver mBookSuccessReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context context, Intent intent)
    {
      switch (BookOthersEntranceActivity.this.mLauncherType)
      {		
      case BookOthersEntranceActivity.LANUCHER_TYPE_ORDER_DETAIL:
        BookOthersEntranceActivity.this.webView.loadUrl(BookOthersEntranceActivity.this.mDetailUrl, UrlUtils.headersFor(BookOthersEntranceActivity.this.mDetailUrl, BookOthersEntranceActivity.this.mHeaderMap));
        DebugLog.log("BookOthersEntranceActivity", "book successful.");
        break;
      case BookOthersEntranceActivity.LANUCHER_TYPE_AIRPORT:
        finish();
        break;
      }
    }
  };
  /**
   * Created on the main thread when the activity is built. Runnables posted from JavaScript bridge
   * threads or other callers therefore run on the UI thread.
   */
  Handler uiHandler = new Handler();

  /**
   * Writes its result to mDetailUrl and returns nothing, so callers read mDetailUrl afterwards.
   */
  final void buildCommonParam(String paramString)
  {
    Uri localUri = Uri.parse(paramString);
    String str1 = localUri.getQueryParameter("p");
    String str2 = localUri.getQueryParameter("uid");
    // URLs that already carry both p and uid, and external URLs, are kept as they are. This stops
    // a rewritten URL from getting a second set of parameters. The && part is grouped before the
    // || test.
    if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) || (!UrlUtils.isInternalUrl(paramString)))
    {
      this.mDetailUrl = paramString;
      return;
    }
    StringBuilder localStringBuilder = new StringBuilder(paramString);
    try
    {
      if (!paramString.contains("?"))
      {
        localStringBuilder.append("?");
      }
      else
        if ((!paramString.endsWith("&")) && (!paramString.endsWith("?")))
          localStringBuilder.append("&");

      User localUser = UserUtils.getUser(this);
      // userid is added only when a stored user exists.
      if (localUser != null)
        localStringBuilder.append(UrlBuilder.param("userid", localUser.getPuserid()));
      localStringBuilder.append(UrlBuilder.param("uid", UrlBuilder.getUid(this)));
      localStringBuilder.append(UrlBuilder.param("cver", "3.8.6"));
      localStringBuilder.append(UrlBuilder.param("dver", UrlBuilder.getAppVersion(this)));
      localStringBuilder.append(UrlBuilder.param("pt", ""));
      localStringBuilder.append(UrlBuilder.param("source", AppUtil.getSource(this)));
      localStringBuilder.append(UrlBuilder.param("imei", UrlBuilder.getImei(this)));
      localStringBuilder.append(UrlBuilder.param("p", UrlBuilder.getPlatform(this)));
      localStringBuilder.append(UrlBuilder.param("s", UrlBuilder.getSessionKey(this)));
      // Latitude and longitude are written by hand, each with its own "&", from the application's
      // last known location. app must already be set by init.
      localStringBuilder.append("latitude=");
      localStringBuilder.append(String.valueOf(this.app.getLastKnownLocation().getLatitude()));
      localStringBuilder.append("&longitude=");
      localStringBuilder.append(String.valueOf(this.app.getLastKnownLocation().getLongitude()));
      localStringBuilder.append("&");
      // The device model is URL-encoded, so spaces and symbols in model names do not break the
      // query.
      localStringBuilder.append(UrlBuilder.param("platform", URLEncoder.encode(String.valueOf(Build.MODEL), "UTF-8")));
    }
    catch (Exception localException)
    {
      // Any exception stops the appending. The partly built URL still goes through the trim below.
      localException.printStackTrace();
    }
    // drop the trailing separator
    this.mDetailUrl = localStringBuilder.substring(0, -1 + localStringBuilder.length());
  }

  /**
   * Needs init to have run first, because buildCommonParam reads app and the first load uses
   * mHeaderMap. It ends by loading mDetailUrl and showing the waiting overlay.
   */
  private void ensureUI()
  {
    this.btn_exit = ((TextView)findViewById(R.id.btnExit));
    if (this.btn_exit != null)
    {
        this.btn_exit.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View paramView)
		    {
		      // Follows onKeyDown: after a failure, or before the page has finished loading, the
		      // button closes the screen. For a loaded airport page it asks the page to go back
		      // and arms failedRun.
		      if (BookOthersEntranceActivity.this.isFailure)
		        finish();
		      else if (!BookOthersEntranceActivity.this.isLoadingSuccess)
		        finish();
		      else
		    	switch (mLauncherType)
				  {	
				  case LANUCHER_TYPE_AIRPORT:
			        BookOthersEntranceActivity.this.handler.postDelayed(failedRun, 2000L);
			        BookOthersEntranceActivity.this.webView.loadUrl("javascript:back()");
				    break;
				  case LANUCHER_TYPE_ORDER_DETAIL:
				  default:
				    finish();
				    break;
				  }
		    }
        });
    }

    this.webcontrol = ((WebViewControl)findViewById(R.id.webViewControl));
    this.btn_share = findViewById(R.id.btnShare);
    this.btn_share.setOnClickListener(this.btnShareOnClickListener);
    this.tv_title = ((TextView)findViewById(R.id.webtitle));
    if (this.tv_title != null)
        this.tv_title.setText(this.title);
    // Inflated with no parent because it is attached later as its own window.
    this.waitingView = getLayoutInflater().inflate(R.layout.waitview, null);
    this.titleProgress = ((ProgressBar)findViewById(R.id.webProgressBar));
    this.webView = ((WebView)findViewById(R.id.webView));
    initWebSetting();
    // The name "Android" must match the window.Android call injected in onPageFinished.
    this.webView.addJavascriptInterface(new WebAppInterface(), "Android");
    this.webView.setWebViewClient(new WebViewClient()
    {
      public void onPageFinished(WebView paramWebView, String paramString)
      {
        BookOthersEntranceActivity.this.isLoadingSuccess = true;
        // Sends the whole html innerHTML, wrapped in head tags, back through excuteHTML. That
        // starts FetchHtmlTask, which reads the share divs and updates the share button.
        paramWebView.loadUrl("javascript:window.Android.excuteHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

        if (TextUtils.isEmpty(BookOthersEntranceActivity.this.webShareLink))
        {
          BookOthersEntranceActivity.this.webShareLink = BookOthersEntranceActivity.this.fetchShareLink(paramString);
          if (TextUtils.isEmpty(BookOthersEntranceActivity.this.webShareLink))
          {
        	  BookOthersEntranceActivity.this.webShareLink = paramString;
          }
        }

        BookOthersEntranceActivity.this.webcontrol.updateButtons();
        super.onPageFinished(paramWebView, paramString);
      }

      public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
      {
    	// Clearing this means a back press during loading closes the screen instead of calling the
    	// page's back().
    	BookOthersEntranceActivity.this.isLoadingSuccess = false;

        // The toolbar is shown and bound only for URLs that UrlUtils accepts.
        if (UrlUtils.shouldShowWebControl(paramString))
        {
          webcontrol.setBackEnabled(true);
          webcontrol.setForwardEnabled(true);
          webcontrol.setVisibility(View.VISIBLE);
          webcontrol.bindWebView(webView);
        } else {
          webcontrol.setVisibility(View.GONE);
        }
        super.onPageStarted(paramWebView, paramString, paramBitmap);
      }

      public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
      {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        // A failed load still removes the overlay, because onProgressChanged may never reach its
        // removal step.
        if (BookOthersEntranceActivity.this.waitingView.getParent() != null)
        {
          BookOthersEntranceActivity.this.getWindowManager().removeView(BookOthersEntranceActivity.this.waitingView);
        }
      }

      public void onReceivedHttpAuthRequest(WebView paramWebView, HttpAuthHandler paramHttpAuthHandler, String paramString1, String paramString2)
      {
        super.onReceivedHttpAuthRequest(paramWebView, paramHttpAuthHandler, paramString1, paramString2);
      }

      // Always returns true, so the WebView never navigates by itself. Any page that is shown is
      // loaded by an explicit loadUrl carrying the header map.
      public boolean shouldOverrideUrlLoading(WebView paramWebView, final String paramString)
      {
        DebugLog.log("BookOthersEntranceActivity", paramString);
        // Login type sent to the login screen. It defaults to "flower" and is replaced by the
        // proname query value. "…?proname=yidao&x=1" gives "yidao".
        String str1 = "flower";
        try
        {
          String[] arrayOfString1 = paramString.substring(1 + paramString.indexOf("?")).split("&");
          int i = arrayOfString1.length;
          for (int j = 0; j < i; j++)
          {
            String[] arrayOfString2 = arrayOfString1[j].split("=");
            // Pieces without "=" and other keys are skipped. The first proname wins.
            if ((arrayOfString2 == null) || (arrayOfString2.length < 2) || (!arrayOfString2[0].equals("proname")))
              continue;
            str1 = arrayOfString2[1];
            break;
          }
        }
        catch (Exception localException)
        {
        }

        if (!TextUtils.isEmpty(paramString))
        {
          // Any navigation means the page answered back(), so the pending failure mark is
          // cancelled.
          BookOthersEntranceActivity.this.handler.removeCallbacks(BookOthersEntranceActivity.this.failedRun);
          // The order of checks matters. A "tel:" anywhere in the URL is tested first, and the
          // custom schemes are matched by substring.
          if (paramString.indexOf("tel:") >= 0)
          {
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse(paramString)));
          }
          else if (paramString.contains("hbgjweblocalytics://?"))
          {
            reportlocalytics(paramString);
          }
          else if (paramString.contains("hbgjwebpay://start?"))
          {
            try
            {
              // For airport launches the order id comes from the link and the page moves to
              // backUrl. Every launch type then starts the pay-pattern fetch, which StateHolder
              // ignores while one is running.
              urlParam = getProtocolParamsMap(paramString);
              switch (mLauncherType)
              {
              case LANUCHER_TYPE_AIRPORT:
                mOrderId = urlParam.get("orderid");
                String str = urlParam.get("backUrl");
                if (!TextUtils.isEmpty(str))
                  webView.loadUrl(str, UrlUtils.headersFor(str, mHeaderMap));
                break;
              }

              mStateHolder.startFetchPayPatternTask();
            }
            catch (Exception localException)
            {
            }
          }
          else if (paramString.contains("hbgjwebalert://?"))
          {
            try
            {
              Uri localUri = Uri.parse(paramString);
              showPromptDialog(localUri.getQueryParameter("msg"), localUri.getQueryParameter("title"));
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
            }
          }
          else if (paramString.contains("weixinhbgj://start?type=navigationback"))
          {
            // A navigationback link closes the screen without loading anything.
            finish();
          }
          else
          {

            // For the action type ActionUtils reports as 5, the toolbar is rebound and shown or
            // hidden by the same UrlUtils rule used in onPageStarted.
            if (ActionUtils.getActionType(paramString) == 5)
            {
              webcontrol.bindWebView(webView);
              if (UrlUtils.shouldShowWebControl(paramString))
              {
                webcontrol.setBackEnabled(true);
                webcontrol.setForwardEnabled(true);
                webcontrol.setVisibility(View.VISIBLE);
              }
              else
              {
                webcontrol.setVisibility(View.GONE);
              }
            }

            if ((paramString.contains("auth=true")) && (!isReady))
            {
              mDetailUrl = paramString.substring(0, paramString.indexOf("auth=true"));
              startRegisterActivity(str1);
            }
            else if (paramString.startsWith("weixinhbgj"))
            {
              // weixinhbgj links are turned into intents by ActionUtils. A null intent is ignored.
              Intent localIntent = ActionUtils.resolveIntent(BookOthersEntranceActivity.this, paramString, "", "");
              if (localIntent != null)
                startActivity(localIntent);
            }
            else
            {
              // Every other URL gets the common parameters, unless it already has them or is
              // external, and is loaded with headers.
              buildCommonParam(paramString);
              DebugLog.log("BookOthersEntranceActivity", "mDetailUrl:  " + mDetailUrl);
              paramWebView.loadUrl(mDetailUrl, UrlUtils.headersFor(mDetailUrl, mHeaderMap));
            }
          }
        }

        return true;
      }
    });
    this.webView.setWebChromeClient(new WebChromeClient()
    {
      public void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback)
      {
        // askGeolocation comes from the base activity and handles the permission prompt before the
        // default handling runs.
        askGeolocation(paramString, paramCallback);
        super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
      }

      public boolean onJsPrompt(WebView paramWebView, String paramString1, String paramString2, String paramString3, JsPromptResult paramJsPromptResult)
      {
        return super.onJsPrompt(paramWebView, paramString1, paramString2, paramString3, paramJsPromptResult);
      }

      public void onProgressChanged(WebView paramWebView, int paramInt)
      {
        // Below 100 the bar is made visible if hidden and updated.
        if (paramInt < 100)
        {
          if (BookOthersEntranceActivity.this.titleProgress.getVisibility() == View.GONE)
          {
        	  BookOthersEntranceActivity.this.titleProgress.setVisibility(View.VISIBLE);
          }
          BookOthersEntranceActivity.this.titleProgress.setProgress(paramInt);
        }
        else
        {
        	BookOthersEntranceActivity.this.titleProgress.setProgress(100);
          // At 100 a one-off Handler waits 500 ms, then plays the foldout animation, hides the bar
          // and removes the overlay if it is still attached.
          new Handler()
          {
            public void handleMessage(Message paramMessage)
            {
              super.handleMessage(paramMessage);
              Animation localAnimation = AnimationUtils.loadAnimation(BookOthersEntranceActivity.this, R.anim.foldout);
              BookOthersEntranceActivity.this.titleProgress.startAnimation(localAnimation);
              BookOthersEntranceActivity.this.titleProgress.setVisibility(View.GONE);
              if (BookOthersEntranceActivity.this.waitingView.getParent() != null)
              {
                BookOthersEntranceActivity.this.getWindowManager().removeView(BookOthersEntranceActivity.this.waitingView);
              }
            }
          }
          .sendEmptyMessageDelayed(1, 500L);
        }
        super.onProgressChanged(paramWebView, paramInt);
      }

      public void onReceivedTitle(WebView paramWebView, String paramString)
      {
        super.onReceivedTitle(paramWebView, paramString);
        // The page's own title replaces the one set from the title field.
        BookOthersEntranceActivity.this.tv_title.setText(paramString);
      }
    });
    this.webcontrol.bindWebView(this.webView);

    // The first load follows the same toolbar rule as later loads, then adds the common parameters
    // and sends the header map directly.
    if (UrlUtils.shouldShowWebControl(this.mDetailUrl))
      this.webcontrol.setVisibility(View.VISIBLE);
    else
      this.webcontrol.setVisibility(View.GONE);    

    buildCommonParam(this.mDetailUrl);
    this.webView.loadUrl(this.mDetailUrl, this.mHeaderMap);

    this.webView.setDownloadListener(new DownloadListener()
    {
      public void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
      {
        try
        {
          // The download is passed to the first browser that AppUtils.getBrowsers lists. An empty
          // or null list shows a toast, and any exception shows a toast with the link.
          List localList = AppUtils.getBrowsers(BookOthersEntranceActivity.this);
          if ((localList == null) || (localList.size() <= 0))
          {
            AppUtils.showToast("系统没有可用浏览器", BookOthersEntranceActivity.this);
          }
          else
          {
            String str1 = ((ResolveInfo)localList.get(0)).activityInfo.packageName;
            String str2 = ((ResolveInfo)localList.get(0)).activityInfo.name;
            Intent localIntent = new Intent();
            localIntent.setComponent(new ComponentName(str1, str2));
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(paramString1));
            startActivity(localIntent);
          }
        }
        catch (Exception localException)
        {
          AppUtils.showToast("链接无法识别：" + paramString1, BookOthersEntranceActivity.this);
        }
      }
    });
    // The overlay is added only when detached. If adding fails, the error is logged and the page
    // loads without it.
    if (this.waitingView.getParent() == null)
    {
      WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, 24, PixelFormat.TRANSLUCENT);
      try
      {
        getWindowManager().addView(this.waitingView, localLayoutParams);
        return;
      }
      catch (Exception localException)
      {
        LogUtil.error("BookOthersEntranceActivity", "Exception", localException);
      }
    }
  }

  // Looks for a url= parameter in a query with several parameters; a link without such a query is returned as is.
  final String fetchShareLink(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      return "";
    if (paramString.contains("?"))
    {
      String str1 = paramString.substring(1 + paramString.indexOf("?"));
      if (TextUtils.isEmpty(str1))
        return "";
      if (str1.contains("&"))
      {
        String[] arrayOfString = str1.split("&");
        if (arrayOfString == null)
          return "";
        for (String str2 : arrayOfString)
        {
          // The first non-empty piece starting with "url=" wins, and the four characters of "url="
          // are dropped.
          if ((!TextUtils.isEmpty(str2)) && (str2.startsWith("url=")))
            return str2.substring(4);
        }
        return "";
      }
    }
    return paramString;
  }

  final HashMap<String, String> getProtocolParamsMap(String str)
  {
    HashMap<String, String> map = new HashMap<String, String>();
    try {
        String[] argStrings = str.substring(str.indexOf("?") + 1).split("&");
        for (String a : argStrings) {
            String[] kvs = a.split("=");
            String name = "";
            String value = "";
            if (kvs.length > 0)
                name = kvs[0];
            if (kvs.length > 1)
                value = URLDecoder.decode(kvs[1], "UTF-8");
            // A repeated key keeps its last value. With no "?", indexOf returns -1, so the whole
            // string is parsed.
            map.put(name, value);
        }
    } catch (Exception e) {

    }

    // After an exception the map holds the pairs parsed so far.
    return map;
  }

  /**
   * Builds share data for each channel. A missing share title falls back to the on-screen title.
   * The Weibo text and the mail body add mDetailUrl, while the Weixin and friend-circle entries
   * use webShareLink and the page image bytes.
   */
  final ShareData getShareData()
  {
    ShareData localShareData = new ShareData();
    String str1 = this.webShareTitle;
    if (TextUtils.isEmpty(this.webShareTitle))
      str1 = this.tv_title.getText().toString();
    localShareData.setWeiboText(str1 + this.mDetailUrl + " @ExampleApp");

    localShareData.setWeiboImg(this.webShareWeiboImg);
    String str2 = this.webShareTitle;
    if (TextUtils.isEmpty(this.webShareTitle))
      str2 = this.tv_title.getText().toString();
    localShareData.setWeixinTitle(str2);

    localShareData.setWeixinUrl(this.webShareLink);
    localShareData.setWeixinMsg(this.webShareDes);
    localShareData.setWeixinBytes(this.webShareImg);
    localShareData.setWeixinApiType(0);
    String str3 = this.webShareTitle;
    if (TextUtils.isEmpty(this.webShareTitle))
      str3 = this.tv_title.getText().toString();
    localShareData.setFriendcircleTitle(str3);

    localShareData.setFriendcircleUrl(this.webShareLink);
    localShareData.setFriendcircleMsg(this.webShareDes);
    localShareData.setFriendcircleBytes(this.webShareImg);
    localShareData.setFriendcircleApiType(0);
    String str4 = this.webShareTitle;
    if (TextUtils.isEmpty(this.webShareTitle))
      str4 = this.tv_title.getText().toString();
    localShareData.setMailSubject(str4);
    String str5 = this.webShareDes;
    // The mail body uses the description, or else the on-screen title, followed by the current
    // page URL.
    if (TextUtils.isEmpty(this.webShareDes))
      str5 = this.tv_title.getText().toString();
    localShareData.setMailContent(str5 + this.mDetailUrl);
    return localShareData;
  }

  // Returns the text between the given opening div tag and its closing </div>.
  private String getWebShareInfo(String paramString1, String paramString2)
  {
    String str1 = "";
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)) && (paramString1.contains(paramString2)))
    {
      // Searching from the marker splits on "</div>". The first piece that starts with the marker
      // holds the content. With "<div id=\"fenxiang_title\">Hi</div>…" it returns "Hi". A nested
      // div would cut the content at the inner "</div>".
      String str2 = paramString1.substring(paramString1.indexOf(paramString2));
      if ((!TextUtils.isEmpty(str2)) && (str2.contains("</div>")))
      {
        String[] arrayOfString = str2.split("</div>");
        if (arrayOfString != null)
        {
          for (String str4 : arrayOfString)
          {
            if ((!TextUtils.isEmpty(str4)) && (str4.startsWith(paramString2)))
              return str4.substring(paramString2.length());
          }
        }
      }
    }
    return str1;
  }

  private void init()
  {
	// The authorization code becomes "Basic " plus its Base64 form. put replaces any earlier
	// value, so calling init again after login refreshes the header.
	String authcode = UserUtils.getUser(this).getAuthcode();
	DebugLog.log("BookOthersEntranceActivity", "authcode present:" + !TextUtils.isEmpty(authcode));
	if (!TextUtils.isEmpty(authcode)) {
		try {
			mHeaderMap.put("Authorization", "Basic " + Base64Coder.encode(authcode, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    this.app = ((FlightManagerApplication)getApplication());
    // The login state is read again each time init runs. onActivityResult calls it after a
    // successful login, so isReady becomes true.
    this.isReady = this.app.isLoggedIn();
    this.mDialog = new DialogHelper(this);
  }

  /**
   * Runs on FetchHtmlTask's background thread. Missing divs give empty strings, and the share link
   * is replaced only when its div is present.
   */
  final void initWebShareInfo(String paramString)
  {
    this.webShareTitle = getWebShareInfo(paramString, "<div id=\"fenxiang_title\">");
    this.webShareImg = ContentUtils.loadImageBytes(getWebShareInfo(paramString, "<div id=\"fenxiang_img\">"));
    this.webShareDes = getWebShareInfo(paramString, "<div id=\"fenxiang_desc\">");
    String shareLink = getWebShareInfo(paramString, "<div id=\"fenxiang_link\">");
    if (!TextUtils.isEmpty(shareLink))
      this.webShareLink = shareLink;
    
    // The Weibo image is built from bytes loaded from the URL in its own div, separate from the
    // main share image.
    this.webShareWeiboImg = AppUtils.bytesToBitmap(ContentUtils.loadImageBytes(getWebShareInfo(paramString, "<div id=\"weibo_fenxiang_img\">")));
    this.inviteSuccessTxt = getWebShareInfo(paramString, "<div id=\"fenxiang_success_text\">");
  }

  final void reportlocalytics(String paramString)
  {
    HashMap localHashMap = new HashMap();
    try {
        // Uses the same parsing as getProtocolParamsMap. Values are URL-decoded and the last
        // duplicate wins.
        String[] arrayOfString1 = paramString.substring(1 + paramString.indexOf("?")).split("&");
        int i = arrayOfString1.length;
        for (int j = 0; j < i; j++) {
            String[] arrayOfString2 = arrayOfString1[j].split("=");
            String str1 = "";
            String str2 = "";
            if (arrayOfString2.length > 0)
                str1 = arrayOfString2[0];
            if (arrayOfString2.length > 1)
                str2 = URLDecoder.decode(arrayOfString2[1], "UTF-8");
            localHashMap.put(str1, str2);
        }
    } catch (Exception localException1) {
    }

    try {
        String str3 = (String)localHashMap.get("event");
        String str4 = (String)localHashMap.get("attributes");
        Map localMap = null;
        if (!TextUtils.isEmpty(str4))
            localMap = JsonUtil.toMapStr(str4);
        // The event name is sent with "android." in front. "event=open&attributes=%7B%7D" sends
        // "android.open" with attributes parsed from the JSON. Without attributes the map is null.
        // Parsing and sending errors are ignored.
        Analytics.onEvent("android." + str3, localMap);
    } catch (Exception localException2) {
    }
  }

  final void showPromptDialog(String paramString1, String paramString2)
  {
    // The message is formatted by ActionUtils.formatText, and the title is passed second. No
    // dismiss listener is set.
    this.mDialog.showMessage(this, ActionUtils.formatText(paramString1), paramString2, (DialogInterface.OnDismissListener) null);
  }

  final void startAirportPracticalOtherProductPayActivity(PayPattern paramPayPattern)
  {
    // Needs a pay link to have been parsed. The pay screen gets url, productdesc, subdesc and
    // price from that link, with price turned into a float by AppUtils.toFloat, plus the fetched
    // pay pattern.
    if (this.urlParam != null)
    {
      Intent localIntent = new Intent(this, AirportPracticalOtherProductPayActivity.class);
      localIntent.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", this.mOrderId);
      localIntent.putExtra("com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_URL", this.urlParam.get("url"));
      localIntent.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_TITLE", this.urlParam.get("productdesc"));
      localIntent.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE", this.urlParam.get("subdesc"));
      localIntent.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", AppUtils.toFloat(this.urlParam.get("price")));
      localIntent.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO", paramPayPattern);
      // Order-detail launches map to PersonalCenter and airport launches to Order. Normal launches
      // put no launcher-type extra.
      switch (this.mLauncherType)
      {
      case LANUCHER_TYPE_ORDER_DETAIL:
        localIntent.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_LAUNCHER_TYPE", PayOrderBaseActivity.LauncherType.PersonalCenter);
        break;
      case LANUCHER_TYPE_AIRPORT:
        localIntent.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_LAUNCHER_TYPE", PayOrderBaseActivity.LauncherType.Order);
        break;
      case LANUCHER_TYPE_NORMAL:
      default:
        break;
      }
      startActivity(localIntent);
    }
  }

  final void startRegisterActivity(String paramString)
  {
    // Starts the login screen only when not logged in. The login type is chosen by comparing
    // proname without regard to case: "flower", "yidao" or general.
    if (!((FlightManagerApplication)getApplication()).isLoggedIn())
    {
      Intent localIntent = new Intent(this, InputTeleNum.class);
      if (paramString.toLowerCase().equals("flower"))
        localIntent.putExtra("Login_Type", InputTeleNum.Login_Flower);
      else if (paramString.toLowerCase().equals("yidao"))
        localIntent.putExtra("Login_Type", InputTeleNum.Login_YiDao);
      else
        localIntent.putExtra("Login_Type", InputTeleNum.Login_General);
      startActivityForResult(localIntent, 2);
    }
  }

  public WebView getWebView()
  {
    return this.webView;
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only a successful login result matters. init is run again to renew the header and login
    // state, then the URL saved before "auth=true" is rebuilt and reloaded.
    if (paramInt2 == RESULT_OK)
      switch (paramInt1)
      {      
      case REQUEST_ACTIVITY_REGISTER:
        init();
        buildCommonParam(this.mDetailUrl);
        this.webView.loadUrl(this.mDetailUrl, UrlUtils.headersFor(this.mDetailUrl, this.mHeaderMap));
        break;
      }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.active);
    // The receiver is registered before the extras are checked. onDestroy unregisters it on every
    // path, including the early finish.
    registerReceiver(this.mBookSuccessReceiver, new IntentFilter("com.talvonia.view.PayOrderBaseActivity.ACTION_PAY_SUCCESS"));
    Bundle localBundle = getIntent().getExtras();
    // With no extras the screen shows a toast and finishes. ensureUI never runs, so onDestroy must
    // handle a null webView and waitingView.
    if (localBundle == null)
    {
      AppUtils.showToast("数据错误。", this);
      finish();
    }
    else
    {
      if (localBundle.containsKey("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_URL"))
      {
        this.mDetailUrl = localBundle.get("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_URL").toString();
        DebugLog.log("BookOthersEntranceActivity", "mDetailUrl:   " + this.mDetailUrl);
      }

      if (localBundle.containsKey("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_LANUCHERTYPE"))
      {
        this.mLauncherType = localBundle.getInt("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_LANUCHERTYPE");
      }

      if (localBundle.containsKey("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_ORDERID"))
      {
        this.mOrderId = localBundle.getString("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_ORDERID");
        DebugLog.log("BookOthersEntranceActivity", "orderid:   " + this.mOrderId);
      }
      if (localBundle.containsKey("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_AIRPORT_CODE")) {
        this.airportCode = localBundle.getString("com.talvonia.view.BookOthersEntranceActivity.INTENT_EXTRA_AIRPORT_CODE");
        DebugLog.log("BookOthersEntranceActivity", "airportCode:   " + this.airportCode);
      }
      // init must come before ensureUI, because ensureUI builds the first URL from app and loads
      // it with the headers.
      init();
      ensureUI();
    }
  }

  protected void onDestroy()
  {
    // The overlay is its own window and has to be removed before the activity goes away.
    if ((this.waitingView != null) && (this.waitingView.getParent() != null))
      getWindowManager().removeView(this.waitingView);
    if (this.webView != null)
      this.webView.destroy();
    super.onDestroy();
    unregisterReceiver(this.mBookSuccessReceiver);
    // Cancelling the tasks stops their callbacks from touching views of a destroyed activity.
    // Removing failedRun drops any pending failure mark.
    this.mStateHolder.cancelAllTasks();
    this.handler.removeCallbacks(this.failedRun);
    UserUtils.release(this);
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    switch (paramInt)
    {
    // Back is always consumed here. After a failure, or before the page has finished loading, the
    // screen closes. A loaded airport page is asked to go back, with failedRun armed. Other launch
    // types close.
    case KeyEvent.KEYCODE_BACK:
    	if (isFailure)
        {
          finish();
        } else
        {
          if (isLoadingSuccess) {
        	switch (mLauncherType)
    	    {	
    		  case BookOthersEntranceActivity.LANUCHER_TYPE_AIRPORT:
                handler.postDelayed(failedRun, 2000L);
                webView.loadUrl("javascript:back()");
                break;
    		  case BookOthersEntranceActivity.LANUCHER_TYPE_ORDER_DETAIL:
    		  default:
    		    finish();
    		}
    	  } else
    	    finish();
    	}
        return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * These public setters may be called from other threads. Each one posts to uiHandler, so
   * webcontrol changes only on the UI thread.
   */
  public void refresh()
  {
    this.uiHandler.post(new Runnable()
    {
      public void run()
      {
        BookOthersEntranceActivity.this.webcontrol.refresh();
      }
    });
  }

  public void setGoBackButton(final boolean enabled)
  {
    this.uiHandler.post(new Runnable()
    {
      public void run()
      {
    	BookOthersEntranceActivity.this.webcontrol.setBackEnabled(enabled);
      }
    });
  }

  public void setGoForwardButton(final boolean enabled)
  {
    this.uiHandler.post(new Runnable()
    {
      public void run()
      {
    	BookOthersEntranceActivity.this.webcontrol.setForwardEnabled(enabled);
      }
    });
  }

  public void setToolbar(final boolean show)
  {
    this.uiHandler.post(new Runnable()
    {
      public void run()
      {
    	BookOthersEntranceActivity.this.webcontrol.setVisibility(show ? View.VISIBLE : View.GONE);
      }
    });
  }

  /**
   * Parses share fields from page HTML off the UI thread. Finishing or cancelling resets
   * StateHolder, so the next page's HTML can start a new task.
   */
  public class FetchHtmlTask extends SafeAsyncTask<String, Void, Void>
  {
    Context mContext;

    public FetchHtmlTask(Context context)
    {
      super(context);
      this.mContext = context;
      // Turns off showDialog from SafeAsyncTask for this background parse.
      this.showDialog = false;
    }

    protected Void doInBackground(String[] arrayOfString) {
        String s = arrayOfString[0];
        initWebShareInfo(s);
        return null;
    }

    protected void onCancelled()
    {
      super.onCancelled();
      mStateHolder.cancelFetchHtmlTask();
    }

    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      mStateHolder.cancelFetchHtmlTask();

      // The share button is shown only when both a share description and a share title were found.
      if (!TextUtils.isEmpty(webShareDes) && !TextUtils.isEmpty(webShareTitle)) {
     	 btn_share.setVisibility(View.VISIBLE);
      }
      else {
        btn_share.setVisibility(View.GONE);
      }
    }

  }

  /**
   * Fetches the pay pattern for mOrderId. On success it opens the pay screen, and on failure it
   * shows a toast.
   */
  public class FetchPayPatternTask extends SafeAsyncTask<Void, Void, PayPatternResult>
  {
    Context mContext;

    public FetchPayPatternTask(Context paramContext)
    {
      super(paramContext);
      this.mContext = paramContext;
    }

    protected PayPatternResult doInBackground(Void[] paramArrayOfVoid)
    {
      // mOrderId is read when the task runs, so an airport pay link must set it before the task
      // starts.
      return FlightDataApi.getPayPattern(this.mContext, "2", null, BookOthersEntranceActivity.this.mOrderId);
    }

    protected void onCancelled()
    {
      super.onCancelled();
      BookOthersEntranceActivity.this.mStateHolder.cancelFetchPayPatternTask();
    }

    protected void onPostExecute(PayPatternResult paramPayPatternResult)
    {
      super.onPostExecute(paramPayPatternResult);
      BookOthersEntranceActivity.this.mStateHolder.cancelFetchPayPatternTask();

      // A null result shows a generic toast. Code 1 opens the pay screen. Any other code shows the
      // server's desc text.
      if (paramPayPatternResult == null)
      {
        AppUtils.showToast("很抱歉，获取数据失败", BookOthersEntranceActivity.this);
      }
      else if (paramPayPatternResult.code == 1)
      {
        BookOthersEntranceActivity.this.startAirportPracticalOtherProductPayActivity(paramPayPatternResult.getPayPattern());
      }
      else
      {
        AppUtils.showToast(paramPayPatternResult.desc, BookOthersEntranceActivity.this);
      }
    }
  }

  /**
   * Keeps at most one task of each kind. A start request that arrives while its task is running is
   * dropped, not queued. The cancel methods also serve as the finished reset that both tasks call.
   */
  class StateHolder
  {
    private BookOthersEntranceActivity.FetchPayPatternTask mPayPatternTask;
    private boolean mIsPayPatternTaskRunning = false;
    private BookOthersEntranceActivity.FetchHtmlTask mFetchHtmlTask;
    private boolean mIsFetchHtmlTaskRunning = false;

    public StateHolder()
    {
    }

    public void cancelAllTasks()
    {
      cancelFetchPayPatternTask();
      cancelFetchHtmlTask();
    }

    /**
     * Cancelling with interrupt and dropping the reference, then clearing the flag, lets a later
     * start create a new task.
     */
    public void cancelFetchHtmlTask() {
        if (this.mFetchHtmlTask != null) {
            this.mFetchHtmlTask.cancel(true);
            this.mFetchHtmlTask = null;
        }
        this.mIsFetchHtmlTaskRunning = false;
    }

    public void cancelFetchPayPatternTask()
    {
      if (this.mPayPatternTask != null)
      {
        this.mPayPatternTask.cancel(true);
        this.mPayPatternTask = null;
      }
      this.mIsPayPatternTaskRunning = false;
    }

    public void startFetchHtmlTask(String paramString)
    {
      if (this.mIsFetchHtmlTaskRunning)
        return;
      this.mIsFetchHtmlTaskRunning = true;
      this.mFetchHtmlTask = new BookOthersEntranceActivity.FetchHtmlTask(BookOthersEntranceActivity.this);
      this.mFetchHtmlTask.safeExecute(new String[] { paramString });
    }

    public void startFetchPayPatternTask()
    {
      if (this.mIsPayPatternTaskRunning)
        return;
      this.mIsPayPatternTaskRunning = true;
      this.mPayPatternTask = new BookOthersEntranceActivity.FetchPayPatternTask(BookOthersEntranceActivity.this);
      this.mPayPatternTask.safeExecute(new Void[0]);
    }
  }

  /**
   * Its methods are called from JavaScript on a thread other than the UI thread. call posts its
   * dial intent through uiHandler, while close calls finish directly.
   */
  final class WebAppInterface
  {
    WebAppInterface()
    {
    }

    @JavascriptInterface
    public final void call(final String paramString)
    {
      BookOthersEntranceActivity.this.uiHandler.post(new Runnable()
      {
        public void run()
        {
          BookOthersEntranceActivity.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + paramString)));
        }
      });
    }

    @JavascriptInterface
    public final void close()
    {
      BookOthersEntranceActivity.this.finish();
    }

    @JavascriptInterface
    public final void excuteHTML(String paramString)
    {
      DebugLog.log("BookOthersEntranceActivity", paramString);
      // If an HTML task is still running, this page's HTML is dropped, and its share fields are
      // not read.
      BookOthersEntranceActivity.this.mStateHolder.startFetchHtmlTask(paramString);
    }
  }
}
