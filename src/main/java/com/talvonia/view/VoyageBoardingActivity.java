/*
 * Runs one screen that lists a user's boarding passes, shows the details of a chosen pass, and
 * lets the user edit a few of its fields in a sliding form. Data arrives as a BoardingList in the
 * intent, or as a BoardingDetail fetched by a background task. fillPageData and fillFlightDetail
 * copy that data into views, and updateViewState switches the title bar between four layouts.
 * Listener objects reach the private members through the static access methods. While passes are
 * shown, a runnable on refreshHandler repeats status refreshes, and onDestroy stops it by clearing
 * the handlers and setting the destroyed flag. Check-in goes through the application's
 * CheckinManager and a CheckinFetcher, and may pass through an agreement screen whose result
 * resumes the submit in onActivityResult.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.callback.ReservedSeatCallback;
import com.talvonia.control.PopupMenuWindow;
import com.talvonia.control.EditTextDelete;
import com.talvonia.control.StickyLayout;
import com.talvonia.control.pay.CabinOption;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.Boarding;
import com.talvonia.httpdata.BoardingDetail;
import com.talvonia.httpdata.BoardingList;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.httpdata.checkin.ReservedSeat;
import com.talvonia.net.CheckinService;
import com.talvonia.service.RefreshSubscribeFlightService;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.BoardingDataParser;
import com.talvonia.utility.checkin.CheckinCallback;
import com.talvonia.utility.checkin.CheckinFetcher;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.LoggerTool;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.utility.method.MultiRefreshObservable;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.checkin.CheckinSource;
import com.talvonia.view.checkin.PlaneCheckinServiceAgreementActivity;
import com.talvonia.view.checkin.PlaneCheckinWapActivity;
import com.talvonia.view.dynamic.CaptureActivity;
import com.talvonia.view.wheel.widget.WheelView;
import com.talvonia.view.wheel.widget.adapters.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VoyageBoardingActivity extends PageIdActivity
{
  /**
   * The same bound of 20 also appears as a literal in captureScreenshot's row cap and in the
   * pass-count bucket that fillPageData reports.
   */
  final int passengerLimit = 20;
  StringBuilder remainRefreshIds = new StringBuilder();
  final String separator = ",";
  /**
   * scheduleRefresh posts this runnable on refreshHandler, and onDestroy removes any post still
   * waiting.
   */
  private Runnable refreshRunnable = new VoyageBoardingActivity$37(this);
  /**
   * Loaded in initViews. switchPanel plays the slide-in when the edit popup opens and the
   * slide-out when it closes, and only the slide-in gets a listener.
   */
  private Animation slideInAnimation;
  private Animation slideOutAnimation;
  private final int animDuration = 500;
  private final int scrollDistance = 150;
  private final int animMode = 1;
  String detrInfo = "";
  LinearLayout listPanel;
  private TextView noticeText;
  private View noticeView;
  private LinearLayout containerLayout;
  private LinearLayout listHeaderLayout;
  TextView seatNumberText;
  ListView listView;
  private StickyLayout stickyLayout;
  LinearLayout detailContainer;
  private ImageView planeIconView;
  private TextView flightNumberText;
  View editPromptView;
  private TextView departAirportText;
  private TextView arriveAirportText;
  private TextView flightCodeText;
  private TextView departTimeText;
  private TextView arriveTimeText;
  LinearLayout topCardLayout;
  private TextView durationText;
  private TextView dateText;
  private TextView gateText;
  private TextView terminalText;
  LinearLayout bottomCardLayout;
  private LinearLayout seatRowLayout;
  private TextView seatText;
  private ImageView seatArrowIcon;
  private TextView ticketText;
  private TextView cabinText;
  private TextView mileageText;
  private View extraInfoView;
  private TextView extraTextOne;
  private View extraInfoDivider;
  private TextView extraTextTwo;
  private View containerFirst;
  private View containerSecond;
  private View containerThird;
  private View containerFourth;
  LinearLayout popupLayout;
  private LinearLayout passengerLayout;
  TextView dateValueText;
  private TextView dayText;
  EditTextDelete passengerNameEdit;
  private View dateRow;
  TextView cabinValueText;
  EditTextDelete passengerPhoneEdit;
  private LinearLayout timeLayout;
  TextView timeValueText;
  private View timeRowOne;
  private View timeRowTwo;
  private TextView boardingNameText;
  private View rowFour;
  private View rowFive;
  private TextView boardingNumberText;
  ListView popupListView;
  ImageView topImage;
  ImageView middleSpacer;
  ImageView bottomImage;
  private ViewStub emptyStub;
  private LinearLayout loginPromptContainer;
  private View refundButton;
  View emptyView;
  View loadingView;
  LinearLayout headerLayout;
  private TextView headerTitleText;
  private TextView headerSubtitleText;
  private LinearLayout shareContainer;
  View footerView;
  RelativeLayout rootLayout;
  int statusBarHeight = 0;
  ListView infoListView;
  private View backButton;
  private TextView titleText;
  private View saveView;
  private View cancelView;
  private View dateView;
  private View actionRowView;
  View editButton;
  View detrButton;
  View detrContainer;
  private View calculatorButton;
  ImageView calculatorBadge;
  View bindCardHint;
  LinearLayout loginPromptLayout;
  PopupMenuWindow loadingDialog;
  PopupMenuWindow tipDialog;
  PassengerAdapter passengerAdapter;
  InfoListAdapter infoListAdapter;
  PopupCabinAdapter popupAdapter;
  DialogHelper listDialogHelper;
  DialogHelper pickerHelper;
  Dialog cabinDialog;
  Dialog pendingDialog;
  Dialog dateDialog;
  View datePickerView;
  WheelView yearWheel;
  WheelView monthWheel;
  View timePickerView;
  WheelView hourWheel;
  WheelView minuteWheel;
  DialogHelper deleteDialogHelper;
  private DialogHelper bindDialogHelper;
  Dialog bindCardDialog;
  /**
   * Kept apart from refreshHandler because scheduleAnimations clears every callback on
   * animHandler. A shared handler would also cancel a pending status refresh.
   */
  private Handler animHandler = new Handler();
  private Handler refreshHandler = new Handler();
  boolean flagRefreshing = false;
  boolean flagPending = false;
  private final int maxVisibleCount = 20;
  /**
   * The pass now on display. fillFlightDetail reads it without a null check, so it has to be set
   * before that method runs, while fillEditForm and saveEditedFields return early when it is null.
   */
  Boarding boarding = null;
  /**
   * Comes from the intent extra in onCreate or onNewIntent. While it is null, fillPageData does
   * nothing and onCreate asks for a first page through loadDetailById.
   */
  BoardingList boardingList = null;
  BoardingDetail boardingDetail = null;
  String listTitle = "";
  /**
   * fillPageData resets this to "-1" each time it fills the page.
   */
  String selectedIndex = "-1";
  String flightKey;
  String nextPageId;
  boolean timeChanged;
  boolean useCustomCapture;
  /**
   * Maps an action key ("dyna", "checkin", "rule", "tel") to its column label. buildActionMap
   * rebuilds it for each detail it shows.
   */
  private Map<String, ActionItem> actionMap = new HashMap<>();
  int pendingCount = 0;
  int pendingIndex = 0;
  Bitmap topSnapshot = null;
  Bitmap bottomSnapshot = null;
  float animOffset = 0.0F;
  final String logTag = VoyageBoardingActivity.class.getSimpleName();
  /**
   * Holds two entries, last year and this year, each with a "年" suffix, filled in onCreate before
   * any picker is built.
   */
  String[] yearOptions = new String[2];
  /**
   * monthIndex matches these labels by substring, so "05" finds "05月" at index 4.
   */
  final String[] monthOptions = { "01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月" };
  String[] hourOptions = new String[24];
  String[] minuteOptions = new String[60];
  /**
   * createCabinOption sets this when a cabin name appears in the pass's cabin text.
   * saveEditedFields writes its name back to the pass.
   */
  CabinOption selectedCabin = null;
  List<CabinOption> cabinOptions = new ArrayList<>();
  List<CabinOption> checkedCabins = new ArrayList<>();
  List<Boarding> boardingItems = new ArrayList<>();
  /**
   * The check-in flow to run. startCheckinFlow overwrites this default before loading the airline
   * config.
   */
  CheckinState checkinState = CheckinState.Checkin;
  private CheckinCallback checkinCallback = new VoyageBoardingActivity$1(this);
  protected CheckinManager checkinManager;
  CheckinFetcher checkinLoader;
  HashMap<String, Object> checkinParams;
  String boardingId = "";
  /**
   * Set in onDestroy. scheduleRefresh and canRefresh read it so no new refresh is posted after the
   * screen is gone.
   */
  private boolean destroyed;
  private BroadcastReceiver refreshReceiver = new VoyageBoardingActivity$12(this);
  MultiRefreshObservable refreshObservable;
  FlightManagerDatabaseHelper databaseHelper;
  private AdapterView.OnItemClickListener headerItemClickListener = new VoyageBoardingActivity$11(this);
  private View.OnClickListener bindCardClickListener = new VoyageBoardingActivity$13(this);
  private AdapterView.OnItemClickListener popupItemClickListener = new VoyageBoardingActivity$14(this);
  private View.OnClickListener seatClickListener = new VoyageBoardingActivity$15(this);
  private View.OnClickListener editClickListener = new VoyageBoardingActivity$16(this);
  public ReservedSeatCallback<ReservedSeat> reservedSeatCallback = new VoyageBoardingActivity$21(this);
  private AbsListView.OnScrollListener listScrollListener = new VoyageBoardingActivity$22(this);
  private AdapterView.OnItemClickListener passengerItemClickListener = new VoyageBoardingActivity$24(this);
  private View.OnClickListener editBoardingClickListener = new VoyageBoardingActivity$26(this);
  private View.OnClickListener saveClickListener = new VoyageBoardingActivity$27(this);
  private View.OnClickListener dateClickListener = new VoyageBoardingActivity$28(this);
  private View.OnClickListener cancelClickListener = new VoyageBoardingActivity$29(this);
  private View.OnClickListener containerClickListener = new VoyageBoardingActivity$32(this);
  private View.OnClickListener refundClickListener = new VoyageBoardingActivity$33(this);
  View.OnClickListener closeClickListener = new VoyageBoardingActivity$35(this);
  View.OnClickListener bindClickListener = new VoyageBoardingActivity$36(this);

  /**
   * Returns the index of the first option that contains the given text as a substring. For
   * example, "07" against the hour options gives 7. When no option matches, the loop runs to the
   * end and the result equals the array length.
   */
  private int indexInArray(String paramString, String[] paramArrayOfString)
  {
    int j = paramArrayOfString.length;
    int i = 0;
    for (int k = 0; (k < j) && (paramArrayOfString[k].indexOf(paramString) < 0); k++)
      i++;
    return i;
  }

  /**
   * Builds one cabin entry and marks it checked when the name appears anywhere in the current
   * cabin text. For example, a cabin text that contains "经济舱" checks only the "Y" entry. Each
   * match also becomes selectedCabin, so when several entries match, the last one built wins, and
   * a non-match leaves any earlier selection in place.
   */
  private CabinOption createCabinOption(String paramString1, String paramString2, String paramString3)
  {
    CabinOption localCabinOption = new CabinOption();
    localCabinOption.code = paramString1;
    if (paramString3.indexOf(paramString2) >= 0)
    {
      localCabinOption.checked = true;
      this.selectedCabin = localCabinOption;
    }
    else
    {
      localCabinOption.checked = false;
    }
    localCabinOption.name = paramString2;
    return localCabinOption;
  }

  /**
   * Sets the title bar for one of four states. State 0 is the empty page, with no edit button and
   * no action row. State 1 is the pass list with the action row. State 2 is a pass detail, with
   * the title "行程详情". State 3 is the edit form, with cancel, date and save shown and back hidden.
   * In states 1 and 2 the edit button appears only when the list carries edit info. Any other
   * value leaves every view as it was.
   */
  void updateViewState(int paramInt)
  {
    if (paramInt == 0)
    {
      this.backButton.setVisibility(View.VISIBLE);
      this.cancelView.setVisibility(View.GONE);
      this.dateView.setVisibility(View.GONE);
      this.titleText.setText(2131558866);
      this.saveView.setVisibility(View.GONE);
      // INVISIBLE rather than GONE keeps the edit button's space in the title bar.
      this.editButton.setVisibility(View.INVISIBLE);
      this.actionRowView.setVisibility(View.GONE);
    }
    else if (paramInt == 1)
    {
      this.backButton.setVisibility(View.VISIBLE);
      this.cancelView.setVisibility(View.GONE);
      this.dateView.setVisibility(View.GONE);
      this.titleText.setText(2131558866);
      this.saveView.setVisibility(View.GONE);
      if ((this.boardingList != null) && (this.boardingList.getEditInfo() != null))
        this.editButton.setVisibility(View.VISIBLE);
      else
        this.editButton.setVisibility(View.INVISIBLE);
      this.actionRowView.setVisibility(View.VISIBLE);
    }
    else if (paramInt == 2)
    {
      this.backButton.setVisibility(View.VISIBLE);
      this.cancelView.setVisibility(View.GONE);
      this.dateView.setVisibility(View.GONE);
      this.titleText.setText("行程详情");
      this.saveView.setVisibility(View.GONE);
      if ((this.boardingList != null) && (this.boardingList.getEditInfo() != null))
        this.editButton.setVisibility(View.VISIBLE);
      else
        this.editButton.setVisibility(View.INVISIBLE);
      this.actionRowView.setVisibility(View.GONE);
    }
    else if (paramInt == 3)
    {
      this.backButton.setVisibility(View.GONE);
      this.cancelView.setVisibility(View.VISIBLE);
      this.dateView.setVisibility(View.VISIBLE);
      this.titleText.setText("编辑");
      this.saveView.setVisibility(View.VISIBLE);
      this.editButton.setVisibility(View.GONE);
      this.actionRowView.setVisibility(View.GONE);
    }
  }

  void dismissDialog(Dialog paramDialog)
  {
    if ((paramDialog != null) && (paramDialog.isShowing()))
      paramDialog.dismiss();
  }

  /**
   * Shows "--" for null or empty text, so a missing field still takes up its space. A null view is
   * ignored.
   */
  private void setTextOrDash(TextView paramTextView, String paramString)
  {
    if (paramTextView == null)
      return;
    if (TextUtils.isEmpty(paramString))
    {
      paramTextView.setText("--");
      return;
    }
    paramTextView.setText(paramString);
  }

  /**
   * Rebuilds the row of action columns under a pass detail from its DETR info. "dyna" is always
   * added, so the map holds between one and four entries.
   */
  private void buildActionMap(Boarding.BoardingDETRInfo paramBoardingDETRInfo)
  {
    // Clearing the map and hiding every column first keeps columns from an earlier detail from
    // staying visible when the new one has fewer actions.
    this.actionMap.clear();
    hideContainers();
    ActionItem localActionItem = new ActionItem(this);
    localActionItem.label = "航班动态";
    this.actionMap.put("dyna", localActionItem);
    String str = BoardingDataParser.getField(paramBoardingDETRInfo.getStatusData(), "status");
    // A status of "0" offers "办理值机" under the "checkin" key.
    if ((!TextUtils.isEmpty(str)) && (str.equals("0")))
    {
      localActionItem = new ActionItem(this);
      localActionItem.label = "办理值机";
      this.actionMap.put("checkin", localActionItem);
    }
    // A status of "11" uses the same "checkin" key with the label "预订座位", so at most one of the
    // two check-in actions can exist.
    if ((!TextUtils.isEmpty(str)) && (str.equals("11")))
    {
      localActionItem = new ActionItem(this);
      localActionItem.label = "预订座位";
      this.actionMap.put("checkin", localActionItem);
    }
    if (!TextUtils.isEmpty(paramBoardingDETRInfo.getRule()))
    {
      localActionItem = new ActionItem(this);
      localActionItem.label = "退改签规则";
      this.actionMap.put("rule", localActionItem);
    }
    if (paramBoardingDETRInfo.getTelList().size() > 0)
    {
      localActionItem = new ActionItem(this);
      localActionItem.label = "电话咨询";
      this.actionMap.put("tel", localActionItem);
    }
    // The count picks how many outer containers to show. For example, three actions show
    // containerFirst, containerSecond and containerThird and leave containerFourth hidden.
    if (this.actionMap.size() > 0)
    {
      int m = this.actionMap.size();
      if (m == 4)
      {
        this.containerSecond.setVisibility(View.VISIBLE);
        this.containerFourth.setVisibility(View.VISIBLE);
        this.containerFirst.setVisibility(View.VISIBLE);
        this.containerThird.setVisibility(View.VISIBLE);
      }
      else if (m == 3)
      {
        this.containerFirst.setVisibility(View.VISIBLE);
        this.containerThird.setVisibility(View.VISIBLE);
        this.containerSecond.setVisibility(View.VISIBLE);
      }
      else if (m == 2)
      {
        this.containerFirst.setVisibility(View.VISIBLE);
        this.containerSecond.setVisibility(View.VISIBLE);
      }
      else if (m == 1)
      {
        this.containerFirst.setVisibility(View.VISIBLE);
      }
      if (m > 0)
      {
        // One column per action, looked up by its generated resource name
        int i = 0;
        // Columns are filled in HashMap iteration order, so which action lands in which column
        // follows the key hashes and not the order of insertion. The click listener later reads
        // the action from the key stored as the view's tag.
        for (Map.Entry<String, ActionItem> local : this.actionMap.entrySet())
        {
          // Columns are found by resource name, layColContainer_0 up to layColContainer_3, each
          // with a label txt_N_1. A name with no matching view is skipped, but the column index
          // still moves on.
          String str1 = getSelfContext().getPackageName() + ":id/layColContainer_" + String.valueOf(i);
          View localView = findViewById(getSelfContext().getResources().getIdentifier(str1, null, null));
          if (localView != null)
          {
            localView.setVisibility(View.VISIBLE);
            localView.setTag(local.getKey());
            localView.setOnClickListener(this.containerClickListener);
            String str2 = getSelfContext().getPackageName() + ":id/txt_" + String.valueOf(i) + "_1";
            TextView localTextView = (TextView)findViewById(getResources().getIdentifier(str2, null, null));
            localTextView.setText(local.getValue().label);
          }
          i++;
        }
      }
    }
  }

  /**
   * Fills the two status lines at the top of a detail. A null pass shows dashes, and an expired
   * pass replaces both lines with the same string resource.
   */
  private void fillDetailHeader(Boarding paramBoarding)
  {
    TextView localTextView1 = (TextView)findViewById(2131428528);
    TextView localTextView2 = (TextView)findViewById(2131431964);
    if (paramBoarding == null)
    {
      setTextOrDash(localTextView1, null);
      setTextOrDash(localTextView2, null);
      return;
    }
    String str1 = paramBoarding.getStatusTitle();
    String str2 = paramBoarding.getStatusDesc();
    if (paramBoarding.isExpired())
    {
      str1 = getString(2131558834);
      str2 = getString(2131558834);
    }
    // When the loaded detail has DETR info, its title and subtitle take the place of the pass's
    // status texts wherever they are non-empty. Its notice, action columns and refund calculator
    // button are shown only when they have content.
    if ((this.boardingDetail != null) && (this.boardingDetail.getBoarding().getDetrInfo() != null))
    {
      Boarding.BoardingDETRInfo localDETRInfo = this.boardingDetail.getBoarding().getDetrInfo();
      LoggerTool.v(this.logTag, "Fill Data boarding isRefresh 111 = " + paramBoarding.isRefresh());
      setTextOrDash(localTextView1, !TextUtils.isEmpty(localDETRInfo.getTitle()) ? localDETRInfo.getTitle() : str1);
      setTextOrDash(localTextView2, !TextUtils.isEmpty(localDETRInfo.getSubtitle()) ? localDETRInfo.getSubtitle() : str2);
      TextView localTextView3 = (TextView)findViewById(2131430178);
      TextView localTextView4 = (TextView)findViewById(2131431963);
      if (!TextUtils.isEmpty(localDETRInfo.getNotice()))
        localTextView4.setVisibility(View.VISIBLE);
      else
        localTextView4.setVisibility(View.GONE);
      setTextOrDash(localTextView3, localDETRInfo.getNotice());
      buildActionMap(localDETRInfo);
      if (!TextUtils.isEmpty(localDETRInfo.getRefundCalcUrl()))
        this.calculatorButton.setVisibility(View.VISIBLE);
      else
        this.calculatorButton.setVisibility(View.GONE);
    }
    else
    {
      // Without DETR info the status texts are set as they are, with no dash for empty values.
      LoggerTool.v(this.logTag, "Fill Data boarding isRefresh = " + paramBoarding.isRefresh());
      localTextView1.setText(str1);
      localTextView2.setText(str2);
    }
  }

  /**
   * Inflates one summary row for a pass and appends it to the given layout. captureScreenshot uses
   * these rows to build the shared image.
   */
  void addBoardingItemView(Boarding paramBoarding, LinearLayout paramLinearLayout)
  {
    View localView = LayoutInflater.from(this).inflate(2130903148, null);
    ImageView localImageView = (ImageView)localView.findViewById(2131427882);
    TextView localTextView1 = (TextView)localView.findViewById(2131427883);
    TextView localTextView2 = (TextView)localView.findViewById(2131427885);
    TextView localTextView3 = (TextView)localView.findViewById(2131427886);
    TextView localTextView4 = (TextView)localView.findViewById(2131427887);
    TextView localTextView5 = (TextView)localView.findViewById(2131427888);
    TextView localTextView6 = (TextView)localView.findViewById(2131427889);
    // The airline logo is looked up from the first two characters of the flight number, and only
    // when the number has more than two characters, so a bare two-letter code shows no logo.
    if ((!TextUtils.isEmpty(paramBoarding.getFlightNo())) && (paramBoarding.getFlightNo().length() > 2))
      localImageView.setImageBitmap(AppUtils.getAirlineLogo(getSelfContext(), paramBoarding.getFlightNo().substring(0, 2)));
    else
      localImageView.setImageBitmap(null);
    localTextView1.setText(paramBoarding.getFlightNo());
    if (!TextUtils.isEmpty(paramBoarding.getDate()))
    {
      // A date "a-b-c" is shown as "a/b/c". A value with fewer than three parts shows nothing.
      String[] arrayOfString = paramBoarding.getDate().split("-");
      if ((arrayOfString != null) && (arrayOfString.length >= 3))
        localTextView2.setText(arrayOfString[0] + "/" + arrayOfString[1] + "/" + arrayOfString[2]);
      else
        localTextView2.setText("");
    }
    else
    {
      localTextView2.setText("");
    }
    localTextView3.setText(paramBoarding.getDepartAirport());
    localTextView4.setText(paramBoarding.getArriveAirport());
    localTextView5.setText("里程 " + paramBoarding.getMileage());
    localTextView6.setText("时长 " + paramBoarding.getDuration());
    paramLinearLayout.addView(localView);
  }

  // Accessors used by the listener classes
  static void access$13300(VoyageBoardingActivity paramActivity, int paramInt)
  {
    paramActivity.updateViewState(paramInt);
  }

  static void access$13400(VoyageBoardingActivity paramActivity, String paramString)
  {
    paramActivity.loadDetailById(paramString);
  }

  static void access$13500(VoyageBoardingActivity paramActivity, boolean paramBoolean, int paramInt)
  {
    paramActivity.fillFlightDetail(paramBoolean, paramInt);
  }

  /**
   * Starts a BoardingDetailTask with the id as its only argument. onCreate calls this with an
   * empty id when it has no list to show.
   */
  void loadDetailById(String paramString)
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = paramString;
    new BoardingDetailTask(this, this).safeExecute(arrayOfString);
  }

  /**
   * Resets the list screen from boardingList. It rebuilds the dialog helpers and both pickers,
   * copies the passes into boardingItems, and then shows either the list or the empty view. It
   * does nothing while boardingList is null.
   */
  void fillPageData(boolean paramBoolean)
  {
    if (this.boardingList == null)
      return;
    // New helpers and picker views are made on every call, so a repeated fill never keeps wheels
    // from an earlier pass.
    this.listDialogHelper = new DialogHelper(this);
    this.pickerHelper = new DialogHelper(this);
    initDatePicker();
    initHourPicker();
    this.selectedIndex = "-1";
    this.listTitle = this.boardingList.getFooterText();
    this.boardingItems.clear();
    this.boardingItems.addAll(this.boardingList.getBoardings());
    refreshDetailViews();
    if (this.boardingList.getBoardings().size() > 0)
    {
      if (this.emptyView != null)
        this.emptyView.setVisibility(View.GONE);
      // The title bar follows whichever panel is already visible. The detail state wins over the
      // list state when both are visible.
      if (this.detailContainer.getVisibility() == View.VISIBLE)
        updateViewState(2);
      else if (this.listPanel.getVisibility() == View.VISIBLE)
        updateViewState(1);
      FlightManagerApplication localFlightManagerApplication = (FlightManagerApplication)getApplicationContext();
      Map<String, String> localHashMap = new HashMap<>();
      int i = this.boardingList.getBoardings().size();
      // The analytics count is grouped, so 25 passes report "20以上" while exactly 20 report "20".
      localHashMap.put("passcount", i > 20 ? "20以上" : String.valueOf(i));
      localHashMap.put("login", localFlightManagerApplication.isLoggedIn() ? "是" : "否");
      Analytics.onEvent("android.pass.list.open", localHashMap);
      // Starts the status refresh cycle after a 2 second delay. See scheduleRefresh.
      scheduleRefresh(false);
      return;
    }
    // The stub is inflated only while emptyView is still null, and the next line reads emptyView
    // straight away, so this path relies on the inflate listener having set it.
    if (this.emptyView == null)
    {
      this.emptyStub.setOnInflateListener(new VoyageBoardingActivity$23(this));
      this.emptyStub.inflate();
    }
    this.emptyView.setVisibility(View.VISIBLE);
    // The bind-card hint on the empty page shows only when no card is bound.
    if (isCardBound())
      this.bindCardHint.setVisibility(View.GONE);
    else
      this.bindCardHint.setVisibility(View.VISIBLE);
    updateViewState(0);
  }

  /**
   * Copies the current pass into the detail card. A mode of 1 fills only the top block and
   * returns, as switchPanel does after an edit. Any other mode also fills the seat, ticket, cabin
   * class, mileage and the optional extra section, and then the status header.
   */
  void fillFlightDetail(boolean paramBoolean, int paramInt)
  {
    if ((!TextUtils.isEmpty(this.boarding.getFlightNo())) && (this.boarding.getFlightNo().length() > 2))
      this.planeIconView.setImageBitmap(AppUtils.getAirlineLogo(getSelfContext(), this.boarding.getFlightNo().substring(0, 2)));
    else
      this.planeIconView.setImageBitmap(null);
    this.flightNumberText.setText(this.boarding.getAirlineName());
    this.departAirportText.setText(this.boarding.getDepartAirport());
    this.arriveAirportText.setText(this.boarding.getArriveAirport());
    setTextOrDash(this.flightCodeText, this.boarding.getFlightNo());
    // The views are filled by what they show, not by their names: departTimeText gets the
    // passenger name, arriveTimeText the seat, durationText the cabin, and terminalText the
    // boarding time.
    setTextOrDash(this.departTimeText, this.boarding.getPassengerName());
    setTextOrDash(this.arriveTimeText, this.boarding.getSeat());
    setTextOrDash(this.durationText, this.boarding.getCabin());
    String str1 = this.boarding.getDate();
    if (!TextUtils.isEmpty(str1))
    {
      try
      {
        // A date "a-b-c" is cut to "b/c". Anything else is shown unchanged.
        String[] arrayOfString = str1.split("-");
        if ((arrayOfString != null) && (arrayOfString.length >= 3))
          str1 = arrayOfString[1] + "/" + arrayOfString[2];
      }
      catch (Exception localException)
      {
        // keep the unformatted date
      }
    }
    setTextOrDash(this.dateText, str1);
    setTextOrDash(this.gateText, this.boarding.getGate());
    setTextOrDash(this.terminalText, this.boarding.getBoardingTime());
    if (paramInt == 1)
      return;
    this.seatText.setText(this.boarding.getSeatInfo());
    // The seat row is clickable only when the pass has a seat tip. Otherwise the tip and arrow
    // become INVISIBLE, so the row keeps its layout.
    if (!TextUtils.isEmpty(this.boarding.getSeatTip()))
    {
      this.seatNumberText.setVisibility(View.VISIBLE);
      this.seatArrowIcon.setVisibility(View.VISIBLE);
      this.seatNumberText.setText(this.boarding.getSeatTip());
      this.seatRowLayout.setEnabled(true);
      this.seatRowLayout.setClickable(true);
    }
    else
    {
      this.seatNumberText.setVisibility(View.INVISIBLE);
      this.seatArrowIcon.setVisibility(View.INVISIBLE);
      this.seatRowLayout.setEnabled(false);
      this.seatRowLayout.setClickable(false);
    }
    this.ticketText.setText(this.boarding.getTicketNo());
    this.cabinText.setText(this.boarding.getCabinLevel());
    this.mileageText.setText(this.boarding.getMileage());
    this.topCardLayout.setBackgroundDrawable(null);
    this.bottomCardLayout.setBackgroundDrawable(null);
    // The extra section shows only when the caller asks for it. Its texts come from
    // boardingDetail, so a request without a loaded detail shows the section with whatever text it
    // held before.
    if (paramBoolean)
    {
      this.extraInfoView.setVisibility(View.VISIBLE);
      this.extraInfoDivider.setVisibility(View.VISIBLE);
      if (this.boardingDetail != null)
      {
        this.extraTextOne.setText(this.boardingDetail.getExtraInfo());
        this.extraTextTwo.setText(this.boardingDetail.getExtraNote());
      }
    }
    else
    {
      this.extraInfoView.setVisibility(View.GONE);
      this.extraInfoDivider.setVisibility(View.GONE);
    }
    fillDetailHeader(this.boarding);
  }

  /**
   * Sends the check-in request and reports success only for a non-null response with code 1.
   */
  final boolean queryCheckinResult(FlightInfo paramFlightInfo, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    BaseData localBaseData = CheckinService.requestCheckin(this, paramString1, paramString2, paramString3, paramString4);
    return (localBaseData != null) && (localBaseData.getCode() == 1);
  }

  /**
   * Same substring search as indexInArray, over the two year labels. For example, the year part of
   * a date finds the label that begins with it. With no match the result is 2.
   */
  private int yearIndex(String paramString)
  {
    String[] arrayOfString = this.yearOptions;
    int j = arrayOfString.length;
    int i = 0;
    for (int k = 0; (k < j) && (arrayOfString[k].indexOf(paramString) < 0); k++)
      i++;
    return i;
  }

  /**
   * Shows the first-visit tip once, only on the list screen opened without a pass id. The flag is
   * written right after the post, so the tip does not show again even if the posted runnable never
   * runs.
   */
  final void showFirstEnterTip()
  {
    if ((!TextUtils.isEmpty(this.boardingId)) || (!Method.isFirstEnterVoyage(this)))
      return;
    this.headerLayout.post(new VoyageBoardingActivity$34(this));
    Method.writeFirstEnterVoyage(this, "1");
  }

  /**
   * Mode 0 opens the edit popup with the slide-in, hides two of its rows and fills the form. Mode
   * 1 hides it with the slide-out, refreshes only the top block of the detail card and returns the
   * title bar to the detail state.
   */
  void switchPanel(int paramInt)
  {
    if (paramInt == 0)
    {
      this.popupLayout.setVisibility(View.VISIBLE);
      this.popupLayout.startAnimation(this.slideInAnimation);
      this.timeRowOne.setVisibility(View.GONE);
      this.rowFour.setVisibility(View.GONE);
      fillEditForm(0);
    }
    else if (paramInt == 1)
    {
      this.popupLayout.setVisibility(View.GONE);
      this.popupLayout.startAnimation(this.slideOutAnimation);
      fillFlightDetail(false, 1);
      updateViewState(2);
    }
  }

  static void access$18700(VoyageBoardingActivity paramActivity, int paramInt)
  {
    paramActivity.switchPanel(paramInt);
  }

  static void access$18800(VoyageBoardingActivity paramActivity, Boarding paramBoarding)
  {
    paramActivity.fillDetailHeader(paramBoarding);
  }

  static void access$18900(VoyageBoardingActivity paramActivity, boolean paramBoolean)
  {
    paramActivity.fillPageData(paramBoolean);
  }

  /**
   * Shows a message with cancel and continue buttons. The continue listener receives the dialog,
   * the params and the action name so it can go on with the action.
   */
  private void showConfirmDialog(String paramString1, HashMap<String, Object> paramHashMap, String paramString2)
  {
    View localView = LayoutInflater.from(this).inflate(2130903207, null);
    TextView localTextView1 = (TextView)localView.findViewById(2131428066);
    // A long message reads left-aligned.
    localTextView1.setGravity(Gravity.LEFT);
    localTextView1.setText(Method2.ToDBC(paramString2));
    Dialog localDialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
    TextView localTextView2 = (TextView)localView.findViewById(2131428153);
    localTextView2.setText("取消");
    localTextView2.setOnClickListener(new VoyageBoardingActivity$17(this, localDialog));
    TextView localTextView3 = (TextView)localView.findViewById(2131428154);
    localTextView3.setText("继续");
    localTextView3.setOnClickListener(new VoyageBoardingActivity$18(this, localDialog, paramHashMap, paramString1));
  }

  /**
   * Posts one status refresh. True delays it 600000 ms (10 minutes), and false delays it 2000 ms.
   * After onDestroy nothing is posted, so the cycle ends.
   */
  void scheduleRefresh(boolean paramBoolean)
  {
    if (this.destroyed)
      return;
    // postDelayed's result is only logged. A false result means the post did not reach the queue.
    boolean bool = this.refreshHandler.postDelayed(this.refreshRunnable, paramBoolean ? 600000L : 2000L);
    LoggerTool.v(this.logTag, "REFRESH_STATUS_TIME_IN_MILLS result = " + bool + " @ delay=" + paramBoolean);
  }

  private int monthIndex(String paramString)
  {
    String[] arrayOfString = this.monthOptions;
    int j = arrayOfString.length;
    int i = 0;
    for (int k = 0; (k < j) && (arrayOfString[k].indexOf(paramString) < 0); k++)
      i++;
    return i;
  }

  /**
   * Queues two waves of nine steps each, numbered 1 to 9.
   */
  final void scheduleAnimations()
  {
    // Clearing first means a second call restarts the sequence instead of running two sequences at
    // once.
    this.animHandler.removeCallbacksAndMessages(null);
    int i = 0;
    for (int j = 0; j < 9; j++)
    {
      // The first wave starts at 200 ms and steps by 50 ms, so step 1 runs at 200 ms and step 9 at
      // 600 ms, leaving i at 600.
      i = j * 50 + 200;
      this.animHandler.postDelayed(new VoyageBoardingActivity$39(this, j + 1), i);
    }
    LoggerTool.v("pw", "1:" + i);
    int m = 0;
    for (int k = 0; k < 9; k++)
    {
      // The second wave starts 200 ms after the last step of the first. With i at 600, it runs
      // from 800 ms to 1200 ms.
      m = i + 200 + k * 50;
      this.animHandler.postDelayed(new VoyageBoardingActivity$40(this, k + 1), m);
    }
    LoggerTool.v("pw", "2:" + m);
  }

  /**
   * Loads the pass into the edit popup. Date "y-m-d" becomes "y年m月" with the day shown as "d日"
   * separately, and both wheels are moved to the matching entries. A mode of 1 also shows the
   * depart and arrive airports.
   */
  private void fillEditForm(int paramInt)
  {
    if (this.boarding == null)
      return;
    if (!TextUtils.isEmpty(this.boarding.getDate()))
    {
      String[] arrayOfString1 = this.boarding.getDate().split("-");
      if ((arrayOfString1 != null) && (arrayOfString1.length >= 3))
      {
        this.dateValueText.setText(arrayOfString1[0] + "年" + arrayOfString1[1] + "月");
        this.yearWheel.setCurrentItem(yearIndex(arrayOfString1[0]));
        this.monthWheel.setCurrentItem(monthIndex(arrayOfString1[1]));
        this.dayText.setText(arrayOfString1[2] + "日");
      }
      else
      {
        this.dateValueText.setText("");
        this.dayText.setText("");
      }
    }
    else
    {
      this.dateValueText.setText("");
      this.dayText.setText("");
    }
    // The gate goes into passengerNameEdit and the seat into passengerPhoneEdit. saveEditedFields
    // reads them back in the same pairing.
    if (!TextUtils.isEmpty(this.boarding.getGate()))
      this.passengerNameEdit.setText(this.boarding.getGate());
    else
      this.passengerNameEdit.setText("");
    if (!TextUtils.isEmpty(this.boarding.getCabin()))
      this.cabinValueText.setText(this.boarding.getCabin());
    else
      this.cabinValueText.setText("");
    if (!TextUtils.isEmpty(this.boarding.getSeat()))
      this.passengerPhoneEdit.setText(this.boarding.getSeat());
    else
      this.passengerPhoneEdit.setText("");
    // A boarding time "HH:mm" moves the hour and minute wheels. With fewer than two parts the
    // wheels stay where they are, but the raw text is still shown.
    if (!TextUtils.isEmpty(this.boarding.getBoardingTime()))
    {
      String[] arrayOfString2;
      try
      {
        arrayOfString2 = this.boarding.getBoardingTime().split(":");
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        arrayOfString2 = null;
      }
      if ((arrayOfString2 != null) && (arrayOfString2.length >= 2))
      {
        this.hourWheel.setCurrentItem(indexInArray(arrayOfString2[0], this.hourOptions));
        this.minuteWheel.setCurrentItem(indexInArray(arrayOfString2[1], this.minuteOptions));
      }
      this.timeValueText.setText(this.boarding.getBoardingTime());
    }
    else
    {
      this.timeValueText.setText("");
    }
    if (paramInt == 1)
    {
      this.boardingNameText.setText(this.boarding.getDepartAirport());
      this.boardingNumberText.setText(this.boarding.getArriveAirport());
    }
  }

  static void access$19500(VoyageBoardingActivity paramActivity, boolean paramBoolean)
  {
    paramActivity.scheduleRefresh(paramBoolean);
  }

  /**
   * Rebuilds the three cabin choices, F, C and Y, for the cabin picker. With no current pass the
   * list stays empty.
   */
  final void buildCabinOptions()
  {
    this.cabinOptions.clear();
    if (this.boarding == null)
      return;
    this.cabinOptions.add(createCabinOption("F", "头等舱", this.boarding.getCabin()));
    this.cabinOptions.add(createCabinOption("C", "公务舱", this.boarding.getCabin()));
    this.cabinOptions.add(createCabinOption("Y", "经济舱", this.boarding.getCabin()));
  }

  static void access$19900(VoyageBoardingActivity paramActivity, Dialog paramDialog)
  {
    paramActivity.dismissDialog(paramDialog);
  }

  /**
   * Inflates its own copy of the shared wheel layout, so the time picker and the date picker never
   * share wheel views. Its hour and minute options must be filled first, as onCreate does.
   */
  private void initHourPicker()
  {
    this.timePickerView = LayoutInflater.from(this).inflate(2130903210, null);
    this.hourWheel = ((WheelView)this.timePickerView.findViewById(2131428147));
    WheelArrayAdapter<String> localWheelArrayAdapter1 = new WheelArrayAdapter<>(this, this.hourOptions);
    localWheelArrayAdapter1.setTextSize(18);
    this.hourWheel.setViewAdapter(localWheelArrayAdapter1);
    this.minuteWheel = ((WheelView)this.timePickerView.findViewById(2131428146));
    WheelArrayAdapter<String> localWheelArrayAdapter2 = new WheelArrayAdapter<>(this, this.minuteOptions);
    localWheelArrayAdapter2.setTextSize(18);
    this.minuteWheel.setViewAdapter(localWheelArrayAdapter2);
    this.timePickerView.findViewById(2131427486).setOnClickListener(new VoyageBoardingActivity$41(this));
    this.timePickerView.findViewById(2131427743).setOnClickListener(new VoyageBoardingActivity$42(this));
  }

  /**
   * Like initHourPicker, but it shows the year and month wheels. yearOptions must already be
   * filled.
   */
  private void initDatePicker()
  {
    this.datePickerView = LayoutInflater.from(this).inflate(2130903210, null);
    this.yearWheel = ((WheelView)this.datePickerView.findViewById(2131428147));
    WheelArrayAdapter<String> localWheelArrayAdapter1 = new WheelArrayAdapter<>(this, this.yearOptions);
    localWheelArrayAdapter1.setTextSize(18);
    this.yearWheel.setViewAdapter(localWheelArrayAdapter1);
    this.monthWheel = ((WheelView)this.datePickerView.findViewById(2131428146));
    WheelArrayAdapter<String> localWheelArrayAdapter2 = new WheelArrayAdapter<>(this, this.monthOptions);
    localWheelArrayAdapter2.setTextSize(18);
    this.monthWheel.setViewAdapter(localWheelArrayAdapter2);
    this.datePickerView.findViewById(2131427486).setOnClickListener(new VoyageBoardingActivity$43(this));
    this.datePickerView.findViewById(2131427743).setOnClickListener(new VoyageBoardingActivity$2(this));
  }

  /**
   * Binds every view and listener used by the screen and creates the views that live outside the
   * layout. onCreate calls it before any fill method, since those methods use these fields.
   */
  private void initViews()
  {
    this.rootLayout = ((RelativeLayout)findViewById(2131427946));
    this.backButton = findViewById(2131427397);
    this.cancelView = findViewById(2131428031);
    this.cancelView.setOnClickListener(this.cancelClickListener);
    this.dateView = findViewById(2131427486);
    this.dateView.setOnClickListener(this.dateClickListener);
    this.actionRowView = findViewById(2131427491);
    this.actionRowView.setOnClickListener(new VoyageBoardingActivity$3(this));
    this.titleText = ((TextView)findViewById(2131427398));
    this.saveView = findViewById(2131427743);
    this.saveView.setOnClickListener(this.saveClickListener);
    this.editButton = findViewById(2131427441);
    this.editButton.setOnClickListener(this.editBoardingClickListener);
    this.detrContainer = findViewById(2131431922);
    this.detrButton = findViewById(2131431920);
    this.detrButton.setOnClickListener(new VoyageBoardingActivity$4(this));
    this.listPanel = ((LinearLayout)findViewById(2131427430));
    this.noticeView = findViewById(2131431908);
    this.noticeView.setOnClickListener(this.bindCardClickListener);
    this.noticeText = ((TextView)findViewById(2131431909));
    this.containerLayout = ((LinearLayout)findViewById(2131431907));
    this.listHeaderLayout = ((LinearLayout)findViewById(2131431914));
    this.listView = ((ListView)findViewById(2131431913));
    this.listView.setOnItemClickListener(this.passengerItemClickListener);
    this.listView.setOnScrollListener(this.listScrollListener);
    this.passengerAdapter = new PassengerAdapter(this);
    this.stickyLayout = ((StickyLayout)findViewById(2131431910));
    this.stickyLayout.setOnGiveUpTouchEventListener(new VoyageBoardingActivity$5(this));
    this.detailContainer = ((LinearLayout)findViewById(2131431923));
    this.planeIconView = ((ImageView)findViewById(2131431945));
    this.flightNumberText = ((TextView)findViewById(2131431032));
    this.editPromptView = findViewById(2131428056);
    this.editPromptView.setOnClickListener(this.editClickListener);
    this.departAirportText = ((TextView)findViewById(2131430308));
    this.arriveAirportText = ((TextView)findViewById(2131430309));
    this.flightCodeText = ((TextView)findViewById(2131427785));
    this.departTimeText = ((TextView)findViewById(2131431946));
    this.arriveTimeText = ((TextView)findViewById(2131431948));
    this.topCardLayout = ((LinearLayout)findViewById(2131431949));
    this.durationText = ((TextView)findViewById(2131431950));
    this.dateText = ((TextView)findViewById(2131431952));
    this.gateText = ((TextView)findViewById(2131427663));
    this.terminalText = ((TextView)findViewById(2131431954));
    this.bottomCardLayout = ((LinearLayout)findViewById(2131431955));
    this.seatRowLayout = ((LinearLayout)findViewById(2131431960));
    this.seatRowLayout.setOnClickListener(this.seatClickListener);
    this.seatText = ((TextView)findViewById(2131428888));
    this.seatNumberText = ((TextView)findViewById(2131431961));
    this.seatArrowIcon = ((ImageView)findViewById(2131427776));
    this.ticketText = ((TextView)findViewById(2131431062));
    this.cabinText = ((TextView)findViewById(2131431965));
    this.mileageText = ((TextView)findViewById(2131431966));
    this.extraInfoView = findViewById(2131431967);
    this.extraTextOne = ((TextView)findViewById(2131431968));
    this.extraInfoDivider = findViewById(2131431969);
    this.extraTextTwo = ((TextView)findViewById(2131431970));
    this.containerSecond = findViewById(2131429151);
    this.containerFourth = findViewById(2131429170);
    this.containerFirst = findViewById(2131431924);
    this.containerThird = findViewById(2131431930);
    this.popupLayout = ((LinearLayout)findViewById(2131431935));
    this.passengerLayout = ((LinearLayout)findViewById(2131428232));
    this.passengerLayout.setOnClickListener(new VoyageBoardingActivity$6(this));
    this.dateValueText = ((TextView)findViewById(2131428233));
    this.dayText = ((TextView)findViewById(2131427779));
    this.passengerNameEdit = ((EditTextDelete)findViewById(2131428235));
    this.dateRow = findViewById(2131428237);
    this.dateRow.setOnClickListener(new VoyageBoardingActivity$7(this));
    this.cabinValueText = ((TextView)findViewById(2131428238));
    this.passengerPhoneEdit = ((EditTextDelete)findViewById(2131428240));
    this.timeLayout = ((LinearLayout)findViewById(2131428242));
    this.timeLayout.setOnClickListener(new VoyageBoardingActivity$8(this));
    this.timeValueText = ((TextView)findViewById(2131428243));
    this.timeRowOne = findViewById(2131428244);
    this.timeRowTwo = findViewById(2131428245);
    this.boardingNameText = ((TextView)findViewById(2131428246));
    this.rowFour = findViewById(2131428247);
    this.rowFive = findViewById(2131428248);
    this.boardingNumberText = ((TextView)findViewById(2131428249));
    // Built in code and not taken from the layout. It shows the cabin choices through
    // popupAdapter.
    this.popupListView = new ListView(this);
    this.popupListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.popupAdapter = new PopupCabinAdapter(this);
    this.popupListView.setAdapter(this.popupAdapter);
    this.popupListView.setOnItemClickListener(this.popupItemClickListener);
    this.topImage = ((ImageView)findViewById(2131430733));
    this.middleSpacer = ((ImageView)findViewById(2131431936));
    this.bottomImage = ((ImageView)findViewById(2131431937));
    this.emptyStub = ((ViewStub)findViewById(2131431938));
    this.loginPromptLayout = ((LinearLayout)findViewById(2131431915));
    this.loginPromptContainer = ((LinearLayout)findViewById(2131431916));
    this.refundButton = findViewById(2131431918);
    this.refundButton.setOnClickListener(this.refundClickListener);
    this.headerLayout = ((LinearLayout)findViewById(2131431919));
    this.headerTitleText = ((TextView)findViewById(2131431921));
    this.headerSubtitleText = ((TextView)findViewById(2131427407));
    // The vertical column that captureScreenshot fills with snapshots and pass rows to make the
    // shared image.
    this.shareContainer = new LinearLayout(this);
    this.shareContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.shareContainer.setOrientation(LinearLayout.VERTICAL);
    // Added under the pass list only when listTitle is non-empty. See refreshDetailViews.
    this.footerView = LayoutInflater.from(this).inflate(2130903274, null);
    this.slideInAnimation = AnimationUtils.loadAnimation(this, 2130968615);
    this.slideInAnimation.setAnimationListener(new VoyageBoardingActivity$9(this));
    this.slideOutAnimation = AnimationUtils.loadAnimation(this, 2130968614);
    this.infoListAdapter = new InfoListAdapter(this);
    this.infoListView = new ListView(this);
    this.infoListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // The header row is added as non-selectable, so item positions seen by headerItemClickListener
    // count the header as position 0.
    this.infoListView.addHeaderView(LayoutInflater.from(this).inflate(2130903261, null), null, false);
    this.infoListView.setHeaderDividersEnabled(true);
    this.infoListView.setAdapter(this.infoListAdapter);
    this.infoListView.setOnItemClickListener(this.headerItemClickListener);
    this.calculatorButton = findViewById(2131431869);
    this.calculatorBadge = ((ImageView)findViewById(2131431870));
    this.calculatorButton.setOnClickListener(new VoyageBoardingActivity$10(this));
  }

  /**
   * Unchecks every entry in checkedCabins. The list itself is left as it is.
   */
  final void clearSelectedCabins()
  {
    Iterator<CabinOption> localIterator = this.checkedCabins.iterator();
    while (localIterator.hasNext())
      localIterator.next().checked = false;
  }

  /**
   * Sets a fresh listener before each fetch, so only the latest caller hears the result for
   * flightKey.
   */
  final void startCheckin()
  {
    this.checkinLoader.setListener(new VoyageBoardingActivity$19(this));
    this.checkinLoader.fetch(this.flightKey);
  }

  /**
   * Same fetch as startCheckin, with a different listener for the path that follows card binding.
   */
  final void startCheckinAfterBind()
  {
    this.checkinLoader.setListener(new VoyageBoardingActivity$20(this));
    this.checkinLoader.fetch(this.flightKey);
  }

  /**
   * Shows the airline's agreement first when its config has one, and submits only after the user
   * returns with RESULT_OK. Otherwise it submits the stored checkinParams at once. The manager is
   * reset on both paths.
   */
  final void openCheckinAgreement()
  {
    AirlineConfig localAirlineConfig = ((FlightManagerApplication)getApplication()).getCheckinManager().getAirlineConfig(this.flightKey);
    this.checkinManager.reset();
    if ((localAirlineConfig != null) && (localAirlineConfig.getAgreement() != null))
    {
      Intent localIntent = new Intent(getSelfContext(), PlaneCheckinServiceAgreementActivity.class);
      localIntent.putExtra("com.talvonia.view.PlaneCheckinServiceAgreementActivity.INTENT_EXTRA_AGREEMENT", localAirlineConfig.getAgreement());
      // Request code 1 is the one onActivityResult answers.
      startActivityForResult(localIntent, 1);
      return;
    }
    this.checkinLoader.submit(this.checkinParams, CheckinSource.CheckinList);
  }

  /**
   * Shows the edit prompt only on the first save, and writes the flag right after posting.
   */
  final void showEditPrompt()
  {
    if (!Method3.isFirstSaveBoardingEditPrompt(this))
      return;
    this.editPromptView.post(new VoyageBoardingActivity$25(this));
    Method3.writeFirstSaveBoardingEditPrompt(this, "1");
  }

  /**
   * Builds one tall image for sharing. From top to bottom it holds a snapshot of the root layout,
   * up to 20 pass rows, a snapshot of the login prompt when it is visible, and a snapshot of the
   * header. The bitmap returned is shareContainer's drawing cache.
   */
  final Bitmap captureScreenshot()
  {
    // The row count is capped, so 25 passes give 20 rows and 7 passes give 7.
    int i = this.boardingItems.size() >= 20 ? 20 : this.boardingItems.size();
    this.shareContainer.removeAllViews();
    // Destroying the old cache before enabling it makes getDrawingCache draw the layout as it is
    // now, not as it was at an earlier capture.
    this.rootLayout.destroyDrawingCache();
    this.rootLayout.setDrawingCacheEnabled(true);
    Bitmap localBitmap1 = this.rootLayout.getDrawingCache();
    if (localBitmap1 != null)
    {
      ImageView localImageView3 = new ImageView(this);
      localImageView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      localImageView3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      localImageView3.setImageBitmap(localBitmap1);
      this.shareContainer.addView(localImageView3);
    }
    for (int j = 0; j < i; j++)
      addBoardingItemView(this.boardingItems.get(j), this.shareContainer);
    if (this.loginPromptContainer.getVisibility() == View.VISIBLE)
    {
      this.loginPromptContainer.destroyDrawingCache();
      this.loginPromptContainer.setDrawingCacheEnabled(true);
      Bitmap localBitmap3 = this.loginPromptContainer.getDrawingCache();
      if (localBitmap3 != null)
      {
        ImageView localImageView2 = new ImageView(this);
        localImageView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        localImageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        localImageView2.setImageBitmap(localBitmap3);
        this.shareContainer.addView(localImageView2);
      }
    }
    this.headerLayout.destroyDrawingCache();
    this.headerLayout.setDrawingCacheEnabled(true);
    Bitmap localBitmap2 = this.headerLayout.getDrawingCache();
    if (localBitmap2 != null)
    {
      ImageView localImageView1 = new ImageView(this);
      localImageView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      localImageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      localImageView1.setImageBitmap(localBitmap2);
      this.shareContainer.addView(localImageView1);
    }
    // The container is measured and laid out by hand because it is never attached to a window.
    this.shareContainer.measure(View.MeasureSpec.makeMeasureSpec(this.rootLayout.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    this.shareContainer.layout(0, 0, this.shareContainer.getMeasuredWidth(), this.shareContainer.getMeasuredHeight());
    this.shareContainer.setDrawingCacheEnabled(true);
    this.shareContainer.buildDrawingCache();
    return this.shareContainer.getDrawingCache();
  }

  /**
   * Writes the edited fields back into the current pass. Empty fields keep the pass's old values.
   */
  final void saveEditedFields()
  {
    if (this.boarding == null)
      return;
    if ((!TextUtils.isEmpty(this.dateValueText.getText())) && (!TextUtils.isEmpty(this.dayText.getText())))
    {
      // This undoes the format used by fillEditForm. "X年Y月" with "Z日" becomes "X-" then "X-Y-"
      // then "X-Y-Z".
      String str = this.dateValueText.getText().toString().replace("年", "-").replace("月", "-") + this.dayText.getText().toString().replace("日", "");
      this.boarding.setDate(str);
    }
    if (!TextUtils.isEmpty(this.passengerNameEdit.getText().toString()))
      this.boarding.setGate(this.passengerNameEdit.getText().toString());
    // The cabin comes from selectedCabin's name and not from the displayed text, so a shown cabin
    // with no selection is not saved.
    if ((!TextUtils.isEmpty(this.cabinValueText.getText())) && (this.selectedCabin != null))
      this.boarding.setCabin(this.selectedCabin.name);
    if (!TextUtils.isEmpty(this.passengerPhoneEdit.getText().toString()))
      this.boarding.setSeat(this.passengerPhoneEdit.getText().toString());
    if (!TextUtils.isEmpty(this.timeValueText.getText()))
      this.boarding.setBoardingTime(this.timeValueText.getText().toString());
  }

  /**
   * The delete button listener gets the dialog so it can close it once the pass has been deleted.
   * Cancel only needs the dialog.
   */
  final void showDeleteDialog()
  {
    View localView = LayoutInflater.from(this).inflate(2130903207, null);
    localView.findViewById(2131427389).setVisibility(View.GONE);
    TextView localTextView1 = (TextView)localView.findViewById(2131428066);
    localTextView1.setText(Method2.ToDBC("确认删除此登机牌？"));
    Dialog localDialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
    TextView localTextView2 = (TextView)localView.findViewById(2131428154);
    localTextView2.setText("删除");
    localTextView2.setOnClickListener(new VoyageBoardingActivity$30(this, localDialog));
    TextView localTextView3 = (TextView)localView.findViewById(2131428153);
    localTextView3.setText("取消");
    localTextView3.setOnClickListener(new VoyageBoardingActivity$31(this, localDialog));
  }

  /**
   * Opens a bottom sheet that shows either the bound card number or an offer to bind a card. The
   * bind button is enabled and gets its listener only when no card is bound.
   */
  final void showBindCardDialog()
  {
    // The helper is created only while no dialog has been made yet. A new dialog is still built on
    // every call and replaces the field.
    if (this.bindCardDialog == null)
      this.bindDialogHelper = new DialogHelper(this);
    View localView = LayoutInflater.from(this).inflate(2130903202, null);
    View localView1 = localView.findViewById(2131428135);
    View localView2 = localView.findViewById(2131428136);
    View localView3 = localView.findViewById(2131428144);
    View localView4 = localView.findViewById(2131428139);
    TextView localTextView = (TextView)localView.findViewById(2131428142);
    boolean bool = isCardBound();
    LoggerTool.v(this.logTag, "isBindCard = " + bool);
    localView2.setVisibility(bool ? View.GONE : View.VISIBLE);
    localView4.setVisibility(bool ? View.VISIBLE : View.GONE);
    localView1.setEnabled(!bool);
    if (isCardBound())
    {
      // With a bound card, an empty card number hides the label but keeps its space.
      if (TextUtils.isEmpty(this.boardingList.getBindCardNo()))
      {
        localTextView.setVisibility(View.INVISIBLE);
      }
      else
      {
        localTextView.setVisibility(View.VISIBLE);
        localTextView.setText(getString(2131558601, this.boardingList.getBindCardNo()));
      }
    }
    else
    {
      // The first-time bind hint is removed once its first-toast flag is no longer set.
      if (!Method3.isFirstToastUserBindCard(getApplicationContext()))
        localView.findViewById(2131428138).setVisibility(View.GONE);
      localView1.setOnClickListener(this.bindClickListener);
    }
    localView3.setOnClickListener(this.closeClickListener);
    this.bindCardDialog = DialogHelper.showFromBottomDialog(localView);
  }

  final boolean isLoggedIn()
  {
    return ((FlightManagerApplication)getApplicationContext()).isLoggedIn();
  }

  /**
   * A card counts as bound only for a logged-in user whose profile state is "1" or "2".
   */
  final boolean isCardBound()
  {
    boolean bool = false;
    if (isLoggedIn())
    {
      String str = SharedPreferencesHelper.getUserProfile(this).getBindCardState();
      if (("1".equals(str)) || ("2".equals(str)))
        bool = true;
    }
    return bool;
  }

  /**
   * Refreshes the list page's surrounding views from boardingList: the DETR button, the sync time,
   * the calculator badge, the login prompt, the header texts, the footer and the notice.
   */
  private void refreshDetailViews()
  {
    this.detrInfo = (this.boardingList == null ? "" : this.boardingList.getDetrText());
    if (TextUtils.isEmpty(this.detrInfo))
    {
      this.detrButton.setEnabled(false);
      this.detrButton.setClickable(false);
      this.detrContainer.setVisibility(View.GONE);
    }
    else
    {
      this.detrButton.setEnabled(true);
      this.detrButton.setClickable(true);
      this.detrContainer.setVisibility(View.VISIBLE);
    }
    // An empty string is passed when there is no list, so the sticky layout always gets a non-null
    // value.
    this.stickyLayout.setAutoSyncDETRTime(this.boardingList == null ? "" : this.boardingList.getDetrSyncTime());
    if (SharedPreferencesHelper.isVoyageRefundFeeCalculatorClicked(this))
      this.calculatorBadge.setVisibility(View.GONE);
    else
      this.calculatorBadge.setVisibility(View.VISIBLE);
    // The login prompt shows only to logged-out users. captureScreenshot includes it in the image
    // only while it is visible.
    this.loginPromptContainer.setVisibility(isLoggedIn() ? View.GONE : View.VISIBLE);
    this.headerTitleText.setText(this.boardingList.getHeaderTitle());
    this.headerSubtitleText.setText(this.boardingList.getHeaderSubtitle());
    // Removing the footer before deciding to add it again keeps it from being added twice when the
    // page is refilled.
    try
    {
      this.listView.removeFooterView(this.footerView);
    }
    catch (Exception localException)
    {
      // the footer may not have been added yet
    }
    // The footer is added before setAdapter, which older ListView versions require.
    if (!TextUtils.isEmpty(this.listTitle))
      this.listView.addFooterView(this.footerView, null, false);
    this.listView.setAdapter(this.passengerAdapter);
    if (!TextUtils.isEmpty(this.boardingList.getNotice()))
    {
      this.noticeView.setVisibility(View.VISIBLE);
      this.noticeText.setText(this.boardingList.getNotice());
    }
    else
    {
      this.noticeView.setVisibility(View.GONE);
    }
  }

  /**
   * Starts the service that refreshes subscribed flights.
   */
  final void startRefreshService()
  {
    startService(new Intent(this, RefreshSubscribeFlightService.class));
  }

  /**
   * Hides the four outer containers and every layColContainer column from 0 to 3, so
   * buildActionMap can show only the columns it fills.
   */
  private void hideContainers()
  {
    this.containerFirst.setVisibility(View.GONE);
    this.containerThird.setVisibility(View.GONE);
    this.containerSecond.setVisibility(View.GONE);
    this.containerFourth.setVisibility(View.GONE);
    for (int i = 0; i < 4; i++)
    {
      String str = getPackageName() + ":id/layColContainer_" + String.valueOf(i);
      View localView = findViewById(getResources().getIdentifier(str, null, null));
      if (localView != null)
        localView.setVisibility(View.GONE);
    }
  }

  final void openPhoneInput()
  {
    Intent localIntent = new Intent(this, InputTeleNum.class);
    localIntent.putExtra("Login_Type", InputTeleNum.LOGIN_TYPE_PHONE);
    startActivity(localIntent);
  }

  final void openCapture()
  {
    Intent localIntent = new Intent(this, CaptureActivity.class);
    localIntent.putExtra("capture_flag", 1);
    startActivity(localIntent);
  }

  /** A new refresh round starts only while the screen shows passes. */
  final boolean canRefresh()
  {
    return (!this.destroyed) && (this.boardingItems.size() > 0);
  }

  /**
   * Stops at the first pass that is checked in.
   */
  final boolean hasAnyCheckedIn()
  {
    for (Boarding localBoarding : this.boardingItems)
    {
      if (localBoarding.isCheckedIn())
        return true;
    }
    return false;
  }

  /**
   * The result arrives through reservedSeatCallback.
   */
  public void requestSeats()
  {
    this.checkinManager.requestReservedSeats(getSelfContext(), this.flightKey, this.reservedSeatCallback);
  }

  /**
   * Releases the shared manager's earlier state, stores the state to run, and loads the airline
   * config for the detail's check-in key. The result arrives in checkinCallback. boardingDetail
   * and its DETR info must both be present.
   */
  public void startCheckinFlow(CheckinState paramCheckinState)
  {
    CheckinManager.getInstance().release();
    FlightManagerApplication localFlightManagerApplication = (FlightManagerApplication)getApplication();
    this.checkinState = paramCheckinState;
    localFlightManagerApplication.getCheckinManager().loadCheckinConfig(this, this.checkinCallback, this.boardingDetail.getBoarding().getDetrInfo().getCheckinKey());
  }

  /**
   * A non-empty message is shown for confirmation first and handed on with the action and params.
   * Otherwise the params are stored on the manager and the web check-in screen opens for the named
   * action.
   */
  public void handleActionUrl(String paramString1, HashMap<String, Object> paramHashMap, String paramString2)
  {
    if (!TextUtils.isEmpty(paramString2))
    {
      showConfirmDialog(paramString1, paramHashMap, paramString2);
      return;
    }
    this.checkinManager.setCheckinParams(paramHashMap);
    Intent localIntent = new Intent(this, PlaneCheckinWapActivity.class);
    localIntent.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME", paramString1);
    startActivity(localIntent);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Request 1 comes from the agreement screen opened in openCheckinAgreement,
    // and the submit uses the params stored before it.
    if (paramInt2 == RESULT_OK)
    {
      switch (paramInt1)
      {
      case 1:
        this.checkinLoader.submit(this.checkinParams, CheckinSource.CheckinList);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Reads the intent extras, registers the refresh receiver, builds the picker options, binds the
   * views, and then loads either one pass by id or the list.
   */
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903917);
    if (getIntent().hasExtra("voyage_boarding_activity_boardinglist"))
      this.boardingList = ((BoardingList)getIntent().getParcelableExtra("voyage_boarding_activity_boardinglist"));
    if (getIntent().hasExtra("com.talvonia.viewVoyageBoardingActivity.VOYAGEBOARD_BDID"))
      this.boardingId = getIntent().getStringExtra("com.talvonia.viewVoyageBoardingActivity.VOYAGEBOARD_BDID");
    // The receiver listens for four actions. The last action name is the two given strings joined
    // together, so a sender must use that exact joined text.
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("com.talvonia.action.refreshboardinglist");
    localIntentFilter.addAction("com.talvonia.view.PlaneCheckinSuccessActivity.ACTION_CHECKIN_SUCCESS");
    localIntentFilter.addAction("com.talvonia.view.GlobalConstants.ACTION_CANCEL_CHECKIN_SUCCESS");
    localIntentFilter.addAction("com.talvonia.view" + "com.talvonia.action.refresh_bindingcard");
    registerReceiver(this.refreshReceiver, localIntentFilter);
    this.checkinManager = ((FlightManagerApplication)getApplication()).getCheckinManager();
    this.checkinLoader = new CheckinFetcher(getSelfContext(), new Handler());
    this.listDialogHelper = new DialogHelper(this);
    this.pickerHelper = new DialogHelper(this);
    this.deleteDialogHelper = new DialogHelper(this);
    this.databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
    this.refreshObservable = ((FlightManagerApplication)getApplication()).getMultiRefreshObservable();
    String str1 = "0";
    // Only the year part of today's dash-separated date is used. For a year Y the options become
    // "(Y-1)年" and "Y年".
    try
    {
      str1 = DateHelper.getTodayWithDash().split("-")[0];
    }
    catch (Exception localException)
    {
      // falls back to "0" when the current date cannot be read
    }
    // Last year and this year
    for (int i = -1; i < 1; i++)
      this.yearOptions[(i + 1)] = (String.valueOf(Integer.valueOf(str1).intValue() + i) + "年");
    // Both loops pad to two digits, so hours run "00" to "23" and minutes "00" to "59".
    // indexInArray depends on this padding.
    for (int j = 0; j < 24; j++)
    {
      String str2 = String.valueOf(j);
      if (str2.length() < 2)
        str2 = "0" + str2;
      this.hourOptions[j] = str2;
    }
    for (int k = 0; k <= 59; k++)
    {
      String str3 = String.valueOf(k);
      if (str3.length() < 2)
        str3 = "0" + str3;
      this.minuteOptions[k] = str3;
    }
    initViews();
    LoggerTool.v(this.logTag, "bdid = " + this.boardingId);
    // With a pass id, the list parts are hidden and the detail is loaded by id. The method returns
    // before fillPageData, so the list is never filled on this path.
    if (!TextUtils.isEmpty(this.boardingId))
    {
      this.listPanel.setVisibility(View.INVISIBLE);
      this.actionRowView.setVisibility(View.INVISIBLE);
      this.editButton.setVisibility(View.INVISIBLE);
      BoardingDetailTask localBoardingDetailTask = new BoardingDetailTask(this, this, this.boardingId);
      String[] arrayOfString = new String[1];
      arrayOfString[0] = "";
      localBoardingDetailTask.safeExecute(arrayOfString);
      return;
    }
    this.listPanel.setVisibility(View.VISIBLE);
    fillPageData(true);
    // Opened without a list, the screen loads the first page itself.
    if (this.boardingList == null)
      loadDetailById("");
  }

  /**
   * Tears down in an order that stops any later work: the receiver is unregistered, pending
   * refresh and animation posts are removed, and the flag that blocks new refresh posts is set.
   */
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.refreshReceiver);
    if (this.actionMap != null)
      this.actionMap.clear();
    this.refreshHandler.removeCallbacksAndMessages(null);
    this.animHandler.removeCallbacksAndMessages(null);
    this.destroyed = true;
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    if ((this.tipDialog != null) && (this.tipDialog.isShowing()))
      this.tipDialog.dismiss();
    // Releases the shared check-in manager, which startCheckinFlow also does before loading a
    // config.
    CheckinManager.getInstance().release();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = true;
    // Back first closes the edit popup and returns to the detail state, and only
    // otherwise acts like the back button. The key is consumed either way.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      if (this.popupLayout.getVisibility() == View.VISIBLE)
      {
        this.popupLayout.setVisibility(View.GONE);
        updateViewState(2);
      }
      else
      {
        this.backButton.performClick();
      }
    }
    else
    {
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    }
    return bool;
  }

  /**
   * Takes a new list or pass id from the intent. boardingId keeps its earlier value when the new
   * intent carries none, so an earlier id starts another detail load.
   */
  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    if (paramIntent.hasExtra("voyage_boarding_activity_boardinglist"))
      this.boardingList = ((BoardingList)paramIntent.getParcelableExtra("voyage_boarding_activity_boardinglist"));
    if (paramIntent.hasExtra("com.talvonia.viewVoyageBoardingActivity.VOYAGEBOARD_BDID"))
      this.boardingId = paramIntent.getStringExtra("com.talvonia.viewVoyageBoardingActivity.VOYAGEBOARD_BDID");
    if (!TextUtils.isEmpty(this.boardingId))
    {
      this.listPanel.setVisibility(View.INVISIBLE);
      this.actionRowView.setVisibility(View.INVISIBLE);
      this.editButton.setVisibility(View.INVISIBLE);
      BoardingDetailTask localBoardingDetailTask = new BoardingDetailTask(this, this, this.boardingId);
      String[] arrayOfString2 = new String[1];
      arrayOfString2[0] = "";
      localBoardingDetailTask.safeExecute(arrayOfString2);
    }
    else
    {
      this.listPanel.setVisibility(View.VISIBLE);
    }
    // Unlike onCreate, the list is refilled here even when a detail load was just started.
    fillPageData(false);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  /**
   * The back button's listener is set again on every resume. onKeyDown passes Back to this
   * listener when the edit popup is closed.
   */
  @Override
  protected void onResume()
  {
    super.onResume();
    this.backButton.setOnClickListener(new VoyageBoardingActivity$38(this));
  }

  /**
   * Once the window has focus, views have their sizes. The status bar height is recorded here for
   * later use.
   */
  @Override
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
    if (paramBoolean)
    {
      LoggerTool.v("pw", "get focus");
      LoggerTool.v("pw", "container:" + this.containerLayout.getHeight());
      LoggerTool.v("pw", "listview:" + this.listView.getHeight());
      this.statusBarHeight = AppUtils.getStatusBarHeight(this);
      // The first-visit tip is tried only when the list holds at least one pass.
      if ((this.boardingList != null) && (this.boardingList.getBoardings().size() > 0))
        showFirstEnterTip();
    }
  }
}
