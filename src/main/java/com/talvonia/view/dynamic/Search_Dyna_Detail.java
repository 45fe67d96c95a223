/*
 * Shows the live details of one flight and keeps them current. A FlightInfo comes either straight
 * from the launching intent or from a search task that is started with the flight number, mode,
 * airport codes and date; FillData then writes it into a header view inside a pull-to-refresh
 * list. Pull-to-refresh, the refresh button, the list's update-time callback and push-message
 * launches all start the same search task with those keys. A two-slot message ticker is driven by
 * a Handler, the ViewAnimator's in-animation listener and the tag on frameDynamic, all sharing
 * ListMsg and index. A broadcast receiver re-reads the stored subscription messages, updates the
 * unread badge and rebuilds the ticker. initControl must bind every view before FillData runs, and
 * onWindowFocusChanged measures layout sizes once.
 */
package com.talvonia.view.dynamic;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.talvonia.control.AdWebView;
import com.talvonia.control.FlatButton;
import com.talvonia.control.FlipAnimation;
import com.talvonia.control.PopupMenuWindow;
import com.talvonia.control.PopupPositions;
import com.talvonia.control.PullToRefreshListView;
import com.talvonia.control.RefreshListener;
import com.talvonia.control.ScrollerLinearLayout;
import com.talvonia.control.TimeUpdateListener;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.SubscribeMessage;
import com.talvonia.service.CheckSubscribeMessageService;
import com.talvonia.service.RefreshSubscribeFlightService;
import com.talvonia.utility.ActivityNames;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.BitmapLoader;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.MultiRefreshObservable;
import com.talvonia.utility.method.ShareMenuItem;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.Main;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The current flight's keys (flyNo, flyDate, flyMode, beginCode, endCode) are written by FillData
 * and read by every refresh path. The ticker state and the share and more menus hang off the same
 * instance, so any method that replaces flightInfo should also call FillData or UpdateMsg to keep
 * the views in step.
 */
public class Search_Dyna_Detail
  extends PageIdActivity
{
  private TextView ContentTopText;
  boolean ExceedBtn;
  AdWebView adWebView;
  IWXAPI api;
  private FlatButton btn_attention;
  private Button btn_more;
  Button btn_refresh;
  FlatButton btn_share;
  private Button btn_sms;
  private Button btn_zd;
  FlightManagerDatabaseHelper databaseHelper;
  private DialogHelper dialogHelper;
  private Dialog dialogMenu;
  Dialog dialogShareMenu;
  private View footFlightDetailView;
  FrameLayout frameDynamic;
  LinearLayout imgHongQiao1;
  LinearLayout imgHongQiao2;
  ImageView imgPrompt;
  private ImageView img_time_begin;
  private ImageView img_time_end;
  /**
   * Position of the message on the ticker's front slot. It only grows and is used modulo
   * ListMsg.size(), while the back slot shows index + 1. For example, with 3 messages and index 4,
   * the front shows item 1 and the back shows item 2.
   */
  int index;
  boolean isExceed;
  /**
   * Set when the page is opened from a push message. The page is then filled by a network search
   * on the Dyna_ keys instead of from a passed FlightInfo.
   */
  boolean isMsg;
  /**
   * Same effect as isMsg, but the keys come from the intent's "flyno", "d", "from" and "to"
   * extras.
   */
  private boolean isProtocol;
  private View layBak;
  private LinearLayout layBegin;
  private View layBeginClick;
  ScrollerLinearLayout layBeginScroller;
  private View layBeginSecond;
  private TextView layBeginSecond_txtCity;
  private TextView layBeginSecond_txtDate;
  private TextView layBeginSecond_txtTime;
  private RelativeLayout layBeginTime;
  private View layClick;
  private LinearLayout layDynamicInfo;
  private LinearLayout layEnd;
  private View layEndClick;
  ScrollerLinearLayout layEndScroller;
  private View layEndSecond;
  private TextView layEndSecond_txtCity;
  private TextView layEndSecond_txtDate;
  private TextView layEndSecond_txtTime;
  private RelativeLayout layEndTime;
  private View layFlightDetail;
  private LinearLayout layFlightState;
  private LinearLayout layFlightSubState;
  private LinearLayout layFlightType;
  private LinearLayout layImg1;
  private LinearLayout layImg2;
  LinearLayout layInfo1;
  LinearLayout layInfo2;
  FlatButton layMsg;
  View layMsgBtn;
  View layPrompt;
  View layTitle;
  private View layTool;
  PullToRefreshListView listFlightDetail;
  Dialog listViewDialog;
  private ListView listViewMore;
  MultiRefreshObservable mMultiRefreshObservable;
  private Search_Dyna_Detail.MoreAdapter moreAdapter;
  private Bundle myBundle;
  Dialog myDialog;
  /**
   * Time in milliseconds of the last accepted refresh tap. It starts at 0, so the first tap always
   * passes the one-second check.
   */
  long refBtn_BeginTime;
  private RelativeLayout relayOut;
  private Dialog telDialogMenu;
  /**
   * Decoded in onCreate and recycled in onDestroy.
   */
  Bitmap tempBitmap;
  private TextView txtBak;
  private TextView txtBeginFlight;
  private TextView txtBeginHZ;
  private TextView txtBeginPort;
  TextView txtBeginTime;
  private TextView txtBeginTime1;
  TextView txtBeginTime2;
  private TextView txtBeginTimeName2;
  private TextView txtBeginTimeZone;
  TextView txtDynamicInfo1;
  TextView txtDynamicInfo2;
  private TextView txtEndFlight;
  private TextView txtEndHZ;
  private TextView txtEndHZ1;
  private TextView txtEndOut;
  private TextView txtEndOutTxt;
  TextView txtEndTime;
  private TextView txtEndTime1;
  TextView txtEndTime2;
  private TextView txtEndTimeName2;
  private TextView txtEndTimeZone;
  private TextView txtEndXL;
  private TextView txtFilghtType;
  private TextView txtFlightName;
  private TextView txtFlightNo;
  private View txtFlightReportTitle;
  private TextView txtFlightState;
  private TextView txtFlightSubState;
  private TextView txtPrompt;
  final String TAG = "Search_Dyna_Detail";
  FlightInfo flightInfo = null;
  
  String TitleStr = "";
  View interAirportPromptView = null;
  private View flightReportView = null;
  private TextView txtFlightReport = null;
  private TextView txtFlightSubReport = null;
  private View imgReportPrompt = null;
  ViewAnimator myScrollAnim_Dynamic = null;
  /**
   * Ticker message code. The handler and listeners use the literal 2, so a change here must be
   * matched there.
   */
  private final int SCROLL_CYCLE_MSG_DYNAMIC = 2;
  /**
   * Delay in milliseconds between ticker flips. It matches the literal 3000L passed to
   * sendEmptyMessageDelayed.
   */
  private final int SCROLL_DELAY = 3000;
  boolean isScroll_Dynamic = false;
  /**
   * Width in pixels of one ticker text line, recomputed by every getDynamicStr call.
   */
  private float dynamicTxtWidth = 0.0F;
  /**
   * Tag on frameDynamic while the front slot (child 0) is shown. The handler compares against the
   * literal 99.
   */
  private final int FRONT_SIDE = 99;
  /**
   * Tag on frameDynamic while the back slot (child 1) is shown. The handler compares against the
   * literal 88.
   */
  private final int BACK_SIDE = 88;
  /**
   * Messages shown by the ticker, rebuilt by FillData and UpdateMsg. A stored push message, when
   * there is one, always sits at position 0.
   */
  List<FlightInfo.Newstate> ListMsg = new ArrayList();
  List<String> otherParams = null;
  String flyNo = "";
  String flyDate = "";
  String flyMode = "";
  String beginCode = "";
  String endCode = "";
  
  /**
   * First entry of type "4" in the flight's message list, or null when there is none.
   */
  private FlightInfo.Newstate adNewstate = null;
  String attentionSource = "";
  
  /**
   * Share channels built by setShareObjList. Positions match the grid items in
   * showShareDialog_New.
   */
  List<ShareMenuItem> shareMenuList = new ArrayList();
  long refBtn_EndTime = 0L;
  
  /**
   * False while the badge shows an unread count, and true once the user taps a ticker message or
   * nothing is unread.
   */
  private boolean isUserClick = false;
  
  /**
   * Built once in onWindowFocusChanged. Its screenshot therefore shows the screen as it looked at
   * the first focus change.
   */
  ShareData shareData = null;
  /**
   * Set to "push消息" only in onCreate when isMsg is true; onNewIntent leaves it as it was.
   */
  String clickFrom = "";
  
  /**
   * Byte form of the WeChat thumbnail, refreshed by each getShareData call.
   */
  private byte[] statusImg = null;
  int layImgWidth = 0;
  
  /**
   * When true, pressing back sends the GET_ATTENTION_FLIGHT broadcast, unless the return to Main
   * is taken instead.
   */
  boolean flightNoAttention = false;
  /**
   * Flight number, date and airport codes taken from a push message or protocol launch. They are
   * used only as the search keys for the first network refresh.
   */
  private String Dyna_fligthNo;
  private String Dyna_fligthDate;
  private String Dyna_fligthBeginCode;
  private String Dyna_fligthEndCode;
  /**
   * Widths of the sliding second panels, measured in onWindowFocusChanged. They are the distances
   * the scrollers move; before that measurement they are 0.
   */
  int layBeginWidth = 0;
  int layEndWidth = 0;
  
  List<Search_Dyna_Detail.MoreMenuObj> moreMenuList = new ArrayList();
  
  /**
   * Position of the last tapped more-menu item, or -1. The more dialog's cancel listener reads it
   * and resets it to -1 only after the "struct" item flips the tool bar.
   */
  int clickFlag = -1;
  
  /**
   * Guards onWindowFocusChanged so its measuring runs only on the first focus change.
   */
  private boolean isOver = false;
  
  /**
   * Registered in onCreate for the new-subscription-message action and unregistered in onDestroy.
   * It refreshes the unread badge and, when a flight is loaded, rebuilds the ticker through
   * UpdateMsg.
   */
  private BroadcastReceiver mPushMsgReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
    {
      // The helper is fetched again on each broadcast, so the receiver never depends on onCreate
      // having stored it.
      Search_Dyna_Detail.this.databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(Search_Dyna_Detail.this);
      // The unread count is read only when some message is stored for this flight. A zero total
      // and a zero unread count both clear the badge and set isUserClick to true.
      if (Search_Dyna_Detail.this.databaseHelper.getAllMsgCount(Search_Dyna_Detail.this.flyNo, Search_Dyna_Detail.this.flyDate, Search_Dyna_Detail.this.beginCode, Search_Dyna_Detail.this.endCode) > 0)
      {
        int i = Search_Dyna_Detail.this.databaseHelper.getNoReadMsgCount(Search_Dyna_Detail.this.flyNo, Search_Dyna_Detail.this.flyDate, Search_Dyna_Detail.this.beginCode, Search_Dyna_Detail.this.endCode);
        if (i > 0)
        {
          Search_Dyna_Detail.this.isUserClick = false;
          Search_Dyna_Detail.this.layMsg.setBadgeText(String.valueOf(i));
        }
        else
        {
          Search_Dyna_Detail.this.isUserClick = true;
          Search_Dyna_Detail.this.layMsg.setBadgeText(null);
        }
      }
      else
      {
        Search_Dyna_Detail.this.isUserClick = true;
        Search_Dyna_Detail.this.layMsg.setBadgeText(null);
      }
      if (Search_Dyna_Detail.this.flightInfo != null) {
        Search_Dyna_Detail.this.UpdateMsg(Search_Dyna_Detail.this.flightInfo);
      }
    }
  };
  /**
   * Only acts while isScroll_Dynamic is true. Each message-2 tick toggles the frame tag between 99
   * and 88 and shows the matching child. The handler never schedules the next tick itself;
   * DynamicAnimListener does that when the in-animation ends.
   */
  final Handler mHandler_ScrollCycle_Dynamic = new Handler()
  {
    public void handleMessage(Message paramAnonymousMessage)
    {
      if (Search_Dyna_Detail.this.isScroll_Dynamic) {
        switch (paramAnonymousMessage.what)
        {
        default: 
          break;
        case 2: 
          // FillData and UpdateMsg set the tag to 0, which is not 99. The first tick therefore
          // takes the else branch, sets 99 and shows child 0.
          if (((Integer)Search_Dyna_Detail.this.frameDynamic.getTag()).intValue() == 99)
          {
            Search_Dyna_Detail.this.frameDynamic.setTag(Integer.valueOf(88));
            Search_Dyna_Detail.this.myScrollAnim_Dynamic.setDisplayedChild(1);
          }
          else
          {
            Search_Dyna_Detail.this.frameDynamic.setTag(Integer.valueOf(99));
            Search_Dyna_Detail.this.myScrollAnim_Dynamic.setDisplayedChild(0);
          }
          break;
        }
      }
    }
  };
  /**
   * Attached to the ViewAnimator's in-animation in initControl. At the end of each flip it loads
   * the slot that has just gone out of view with the next message.
   */
  private Animation.AnimationListener DynamicAnimListener = new Animation.AnimationListener()
  {
    public void onAnimationEnd(Animation paramAnonymousAnimation)
    {
      if (Search_Dyna_Detail.this.isScroll_Dynamic)
      {
        // Removing pending ticks before queueing the next one keeps at most one tick waiting, even
        // if the animation ends twice in quick succession.
        Search_Dyna_Detail.this.mHandler_ScrollCycle_Dynamic.removeMessages(2);
        Search_Dyna_Detail.this.mHandler_ScrollCycle_Dynamic.sendEmptyMessageDelayed(2, 3000L);
      }
      // Tag 88 means the back slot is now visible. index is advanced and the front slot is filled
      // with the new index, ready for the next flip. Example: with 3 messages and index 2, index
      // becomes 3 and the front slot gets item 0.
      if (((Integer)Search_Dyna_Detail.this.frameDynamic.getTag()).intValue() == 88)
      {
        Search_Dyna_Detail.this.index += 1;
        // An entry with an image URL shows the image layout and loads the picture through
        // setMsgScrollImg. Otherwise the title is formatted and trimmed to two lines by
        // getDynamicStr.
        if (!TextUtils.isEmpty(Search_Dyna_Detail.this.ListMsg.get(Search_Dyna_Detail.this.index % Search_Dyna_Detail.this.ListMsg.size()).getImg()))
        {
          Search_Dyna_Detail.this.layImg1.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.txtDynamicInfo1.setVisibility(View.GONE);
          Search_Dyna_Detail.this.imgHongQiao1.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.setMsgScrollImg(Search_Dyna_Detail.this.ListMsg.get(Search_Dyna_Detail.this.index % Search_Dyna_Detail.this.ListMsg.size()).getImg(), Search_Dyna_Detail.this.index);
        }
        else
        {
          Search_Dyna_Detail.this.layImg1.setVisibility(View.GONE);
          Search_Dyna_Detail.this.txtDynamicInfo1.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.imgHongQiao1.setVisibility(View.GONE);
          Search_Dyna_Detail.this.txtDynamicInfo1.setText(Search_Dyna_Detail.this.getDynamicStr(ActionUtils.formatText(Search_Dyna_Detail.this.ListMsg.get(Search_Dyna_Detail.this.index % Search_Dyna_Detail.this.ListMsg.size()).getTitle()), Search_Dyna_Detail.this.txtDynamicInfo1, Search_Dyna_Detail.this.index));
        }
      }
      else if (!TextUtils.isEmpty(Search_Dyna_Detail.this.ListMsg.get((Search_Dyna_Detail.this.index + 1) % Search_Dyna_Detail.this.ListMsg.size()).getImg()))
      {
        Search_Dyna_Detail.this.layImg2.setVisibility(View.VISIBLE);
        Search_Dyna_Detail.this.txtDynamicInfo2.setVisibility(View.GONE);
        Search_Dyna_Detail.this.imgHongQiao2.setVisibility(View.VISIBLE);
        Search_Dyna_Detail.this.setMsgScrollImg(Search_Dyna_Detail.this.ListMsg.get((Search_Dyna_Detail.this.index + 1) % Search_Dyna_Detail.this.ListMsg.size()).getImg(), Search_Dyna_Detail.this.index + 1);
      }
      else
      {
        Search_Dyna_Detail.this.layImg2.setVisibility(View.GONE);
        Search_Dyna_Detail.this.txtDynamicInfo2.setVisibility(View.VISIBLE);
        Search_Dyna_Detail.this.imgHongQiao2.setVisibility(View.GONE);
        Search_Dyna_Detail.this.txtDynamicInfo2.setText(Search_Dyna_Detail.this.getDynamicStr(ActionUtils.formatText(Search_Dyna_Detail.this.ListMsg.get((Search_Dyna_Detail.this.index + 1) % Search_Dyna_Detail.this.ListMsg.size()).getTitle()), Search_Dyna_Detail.this.txtDynamicInfo2, Search_Dyna_Detail.this.index + 1));
      }
    }
    
    public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
    
    public void onAnimationStart(Animation paramAnonymousAnimation) {}
  };
  // The tag is 0 for the departure side and 1 for the arrival side
  private View.OnClickListener scrollOnClickListener = new View.OnClickListener()
  {
    // A scroller that is already slid open moves back by its measured width; a closed one slides
    // forward by that width.
    public void onClick(View paramAnonymousView)
    {
      int i = ((Integer)paramAnonymousView.getTag()).intValue();
      if (i == 0)
      {
        if (Search_Dyna_Detail.this.layBeginScroller.isScrolled()) {
          Search_Dyna_Detail.this.layBeginScroller.smoothScroll(-Search_Dyna_Detail.this.layBeginWidth);
        } else {
          Search_Dyna_Detail.this.layBeginScroller.smoothScroll(Search_Dyna_Detail.this.layBeginWidth);
        }
      }
      else if (Search_Dyna_Detail.this.layEndScroller.isScrolled()) {
        Search_Dyna_Detail.this.layEndScroller.smoothScroll(-Search_Dyna_Detail.this.layEndWidth);
      } else {
        Search_Dyna_Detail.this.layEndScroller.smoothScroll(Search_Dyna_Detail.this.layEndWidth);
      }
    }
  };
  private AdapterView.OnItemClickListener moreOnItemClickListener = new AdapterView.OnItemClickListener()
  {
    // Tapping any row, enabled or not, closes the dialog and records the row in clickFlag.
    // dismiss() does not fire the cancel listener set in showMoreDialog, so clickFlag stays set
    // until that dialog is later cancelled.
    public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
    {
      Search_Dyna_Detail.this.listViewDialog.dismiss();
      Search_Dyna_Detail.MoreMenuObj localMoreMenuObj = Search_Dyna_Detail.this.moreMenuList.get(paramAnonymousInt);
      Search_Dyna_Detail.this.clickFlag = paramAnonymousInt;
      // Analytics events are logged only for enabled rows, using the row's MenuTag, for example
      // "android.tel.detail.click".
      if (localMoreMenuObj.isEnable) {
        Analytics.logEvent("android." + localMoreMenuObj.MenuTag + ".detail.click");
      }
      // A subscribed flight is unsubscribed with "1", and an unsubscribed one is subscribed with
      // "0".
      if ((localMoreMenuObj.MenuTag.equals("attention")) && (localMoreMenuObj.isEnable) && (Search_Dyna_Detail.this.flightInfo != null))
      {
        if (Search_Dyna_Detail.this.flightInfo.isShowSubscribedImg()) {
          Search_Dyna_Detail.this.CommitAttention("1");
        } else {
          Search_Dyna_Detail.this.CommitAttention("0");
        }
      }
      // Every other enabled row is passed to MoreMenuItemClickListener. Disabled rows get no
      // action beyond closing the dialog.
      if ((!localMoreMenuObj.MenuTag.equals("attention")) && (localMoreMenuObj.isEnable)) {
        new MoreMenuItemClickListener(Search_Dyna_Detail.this).onItemClick(paramAnonymousAdapterView, paramAnonymousView, paramAnonymousInt, paramAnonymousLong);
      }
    }
  };

    private TimeUpdateListener detailOnUpdateTimeListener = new TimeUpdateListener()
    {
      public void onUpdateTime()
      {
        // Same search as pull-to-refresh, except the fourth element is "false" instead of "true".
        // The array order is flight number, mode, an empty string, that flag, departure code,
        // arrival code and date.
        new Search_Dyna_Detail$FlyIdSearchTask_Detail(Search_Dyna_Detail.this, Search_Dyna_Detail.this, "正在刷新……").safeExecute(new String[] { Search_Dyna_Detail.this.flyNo, Search_Dyna_Detail.this.flyMode, "", "false", Search_Dyna_Detail.this.beginCode, Search_Dyna_Detail.this.endCode, Search_Dyna_Detail.this.flyDate });
      }
    };
    private RefreshListener detailOnRefreshListener = new RefreshListener()
    {
      public void onRefresh()
      {
        // Pull-to-refresh starts the search with the current flight keys and "true" as the fourth
        // element.
        new Search_Dyna_Detail$FlyIdSearchTask_Detail(Search_Dyna_Detail.this, Search_Dyna_Detail.this, "正在刷新……").safeExecute(new String[] { Search_Dyna_Detail.this.flyNo, Search_Dyna_Detail.this.flyMode, "", "true", Search_Dyna_Detail.this.beginCode, Search_Dyna_Detail.this.endCode, Search_Dyna_Detail.this.flyDate });
      }
    };
    
    private View.OnClickListener btn_zdOnClickListener = new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        Analytics.logEvent("android.zd.status.detail.click");
        new PunctualityClickListener(Search_Dyna_Detail.this).onClick(paramAnonymousView);
      }
    };
    private View.OnClickListener layMsgOnClickListener = new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // The message button only hands the tap on.
        new MessagesClickListener(Search_Dyna_Detail.this).onClick(paramAnonymousView);
      }
    };

    private View.OnClickListener MsgOnClickListener = new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // A tap on an empty ticker does nothing.
        if ((Search_Dyna_Detail.this.ListMsg == null) || (Search_Dyna_Detail.this.ListMsg.size() == 0)) {
          return;
        }
        // While scrolling with tag 88, the back slot is visible and shows index + 1. Example: with
        // 3 messages, index 4 and tag 88, i becomes 5 and item 2 is opened.
        int i = Search_Dyna_Detail.this.index;
        if ((Search_Dyna_Detail.this.isScroll_Dynamic) && (((Integer)Search_Dyna_Detail.this.frameDynamic.getTag()).intValue() == 88)) {
          i++;
        }
        FlightInfo.Newstate localNewstate = Search_Dyna_Detail.this.ListMsg.get(i % Search_Dyna_Detail.this.ListMsg.size());
        // Opening any message counts as reading, so the badge is cleared.
        Search_Dyna_Detail.this.isUserClick = true;
        Search_Dyna_Detail.this.layMsg.setBadgeText(null);
        // Messages with a URL or body text store the wrapped position back into index (5 becomes
        // 2) before being passed on. Title-only messages are shown in a plain prompt dialog.
        if (!TextUtils.isEmpty(localNewstate.getUrl()) || !TextUtils.isEmpty(localNewstate.getText())) {
          Search_Dyna_Detail.this.index = i % Search_Dyna_Detail.this.ListMsg.size();
          new Search_Dyna_Detail$10(Search_Dyna_Detail.this).onClick(paramAnonymousView);
          return;
        }
        Search_Dyna_Detail.this.showPromptDialog(localNewstate.getTitle());
      }
    };
    
    private View.OnClickListener btn_smsOnClickListener = new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // The tap is always logged, but it only submits a subscription when the flight is loaded
        // and not yet subscribed.
        Analytics.logEvent("android.sms.detail.click");
        if ((Search_Dyna_Detail.this.flightInfo != null) && (!Search_Dyna_Detail.this.flightInfo.isShowSubscribedImg())) {
          Search_Dyna_Detail.this.CommitAttention("0");
        }
      }
    };

  private View.OnClickListener btn_moreOnClickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      // Taps before any flight is loaded are ignored.
      if (Search_Dyna_Detail.this.flightInfo != null) {
        Search_Dyna_Detail.this.showMoreDialog(Search_Dyna_Detail.this.flightInfo);
      }
    }
  };
  
  private View.OnClickListener btn_shareOnClickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      // The share dialog opens only when a flight is loaded and it has share text.
      if ((Search_Dyna_Detail.this.flightInfo != null) && (!TextUtils.isEmpty(Search_Dyna_Detail.this.flightInfo.getSharetext()))) {
        Search_Dyna_Detail.this.showShareDialog(Search_Dyna_Detail.this.flightInfo);
      }
    }
  };

  // Ignores taps that come within a second of the previous one
  private View.OnClickListener btn_refreshOnClickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      long l = System.currentTimeMillis();
      if (l - Search_Dyna_Detail.this.refBtn_BeginTime < 1000L) {
        return;
      }
      Search_Dyna_Detail.this.refBtn_BeginTime = l;
      // The time is stored before the task starts, so a second tap within 1000 ms of this one
      // returns early.
      new Search_Dyna_Detail$FlyIdSearchTask_Detail(Search_Dyna_Detail.this, Search_Dyna_Detail.this, "正在刷新……").safeExecute(new String[] { Search_Dyna_Detail.this.flyNo, Search_Dyna_Detail.this.flyMode, "", "true", Search_Dyna_Detail.this.beginCode, Search_Dyna_Detail.this.endCode, Search_Dyna_Detail.this.flyDate });
    }
  };
  
  private View.OnClickListener btnOKOnClickListener = new View.OnClickListener()
  {
    // The tapped view's tag must hold the Dialog to close. The subscription services are started
    // after it closes.
    public void onClick(View paramAnonymousView)
    {
      ((Dialog)paramAnonymousView.getTag()).dismiss();
      Search_Dyna_Detail.this.subscribeFlight();
    }
  };
  private View.OnClickListener layFlightOnClickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      // The flight-state overlay is shown before the tap is handed on.
      Search_Dyna_Detail.this.showInterAirportPrompt(true);
      new Search_Dyna_Detail$16(Search_Dyna_Detail.this).onClick(paramAnonymousView);
    }
  };

  // "0" submits the subscription, any other value cancels it
  final void CommitAttention(String paramString)
  {
    // Nothing is sent while no flight is loaded.
    if (this.flightInfo != null)
    {
      // An empty client token is replaced by "android", so the request always carries a token
      // field.
      String str = AppUtil.getClientToken(this);
      if (str.equals("")) {
        str = "android";
      }
      // The request key joins the device id, the token and the flight's subscribe parameter with
      // commas, for example "DEV,android,P1,P2,P3".
      str = AppUtils.getDeviceId() + "," + str + "," + this.flightInfo.getSubscribeParam();
      String strFlightNum = this.flightInfo.getFlightNum();
      // The subscribe parameter must hold at least three comma-separated fields, or this index
      // throws.
      String strSubscribeId = this.flightInfo.getSubscribeParam().split(",")[2];
      // Subscribing and cancelling send the same four values; only the progress text differs.
      if (paramString.equals("0")) {
        new Search_Dyna_Detail$SubscribeTask(this, this, "提交关注……").safeExecute(new String[] { str, strFlightNum, strSubscribeId, paramString });
      } else {
        new Search_Dyna_Detail$SubscribeTask(this, this, "取消关注……").safeExecute(new String[] { str, strFlightNum, strSubscribeId, paramString });
      }
    }
  }

  /**
   * Callers set this.flightInfo first. The message list, the database lookups and the side panels
   * read this.flightInfo, while the header fields read the argument. It must run after initControl
   * because it writes into the views bound there.
   */
  final synchronized void FillData(final FlightInfo paramFlightInfo)
  {
    // These keys are what every later refresh sends to the search task.
    this.flyNo = paramFlightInfo.getFlightNum();
    this.flyDate = paramFlightInfo.getFlightDate();
    this.flyMode = paramFlightInfo.getFlymode_code();
    this.beginCode = paramFlightInfo.getDepAirport().getAirportCode();
    this.endCode = paramFlightInfo.getArrAirport().getAirportCode();
    // The title is the two city names, for example "A - B".
    this.TitleStr = (paramFlightInfo.getDepAirport().getCityName() + " - " + paramFlightInfo.getArrAirport().getCityName());
    
    this.ContentTopText.setText(this.TitleStr);
    if (!TextUtils.isEmpty(paramFlightInfo.getFlymode_name()))
    {
      this.layFlightType.setVisibility(View.VISIBLE);
      this.txtFilghtType.setText(paramFlightInfo.getFlymode_name());
    }
    else
    {
      // INVISIBLE, not GONE, so the row keeps its space when there is no flight mode name.
      this.layFlightType.setVisibility(View.INVISIBLE);
    }
    this.txtFlightNo.setText(paramFlightInfo.getFlightNum());
    this.txtFlightName.setText(paramFlightInfo.getAirlineName());
    
    // An empty state or sub-state hides its row entirely.
    String str1 = paramFlightInfo.getFlightState().trim();
    String str2 = paramFlightInfo.getSts().trim();
    if (str1.equals(""))
    {
      this.layFlightState.setVisibility(View.GONE);
    }
    else
    {
      this.layFlightState.setVisibility(View.VISIBLE);
      this.txtFlightState.setText(str1);
      // "到达", "起飞" and "计划" get the first colour resource; every other state gets the second.
      if ((str1.equals("到达")) || (str1.equals("起飞")) || (str1.equals("计划"))) {
        this.txtFlightState.setTextColor(getResources().getColor(2131165211));
      } else {
        this.txtFlightState.setTextColor(getResources().getColor(2131165212));
      }
    }
    if (str2.equals(""))
    {
      this.layFlightSubState.setVisibility(View.GONE);
    }
    else
    {
      this.layFlightSubState.setVisibility(View.VISIBLE);
      this.txtFlightSubState.setText(str2);
    }
    this.txtBeginTime1.setText(paramFlightInfo.getDepplan());
    this.txtEndTime1.setText(paramFlightInfo.getArrplan());
    // The state picks labels and times. "到达" shows both actual times. The five states in the next
    // branch show both expected times. "起飞" shows the actual departure and the expected arrival.
    // Any other state leaves the previous labels and times in place. Each empty time becomes
    // "--:--".
    if (str1.equals("到达"))
    {
      this.txtBeginTimeName2.setText("实际起飞");
      this.txtEndTimeName2.setText("实际降落");
      this.txtBeginTime2.setText(paramFlightInfo.getDepTimeActual().equals("") ? "--:--" : paramFlightInfo.getDepTimeActual());
      this.txtEndTime2.setText(paramFlightInfo.getArrTimeActual().equals("") ? "--:--" : paramFlightInfo.getArrTimeActual());
    }
    else if ((str1.equals("延误")) || (str1.equals("计划")) || (str1.equals("备降")) || (str1.equals("返航")) || (str1.equals("取消")))
    {
      this.txtBeginTimeName2.setText("预计起飞");
      this.txtEndTimeName2.setText("预计降落");
      this.txtBeginTime2.setText(paramFlightInfo.getDepTimeExpected().equals("") ? "--:--" : paramFlightInfo.getDepTimeExpected());
      this.txtEndTime2.setText(paramFlightInfo.getArrTimeExpected().equals("") ? "--:--" : paramFlightInfo.getArrTimeExpected());
    }
    else if (str1.equals("起飞"))
    {
      this.txtBeginTimeName2.setText("实际起飞");
      this.txtEndTimeName2.setText("预计降落");
      this.txtBeginTime2.setText(paramFlightInfo.getDepTimeActual().equals("") ? "--:--" : paramFlightInfo.getDepTimeActual());
      this.txtEndTime2.setText(paramFlightInfo.getArrTimeExpected().equals("") ? "--:--" : paramFlightInfo.getArrTimeExpected());
    }
    // "--:--" hides the time block and shows the placeholder image. The time zone appears only
    // next to a real time and only when it is non-empty.
    if (this.txtBeginTime2.getText().toString().equals("--:--"))
    {
      this.img_time_begin.setVisibility(View.VISIBLE);
      this.layBeginTime.setVisibility(View.GONE);
    }
    else
    {
      this.img_time_begin.setVisibility(View.GONE);
      this.layBeginTime.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(paramFlightInfo.getStz()))
      {
        this.txtBeginTimeZone.setVisibility(View.VISIBLE);
        this.txtBeginTimeZone.setText(paramFlightInfo.getStz());
      }
      else
      {
        this.txtBeginTimeZone.setVisibility(View.GONE);
      }
    }
    if (this.txtEndTime2.getText().toString().equals("--:--"))
    {
      this.img_time_end.setVisibility(View.VISIBLE);
      this.layEndTime.setVisibility(View.GONE);
    }
    else
    {
      this.img_time_end.setVisibility(View.GONE);
      this.layEndTime.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(paramFlightInfo.getEtz()))
      {
        this.txtEndTimeZone.setVisibility(View.VISIBLE);
        this.txtEndTimeZone.setText(paramFlightInfo.getEtz());
      }
      else
      {
        this.txtEndTimeZone.setVisibility(View.GONE);
      }
    }
    // The time-zone prompt bound in initTimePrompt mirrors the second time shown in the header.
    this.txtBeginTime.setText(this.txtBeginTime2.getText());
    this.txtEndTime.setText(this.txtEndTime2.getText());
    if (!paramFlightInfo.getDepAirport().getAirportName().equals(""))
    {
      this.txtBeginFlight.setText(paramFlightInfo.getDepAirport().getAirportName());
    }
    else
    {
      this.txtBeginFlight.setText("");
    }
    if (!paramFlightInfo.getArrAirport().getAirportName().equals(""))
    {
      this.txtEndFlight.setText(paramFlightInfo.getArrAirport().getAirportName());
    }
    else
    {
      this.txtEndFlight.setText("");
    }
    // Empty values show "--" so the cells never collapse.
    if (!paramFlightInfo.getShz().equals("")) {
      this.txtBeginHZ.setText(paramFlightInfo.getShz());
    } else {
      this.txtBeginHZ.setText("--");
    }
    if (!paramFlightInfo.getBoard().equals("")) {
      this.txtBeginPort.setText(paramFlightInfo.getBoard());
    } else {
      this.txtBeginPort.setText("--");
    }
    // When there is exit text, the plain arrival cell is swapped for relayOut: ehz goes into
    // txtEndOut, out into txtEndHZ1 and the text into txtEndOutTxt.
    if (!TextUtils.isEmpty(paramFlightInfo.getOuttxt()))
    {
      this.txtEndHZ.setVisibility(View.GONE);
      this.relayOut.setVisibility(View.VISIBLE);
      this.txtEndOut.setText(paramFlightInfo.getEhz());
      this.txtEndHZ1.setText(paramFlightInfo.getOut());
      this.txtEndOutTxt.setText(paramFlightInfo.getOuttxt());
    }
    else
    {
      this.txtEndHZ.setVisibility(View.VISIBLE);
      this.relayOut.setVisibility(View.GONE);
      if (!paramFlightInfo.getEhz().equals("")) {
        this.txtEndHZ.setText(paramFlightInfo.getEhz());
      } else {
        this.txtEndHZ.setText("--");
      }
    }
    if (!paramFlightInfo.getGarbage().equals("")) {
      this.txtEndXL.setText(paramFlightInfo.getGarbage());
    } else {
      this.txtEndXL.setText("--");
    }
    // A subscribed flight keeps only entries flagged "0". Otherwise all entries are kept, and the
    // share button is shown only when the flight cannot be subscribed. The button is never hidden
    // here, so it stays visible once shown.
    this.ListMsg.clear();
    Iterator localIterator;
    if (paramFlightInfo.isShowSubscribedImg())
    {
      this.btn_share.setVisibility(View.VISIBLE);
      localIterator = this.flightInfo.getNewstates().iterator();
      while (localIterator.hasNext())
      {
        FlightInfo.Newstate localNewstate = (FlightInfo.Newstate)localIterator.next();
        if (localNewstate.getFlag().equals("0")) {
          this.ListMsg.add(localNewstate);
        }
      }
    }
    else
    {
      if (!paramFlightInfo.isCanBeSubscribed()) {
        this.btn_share.setVisibility(View.VISIBLE);
      }
      this.ListMsg.addAll(this.flightInfo.getNewstates());
    }
    
    SharedPreferences localSharedPreferences = getSharedPreferences("sp_info", MODE_PRIVATE);
    // The first-visit flag is written only while the attention button is visible, and only once.
    if ((TextUtils.isEmpty(localSharedPreferences.getString("firstTimeEnterTheDynaDetail", ""))) && (this.btn_attention.getVisibility() == View.VISIBLE)) {
      localSharedPreferences.edit().putString("firstTimeEnterTheDynaDetail", "1").commit();
    }
    // A stored push message takes position 0. An older push message already there is replaced, so
    // at most one appears at the head of the list.
    FlightInfo.Newstate localNewstate = getNewMsg(this.flightInfo.getFlightNum(), this.flightInfo.getMyDate(), this.flightInfo.getDepAirport().getAirportCode(), this.flightInfo.getArrAirport().getAirportCode());
    this.adNewstate = getAdNewstate(this.flightInfo.getNewstates());
    if (localNewstate != null)
    {
      if ((this.ListMsg != null) && (this.ListMsg.size() > 0) && (this.ListMsg.get(0).isPushMsg())) {
        this.ListMsg.remove(0);
      }
      this.ListMsg.add(0, localNewstate);
    }
    // Same badge rule as the receiver: a count is shown only when something is stored and at least
    // one message is unread.
    if (this.databaseHelper.getAllMsgCount(this.flightInfo.getFlightNum(), this.flightInfo.getMyDate(), this.flightInfo.getDepAirport().getAirportCode(), this.flightInfo.getArrAirport().getAirportCode()) > 0)
    {
      int i = this.databaseHelper.getNoReadMsgCount(this.flightInfo.getFlightNum(), this.flightInfo.getMyDate(),
    		  this.flightInfo.getDepAirport().getAirportCode(), this.flightInfo.getArrAirport().getAirportCode());
      if (i > 0)
      {
        this.isUserClick = false;
        this.layMsg.setBadgeText(String.valueOf(i));
      }
      else
      {
        this.isUserClick = true;
        this.layMsg.setBadgeText(null);
      }
    }
    else
    {
      this.isUserClick = true;
      this.layMsg.setBadgeText(null);
    }
    // The ad-shown event is logged once per fill when any ticker entry has a URL.
    localIterator = this.ListMsg.iterator();
    while (localIterator.hasNext())
    {
      if (!TextUtils.isEmpty(((FlightInfo.Newstate)localIterator.next()).getUrl()))
      {
        Analytics.logEvent("android.status.detail.ad.show");
        break;
      }
    }
    // Two or more messages start the ticker at index 0 with tag 0 and the first tick 3 seconds
    // later. One message is shown without scrolling. None makes the frame invisible, which then
    // hides layDynamicInfo too.
    if ((this.ListMsg != null) && (this.ListMsg.size() > 0))
    {
      this.frameDynamic.setVisibility(View.VISIBLE);
      this.txtDynamicInfo1.setText("");
      this.txtDynamicInfo2.setText("");
      this.layInfo1.setVisibility(View.VISIBLE);
      this.layInfo2.setVisibility(View.INVISIBLE);
      if (this.ListMsg.size() > 1)
      {
        this.isScroll_Dynamic = true;
        this.frameDynamic.setTag(Integer.valueOf(0));
        this.index = 0;
        if (!TextUtils.isEmpty(this.ListMsg.get(this.index).getImg()))
        {
          this.txtDynamicInfo1.setVisibility(View.GONE);
          this.imgHongQiao1.setVisibility(View.VISIBLE);
          setMsgScrollImg(this.ListMsg.get(this.index).getImg(), 0);
        }
        else
        {
          this.txtDynamicInfo1.setVisibility(View.VISIBLE);
          this.imgHongQiao1.setVisibility(View.GONE);
          this.txtDynamicInfo1.setText(getDynamicStr(ActionUtils.formatText(this.ListMsg.get(this.index).getTitle()), this.txtDynamicInfo1, 0));
        }
        this.mHandler_ScrollCycle_Dynamic.sendEmptyMessageDelayed(2, 3000L);
      }
      else
      {
        this.isScroll_Dynamic = false;
        if (!TextUtils.isEmpty(this.ListMsg.get(0).getImg()))
        {
          this.txtDynamicInfo1.setVisibility(View.GONE);
          this.imgHongQiao1.setVisibility(View.VISIBLE);
          setMsgScrollImg(this.ListMsg.get(0).getImg(), 0);
        }
        else
        {
          this.txtDynamicInfo1.setVisibility(View.VISIBLE);
          this.imgHongQiao1.setVisibility(View.GONE);
          this.txtDynamicInfo1.setText(getDynamicStr(ActionUtils.formatText(this.ListMsg.get(0).getTitle()), this.txtDynamicInfo1, 0));
        }
      }
    }
    else
    {
      this.frameDynamic.setVisibility(View.INVISIBLE);
    }
    if (this.frameDynamic.getVisibility() == View.VISIBLE) {
      this.layDynamicInfo.setVisibility(View.VISIBLE);
    } else {
      this.layDynamicInfo.setVisibility(View.GONE);
    }
    // A URL is preferred over inline HTML. Either is loaded 500 ms later, after the rest of the
    // fill.
    if (paramFlightInfo.getMyAd() != null)
    {
      this.adWebView.setVisibility(View.VISIBLE);
      // 135 is in pixels and applies until an ad with a size resizes it.
      this.adWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 135));
      if (!TextUtils.isEmpty(paramFlightInfo.getMyAd().getUrl())) {
        new Handler().postDelayed(new Runnable()
        {
          public void run()
          {
            Search_Dyna_Detail.this.adWebView.loadUrl(paramFlightInfo.getMyAd().getUrl());
          }
        }, 500L);
      } else if (!TextUtils.isEmpty(paramFlightInfo.getMyAd().getHtml())) {
        new Handler().postDelayed(new Runnable()
        {
          public void run()
          {
            Search_Dyna_Detail.this.adWebView.loadData(paramFlightInfo.getMyAd().getHtml(), "text/html; charset=UTF-8", null);
          }
        }, 500L);
      }
      this.adWebView.setShareIconUrl(paramFlightInfo.getMyAd().getShareicon());
    }
    // The ad's w and h are dp values parsed as integers when loading finishes. Non-numeric text
    // there throws. Example: w "320" on a density-2 screen gives 640 px.
    if ((paramFlightInfo.getMyAd() != null) && (!TextUtils.isEmpty(paramFlightInfo.getMyAd().getW())) && (!TextUtils.isEmpty(paramFlightInfo.getMyAd().getH()))) {
      this.adWebView.setOnLoadFinishListener(new AdWebView.LoadFinishCallback()
      {
        public void loadFinish()
        {
          Search_Dyna_Detail.this.adWebView.setVisibility(View.VISIBLE);
          int i = AppUtils.dip2px(Search_Dyna_Detail.this, Integer.parseInt(paramFlightInfo.getMyAd().getW()));
          int j = AppUtils.dip2px(Search_Dyna_Detail.this, Integer.parseInt(paramFlightInfo.getMyAd().getH()));
          Search_Dyna_Detail.this.adWebView.setLayoutParams(new LinearLayout.LayoutParams(i, j));
        }
      });
    }
    // An empty rate keeps whatever text the button already had.
    if (!TextUtils.isEmpty(paramFlightInfo.getZdrate())) {
      this.btn_zd.setText(paramFlightInfo.getZdrate());
    }
    if (paramFlightInfo.isZdisclick()) {
      AppUtils.enableView(this.btn_zd);
    } else {
      AppUtils.disableView(this.btn_zd);
    }
    // The SMS button is disabled once the flight has arrived.
    if (str1.equals("到达")) {
      AppUtils.disableView(this.btn_sms);
    } else {
      AppUtils.enableView(this.btn_sms);
    }
    // 平安短信 (disabled in the layout) sends the state of the flight shown.
    AppUtils.enableView(findViewById(R.id.dyna_btn_safe_sms));
    // The note row shows only when there is note text.
    if (!TextUtils.isEmpty(this.flightInfo.getBak()))
    {
      this.layBak.setVisibility(View.VISIBLE);
      this.txtBak.setText(this.flightInfo.getBak());
    }
    else
    {
      this.layBak.setVisibility(View.GONE);
    }
    // The departure-side second panel shows the ecur fields and the arrival-side panel the scur
    // fields. Each line hides on its own when its text is empty.
    if (!TextUtils.isEmpty(this.flightInfo.getEcur_c()))
    {
      this.layBeginSecond_txtCity.setVisibility(View.VISIBLE);
      this.layBeginSecond_txtCity.setText(this.flightInfo.getEcur_c());
    }
    else
    {
      this.layBeginSecond_txtCity.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.flightInfo.getEcur_d()))
    {
      this.layBeginSecond_txtDate.setVisibility(View.VISIBLE);
      this.layBeginSecond_txtDate.setText(this.flightInfo.getEcur_d());
    }
    else
    {
      this.layBeginSecond_txtDate.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.flightInfo.getEcur_t()))
    {
      this.layBeginSecond_txtTime.setVisibility(View.VISIBLE);
      this.layBeginSecond_txtTime.setText(this.flightInfo.getEcur_t());
    }
    else
    {
      this.layBeginSecond_txtTime.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.flightInfo.getScur_c()))
    {
      this.layEndSecond_txtCity.setVisibility(View.VISIBLE);
      this.layEndSecond_txtCity.setText(this.flightInfo.getScur_c());
    }
    else
    {
      this.layEndSecond_txtCity.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.flightInfo.getScur_d()))
    {
      this.layEndSecond_txtDate.setVisibility(View.VISIBLE);
      this.layEndSecond_txtDate.setText(this.flightInfo.getScur_d());
    }
    else
    {
      this.layEndSecond_txtDate.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.flightInfo.getScur_t()))
    {
      this.layEndSecond_txtTime.setVisibility(View.VISIBLE);
      this.layEndSecond_txtTime.setText(this.flightInfo.getScur_t());
    }
    else
    {
      this.layEndSecond_txtTime.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds only the ticker, the badge and the SMS button, leaving the other header fields alone;
   * the receiver calls it. Here a type "3" entry shows imgHongQiao1 without loading an image,
   * whereas FillData decides by getImg and calls setMsgScrollImg.
   */
  final void UpdateMsg(FlightInfo paramFlightInfo)
  {
    this.ListMsg.clear();
    if (paramFlightInfo.isShowSubscribedImg())
    {
      Iterator localIterator = this.flightInfo.getNewstates().iterator();
      while (localIterator.hasNext())
      {
        FlightInfo.Newstate localNewstate = (FlightInfo.Newstate)localIterator.next();
        if (localNewstate.getFlag().equals("0")) {
          this.ListMsg.add(localNewstate);
        }
      }
    }
    else
    {
      this.ListMsg.addAll(this.flightInfo.getNewstates());
    }
    FlightInfo.Newstate localNewstate1 = getNewMsg(this.flightInfo.getFlightNum(), this.flightInfo.getMyDate(), 
      this.flightInfo.getDepAirport().getAirportCode(), this.flightInfo.getArrAirport().getAirportCode());
    this.adNewstate = getAdNewstate(this.flightInfo.getNewstates());
    // As in FillData, the stored push message replaces an older one at position 0.
    if (localNewstate1 != null)
    {
      if ((this.ListMsg.size() > 0) && (this.ListMsg.get(0).isPushMsg())) {
        this.ListMsg.remove(0);
      }
      this.ListMsg.add(0, localNewstate1);
    }
    if (this.databaseHelper.getAllMsgCount(this.flightInfo.getFlightNum(), this.flightInfo.getMyDate(), this.flightInfo.getDepAirport().getAirportCode(), this.flightInfo.getArrAirport().getAirportCode()) > 0)
    {
      int i = this.databaseHelper.getNoReadMsgCount(this.flightInfo.getFlightNum(), this.flightInfo.getMyDate(), this.flightInfo.getDepAirport().getAirportCode(), this.flightInfo.getArrAirport().getAirportCode());
      if (i > 0)
      {
        this.isUserClick = false;
        this.layMsg.setBadgeText(String.valueOf(i));
      }
      else
      {
        this.isUserClick = true;
        this.layMsg.setBadgeText(null);
      }
    }
    else
    {
      this.isUserClick = true;
      this.layMsg.setBadgeText(null);
    }
    if ((this.ListMsg != null) && (this.ListMsg.size() > 0))
    {
      this.frameDynamic.setVisibility(View.VISIBLE);
      this.txtDynamicInfo1.setText("");
      this.txtDynamicInfo2.setText("");
      this.layInfo1.setVisibility(View.VISIBLE);
      this.layInfo2.setVisibility(View.INVISIBLE);
      if (this.ListMsg.size() > 1)
      {
        // Resets the ticker to index 0 and tag 0 and queues the first tick after 3 seconds, like
        // FillData.
        this.isScroll_Dynamic = true;
        this.frameDynamic.setTag(Integer.valueOf(0));
        this.index = 0;
        if (this.ListMsg.get(this.index).getType().equals("3"))
        {
          this.txtDynamicInfo1.setVisibility(View.GONE);
          this.imgHongQiao1.setVisibility(View.VISIBLE);
        }
        else
        {
          this.txtDynamicInfo1.setVisibility(View.VISIBLE);
          this.imgHongQiao1.setVisibility(View.GONE);
          this.txtDynamicInfo1.setText(getDynamicStr(ActionUtils.formatText(this.ListMsg.get(this.index).getTitle()), this.txtDynamicInfo1, 0));
        }
        this.mHandler_ScrollCycle_Dynamic.sendEmptyMessageDelayed(2, 3000L);
      }
      else
      {
        this.isScroll_Dynamic = false;
        if (this.ListMsg.get(0).getType().equals("3"))
        {
          this.txtDynamicInfo1.setVisibility(View.GONE);
          this.imgHongQiao1.setVisibility(View.VISIBLE);
        }
        else
        {
          this.txtDynamicInfo1.setVisibility(View.VISIBLE);
          this.imgHongQiao1.setVisibility(View.GONE);
          this.txtDynamicInfo1.setText(getDynamicStr(ActionUtils.formatText(this.ListMsg.get(0).getTitle()), this.txtDynamicInfo1, 0));
        }
      }
    }
    else
    {
      this.frameDynamic.setVisibility(View.INVISIBLE);
    }
    if (this.frameDynamic.getVisibility() == View.VISIBLE) {
      this.layDynamicInfo.setVisibility(View.VISIBLE);
    } else {
      this.layDynamicInfo.setVisibility(View.GONE);
    }
    // Reads the state from the argument, so the SMS button follows the latest data.
    if (paramFlightInfo.getFlightState().trim().equals("到达")) {
      AppUtils.disableView(this.btn_sms);
    } else {
      AppUtils.enableView(this.btn_sms);
    }
  }

  final void disablePrompt()
  {
    this.txtPrompt.setVisibility(View.GONE);
  }

  /**
   * Does nothing when the user has hidden prompts or no flight is loaded. Otherwise it shows or
   * hides the report, its arrow and its title together.
   */
  private void displayInterAirportPromptContent(boolean paramBoolean)
  {
    if (AppUtil.isPromptHidden(this)) {
      return;
    }
    if (this.flightInfo == null) {
      return;
    }
    this.flightReportView.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    this.imgReportPrompt.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    this.txtFlightReportTitle.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
  }

  private void enablePrompt()
  {
    this.txtPrompt.setVisibility(View.VISIBLE);
  }

  /**
   * Returns the first entry of type "4", or null when the list is empty or has none.
   */
  private FlightInfo.Newstate getAdNewstate(List<FlightInfo.Newstate> paramList)
  {
    Iterator localIterator = paramList.iterator();
    FlightInfo.Newstate localNewstate;
    while (localIterator.hasNext())
    {
      localNewstate = (FlightInfo.Newstate)localIterator.next();
      if (localNewstate.getType().equals("4")) {
        return localNewstate;
      }
    }
    localNewstate = null;
    return localNewstate;
  }

  // Cuts the text so that it fits in two lines next to the message button
  final String getDynamicStr(String paramString, TextView paramTextView, int paramInt)
  {
    // measure(0, 0) uses unspecified specs, so the button reports its natural width even before
    // layout.
    this.layMsgBtn.measure(0, 0);
    // Available width is the screen width minus 20 dp and the message button. Example: 1080 px
    // screen, density 3 and a 180 px button give 1080 − 60 − 180 = 840 px per line, so 1680 px for
    // two lines.
    this.dynamicTxtWidth = (getWindowManager().getDefaultDisplay().getWidth() - AppUtils.dip2px(this, 20) - this.layMsgBtn.getMeasuredWidth());
    if (paramTextView.getPaint().measureText(paramString) > this.dynamicTxtWidth * 2.0F)
    {
      String localObject1 = "";
      // Grows the prefix one character at a time until the prefix plus "..." overflows two lines,
      // then returns the previous prefix plus "...".
      for (int i = 0; i < paramString.length(); i++)
      {
        String localObject2 = paramString.substring(0, i + 1);
        localObject1 = localObject2;
        if (paramTextView.getPaint().measureText(localObject2 + "...") > this.dynamicTxtWidth * 2.0F) {
          return paramString.substring(0, i) + "...";
        }
      }
      // Reached only when no prefix with "..." overflows, although the full text did; the whole
      // text is then returned.
      return localObject1;
    }
    return paramString;
  }

  /**
   * Builds a five-field JSON object by string concatenation, with each value inserted verbatim
   * between quotes, for example {"flyno":"X1","flydate":"D","scty":"A","ecty":"B","deptime":"T"}.
   */
  final String getJsonStr(FlightInfo paramFlightInfo)
  {
    String str = "";
    str = str + "{";
    str = str + "\"flyno\":\"" + paramFlightInfo.getFlightNum() + "\"";
    str = str + ",\"flydate\":\"" + paramFlightInfo.getMyDate() + "\"";
    str = str + ",\"scty\":\"" + paramFlightInfo.getDepAirport().getAirportCode() + "\"";
    str = str + ",\"ecty\":\"" + paramFlightInfo.getArrAirport().getAirportCode() + "\"";
    str = str + ",\"deptime\":\"" + paramFlightInfo.getDepTimePlan() + "\"";
    return str + "}";
  }

  // Builds a push message entry from the latest stored subscription message
  private FlightInfo.Newstate getNewMsg(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    FlightInfo.Newstate localNewstate = null;
    if (this.databaseHelper.getAllMsgCount(paramString1, paramString2, paramString3, paramString4) > 0)
    {
      SubscribeMessage localSubscribeMessage = this.databaseHelper.queryLatestMessageByParam(paramString1, paramString2, paramString3, paramString4);
      localNewstate = this.flightInfo.new Newstate();
      localNewstate.setTitle(localSubscribeMessage.getMessageContent());
      localNewstate.setText(localSubscribeMessage.getMessageContent());
      // Flag "0" keeps the entry through the subscribed-flight filter. isPushMsg lets the next
      // rebuild find and replace it at position 0.
      localNewstate.setFlag("0");
      localNewstate.setType("1");
      localNewstate.setPushMsg(true);
    }
    return localNewstate;
  }

  /**
   * Returns null for no flight. The screenshot is taken at call time and serves as both the Weibo
   * image and the friend-circle image.
   */
  final ShareData getShareData(FlightInfo paramFlightInfo)
  {
    if (paramFlightInfo == null) {
      return null;
    }
    ShareData localShareData = new ShareData();
    Bitmap localBitmap = AppUtils.takeScreenshot(this);
    localShareData.setWeiboText(paramFlightInfo.getSharetext());
    localShareData.setWeiboImg(localBitmap);
    
    localShareData.setWeixinTitle(paramFlightInfo.getWeixinTitle());
    localShareData.setWeixinUrl(paramFlightInfo.getWeixinUrl());
    localShareData.setWeixinMsg(paramFlightInfo.getWeixinMsg());
    // The thumbnail is rendered twice: once as the WeChat image and once more to fill statusImg
    // with its bytes.
    localShareData.setWeixinImg(getWeixinThumb(paramFlightInfo));
    this.statusImg = AppUtils.bitmapToBytes(getWeixinThumb(paramFlightInfo));
    // Type 0 is used for the WeChat share and 1 for the friend-circle share.
    localShareData.setWeixinApiType(0);
    
    localShareData.setFriendcircleTitle(paramFlightInfo.getWeixinTitle());
    localShareData.setFriendcircleUrl(paramFlightInfo.getWeixinUrl());
    localShareData.setFriendcircleMsg(paramFlightInfo.getWeixinMsg());
    localShareData.setFriendcircleApiType(1);
    localShareData.setFriendcircleImg(localBitmap);
    
    localShareData.setSmsText(paramFlightInfo.getSms());
    
    localShareData.setMailSubject(paramFlightInfo.getMailSubject());
    localShareData.setMailContent(paramFlightInfo.getMailContent());
    
    localShareData.setSubscribeParam(paramFlightInfo.getSubscribeParam());
    localShareData.setCameraShareInfo("航班相机");
    return localShareData;
  }

  // Renders the flight state badge into a bitmap for the WeChat thumbnail
  private Bitmap getWeixinThumb(FlightInfo paramFlightInfo)
  {
    if (paramFlightInfo == null) {
      return null;
    }
    String str1 = paramFlightInfo.getFlightState().trim();
    String str = paramFlightInfo.getSts().trim();
    // Inflating with the content view as parent but not attaching gives the root layout params
    // from its XML. The EXACTLY measure below reads those params, and inflating with a null parent
    // would leave them null.
    View localView = LayoutInflater.from(this).inflate(2130903633, (ViewGroup)findViewById(android.R.id.content), false);
    TextView localTextView1 = (TextView)localView.findViewById(2131429689);
    TextView localTextView2 = (TextView)localView.findViewById(2131430400);
    localTextView1.getPaint().setFakeBoldText(true);
    localTextView1.setText(str1);
    localTextView2.setText(str);
    // Four backgrounds: the first pair is for "到达", "起飞" and "计划", the second pair for any other
    // state. Within each pair the choice depends on whether the sub-state is empty, which also
    // hides the sub-state text.
    if ((str1.equals("到达")) || (str1.equals("起飞")) || (str1.equals("计划")))
    {
      if (!str.equals(""))
      {
        localView.setBackgroundResource(2130839104);
        localTextView2.setVisibility(View.VISIBLE);
      }
      else
      {
        localView.setBackgroundResource(2130839106);
        localTextView2.setVisibility(View.GONE);
      }
    }
    else if (!str.equals(""))
    {
      localView.setBackgroundResource(2130839105);
      localTextView2.setVisibility(View.VISIBLE);
    }
    else
    {
      localView.setBackgroundResource(2130839107);
      localTextView2.setVisibility(View.GONE);
    }
    // Measured EXACTLY, so the inflated root must declare a fixed width and
    // height. The view is never attached, so it is measured and laid out by hand before drawing.
    localView.measure(View.MeasureSpec.makeMeasureSpec(localView.getLayoutParams().width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(localView.getLayoutParams().height, View.MeasureSpec.EXACTLY));
    localView.layout(0, 0, localView.getMeasuredWidth(), localView.getMeasuredHeight());
    // The drawing cache holds the rendered badge, and its bitmap is what gets returned.
    localView.setDrawingCacheEnabled(true);
    localView.buildDrawingCache();
    return localView.getDrawingCache();
  }

  /**
   * Binds every view used later: the header inflated into the list and the toolbar, prompt and ad
   * views of the activity layout. The door panels are wired here only when flightInfo is already
   * set; on push or protocol launches it is still null.
   */
  private void initControl()
  {
    // The ticker animator is created in code. Only its in-animation carries DynamicAnimListener,
    // so the ticker advances once per flip.
    this.myScrollAnim_Dynamic = new ViewAnimator(this);
    this.myScrollAnim_Dynamic.setInAnimation(AnimationUtils.loadAnimation(this, 2130968591));
    this.myScrollAnim_Dynamic.setOutAnimation(AnimationUtils.loadAnimation(this, 2130968592));
    this.myScrollAnim_Dynamic.getInAnimation().setAnimationListener(this.DynamicAnimListener);
    
    this.layTitle = findViewById(2131427816);
    this.ContentTopText = ((TextView)findViewById(2131427367));
    this.btn_attention = ((FlatButton)findViewById(2131429889));
    
    this.btn_share = ((FlatButton)findViewById(2131427449));
    this.btn_share.setOnClickListener(this.btn_shareOnClickListener);
    
    this.listFlightDetail = ((PullToRefreshListView)findViewById(2131429890));
    this.footFlightDetailView = LayoutInflater.from(this).inflate(2130903519, null);
    
    this.layClick = this.footFlightDetailView.findViewById(2131429952);
    // Taps on the filler area and the header body, and any scroll state change, close an open side
    // panel through resetScroll.
    this.layClick.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        Search_Dyna_Detail.this.resetScroll();
      }
    });
    this.layFlightDetail = this.footFlightDetailView.findViewById(2131429900);
    this.layFlightDetail.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        Search_Dyna_Detail.this.resetScroll();
      }
    });
    // The header is added before setAdapter, which older Android versions require. The null
    // adapter leaves the header as the only row, and it is not selectable.
    this.listFlightDetail.getRefreshableView().addHeaderView(this.footFlightDetailView, null, false);
    this.listFlightDetail.getRefreshableView().setAdapter(null);
    this.listFlightDetail.setOnRefreshListener(this.detailOnRefreshListener);
    this.listFlightDetail.setOnUpdateTimeListener(this.detailOnUpdateTimeListener);
    this.listFlightDetail.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      public void onScrollStateChanged(AbsListView paramAnonymousAbsListView, int paramAnonymousInt)
      {
        Search_Dyna_Detail.this.resetScroll();
      }
      
      public void onScroll(AbsListView paramAnonymousAbsListView, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
    this.txtPrompt = ((TextView)findViewById(2131427704));
    
    this.txtFlightNo = ((TextView)this.footFlightDetailView.findViewById(2131427711));
    this.txtFlightName = ((TextView)this.footFlightDetailView.findViewById(2131429904));
    this.layFlightState = ((LinearLayout)this.footFlightDetailView.findViewById(2131429905));
    this.layFlightType = ((LinearLayout)this.footFlightDetailView.findViewById(2131429902));
    this.txtFilghtType = ((TextView)this.footFlightDetailView.findViewById(2131429903));
    this.txtFlightState = ((TextView)this.footFlightDetailView.findViewById(2131429813));
    this.layFlightSubState = ((LinearLayout)this.footFlightDetailView.findViewById(2131429906));
    this.txtFlightSubState = ((TextView)this.footFlightDetailView.findViewById(2131429812));
    
    this.layBeginSecond = this.footFlightDetailView.findViewById(2131429916);
    this.layBeginSecond_txtCity = ((TextView)this.footFlightDetailView.findViewById(2131429918));
    this.layBeginSecond_txtDate = ((TextView)this.footFlightDetailView.findViewById(2131429919));
    this.layBeginSecond_txtTime = ((TextView)this.footFlightDetailView.findViewById(2131429920));
    
    this.layBeginScroller = ((ScrollerLinearLayout)this.footFlightDetailView.findViewById(2131429917));
    this.layBeginClick = this.footFlightDetailView.findViewById(2131429924);
    // Integer tags 0 and 1 tell scrollOnClickListener which scroller to move.
    this.layBeginClick.setTag(Integer.valueOf(0));
    this.layBeginClick.setOnClickListener(this.scrollOnClickListener);
    
    this.layBegin = ((LinearLayout)this.footFlightDetailView.findViewById(2131429921));
    this.layBegin.setTag("0");
    if (this.flightInfo != null) {
      // The departure block becomes clickable when it has a URL or the flag is set. Otherwise it
      // is disabled, and without a listener taps do nothing.
      if (!TextUtils.isEmpty(this.flightInfo.getSurl()))
      {
        this.layBegin.setBackgroundResource(2130837720);
        this.layBegin.setOnClickListener(this.layFlightOnClickListener);
        this.layBegin.setEnabled(true);
      }
      else if (this.flightInfo.isSflag())
      {
        this.layBegin.setBackgroundResource(2130837720);
        this.layBegin.setOnClickListener(this.layFlightOnClickListener);
        this.layBegin.setEnabled(true);
      }
      else
      {
        this.layBegin.setEnabled(false);
      }
    }
    this.txtBeginTime1 = ((TextView)this.footFlightDetailView.findViewById(2131429922));
    this.txtBeginFlight = ((TextView)this.footFlightDetailView.findViewById(2131429923));
    this.txtBeginTimeName2 = ((TextView)this.footFlightDetailView.findViewById(2131429925));
    this.img_time_begin = ((ImageView)this.footFlightDetailView.findViewById(2131429806));
    this.layBeginTime = ((RelativeLayout)this.footFlightDetailView.findViewById(2131429926));
    this.txtBeginTime2 = ((TextView)this.footFlightDetailView.findViewById(2131429927));
    this.txtBeginTimeZone = ((TextView)this.footFlightDetailView.findViewById(2131429928));
    this.txtBeginHZ = ((TextView)this.footFlightDetailView.findViewById(2131429929));
    this.txtBeginPort = ((TextView)this.footFlightDetailView.findViewById(2131429930));
    this.layBak = this.footFlightDetailView.findViewById(2131429931);
    this.txtBak = ((TextView)this.footFlightDetailView.findViewById(2131429932));
    
    this.layEndSecond = this.footFlightDetailView.findViewById(2131429933);
    this.layEndSecond_txtCity = ((TextView)this.footFlightDetailView.findViewById(2131429935));
    this.layEndSecond_txtDate = ((TextView)this.footFlightDetailView.findViewById(2131429936));
    this.layEndSecond_txtTime = ((TextView)this.footFlightDetailView.findViewById(2131429937));
    
    this.layEndScroller = ((ScrollerLinearLayout)this.footFlightDetailView.findViewById(2131429934));
    this.layEndClick = this.footFlightDetailView.findViewById(2131429941);
    this.layEndClick.setTag(Integer.valueOf(1));
    this.layEndClick.setOnClickListener(this.scrollOnClickListener);
    
    this.layEnd = ((LinearLayout)this.footFlightDetailView.findViewById(2131429938));
    this.layEnd.setTag("1");
    if (this.flightInfo != null) {
      // Same rule for the arrival block, using eurl and the eflag value.
      if (!TextUtils.isEmpty(this.flightInfo.getEurl()))
      {
        this.layEnd.setBackgroundResource(2130837720);
        this.layEnd.setOnClickListener(this.layFlightOnClickListener);
        this.layEnd.setEnabled(true);
      }
      else if (this.flightInfo.isEflag())
      {
        this.layEnd.setBackgroundResource(2130837720);
        this.layEnd.setOnClickListener(this.layFlightOnClickListener);
        this.layEnd.setEnabled(true);
      }
      else
      {
        this.layEnd.setEnabled(false);
      }
    }
    this.txtEndTime1 = ((TextView)this.footFlightDetailView.findViewById(2131429939));
    this.txtEndFlight = ((TextView)this.footFlightDetailView.findViewById(2131429940));
    this.txtEndTimeName2 = ((TextView)this.footFlightDetailView.findViewById(2131429942));
    this.img_time_end = ((ImageView)this.footFlightDetailView.findViewById(2131429808));
    this.layEndTime = ((RelativeLayout)this.footFlightDetailView.findViewById(2131429943));
    this.txtEndTime2 = ((TextView)this.footFlightDetailView.findViewById(2131429944));
    this.txtEndTimeZone = ((TextView)this.footFlightDetailView.findViewById(2131429945));
    this.txtEndHZ = ((TextView)this.footFlightDetailView.findViewById(2131429946));
    this.txtEndXL = ((TextView)this.footFlightDetailView.findViewById(2131429951));
    this.relayOut = ((RelativeLayout)this.footFlightDetailView.findViewById(2131429947));
    this.txtEndOut = ((TextView)this.footFlightDetailView.findViewById(2131429948));
    this.txtEndHZ1 = ((TextView)this.footFlightDetailView.findViewById(2131429949));
    this.txtEndOutTxt = ((TextView)this.footFlightDetailView.findViewById(2131429950));
    
    this.layDynamicInfo = ((LinearLayout)this.footFlightDetailView.findViewById(2131429907));
    this.frameDynamic = ((FrameLayout)this.footFlightDetailView.findViewById(2131429908));
    this.frameDynamic.setOnClickListener(this.MsgOnClickListener);
    
    this.layMsgBtn = this.footFlightDetailView.findViewById(2131429915);
    this.layMsg = ((FlatButton)this.footFlightDetailView.findViewById(2131428211));
    this.layMsg.setOnClickListener(this.layMsgOnClickListener);
    
    this.layInfo1 = ((LinearLayout)this.footFlightDetailView.findViewById(2131429562));
    this.layImg1 = ((LinearLayout)this.footFlightDetailView.findViewById(2131429912));
    this.txtDynamicInfo1 = ((TextView)this.footFlightDetailView.findViewById(2131429913));
    this.imgHongQiao1 = ((LinearLayout)this.footFlightDetailView.findViewById(2131429914));
    this.layInfo2 = ((LinearLayout)this.footFlightDetailView.findViewById(2131429565));
    this.layImg2 = ((LinearLayout)this.footFlightDetailView.findViewById(2131429909));
    this.txtDynamicInfo2 = ((TextView)this.footFlightDetailView.findViewById(2131429910));
    this.imgHongQiao2 = ((LinearLayout)this.footFlightDetailView.findViewById(2131429911));
    
    this.adWebView = ((AdWebView)findViewById(2131427445));
    
    this.layTool = findViewById(2131427819);
    this.btn_refresh = ((Button)findViewById(2131429827));
    this.btn_refresh.setOnClickListener(this.btn_refreshOnClickListener);
    this.btn_zd = ((Button)findViewById(2131429891));
    this.btn_zd.setOnClickListener(this.btn_zdOnClickListener);
    this.btn_sms = ((Button)findViewById(2131429892));
    this.btn_sms.setOnClickListener(this.btn_smsOnClickListener);
    findViewById(R.id.dyna_btn_safe_sms).setOnClickListener(new Search_Dyna_Detail$11(this));
    this.btn_more = ((Button)findViewById(2131429893));
    this.btn_more.setOnClickListener(this.btn_moreOnClickListener);
    
    // The more-menu list and its adapter are created once and reused by every showMoreDialog call.
    this.listViewMore = new ListView(this);
    this.listViewMore.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.moreAdapter = new Search_Dyna_Detail.MoreAdapter();
    this.listViewMore.setAdapter(this.moreAdapter);
    this.listViewMore.setOnItemClickListener(this.moreOnItemClickListener);
    
    // Both helpers bind views from the activity layout, not from the list header.
    initTimePrompt();
    initFlightReportPrompt();
  }

  private void initFlightReportPrompt()
  {
    this.interAirportPromptView = findViewById(2131429894);
    this.flightReportView = findViewById(2131429895);
    this.txtFlightReport = ((TextView)findViewById(2131429896));
    this.txtFlightSubReport = ((TextView)findViewById(2131429897));
    this.imgReportPrompt = findViewById(2131429898);
    this.txtFlightReportTitle = findViewById(2131429899);
  }

  private void initTimePrompt()
  {
    // layPrompt is the time-zone hint. FillData writes its times, and showTimePrompt makes it
    // visible.
    this.layPrompt = findViewById(2131427822);
    this.txtBeginTime = ((TextView)findViewById(2131427715));
    this.txtEndTime = ((TextView)findViewById(2131427719));
    this.imgPrompt = ((ImageView)findViewById(2131429100));
    this.layPrompt.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        new Search_Dyna_Detail$22(Search_Dyna_Detail.this).onClick(paramAnonymousView);
      }
    });
  }

  /**
   * Mode 1 shows keep/cancel-attention buttons, and mode 2 shows confirm/cancel. In both modes the
   * cancelling choice calls CommitAttention("1"). Other modes leave the layout's button text and
   * get no listeners.
   */
  private void popAlertDialog(View paramView, String paramString, int paramInt)
  {
    View localView = LayoutInflater.from(this).inflate(2130903212, null);
    final PopupMenuWindow localPopupMenuWindow = new PopupMenuWindow(this, paramView, true);
    localPopupMenuWindow.setPosition(PopupPositions.popup_middle);
    // Touches outside are not passed through, so the choice must be made on the buttons.
    localPopupMenuWindow.setOutsideTouchable(false);
    localPopupMenuWindow.showContent(localView);
    if (paramInt == 1) {
      localPopupMenuWindow.setOffset(20, -2);
    }
    if (paramInt == 2) {
      localPopupMenuWindow.setOffset(20, -2);
    }
    TextView localTextView = (TextView)localView.findViewById(2131427699);
    localTextView.setText(paramString);
    if (paramInt == 2) {
      localTextView.setGravity(Gravity.CENTER);
    }
    Button localButton1 = (Button)localView.findViewById(2131427542);
    Button localButton2 = (Button)localView.findViewById(2131428048);
    if (paramInt == 1)
    {
      localButton1.setText("继续关注");
      localButton2.setText("取消关注");
      localButton1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          localPopupMenuWindow.dismiss();
        }
      });
      localButton2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          Search_Dyna_Detail.this.CommitAttention("1");
          localPopupMenuWindow.dismiss();
        }
      });
    }
    if (paramInt == 2)
    {
      localButton1.setText("确认");
      localButton2.setText("取消");
      localButton1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          Search_Dyna_Detail.this.CommitAttention("1");
          localPopupMenuWindow.dismiss();
        }
      });
      localButton2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          localPopupMenuWindow.dismiss();
        }
      });
    }
  }

  /**
   * A single-button notice. Mode 1 shifts it by (20, -2) and modes 2 and 3 by (0, -10). In mode 3
   * the button reads "关 闭" and finishes the activity; in every other mode it only closes the
   * popup.
   */
  private void popDialog(View paramView, String paramString, final int paramInt)
  {
    View localView = LayoutInflater.from(this).inflate(2130903212, null);
    final PopupMenuWindow localPopupMenuWindow = new PopupMenuWindow(this, paramView, true);
    localPopupMenuWindow.setPosition(PopupPositions.popup_middle);
    localPopupMenuWindow.setAnimationStyle(2131361824);
    localPopupMenuWindow.showContent(localView);
    if (paramInt == 1) {
      localPopupMenuWindow.setOffset(20, -2);
    }
    if ((paramInt == 2) || (paramInt == 3)) {
      localPopupMenuWindow.setOffset(0, -10);
    }
    ((TextView)localView.findViewById(2131427699)).setText(paramString);
    ((Button)localView.findViewById(2131427542)).setVisibility(View.GONE);
    Button localButton = (Button)localView.findViewById(2131428048);
    if (paramInt == 3) {
      localButton.setText("关 闭");
    } else {
      localButton.setText("我知道了");
    }
    localButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        if (paramInt == 3)
        {
          Search_Dyna_Detail.this.finish();
          localPopupMenuWindow.dismiss();
        }
        else
        {
          localPopupMenuWindow.dismiss();
        }
      }
    });
  }

  /**
   * Each button closes myDialog and opens the link kept in its tag (AdClickListener).
   */
  final void popDialog_Message(View paramView, String paramString1, String paramString2, String paramString3, List<FlightInfo.ClickBtn> paramList)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      FlightInfo.ClickBtn localClickBtn = (FlightInfo.ClickBtn)localIterator.next();
      TextView localTextView = new TextView(this);
      
      localTextView.setText(localClickBtn.getName());
      localTextView.setTag(localClickBtn.getUrl());
      localTextView.setOnClickListener(new AdClickListener(this));
      localArrayList.add(localTextView);
    }
    TextView localTextView = new TextView(this);
    localTextView.setText(paramString1);
    localTextView.setGravity(Gravity.LEFT);
    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
    localTextView.setPadding(AppUtils.dip2px(this, 10), 0, AppUtils.dip2px(this, 10), 0);
    localTextView.setTextColor(getResources().getColor(2131165200));
    this.myDialog = AppUtils.createButtonDialog(this, localArrayList, localTextView);
  }

  /**
   * Moves back only the panels that are open, each by its own measured width.
   */
  final void resetScroll()
  {
    if (this.layBeginScroller.isScrolled()) {
      this.layBeginScroller.smoothScroll(-this.layBeginWidth);
    }
    if (this.layEndScroller.isScrolled()) {
      this.layEndScroller.smoothScroll(-this.layEndWidth);
    }
  }

  /**
   * paramInt is the ticker position the image belongs to. The slot is chosen when the load ends,
   * using index at that moment. Example: with 3 messages, paramInt 4 and index 1, both give 1, so
   * the front slot receives the image.
   */
  final void setMsgScrollImg(String paramString, final int paramInt)
  {
    BitmapLoader.load(paramString, new BitmapLoader.BitmapLoadListener()
    {
      public void failed(String paramAnonymousString)
      {
        // On failure the front falls back to text when paramInt and index agree modulo the size.
        // Otherwise the back gets the title at index + 1, except while index is still 0.
        if (paramInt % Search_Dyna_Detail.this.ListMsg.size() == Search_Dyna_Detail.this.index % Search_Dyna_Detail.this.ListMsg.size())
        {
          Search_Dyna_Detail.this.layImg1.setVisibility(View.GONE);
          Search_Dyna_Detail.this.txtDynamicInfo1.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.imgHongQiao1.setVisibility(View.GONE);
          Search_Dyna_Detail.this.txtDynamicInfo1.setText(Search_Dyna_Detail.this.getDynamicStr(ActionUtils.formatText(Search_Dyna_Detail.this.ListMsg.get(Search_Dyna_Detail.this.index % Search_Dyna_Detail.this.ListMsg.size()).getTitle()), Search_Dyna_Detail.this.txtDynamicInfo1, paramInt));
        }
        else if (Search_Dyna_Detail.this.index != 0)
        {
          Search_Dyna_Detail.this.layImg2.setVisibility(View.GONE);
          Search_Dyna_Detail.this.txtDynamicInfo2.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.imgHongQiao2.setVisibility(View.GONE);
          Search_Dyna_Detail.this.txtDynamicInfo2.setText(Search_Dyna_Detail.this.getDynamicStr(ActionUtils.formatText(Search_Dyna_Detail.this.ListMsg.get((Search_Dyna_Detail.this.index + 1) % Search_Dyna_Detail.this.ListMsg.size()).getTitle()), Search_Dyna_Detail.this.txtDynamicInfo2, paramInt));
        }
      }
      
      public void loadedSuc(Bitmap paramAnonymousBitmap)
      {
        BitmapDrawable localBitmapDrawable = new BitmapDrawable(paramAnonymousBitmap);
        // Any position that does not match the current front position goes to the back slot.
        if (paramInt % Search_Dyna_Detail.this.ListMsg.size() == Search_Dyna_Detail.this.index % Search_Dyna_Detail.this.ListMsg.size())
        {
          Search_Dyna_Detail.this.layImg1.setBackgroundDrawable(localBitmapDrawable);
          Search_Dyna_Detail.this.txtDynamicInfo1.setVisibility(View.GONE);
          Search_Dyna_Detail.this.layImg1.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.imgHongQiao1.setVisibility(View.VISIBLE);
        }
        else
        {
          Search_Dyna_Detail.this.layImg2.setBackgroundDrawable(localBitmapDrawable);
          Search_Dyna_Detail.this.txtDynamicInfo2.setVisibility(View.GONE);
          Search_Dyna_Detail.this.layImg2.setVisibility(View.VISIBLE);
          Search_Dyna_Detail.this.imgHongQiao2.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Each channel is listed only when its share text is present, in the order Weibo, WeChat, friend
   * circle, SMS, mail. Weibo and WeChat are enabled only when those apps are installed, and the
   * friend circle also needs timeline support.
   */
  final void setShareObjList(FlightInfo paramFlightInfo)
  {
    this.shareMenuList.clear();
    if (!paramFlightInfo.getSharetext().equals(""))
    {
      ShareMenuItem localShareMenuItem = new ShareMenuItem();
      localShareMenuItem.name = "新浪微博";
      if (AppUtils.isWeiboInstalled(this)) {
        localShareMenuItem.enabled = true;
      } else {
        localShareMenuItem.enabled = false;
      }
      this.shareMenuList.add(localShareMenuItem);
    }
    if ((!paramFlightInfo.getWeixinTitle().equals("")) && (!paramFlightInfo.getWeixinUrl().equals("")) && (!paramFlightInfo.getWeixinMsg().equals("")))
    {
      ShareMenuItem localShareMenuItem = new ShareMenuItem();
      localShareMenuItem.name = "微信";
      if (this.api.isWXAppInstalled()) {
        localShareMenuItem.enabled = true;
      } else {
        localShareMenuItem.enabled = false;
      }
      this.shareMenuList.add(localShareMenuItem);
    }
    if ((!paramFlightInfo.getWeixinTitle().equals("")) && (!paramFlightInfo.getWeixinUrl().equals("")) && (!paramFlightInfo.getWeixinMsg().equals("")))
    {
      ShareMenuItem localShareMenuItem = new ShareMenuItem();
      localShareMenuItem.name = "朋友圈";
      if ((this.api.isWXAppInstalled()) && (ActionUtils.isTimelineSupported(this.api.getWXAppSupportAPI()))) {
        localShareMenuItem.enabled = true;
      } else {
        localShareMenuItem.enabled = false;
      }
      this.shareMenuList.add(localShareMenuItem);
    }
    if (!paramFlightInfo.getSms().equals(""))
    {
      ShareMenuItem localShareMenuItem = new ShareMenuItem();
      localShareMenuItem.name = "短信";
      localShareMenuItem.enabled = true;
      this.shareMenuList.add(localShareMenuItem);
    }
    if ((!paramFlightInfo.getMailSubject().equals("")) && (!paramFlightInfo.getMailContent().equals("")))
    {
      ShareMenuItem localShareMenuItem = new ShareMenuItem();
      localShareMenuItem.name = "邮件";
      localShareMenuItem.enabled = true;
      this.shareMenuList.add(localShareMenuItem);
    }
  }

  // Places the state report, its arrow and the title next to the flight state text
  private void showInterAirportPrompt(boolean paramBoolean)
  {
    // A hidden prompt or a missing flight hides the overlay and skips all positioning.
    if ((AppUtil.isPromptHidden(this)) || (this.flightInfo == null))
    {
      this.interAirportPromptView.setVisibility(View.GONE);
      return;
    }
    this.interAirportPromptView.setVisibility(View.VISIBLE);
    if (this.txtFlightState != null)
    {
      // The report copies the visibility, text and colours of the header's state rows so it
      // matches them exactly.
      this.txtFlightReport.setVisibility(this.layFlightState.getVisibility());
      this.txtFlightReport.setText(this.txtFlightState.getText());
      this.txtFlightReport.setTextColor(this.txtFlightState.getTextColors());
    }
    if (this.txtFlightSubState != null)
    {
      this.txtFlightSubReport.setVisibility(this.layFlightSubState.getVisibility());
      this.txtFlightSubReport.setText(this.txtFlightSubState.getText());
      this.txtFlightSubReport.setTextColor(this.txtFlightSubState.getTextColors());
    }
    int[] arrayOfInt = new int[2];
    this.txtFlightState.getLocationInWindow(arrayOfInt);
    int i = AppUtils.getStatusBarHeight(this);
    // Converts the state text's window position into overlay coordinates. Example: location (40,
    // 300), a 120 px title bar, a 60 px status bar and 10 px padding give left 30 and top 300 −
    // 120 + 60 − 10 = 230.
    int l = arrayOfInt[0] - this.flightReportView.getPaddingLeft();
    int i1 = arrayOfInt[1] - this.layTitle.getHeight() + i - this.flightReportView.getPaddingTop();
    int j = this.flightReportView.getWidth() + l;
    int k = this.flightReportView.getHeight() + i1;
    // Without the sub-state line the report is re-measured to its natural height rather than
    // keeping its old height.
    if (this.txtFlightSubReport.getVisibility() != View.VISIBLE)
    {
      this.flightReportView.measure(0, 0);
      k = this.flightReportView.getMeasuredHeight() + i1;
    }
    ViewGroup.MarginLayoutParams localLayoutParams = (ViewGroup.MarginLayoutParams)this.flightReportView.getLayoutParams();
    // Both the margins and an immediate layout are set, so the position applies at once and is
    // kept by the next layout pass.
    localLayoutParams.leftMargin = l;
    localLayoutParams.topMargin = i1;
    localLayoutParams.width = (j - l);
    localLayoutParams.height = (k - i1);
    this.flightReportView.layout(l, i1, j, k);
    int gap = AppUtils.dip2px(this, 5);
    // The arrow's top sits at the report's vertical middle, and its right edge is 5 dp to the left
    // of the report.
    int i2 = (k - i1) / 2 + i1;
    int m = this.imgReportPrompt.getHeight() + i2;
    int promptRight = l - gap;
    int i3 = promptRight - this.imgReportPrompt.getWidth();
    ViewGroup.MarginLayoutParams localLayoutParams1 = (ViewGroup.MarginLayoutParams)this.imgReportPrompt.getLayoutParams();
    localLayoutParams1.leftMargin = i3;
    localLayoutParams1.topMargin = i2;
    localLayoutParams1.width = (promptRight - i3);
    localLayoutParams1.height = (m - i2);
    this.imgReportPrompt.layout(i3, i2, promptRight, m);
    ViewGroup.MarginLayoutParams localLayoutParams2 = (ViewGroup.MarginLayoutParams)this.txtFlightReportTitle.getLayoutParams();
    // A zero margin in the XML stays zero; any other margin is replaced by 8 dp. The right margin
    // follows the same rule and sets the step size of the shift loop below.
    int topMargin = localLayoutParams2.topMargin == 0 ? localLayoutParams2.topMargin : AppUtils.dip2px(this, 8);
    int rightMargin;
    if (localLayoutParams2.rightMargin == 0) {
      rightMargin = localLayoutParams2.rightMargin;
    } else {
      rightMargin = AppUtils.dip2px(this, 8);
    }
    int n = m + topMargin;
    int titleBottom = n + this.txtFlightReportTitle.getHeight();
    int i4 = i3 - this.txtFlightReportTitle.getWidth() / 2;
    int i5;
    // Centres the title on the arrow's left edge. It then shifts the title left by rightMargin per
    // step until its right edge plus that margin lies inside the screen width. A zero margin
    // leaves it centred.
    for (i5 = this.txtFlightReportTitle.getWidth() / 2 + i3; (rightMargin > 0) && (i5 + rightMargin >= getWindowManager().getDefaultDisplay().getWidth()); i5 -= rightMargin) {
      i4 -= rightMargin;
    }
    ViewGroup.MarginLayoutParams localLayoutParams3 = (ViewGroup.MarginLayoutParams)this.txtFlightReportTitle.getLayoutParams();
    localLayoutParams3.leftMargin = i4;
    localLayoutParams3.topMargin = n;
    this.txtFlightReportTitle.layout(i4, n, i5, titleBottom);
    // A tap anywhere on the overlay closes it.
    this.interAirportPromptView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        Search_Dyna_Detail.this.interAirportPromptView.setVisibility(View.GONE);
      }
    });
    displayInterAirportPromptContent(paramBoolean);
  }

  /**
   * Shows the formatted text in a single-button dialog from dialogHelper. The other button area is
   * hidden.
   */
  final void showPromptDialog(String paramString)
  {
    View localView1 = LayoutInflater.from(this).inflate(2130903174, null);
    TextView localTextView1 = (TextView)localView1.findViewById(2131427948);
    localTextView1.setGravity(Gravity.LEFT);
    localTextView1.setText(ActionUtils.formatText(paramString));
    final Dialog localDialog = this.dialogHelper.showDialog(localView1);
    View localView2 = localView1.findViewById(2131427951);
    localView2.setVisibility(View.VISIBLE);
    localView1.findViewById(2131427953).setVisibility(View.GONE);
    TextView localTextView2 = (TextView)localView2.findViewById(2131427952);
    localTextView2.setText("确定");
    localTextView2.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        localDialog.dismiss();
      }
    });
  }

  /**
   * The arrow width is set 20 ms later through the ticker handler. That posted runnable has
   * message code 0, so stopMessageScroll's removeMessages(2) does not cancel it.
   */
  private void showTimePrompt()
  {
    this.layPrompt.setVisibility(View.VISIBLE);
    this.mHandler_ScrollCycle_Dynamic.postDelayed(new Runnable()
    {
      public void run()
      {
        Search_Dyna_Detail.this.imgPrompt.getLayoutParams().width = (AppUtils.dip2px(Search_Dyna_Detail.this, 20));
        Search_Dyna_Detail.this.layPrompt.requestLayout();
      }
    }, 20L);
  }

  /**
   * The flag is cleared first, so a tick already queued is ignored by the handler. Pending ticks
   * are then removed.
   */
  final void stopMessageScroll()
  {
    this.isScroll_Dynamic = false;
    this.myScrollAnim_Dynamic.clearAnimation();
    this.layInfo1.clearAnimation();
    this.layInfo2.clearAnimation();
    this.mHandler_ScrollCycle_Dynamic.removeMessages(2);
  }

  // Crops the screenshot to the flight detail header
  final Bitmap subTopAndBottom(Bitmap paramBitmap)
  {
    if (paramBitmap == null) {
      return null;
    }
    int[] arrayOfInt = new int[2];
    this.footFlightDetailView.getLocationOnScreen(arrayOfInt);
    int i = this.footFlightDetailView.getWidth();
    int j = this.footFlightDetailView.getHeight();
    Rect localRect = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
    int k = localRect.top;
    return Bitmap.createBitmap(paramBitmap, arrayOfInt[0], arrayOfInt[1] - k, Math.min(i, paramBitmap.getWidth() - arrayOfInt[0]), Math.min(j, paramBitmap.getHeight() - (arrayOfInt[1] - k)));
  }

  /**
   * Starts the subscription refresh and message check services so they pick up the new
   * subscription state.
   */
  final void subscribeFlight()
  {
    startService(new Intent(this, RefreshSubscribeFlightService.class));
    startService(new Intent(this, CheckSubscribeMessageService.class));
  }

  /**
   * A two-stage flip about the view's centre, taken at call time. The second 500 ms stage starts
   * only when the first ends. fillAfter keeps each stage's end state, so the view stays turned
   * between and after the stages.
   */
  private void turnOver(final View paramView)
  {
    final float f1 = paramView.getWidth() / 2.0F;
    final float f2 = paramView.getHeight() / 2.0F;
    FlipAnimation localFlipAnimation = new FlipAnimation(0.0F, 90.0F, f1, f2, 0.0F, true, 0);
    localFlipAnimation.setDuration(500L);
    localFlipAnimation.setFillAfter(true);
    localFlipAnimation.setInterpolator(new AccelerateInterpolator());
    
    localFlipAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation paramAnonymousAnimation)
      {
        FlipAnimation localFlipAnimation = new FlipAnimation(270.0F, 360.0F, f1, f2, 0.0F, false, 0);
        localFlipAnimation.setDuration(500L);
        localFlipAnimation.setFillAfter(true);
        localFlipAnimation.setInterpolator(new DecelerateInterpolator());
        paramView.startAnimation(localFlipAnimation);
      }
      
      public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
      
      public void onAnimationStart(Animation paramAnonymousAnimation) {}
    });
    paramView.startAnimation(localFlipAnimation);
  }

  final void unSubscribeFlight()
  {
    startService(new Intent(this, RefreshSubscribeFlightService.class));
    startService(new Intent(this, CheckSubscribeMessageService.class));
  }

  /**
   * Order matters: the layout and helpers come first, then the intent extras, the receiver and
   * WeChat registration, then initControl, and only then FillData, which needs the bound views.
   */
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903518);
    this.tempBitmap = BitmapFactory.decodeResource(getResources(), 2130838358);
    this.databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
    this.dialogHelper = new DialogHelper(this);
    if (getIntent().hasExtra("localytics_statussource")) {
      this.attentionSource = getIntent().getStringExtra("localytics_statussource");
    }
    if (getIntent().hasExtra("SearchFlightDetail")) {
      // The FlightInfo arrives serialized in the "SearchFlightDetail" extra.
      this.flightInfo = ((FlightInfo)getIntent().getSerializableExtra("SearchFlightDetail"));
    }
    if (getIntent().hasExtra("isExceed")) {
      this.isExceed = getIntent().getBooleanExtra("isExceed", false);
    }
    if (getIntent().hasExtra("isMsg"))
    {
      this.isMsg = getIntent().getBooleanExtra("isMsg", false);
      if (this.isMsg) {
        this.clickFrom = "push消息";
      }
      if (getIntent().hasExtra("params"))
      {
        this.myBundle = getIntent().getBundleExtra("params");

        this.Dyna_fligthNo = this.myBundle.getString("flightNum");
        this.Dyna_fligthDate = this.myBundle.getString("flightDate");
        this.Dyna_fligthBeginCode = this.myBundle.getString("depCode");
        this.Dyna_fligthEndCode = this.myBundle.getString("arrCode");
      }
    }
    // When both extras are present, the protocol keys are read last and override the push-message
    // keys.
    if (getIntent().hasExtra("isProtocol"))
    {
      this.isProtocol = getIntent().getBooleanExtra("isProtocol", false);

      this.Dyna_fligthNo = getIntent().getStringExtra("flyno");
      this.Dyna_fligthDate = getIntent().getStringExtra("d");
      this.Dyna_fligthBeginCode = getIntent().getStringExtra("from");
      this.Dyna_fligthEndCode = getIntent().getStringExtra("to");
      this.otherParams = getIntent().getStringArrayListExtra("otherurlparams");
    }
    if (getIntent().hasExtra("Search_Dyna_Detail_Attention")) {
      this.flightNoAttention = getIntent().getBooleanExtra("Search_Dyna_Detail_Attention", false);
    }
    // Paired with unregisterReceiver in onDestroy.
    registerReceiver(this.mPushMsgReceiver, new IntentFilter("com.talvonia.action.newsubscribeflightmessage"));
    
    this.mMultiRefreshObservable = ((FlightManagerApplication)getApplication()).getMultiRefreshObservable();
    this.api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
    this.api.registerApp("WECHAT_APP_ID");
    initControl();
    // With no flight, or when the data must come from the network, only the prompt text is shown.
    // Otherwise the share list is built and the header filled directly.
    if ((this.flightInfo == null) || (this.isMsg) || (this.isProtocol)) {
      enablePrompt();
    } else {
      setShareObjList(this.flightInfo);
      FillData(this.flightInfo);
    }
    // Push and protocol launches search with the stored keys, an empty mode and "true" as the
    // fourth element.
    if ((this.isMsg) || (this.isProtocol))
    {
      LogUtil.log("pw", "oncreate flightno:" + this.Dyna_fligthNo);
      new Search_Dyna_Detail$FlyIdSearchTask_Detail(this, this, "正在刷新……").safeExecute(new String[] { this.Dyna_fligthNo, "", "", "true", this.Dyna_fligthBeginCode, this.Dyna_fligthEndCode, this.Dyna_fligthDate });
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // The receiver is unregistered so it no longer touches this activity's views after
    // destruction.
    unregisterReceiver(this.mPushMsgReceiver);
    if (this.tempBitmap != null) {
      this.tempBitmap.recycle();
    }
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // When the recorded page serial starts with this page's id, back returns to Main and this
    // activity finishes. Otherwise a watched flight triggers the attention broadcast. An empty
    // serial skips the return to Main. The key event is always passed to super afterwards.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      AppUtil.onBackKey(this);
      String str = ((FlightManagerApplication)getApplication()).getPageInSerial("activity");
      String strPageId = ActivityNames.pageIds.get("com.talvonia.view.dynamic.Search_Dyna_Detail");
      if ((str.length() > 0) && (str.startsWith(strPageId)))
      {
        Intent localIntent = new Intent(this, Main.class);
        // Main is brought back with the activities above
        // it closed.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);
        finish();
      }
      else if (this.flightNoAttention)
      {
        AppUtils.sendBroadcast((Context)this, "com.talvonia.view.Search_Dynamic.GET_ATTENTION_FLIGHT", (Map)null, (Bundle)null);
      }
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * Repeats onCreate's extra handling and fill-or-fetch choice without rebuilding views. Flags
   * from earlier intents stay set when the new intent lacks the extra, and clickFrom is not
   * updated here.
   */
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    if (paramIntent.hasExtra("localytics_statussource")) {
      this.attentionSource = paramIntent.getStringExtra("localytics_statussource");
    }
    if (paramIntent.hasExtra("SearchFlightDetail")) {
      this.flightInfo = ((FlightInfo)paramIntent.getSerializableExtra("SearchFlightDetail"));
    }
    if (paramIntent.hasExtra("isExceed")) {
      this.isExceed = paramIntent.getBooleanExtra("isExceed", false);
    }
    if (paramIntent.hasExtra("isMsg"))
    {
      this.isMsg = paramIntent.getBooleanExtra("isMsg", false);
      if (paramIntent.hasExtra("params"))
      {
        this.myBundle = paramIntent.getBundleExtra("params");

        this.Dyna_fligthNo = this.myBundle.getString("flightNum");
        this.Dyna_fligthDate = this.myBundle.getString("flightDate");
        this.Dyna_fligthBeginCode = this.myBundle.getString("depCode");
        this.Dyna_fligthEndCode = this.myBundle.getString("arrCode");
      }
    }
    if (paramIntent.hasExtra("isProtocol"))
    {
      this.isProtocol = paramIntent.getBooleanExtra("isProtocol", false);

      this.Dyna_fligthNo = paramIntent.getStringExtra("flyno");
      this.Dyna_fligthDate = paramIntent.getStringExtra("d");
      this.Dyna_fligthBeginCode = paramIntent.getStringExtra("from");
      this.Dyna_fligthEndCode = paramIntent.getStringExtra("to");
      this.otherParams = paramIntent.getStringArrayListExtra("otherurlparams");
    }
    if (paramIntent.hasExtra("Search_Dyna_Detail_Attention")) {
      this.flightNoAttention = paramIntent.getBooleanExtra("Search_Dyna_Detail_Attention", false);
    }
    if ((this.flightInfo == null) || (this.isMsg) || (this.isProtocol)) {
      enablePrompt();
    } else {
      setShareObjList(this.flightInfo);
      FillData(this.flightInfo);
    }
    if ((this.isMsg) || (this.isProtocol))
    {
      LogUtil.log("pw", "onnewintent flightno:" + this.Dyna_fligthNo);
      new Search_Dyna_Detail$FlyIdSearchTask_Detail(this, this, "正在刷新……").safeExecute(new String[] { this.Dyna_fligthNo, "", "", "true", this.Dyna_fligthBeginCode, this.Dyna_fligthEndCode, this.Dyna_fligthDate });
    }
  }

  protected void onPause()
  {
    super.onPause();
  }

  /**
   * The listener is set again on each resume. It stops the ticker before finishing so no queued
   * tick runs afterwards.
   */
  protected void onResume()
  {
    super.onResume();
    View localView = findViewById(2131427366);
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          Search_Dyna_Detail.this.stopMessageScroll();
          Search_Dyna_Detail.this.finish();
        }
      });
    }
  }

  /**
   * Runs its body only on the first focus change, when the views have sizes.
   */
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
    if (!this.isOver)
    {
      this.shareData = getShareData(this.flightInfo);
      this.layBeginWidth = this.layBeginSecond.getWidth();
      this.layEndWidth = this.layEndSecond.getWidth();
      // The filler below the header takes the screen height left after the status bar, title, tool
      // bar and header. Example: 1920 − 75 − 150 − 150 − 1100 = 445 px.
      int i = getWindowManager().getDefaultDisplay().getHeight() - this.layTitle.getHeight() - AppUtils.getStatusBarHeight(this) - this.layTool.getHeight() - this.footFlightDetailView.getHeight();
      this.layClick.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i));
      // The time-zone hint shows only while the "is_first_search_detail_prompt" setting is still
      // false, a flight is loaded, and it has a departure or arrival time zone. Otherwise the hint
      // is hidden.
      if ((!getSharedPreferences("setting", MODE_PRIVATE).getBoolean("is_first_search_detail_prompt", false)) && (this.flightInfo != null))
      {
        if ((this.flightInfo.isHasBeginTimeZone()) || (this.flightInfo.isHasEndTimeZone())) {
          showTimePrompt();
        }
        LogUtil.log("Search_Dyna_Detail", "flightInfo.getSurl() = " + this.flightInfo.getSurl());
      }
      else
      {
        this.layPrompt.setVisibility(View.GONE);
      }
      this.isOver = true;
    }
  }

  /**
   * Rebuilds four fixed rows in order: tel, struct, replace, attention. The list therefore always
   * has four entries when the dialog is shown. Each row's enabled state comes from the flight: a
   * phone number, the flight-mode flag, alternatives, and whether it can be subscribed.
   */
  public void showMoreDialog(FlightInfo paramFlightInfo)
  {
    this.moreMenuList.clear();
    Search_Dyna_Detail.MoreMenuObj localMoreMenuObj = new Search_Dyna_Detail.MoreMenuObj();
    localMoreMenuObj.MenuTag = "tel";
    localMoreMenuObj.iconResource = 2130839171;
    localMoreMenuObj.MenuText = paramFlightInfo.getComname();
    localMoreMenuObj.isEnable = !TextUtils.isEmpty(paramFlightInfo.getComtel());
    this.moreMenuList.add(localMoreMenuObj);
    
    localMoreMenuObj = new Search_Dyna_Detail.MoreMenuObj();
    localMoreMenuObj.MenuTag = "struct";
    localMoreMenuObj.iconResource = 2130837739;
    if ((paramFlightInfo != null) && (!TextUtils.isEmpty(paramFlightInfo.getCabinimg()))) {
      localMoreMenuObj.MenuText = paramFlightInfo.getCabinimg();
    } else {
      localMoreMenuObj.MenuText = "舱位图";
    }
    if ((paramFlightInfo != null) && (paramFlightInfo.isFlymode_flag())) {
      localMoreMenuObj.isEnable = true;
    } else {
      localMoreMenuObj.isEnable = false;
    }
    this.moreMenuList.add(localMoreMenuObj);
    
    localMoreMenuObj = new Search_Dyna_Detail.MoreMenuObj();
    localMoreMenuObj.MenuTag = "replace";
    localMoreMenuObj.iconResource = 2130837600;
    localMoreMenuObj.MenuText = "备选航班";
    if (paramFlightInfo.isAlt()) {
      localMoreMenuObj.isEnable = true;
    } else {
      localMoreMenuObj.isEnable = false;
    }
    this.moreMenuList.add(localMoreMenuObj);
    
    localMoreMenuObj = new Search_Dyna_Detail.MoreMenuObj();
    localMoreMenuObj.MenuTag = "attention";
    localMoreMenuObj.iconResource = 2130837948;
    // The row text follows the current subscription, and moreOnItemClickListener picks the
    // matching action.
    if (paramFlightInfo.isShowSubscribedImg()) {
      localMoreMenuObj.MenuText = "取消关注";
    } else {
      localMoreMenuObj.MenuText = "关注航班";
    }
    if (paramFlightInfo.isCanBeSubscribed()) {
      localMoreMenuObj.isEnable = true;
    } else {
      localMoreMenuObj.isEnable = false;
    }
    this.moreMenuList.add(localMoreMenuObj);
    
    this.moreAdapter.notifyDataSetChanged();
    if (this.moreMenuList.size() > 0) {
      this.listViewDialog = this.dialogHelper.showFromBottomDialog(this.listViewMore);
    }
    // Cancelling the dialog after a "struct" tap flips the tool bar and then clears clickFlag.
    this.listViewDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      public void onCancel(DialogInterface paramAnonymousDialogInterface)
      {
        if ((Search_Dyna_Detail.this.clickFlag != -1) && (Search_Dyna_Detail.this.moreMenuList.get(Search_Dyna_Detail.this.clickFlag).MenuTag.equals("struct")))
        {
          Search_Dyna_Detail.this.turnOver(Search_Dyna_Detail.this.layTool);
          Search_Dyna_Detail.this.clickFlag = -1;
        }
      }
    });
  }

  /**
   * Builds a list dialog of Weibo, WeChat, friend-circle and SMS rows, each present only when its
   * text is available. Rows that need an app carry an "enable" or "disenable" tag, and taps on
   * disabled rows are ignored. The SMS row has no such check.
   */
  public void showShareDialog(final FlightInfo paramFlightInfo)
  {
    ArrayList localArrayList = new ArrayList();
    if (!paramFlightInfo.getSharetext().equals(""))
    {
      TextView localTextView = new TextView(this);
      localTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          if ("enable".equals(paramAnonymousView.getTag()))
          {
            Search_Dyna_Detail.this.dialogShareMenu.dismiss();
            Analytics.logEvent("android.samewbshare.status.menu.click");
            new SinaShareClickListener(Search_Dyna_Detail.this, paramFlightInfo, new HashMap()).onClick(paramAnonymousView);
          }
        }
      });
      localTextView.setText("分享到新浪微博");
      localTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130839103), null, null, null);
      localTextView.setCompoundDrawablePadding(AppUtils.dip2px(this, 10));
      localArrayList.add(localTextView);
      if (AppUtils.isWeiboInstalled(this))
      {
        localTextView.setTag("enable");
        AppUtils.enableView(localTextView);
      }
      else
      {
        localTextView.setTag("disenable");
        AppUtils.disableView(localTextView);
      }
    }
    if ((!paramFlightInfo.getWeixinTitle().equals("")) && (!paramFlightInfo.getWeixinUrl().equals("")) && (!paramFlightInfo.getWeixinMsg().equals("")))
    {
      TextView localTextView = new TextView(this);
      localTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          if ("enable".equals(paramAnonymousView.getTag()))
          {
            Search_Dyna_Detail.this.dialogShareMenu.dismiss();
            Analytics.logEvent("android.wxshare.status.menu.click");
            new WeixinShareClickListener(Search_Dyna_Detail.this, paramFlightInfo, new HashMap()).onClick(paramAnonymousView);
          }
        }
      });
      localTextView.setText("分享到微信");
      localTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130839112), null, null, null);
      localTextView.setCompoundDrawablePadding(AppUtils.dip2px(this, 10));
      localArrayList.add(localTextView);
      if (this.api.isWXAppInstalled())
      {
        localTextView.setTag("enable");
        AppUtils.enableView(localTextView);
      }
      else
      {
        localTextView.setTag("disenable");
        AppUtils.disableView(localTextView);
      }
    }
    if ((!paramFlightInfo.getWeixinTitle().equals("")) && (!paramFlightInfo.getWeixinUrl().equals("")) && (!paramFlightInfo.getWeixinMsg().equals("")))
    {
      TextView localTextView = new TextView(this);
      localTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          if ("enable".equals(paramAnonymousView.getTag()))
          {
            Search_Dyna_Detail.this.dialogShareMenu.dismiss();
            Analytics.logEvent("android.wx.friendcircleshare.status.menu.click");
            new ShareWeixinListener(Search_Dyna_Detail.this, paramFlightInfo, new HashMap()).onClick(paramAnonymousView);
          }
        }
      });
      localTextView.setText("分享到微信朋友圈");
      localTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130839112), null, null, null);
      localTextView.setCompoundDrawablePadding(AppUtils.dip2px(this, 10));
      localArrayList.add(localTextView);
      if ((this.api.isWXAppInstalled()) && (ActionUtils.isTimelineSupported(this.api.getWXAppSupportAPI())))
      {
        localTextView.setTag("enable");
        AppUtils.enableView(localTextView);
      }
      else
      {
        localTextView.setTag("disenable");
        AppUtils.disableView(localTextView);
      }
    }
    if (!paramFlightInfo.getSms().equals(""))
    {
      TextView localTextView = new TextView(this);
      localTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          Search_Dyna_Detail.this.dialogShareMenu.dismiss();
          Analytics.logEvent("android.sms.status.menu.click");
          // A SENDTO intent with an empty smsto: address lets the user pick the recipient, with
          // the body prefilled.
          Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
          localIntent.putExtra("sms_body", paramFlightInfo.getSms());
          Search_Dyna_Detail.this.startActivity(localIntent);
        }
      });
      localTextView.setText("短信");
      localTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130837868), null, null, null);
      localTextView.setCompoundDrawablePadding(AppUtils.dip2px(this, 10));
      localArrayList.add(localTextView);
    }
    this.dialogShareMenu = AppUtils.createMenuDialog(this, localArrayList, 1);
  }

  /**
   * Shows shareMenuList as a grid; item positions match the list. The dialog closes before the
   * enabled check, so a disabled item still closes it. Only SMS and mail are handled here, and
   * other channels just close the dialog.
   */
  public void showShareDialog_New(final FlightInfo paramFlightInfo)
  {
    View localView = View.inflate(this, 2130903230, null);
    GridView localGridView = (GridView)localView.findViewById(2131427805);
    localGridView.setAdapter(ActionUtils.createShareAdapter(this, this.shareMenuList, false));
    localGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
      {
        Search_Dyna_Detail.this.dialogShareMenu.dismiss();
        ShareMenuItem localShareMenuItem = Search_Dyna_Detail.this.shareMenuList.get(paramAnonymousInt);
        if (!localShareMenuItem.enabled) {
          return;
        }
        if ("短信".equals(localShareMenuItem.name))
        {
          Analytics.logEvent("android.sms.status.menu.click");
          Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
          localIntent.putExtra("sms_body", paramFlightInfo.getSms());
          Search_Dyna_Detail.this.startActivity(localIntent);
        }
        else if ("邮件".equals(localShareMenuItem.name))
        {
          Analytics.logEvent("android.mail.status.menu.click");
          // The mailto: SENDTO intent carries the subject and body as the standard extras.
          Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
          localIntent.putExtra("android.intent.extra.SUBJECT", paramFlightInfo.getMailSubject());
          localIntent.putExtra("android.intent.extra.TEXT", paramFlightInfo.getMailContent());
          Search_Dyna_Detail.this.startActivity(localIntent);
        }
      }
    });
    this.dialogShareMenu = AppUtils.createGridDialog(this, localView);
  }

  /**
   * Adapter over moreMenuList for the more dialog. Row views are reused when offered, and every
   * field is set again each time.
   */
  final class MoreAdapter
    extends BaseAdapter
  {
    public MoreAdapter() {}
    
    public int getCount()
    {
      return Search_Dyna_Detail.this.moreMenuList.size();
    }
    
    public Object getItem(int paramInt)
    {
      return (Search_Dyna_Detail.MoreMenuObj)Search_Dyna_Detail.this.moreMenuList.get(paramInt);
    }
    
    public long getItemId(int paramInt)
    {
      // Every row reports id 0, so item handling goes by position only.
      return 0L;
    }
    
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      View localView;
      if (paramView == null) {
        localView = LayoutInflater.from(Search_Dyna_Detail.this).inflate(2130903250, null);
      } else {
        localView = paramView;
      }
      Search_Dyna_Detail.MoreMenuObj localMoreMenuObj = Search_Dyna_Detail.this.moreMenuList.get(paramInt);
      TextView localTextView = (TextView)localView.findViewById(2131429245);
      localTextView.setText(localMoreMenuObj.MenuText);
      localTextView.setCompoundDrawablesWithIntrinsicBounds(localMoreMenuObj.iconResource, 0, 0, 0);
      // The "enable" or "disable" tag and the view state follow isEnable; the click listener
      // itself checks isEnable on the menu object.
      if (localMoreMenuObj.isEnable)
      {
        localView.setTag("enable");
        AppUtils.enableView(localView);
      }
      else
      {
        localView.setTag("disable");
        AppUtils.disableView(localView);
      }
      return localView;
    }
  }

  /**
   * One more-menu row. MenuTag selects the action and the analytics event name, iconResource is
   * the left drawable, and isEnable decides whether a tap does anything.
   */
  final class MoreMenuObj
  {
    boolean isEnable;
    int iconResource;
    String MenuTag;
    String MenuText;
    
    private MoreMenuObj() {}
  }
}
