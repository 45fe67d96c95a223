/*
 * Runs a flight-search form as a list of title/value rows: start city, end city, departure date,
 * the return date on round trips, and an options row. Tapping a row opens a picker through
 * startActivityForResult, and onActivityResult writes the choice into both the fields and the
 * matching listItems row. The search and price-trend actions check the fields, build one packet
 * per leg with RequestBuilder and send them through RequestSender. Replies come back to onResult
 * by request id, which opens the next screen; for round trips it waits for two replies. Form state
 * goes into a Bundle on save and is rebuilt in onCreate through restoreState and parseListItems.
 */
package com.talvonia.view;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.AboutContent;
import com.talvonia.view.ActivityCallback;
import com.talvonia.view.RequestSender;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.CityDataProvider;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.SingleTabListener;
import com.talvonia.view.ExitConfirmListener;
import com.talvonia.view.RoundTabListener;
import com.talvonia.view.SearchClickListener;
import com.talvonia.view.HistoryClickListener;
import com.talvonia.view.PriceMapClickListener;
import com.talvonia.view.SaleClickListener;
import com.talvonia.view.HelpClickListener;
import com.talvonia.view.MainHandler;
import com.talvonia.view.CancelExitListener;
import com.talvonia.view.MainListAdapter;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.PriceTrendInfo;
import com.talvonia.view.OfferList;

public class MainList extends ListActivity implements ActivityCallback {
	/**
	 * True for one-way, false for round trip; decides what row 3 holds and whether requests go out
	 * as one packet or two.
	 */
	private boolean singleWay = true;
	/**
	 * Months are zero-based as in Calendar and shown plus one in the rows, so month index 0 with
	 * day 5 displays as year-1-5.
	 */
	private int departYear;
	private int departMonth;
	private int departDay;
	private int returnYear;
	private int returnMonth;
	private int returnDay;
	/**
	 * Both date strings are produced by AppUtils.formatDate and sent as "fdate"; the rows hold a
	 * separate year-month-day display form.
	 */
	private String departureDate;
	private String returnDate;
	/**
	 * Default option codes, replaced by the options picker result or by parseListItems when state
	 * is restored.
	 */
	private String companyCode = "";
	private String timeCode = "4";
	private String benefitCode = "0";
	/**
	 * Names are what the rows display; the matching codes below are what requests carry.
	 */
	private String startCityName = "";
	private String endCityName = "";
	private String startCityCode;
	private String endCityCode;

	/**
	 * Row last tapped; onActivityResult writes picker results into this row and, for city pairs,
	 * its neighbour.
	 */
	private int selectedPosition;
	/**
	 * Set by setMessage just before message 770 is posted to handler.
	 */
	public String message;
	private Button singleTabButton;
	private Button roundTabButton;
	private Button searchButton;

	/**
	 * One HashMap per visible row with "title" and "value" keys; parseListItems reads it by fixed
	 * index, so row order matters.
	 */
	private ArrayList listItems;
	private ImageView topImage;
	private Button historyButton;
	private Button priceMapButton;
	private Button saleButton;
	private Button helpButton;
	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	private View.OnClickListener historyClickListener = new HistoryClickListener(this);

	private View.OnClickListener priceMapClickListener = new PriceMapClickListener(this);

	private View.OnClickListener saleClickListener = new SaleClickListener(this);

	private View.OnClickListener helpClickListener = new HelpClickListener(this);
	/**
	 * Set by checkAbout; onResult opens the About screen for request 10 only while this is true.
	 */
	private boolean aboutAvailable = false;
	/**
	 * Pairing flags for round trips: 0 until the first reply of a pair arrives, then 1;
	 * searchFlights and searchPriceTrend reset them to 0.
	 */
	int resultState = 0;
	int priceState = 0;

	// Accessors used by the listener and handler classes.
	public static String setReturnDate(MainList list, String date) {
		list.returnDate = date;
		return date;
	}

	public static ArrayList getListItems(MainList list) {
		return list.listItems;
	}

	public static boolean setSingleWay(MainList list, boolean singleWay) {
		list.singleWay = singleWay;
		return singleWay;
	}

	public static boolean isSingleWay(MainList list) {
		return list.singleWay;
	}

	public static Button getSingleTabButton(MainList list) {
		return list.singleTabButton;
	}

	public static Button getRoundTabButton(MainList list) {
		return list.roundTabButton;
	}

	public static int getReturnYear(MainList list) {
		return list.returnYear;
	}

	public static int getReturnMonth(MainList list) {
		return list.returnMonth;
	}

	public static int getReturnDay(MainList list) {
		return list.returnDay;
	}

	/**
	 * Runners let the separate listener classes trigger these private actions.
	 */
	public static void runSearchFlights(MainList list) {
		list.searchFlights();
	}

	public static void runShowHistory(MainList list) {
		list.showHistory();
	}

	public static void runSearchPriceTrend(MainList list) {
		list.searchPriceTrend();
	}

	public static void runRequestSpecialOffer(MainList list) {
		list.requestSpecialOffer();
	}

	public static void runCheckAbout(MainList list) {
		list.checkAbout();
	}
	
	/**
	 * Takes titles from main_list and defaults from main_list_value at the same index, so the
	 * value array must be at least as long. The third-from-last and second-from-last entries get
	 * the departure and return dates instead and also set the formatted date fields. With five
	 * titles, index 2 gets the departure date and index 3 the return date; passing true skips
	 * index 3, leaving four rows, and then returnDate is not set here.
	 */
	private ArrayList buildListItems(boolean whetherHotCity) {
		ArrayList<HashMap<String, String>> mArrayList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;
		for (int i = 0; i < getResources().getStringArray(R.array.main_list).length; ++i) {
			// Row 3 (return date) is left out for one-way trips
			if (whetherHotCity && i == 3) {
				continue;
			}
			map = new HashMap<String, String>();
			map.put("title", getResources().getStringArray(R.array.main_list)[i]);
			if (i == getResources().getStringArray(R.array.main_list).length - 3) {
				map.put("value", this.departYear + "-" + (this.departMonth + 1) + "-" + this.departDay);
				this.departureDate = AppUtils.formatDate(departYear, departMonth, departDay);
			}
			else if (i == getResources().getStringArray(R.array.main_list).length - 2) {
				map.put("value", this.returnYear + "-" + (this.returnMonth + 1) + "-" + this.returnDay);
				this.returnDate = AppUtils.formatDate(returnYear, returnMonth, returnDay);
			}
			else
				map.put("value", getResources().getStringArray(R.array.main_list_value)[i]);
			
			mArrayList.add(map);
		}
		return mArrayList;
	}

	/**
	 * Passes this activity for both trailing arguments; as the ActivityCallback it is where
	 * onResult and setMessage are implemented.
	 */
	private void sendRequest(int type, HashMap parames) {
		RequestSender.send(type, parames, this, this);
	}

	/**
	 * Returns true when the value is null or empty, after showing the message, so callers return
	 * as soon as it is true.
	 */
	private boolean checkNotEmpty(String src, int msgId) {
		if (src == null || src.length() < 1) {
			String message = getString(msgId);
			AppUtils.showMessage(message, this);
			return true;
		}
		return false;
	}

    private void setupList() {
        setListAdapter(new MainListAdapter(this, this));
    }

	private void checkAbout() {
		this.aboutAvailable = AppUtils.checkPermission(this, this);
	}

	/**
	 * History for type "20" is loaded only to check for emptiness; when there is none a message is
	 * shown instead of opening the screen, whose result comes back as request code 3.
	 */
	private void showHistory() {
		Intent historyIntent = new Intent(this, History.class);
		historyIntent.putExtra("type", "20");
		Vector tempVector = CityDataProvider.loadHistory(this, "20");
		if (tempVector.size() == 0) {
			AppUtils.showMessage("\u6682\u65e0\u5386\u53f2\u8bb0\u5f55", this);
		} else {
			startActivityForResult(historyIntent, 3);
		}
	}

	/**
	 * The empty checks on both codes run before compareCities, so it never receives a null start
	 * code. The same code at both ends makes compareCities return null, which checkNotEmpty treats
	 * as empty and reports with the Comparecity message. The return date is checked only on round
	 * trips. On round trips a second packet swaps start and end and uses the return date, and both
	 * go out in one send with id 20.
	 */
	private void searchFlights() {
		if (checkNotEmpty(this.startCityCode, R.string.alert_scty_null))
			return;
		if (checkNotEmpty(this.endCityCode, R.string.alert_ecty_null))
			return;
		if (checkNotEmpty(this.departureDate, R.string.alert_date_start_null))
			return;
		if (checkNotEmpty(compareCities(this.startCityCode, this.endCityCode), R.string.Comparecity))
			return;
		if (!(this.singleWay) && (checkNotEmpty(this.returnDate, R.string.alert_date_end_null)))
			return;
		this.resultState = 0;
		HashMap parames = new HashMap();
		parames.put("scty", this.startCityCode);
		parames.put("ecty", this.endCityCode);
		parames.put("fdate", this.departureDate);
		parames.put("fcom", this.companyCode);
		parames.put("ftime", this.timeCode);
		parames.put("fben", this.benefitCode);
		String departurePacket = RequestBuilder.build(20, parames);
		if (!(this.singleWay)) {
			parames = new HashMap();
			parames.put("scty", this.endCityCode);
			parames.put("ecty", this.startCityCode);
			parames.put("fdate", this.returnDate);
			parames.put("fcom", this.companyCode);
			parames.put("ftime", this.timeCode);
			parames.put("fben", this.benefitCode);
			String returnPacket = RequestBuilder.build(20, parames);
			RequestSender.send(20, departurePacket, returnPacket, this, this);
		} else {
			RequestSender.send(20, departurePacket, this, this);
		}
	}

	/**
	 * Same checks and leg pairing as searchFlights but without dates, sending request id 801;
	 * priceState is cleared so the next two replies form a fresh pair.
	 */
	private void searchPriceTrend() {
		if (checkNotEmpty(this.startCityCode, R.string.alert_scty_null))
			return;
		if (checkNotEmpty(this.endCityCode, R.string.alert_ecty_null))
			return;
		if (checkNotEmpty(compareCities(this.startCityCode, this.endCityCode), R.string.Comparecity))
			return;
		priceState = 0;
		HashMap parames = new HashMap();
		parames.put("scty", this.startCityCode);
		parames.put("ecty", this.endCityCode);
		String departurePacket = RequestBuilder.build(801, parames);
		if (!(this.singleWay)) {
			parames = new HashMap();
			parames.put("scty", this.endCityCode);
			parames.put("ecty", this.startCityCode);
			String returnPacket = RequestBuilder.build(801, parames);
			RequestSender.send(801, departurePacket, returnPacket, this, this);
		} else {
			RequestSender.send(801, departurePacket, this, this);
		}
		
	}

	/**
	 * Request 17 carries no parameters; its reply opens SpecialOfferList.
	 */
	private void requestSpecialOffer() {
		this.sendRequest(17, new HashMap());
	}

	/**
	 * Rows are stored as two parallel string lists in row order, along with the trip mode, the
	 * tapped row and the date row. restoreState reads back exactly these keys.
	 */
	private Bundle buildSaveBundle() {
		Bundle myBundle = new Bundle();
		myBundle.putBoolean("mTableState", this.singleWay);
		myBundle.putInt("mPosition", this.selectedPosition);
		ArrayList<String> tempTitle = new ArrayList<String>();
		ArrayList<String> tempValue = new ArrayList<String>();
		for (int i = 0; i < this.listItems.size(); ++i) {
			tempTitle.add(i, (String) ((HashMap) this.listItems.get(i)).get("title"));
			tempValue.add(i, (String) ((HashMap) this.listItems.get(i)).get("value"));
		}
		myBundle.putStringArrayList("title", tempTitle);
		myBundle.putStringArrayList("value", tempValue);
		myBundle.putInt("mDateId", this.dateIndex);
		return myBundle;
	}

	/**
	 * Row being given a new date: 2 for departure, 3 for return; onActivityResult writes the
	 * picked date into this row.
	 */
	int dateIndex;

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Returns null for equal codes and "dif" otherwise, so the result can be passed straight to
	 * checkNotEmpty.
	 */
	public String compareCities(String city1, String city2) {
		String strCompareInfo = "";
		if (city1.equals(city2)) {
			strCompareInfo = null;
		} else {
			strCompareInfo = "dif";
		}
		return strCompareInfo;
	}
	
	/**
	 * Hold the first reply of a round-trip pair until the second one arrives.
	 */
	FlightSearchResult firstResult;
	PriceTrendInfo firstPriceTrend;
	
	/**
	 * Dispatches on the request id used when sending: 10 About, 17 offers, 20 flight search, 801
	 * price trend.
	 */
	@Override
	public void onResult(int requestId, Object result) {
		Intent intent;
		switch (requestId) {
		case 10:
			if (this.aboutAvailable) {
				intent = new Intent(this, AboutActivity.class);
				intent.putExtra("aboutcontent", (AboutContent) result);
				startActivity(intent);
			}
			break;
		case 17:
			intent = new Intent(this, SpecialOfferList.class);
			intent.putExtra("info", (OfferList) result);
			startActivity(intent);
			break;
		case 20:
			FlightSearchResult mSearchResult = (FlightSearchResult) result;
			if (this.singleWay) {
				intent = new Intent(this, ResultList.class);
				intent.putExtra("info", mSearchResult);
				intent.putExtra("s", this.startCityCode);
				intent.putExtra("e", this.endCityCode);
				intent.putExtra("sn", this.startCityName);
				intent.putExtra("en", this.endCityName);
				intent.putExtra("d1", this.departureDate);
				intent.putExtra("c", this.companyCode);
				intent.putExtra("t", this.timeCode);
				intent.putExtra("b", this.benefitCode);
				startActivity(intent);
			} else {
				// Round trip: wait for both the outbound and the return result
				if(resultState == 0){
					firstResult = mSearchResult;
					resultState = 1;
				}else{
					intent = new Intent(this, ResultTab.class);
					intent.putExtra("info1", firstResult);
					intent.putExtra("info2", mSearchResult);
					intent.putExtra("s", this.startCityCode);
					intent.putExtra("e", this.endCityCode);
					intent.putExtra("sn", this.startCityName);
					intent.putExtra("en", this.endCityName);
					intent.putExtra("d1", this.departureDate);
					intent.putExtra("d2", this.returnDate);
					intent.putExtra("c", this.companyCode);
					intent.putExtra("t", this.timeCode);
					intent.putExtra("b", this.benefitCode);
					startActivity(intent);
				}
			}
			// Runs for every type-20 reply, the first leg of a round trip included. A
			// two-character start name is padded with eight spaces (10 characters) and a
			// three-character one with four (7 characters); other lengths get none. Then the "to"
			// string and the end name are appended.
			String cname = startCityName;
			if (cname.length() == 2) {
				cname += "        ";
			} else if (cname.length() == 3) {
				cname += "    ";
			}
			cname += "  " + getString(R.string.SearchDetailTo) + "  " + endCityName;
			
			CityDataProvider.saveHistory(this, 20, cname, this.startCityCode, this.endCityCode);
			break;
		case 801:
			// One-way passes "mTableState" "0" and the departure date; a completed round-trip pair
			// passes "1", both trends and the return date as "fdate".
			PriceTrendInfo priceTrendInfo = (PriceTrendInfo) result;
			if (this.singleWay) {
				intent = new Intent(this, PriceTrend.class);
				intent.putExtra("info1", priceTrendInfo);
				intent.putExtra("scty", startCityCode);
				intent.putExtra("ecty", endCityCode);
				intent.putExtra("fdate", departureDate);
				intent.putExtra("mTableState", "0");
				intent.putExtra("sn", startCityName);
				intent.putExtra("en", endCityName);
				intent.putExtra("fcom", companyCode);
				intent.putExtra("ftime", timeCode);
				intent.putExtra("fben", benefitCode);
				startActivity(intent);
			}  else {
				if(priceState == 0){
					firstPriceTrend = priceTrendInfo;
					priceState = 1;
				}else{
					intent = new Intent(this, PriceTrend.class);
					intent.putExtra("info1", firstPriceTrend);
					intent.putExtra("info2", priceTrendInfo);
					intent.putExtra("scty", startCityCode);
					intent.putExtra("ecty", endCityCode);
					intent.putExtra("mTableState", "1");
					intent.putExtra("sn", startCityName);
					intent.putExtra("en", endCityName);
					intent.putExtra("fdate", returnDate);
					intent.putExtra("fcom", companyCode);
					intent.putExtra("ftime", timeCode);
					intent.putExtra("fben", benefitCode);
					startActivity(intent);
				}
			}
			break;
		}
	}

	/**
	 * Rebuilds listItems from the parallel lists, then parseListItems rederives codes, dates and
	 * options from the row text, and finally the tab buttons are recoloured to match the mode.
	 * This needs the buttons found in onCreate, which is why onCreate calls it last.
	 */
	public void restoreState(Bundle savedInstanceState) {
		this.singleWay = savedInstanceState.getBoolean("mTableState");
		this.selectedPosition = savedInstanceState.getInt("mPosition");
		ArrayList<String> tempTitle = savedInstanceState.getStringArrayList("title");
		ArrayList<String> tempValue = savedInstanceState.getStringArrayList("value");
		ArrayList<HashMap<String, String>> tempMap = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < tempTitle.size(); ++i) {
			HashMap<String, String> temp = new HashMap<String, String>();
			temp.put("title", tempTitle.get(i));
			temp.put("value", tempValue.get(i));
			tempMap.add(i, temp);
		}
		this.listItems = tempMap;
		this.dateIndex = savedInstanceState.getInt("mDateId");
		parseListItems();
		if (this.singleWay) {
			this.singleTabButton.setTextColor(Color.WHITE);
			this.singleTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box4));
			this.roundTabButton.setTextColor(-3286306);
			this.roundTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box3_true));
		} else {
			this.singleTabButton.setTextColor(-3286306);
			this.singleTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box4_true));
			this.roundTabButton.setTextColor(Color.WHITE);
			this.roundTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box3));
		}
	}

	/**
	 * Receives message 770 from setMessage and 769 after each accepted picker result.
	 */
	Handler handler = new MainHandler(this);
	
	@Override
	public void setMessage(String message) {
		this.message = message;
		Message m = new Message();
		m.what = 770;
		handler.sendMessage(m);
	}

	/**
	 * Reads rows by fixed index: 0 start name, 1 end name, 2 departure date, and then either 3
	 * options on one-way or 3 return date and 4 options on round trips. City names are matched to
	 * codes by position in the two CityDataProvider vectors; if no name matches, the previous code
	 * is kept. A stored date with month part 3 and day 7 becomes month index 2 and day 7.
	 */
	public void parseListItems() {
		this.startCityName = (String) (((HashMap) this.listItems.get(0)).get("value"));
		Vector tempCityName = CityDataProvider.getCityNames(this);
		Vector tempCitySim = CityDataProvider.getCityCodes(this);
		for (int i = 0; i < tempCitySim.size(); ++i) {
			if (((String) (tempCityName.elementAt(i))).equals(this.startCityName)) {
				this.startCityCode = (String) (tempCitySim.elementAt(i));
				break;
			}
		}
		this.endCityName = (String) (((HashMap) this.listItems.get(1)).get("value"));
		for (int i = 0; i < tempCitySim.size(); ++i) {
			if (((String) (tempCityName.elementAt(i))).equals(this.endCityName)) {
				this.endCityCode = (String) (tempCitySim.elementAt(i));
				break;
			}
		}
		this.departureDate = (String) (((HashMap) this.listItems.get(2)).get("value"));
		String[] tempDepartureDate = this.departureDate.split("-");
		this.departYear = Integer.parseInt(tempDepartureDate[0]);
		this.departMonth = Integer.parseInt(tempDepartureDate[1]) - 1;
		this.departDay = Integer.parseInt(tempDepartureDate[2]);
		this.departureDate = AppUtils.formatDate(departYear, departMonth, departDay);
		Vector tempTimeList = CityDataProvider.getTimeCodes(this);
		Vector tempCompanyList = CityDataProvider.getCompanyCodes(this);
		Vector tempBenefitList = CityDataProvider.getBenefitCodes(this);
		Vector tempOtherSpinnerTimeList = CityDataProvider.getTimeNames(this);
		Vector tempOtherSpinnerCompanyList = CityDataProvider.getCompanyNames(this);
		Vector tempOtherSpinnerBenefitList = CityDataProvider.getBenefitNames(this);

		if (this.singleWay) {
			// The options text is split on newlines into time, company and benefit names, in that
			// order. Each name's index in the names vector selects the code at the same index.
			String[] tempOptions = ((String) (((HashMap) this.listItems.get(3)).get("value"))).split("\n");
			this.timeCode = ((String) (tempTimeList.elementAt(tempOtherSpinnerTimeList.indexOf(tempOptions[0]))));
			this.companyCode = ((String) (tempCompanyList.elementAt(tempOtherSpinnerCompanyList.indexOf(tempOptions[1]))));
			this.benefitCode = ((String) (tempBenefitList.elementAt(tempOtherSpinnerBenefitList.indexOf(tempOptions[2]))));
		} else {
			this.returnDate = ((String) (((HashMap) this.listItems.get(3)).get("value")));
			String[] tempReturnDate = this.returnDate.split("-");
			this.returnYear = Integer.parseInt(tempReturnDate[0]);
			this.returnMonth = Integer.parseInt(tempReturnDate[1]) - 1;
			this.returnDay = Integer.parseInt(tempReturnDate[2]);
			this.returnDate = AppUtils.formatDate(returnYear, returnMonth, returnDay);
			String[] tempOptions = ((String) (((HashMap) this.listItems.get(4)).get("value"))).split("\n");
			this.timeCode = ((String) (tempTimeList.elementAt(tempOtherSpinnerTimeList.indexOf(tempOptions[0]))));
			this.companyCode = ((String) (tempCompanyList.elementAt(tempOtherSpinnerCompanyList.indexOf(tempOptions[1]))));
			this.benefitCode = ((String) (tempBenefitList.elementAt(tempOtherSpinnerBenefitList.indexOf(tempOptions[2]))));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled pickers change nothing. Request codes: 0 start city,
		// 1 end city, 2 options, 3 history, 5 departure date, 6 return date.
		if (resultCode == Activity.RESULT_OK) {
			// Any result with RESULT_OK posts 769 afterwards, including request codes not handled
			// below.
			switch (requestCode) {
			case 0:
			case 1:
				Bundle temp = data.getExtras();
				int changeCity = temp.getInt("changeCity");
				// A changeCity of 0 means one city came back for the tapped row; otherwise both
				// cities came back under the scity/ssim and ecity/esim keys.
				if (changeCity == 0) {
					String resultName = temp.getString("city");
					if (requestCode == 0) {
						this.startCityName = resultName;
						this.startCityCode = temp.getString("sim");
						((HashMap) this.listItems.get(this.selectedPosition)).put("value", this.startCityName);
					} else {
						this.endCityName = resultName;
						this.endCityCode = temp.getString("sim");
						((HashMap) this.listItems.get(this.selectedPosition)).put("value", this.endCityName);
					}

				} else if (requestCode == 0) {
					this.startCityName = temp.getString("scity");
					this.startCityCode = temp.getString("ssim");
					((HashMap) this.listItems.get(this.selectedPosition)).put("value", this.startCityName);
					this.endCityName = temp.getString("ecity");
					this.endCityCode = temp.getString("esim");
					((HashMap) this.listItems.get(this.selectedPosition + 1)).put("value", this.endCityName);
				} else {
					this.startCityName = temp.getString("scity");
					this.startCityCode = temp.getString("ssim");
					((HashMap) this.listItems.get(this.selectedPosition - 1)).put("value", this.startCityName);
					this.endCityName = temp.getString("ecity");
					this.endCityCode = temp.getString("esim");
					((HashMap) this.listItems.get(this.selectedPosition)).put("value", this.endCityName);
				}
				break;
			case 2:
				// The "other" text becomes the options row value; parseListItems later splits this
				// same text on newlines to recover the codes.
				temp = data.getExtras();
				String tempOptions = temp.getString("other");
				this.timeCode = temp.getString("t");
				this.companyCode = temp.getString("c");
				this.benefitCode = temp.getString("b");
				((HashMap) this.listItems.get(this.selectedPosition)).put("value", tempOptions);
				Log.v("mianlist_otherspinner_Result", this.companyCode);
				break;
			case 3:
				// History returns only codes, so names are found by matching each code in the code
				// vector; an unmatched code leaves the name empty. Rows 0 and 1 are written
				// directly because history is not opened from a list row.
				temp = data.getExtras();
				String city1 = temp.getString("city1");
				Vector tempCityName = CityDataProvider.getCityNames(this);
				Vector tempCitySim = CityDataProvider.getCityCodes(this);
				String cityName1 = "";
				for (int i = 0; i < tempCitySim.size(); ++i) {
					if (((String) (tempCitySim.elementAt(i))).equals(city1)) {
						cityName1 = (String) (tempCityName.elementAt(i));
						break;
					}
				}
				this.startCityName = cityName1;
				this.startCityCode = city1;
				((HashMap) this.listItems.get(0)).put("value", this.startCityName);

				String city2 = temp.getString("city2");
				String cityName2 = "";
				for (int i = 0; i < tempCitySim.size(); ++i) {
					if (((String) (tempCitySim.elementAt(i))).equals(city2)) {
						cityName2 = (String) (tempCityName.elementAt(i));
						break;
					}
				}
				this.endCityName = cityName2;
				this.endCityCode = city2;
				((HashMap) this.listItems.get(1)).put("value", this.endCityName);
				break;
			case 5:
				// The date picker returns a zero-based Month, which is stored as is and shown plus
				// one.
				temp = data.getExtras();
				this.departYear = temp.getInt("Year");
				this.departMonth = temp.getInt("Month");
				this.departDay = temp.getInt("Day");
				this.departureDate = AppUtils.formatDate(departYear, departMonth, departDay);
				((HashMap) this.listItems.get(this.dateIndex)).put("value", this.departYear + "-" + (this.departMonth + 1) + "-" + this.departDay);
				break;
			case 6:
				temp = data.getExtras();
				this.returnYear = temp.getInt("Year");
				this.returnMonth = temp.getInt("Month");
				this.returnDay = temp.getInt("Day");
				this.returnDate = AppUtils.formatDate(returnYear, returnMonth, returnDay);
				((HashMap) this.listItems.get(this.dateIndex)).put("value", this.returnYear + "-" + (this.returnMonth + 1) + "-" + this.returnDay);
				break;
			}
			this.handler.sendEmptyMessage(769);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    	
        // Departure defaults to tomorrow and return to the day after. Calendar.add rolls over
        // months and years, so on a month's last day the departure becomes the first of the next
        // month.
        Calendar departTemp = Calendar.getInstance();
    	departTemp.add(Calendar.DAY_OF_MONTH, 1);
        this.departYear = departTemp.get(Calendar.YEAR);
        this.departMonth = departTemp.get(Calendar.MONTH);
        this.departDay = departTemp.get(Calendar.DAY_OF_MONTH);
        Calendar returnTemp =  Calendar.getInstance();
        returnTemp.add(Calendar.DAY_OF_MONTH, 2);
        this.returnYear = returnTemp.get(Calendar.YEAR);
        this.returnMonth = returnTemp.get(Calendar.MONTH);
        this.returnDay = returnTemp.get(Calendar.DAY_OF_MONTH);
        
        // The form starts in one-way mode, matching the tab colours and singleWay set just below.
        listItems = buildListItems(true);
        
        this.topImage = (ImageView) findViewById(R.id.TopImage);
        this.topImage.setImageDrawable(getResources().getDrawable(R.drawable.app));
        this.singleTabButton = (Button) findViewById(R.id.TabButtonTopSingle);
        this.roundTabButton = (Button) findViewById(R.id.TabButtonTopRound);
        this.singleTabButton.setText(R.string.ButtonSingle);
        this.singleTabButton.setTextColor(Color.WHITE);
        this.singleTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box4));
        this.roundTabButton.setText(R.string.ButtonRound);
        this.roundTabButton.setTextColor(-3286306);
        this.roundTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box3_true));
        this.singleWay = true;
        this.setupList();
        this.singleTabButton.setOnClickListener(new SingleTabListener(this));
        this.roundTabButton.setOnClickListener(new RoundTabListener(this));
        this.searchButton = (Button) findViewById(R.id.ButtonSearch);
        this.searchButton.setOnClickListener(this.searchClickListener);
        this.historyButton = (Button) findViewById(R.id.ibtn_his);
        this.historyButton.setOnClickListener(this.historyClickListener);
        this.priceMapButton = (Button) findViewById(R.id.ibtn_pricemap);
        this.priceMapButton.setOnClickListener(this.priceMapClickListener);
        this.saleButton = (Button) findViewById(R.id.ibtn_sale);
        this.saleButton.setOnClickListener(this.saleClickListener);
        this.helpButton = (Button) findViewById(R.id.ibtn_help);
        this.helpButton.setOnClickListener(this.helpClickListener);
        CityDataProvider.loadData(this);
		// State is restored last, after the tab buttons that restoreState recolours are found and
		// after CityDataProvider.loadData has run.
		if (savedInstanceState != null) {
			Bundle temp = savedInstanceState.getBundle("saveMainListBundle");
			if (temp != null) {
				restoreState(temp);
			}
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		// The back key is always consumed (true is returned) and opens a confirm dialog instead of
		// leaving; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Ask for confirmation before leaving the app
			ProgressDialog myDialog = new ProgressDialog(this,
					R.style.MyOpaqueActivity);
			myDialog.setCancelable(true);
			myDialog.show();
			LayoutInflater inflater = LayoutInflater.from(this);
			View backreminderView = inflater.inflate(
					R.layout.alertdialog_nomal, null);
			// The dialog is 9/10 of the screen width, so a 1080-pixel-wide display gives 972
			// pixels.
			int dialogScreenWidth = getWindowManager()
					.getDefaultDisplay().getWidth();
			myDialog.setContentView(backreminderView, new ViewGroup.LayoutParams(
					dialogScreenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) (backreminderView.findViewById(R.id.add_title)))
					.setText("\u9000\u51fa\u822a\u73ed\u7ba1\u5bb6");
			((TextView) (backreminderView.findViewById(R.id.alert_message)))
					.setText(getString(R.string.exitapp));
			Button confirmButton = (Button) backreminderView
					.findViewById(R.id.Button_OK);
			Button cancelButton = (Button) backreminderView
					.findViewById(R.id.Button_cancel);
			cancelButton.setText("\u5426");
			cancelButton.setOnClickListener(new CancelExitListener(this,
					myDialog));
			confirmButton.setText("\u662f");
			confirmButton
					.setOnClickListener(new ExitConfirmListener(this, myDialog));
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		int requestCode = 0;
		Intent i = null;
		// Stored first so onActivityResult knows which row to write the result into.
		this.selectedPosition = position;
		switch (position) {
		case 0:
		{
			i = new Intent(this, LocationList.class);
			Bundle b = new Bundle();
			b.putInt("type", position);
			b.putString("sn", startCityName);
			b.putString("en", endCityName);
			b.putString("sc", startCityCode);
			b.putString("ec", endCityCode);
			// Request code equals the row, 0 for start and 1 for end, which onActivityResult uses
			// to tell the two apart.
			requestCode = position == 1 ? 1 : 0;
			i.putExtras(b);
		}
			break;
		case 1:
		{
			i = new Intent(this, LocationList.class);
			Bundle b = new Bundle();
			b.putInt("type", position);
			b.putString("sn", startCityName);
			b.putString("en", endCityName);
			b.putString("sc", startCityCode);
			b.putString("ec", endCityCode);
			requestCode = position == 1 ? 1 : 0;
			i.putExtras(b);
		}
			break;
		case 2:
			// Departure date uses request code 5 and return date code 6; dateIndex records which
			// row gets the picked date.
			this.dateIndex = 2;
			i = new Intent(this, DateDialog.class);
			i.putExtra("Year", this.departYear);
			i.putExtra("Month", this.departMonth);
			i.putExtra("Day", this.departDay);
			requestCode = 5;
			break;
		case 3:
			// Row 3 is the return date on round trips, otherwise the options row
			if (!this.singleWay && position == 3) {
				this.dateIndex = 3;
				i = new Intent(this, DateDialog.class);
				i.putExtra("Year", this.returnYear);
				i.putExtra("Month", this.returnMonth);
				i.putExtra("Day", this.returnDay);
				requestCode = 6;
				break;
			}
		case 4:
		{
			i = new Intent(this, OtherSpinner.class);
			Bundle b = new Bundle();
			b.putString("t", this.timeCode);
			b.putString("c", this.companyCode);
			b.putString("b", this.benefitCode);
			i.putExtras(b);
			Log.v("mianlist_otherspinner_listclick", this.companyCode);
			requestCode = 2;
		}
			break;
		}
		// Positions past 4 leave the intent null, so nothing is started.
		if (i != null) {
			startActivityForResult(i, requestCode);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Nested under "saveMainListBundle", the key onCreate looks for before calling
		// restoreState.
		outState.putBundle("saveMainListBundle", buildSaveBundle());
		super.onSaveInstanceState(outState);
	}
}
