package com.talvonia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.Vector;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.CityDataProvider;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.PriceTrendInfo;

/**
 * Shows a day-by-day price trend for one route, or for both directions of a round trip, and opens
 * result screens when a day is tapped. Results of request 20 come back through onResult.
 */
public class PriceTrend extends Activity implements ActivityCallback {
	int screenWidth;
	int screenHeight;

	Bitmap headerBitmap;
	Bitmap priceTagBitmap;
	Bitmap dayBarBitmap;
	Bitmap selectedBarBitmap;
	Bitmap gridBitmap;

	Bitmap scaledHeaderBitmap;
	Bitmap scaledPriceTagBitmap;
	Bitmap scaledDayBarBitmap;
	Bitmap scaledSelectedBar;
	Bitmap scaledGrid;

	int tripType;
	String departureCity;
	String arrivalCity;
	String departureName;
	String arrivalName;
	String flightDate;
	String airline;
	String flightTime;
	String benefit;
	PriceTrendInfo outboundInfo = null;
	private String selectedDate;
	PriceTrendInfo returnInfo = null;
	Vector outboundItems = null;
	Vector returnItems = null;
	Paint paint;

	FlightSearchResult selectedInfo;

	int pendingTapState = 0;

	int itemCount = 0;
	boolean showOutbound = true;
	boolean showReturn = true;

	/**
	 * Stretches a bitmap to an exact size. Width and height scale independently, so the aspect
	 * ratio is not kept: a 100x50 source scaled to 200x25 uses factors 2.0 and 0.5.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		int currentWidth = bitmap.getWidth();
		int currentHeight = bitmap.getHeight();
		float scaleWidth = width / currentWidth;
		float scaleHeight = height / currentHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, currentWidth, currentHeight,
				matrix, true);
	}

	int topMargin = 5;
	int rowSpacing = 60;
	int barSpacing = 8;
	int labelOffsetA = 0;
	int labelOffsetB = 0;
	int priceOffset = 0;
	int returnPriceOffset = 0;
	int dayLabelOffset = 0;
	int itemPadding = 8;
	int itemSpacing = 8;
	int largeTextSize = 24;
	int mediumTextSize = 18;
	int smallTextSize = 16;
	int tinyTextSize = 15;
	int bottomMargin = 25;

	/**
	 * Must run after screenWidth and screenHeight are set. Heights follow the screen height
	 * relative to 480, divided by density. On an 800-pixel-high screen at scale 2.0 the ratio is
	 * about 1.667, so a 60-pixel image becomes 50 pixels high.
	 */
	public void applyScale(float scale) {
		float originalHeight = 480;
		int currentHeight = screenHeight;
		float ratio = currentHeight / originalHeight;

		// Multiplies the field in place, so each call compounds the margin.
		bottomMargin = (int) (bottomMargin * scale);

		headerBitmap = BitmapFactory.decodeResource(getResources(),
				 R.drawable.di1);
		priceTagBitmap = BitmapFactory.decodeResource(getResources(),
				 R.drawable.di2);
		selectedBarBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.di3_1);
		dayBarBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.di3);
		gridBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.di4);
		
		scaledHeaderBitmap = scaleBitmap(headerBitmap, screenWidth,
				headerBitmap.getHeight() * ratio / scale);
		scaledPriceTagBitmap = scaleBitmap(priceTagBitmap, screenWidth,
				priceTagBitmap.getHeight() * ratio / scale);
		// Seven day bars fill the width, and the extra pixel covers the integer remainder: 480 / 7
		// = 68, plus 1 gives 69, and 7 × 69 = 483.
		scaledDayBarBitmap = scaleBitmap(dayBarBitmap, screenWidth / 7 + 1,
				dayBarBitmap.getHeight() * ratio / scale);
		scaledSelectedBar = scaleBitmap(selectedBarBitmap, screenWidth / 7 + 1,
				dayBarBitmap.getHeight() * ratio / scale);
		// The grid takes whatever height is left, so the header, price tag and day bar must be
		// scaled first.
		scaledGrid = scaleBitmap(gridBitmap, screenWidth / 7 + 1, screenHeight
				- scaledHeaderBitmap.getHeight()
				- scaledPriceTagBitmap.getHeight()
				- scaledDayBarBitmap.getHeight() - bottomMargin);
        
		// There are three layouts: wider than 640, exactly 320, and everything else.
		if (screenWidth > 640) {
			largeTextSize = 26;
			mediumTextSize = 22;
			smallTextSize = 22;
			tinyTextSize = 22;

			labelOffsetA = scaledDayBarBitmap.getHeight() / 3;
			labelOffsetB = (scaledDayBarBitmap.getHeight() / 3 * 2);
			priceOffset = 15;
			returnPriceOffset = 10;
			dayLabelOffset = (scaledDayBarBitmap.getHeight() / 5 * 2);
		} else if (screenWidth == 320) {
			largeTextSize = 15;
			mediumTextSize = 12;
			smallTextSize = 10;
			tinyTextSize = 9;
			labelOffsetA = (scaledDayBarBitmap.getHeight() + scaledPriceTagBitmap
					.getWidth() / 4);
			labelOffsetB = (scaledDayBarBitmap.getHeight() / 3 * 2);
			priceOffset = 10;
			returnPriceOffset = 5;
			dayLabelOffset = (scaledDayBarBitmap.getHeight() / 5 * 2);
		} else {
			largeTextSize = 20;
			mediumTextSize = 18;
			smallTextSize = 15;
			tinyTextSize = 14;
			labelOffsetA = (scaledDayBarBitmap.getHeight() + scaledPriceTagBitmap
					.getWidth() / 4);
			labelOffsetB = (scaledDayBarBitmap.getHeight() / 3 * 2);
			priceOffset = 10;
			returnPriceOffset = 5;
			dayLabelOffset = (scaledDayBarBitmap.getHeight() / 5 * 2);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_trend);
		Intent intent = getIntent();
		// Throws if the extra is missing or not a number. A value of 1 selects the round-trip
		// layout, which also requires info2.
		tripType = Integer.parseInt(intent.getStringExtra("mTableState"));

		departureCity = intent.getStringExtra("scty");
		arrivalCity = intent.getStringExtra("ecty");
		departureName = intent.getStringExtra("sn");
		arrivalName = intent.getStringExtra("en");
		flightDate = intent.getStringExtra("fdate");
		airline = intent.getStringExtra("fcom");
		flightTime = intent.getStringExtra("ftime");
		benefit = intent.getStringExtra("fben");

		outboundInfo = (PriceTrendInfo) intent
				.getSerializableExtra("info1");
		outboundItems = this.outboundInfo.getItems();

		if (tripType == 1) {
			returnInfo = (PriceTrendInfo) intent
					.getSerializableExtra("info2");
			selectedDate = intent.getStringExtra("fdate");

			returnItems = returnInfo.getItems();
		}

		// Only the outbound list sets the count. The return list is read at the same indexes, so
		// it must be at least as long.
		itemCount = outboundItems.size();
		paint = new Paint();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Screen metrics have to be in place before scaling.
		applyScale(dm.density);

		setContentView(new PriceTrend$DrawView(this, this));
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onResult(int currentRequestId, Object data) {
		Intent intent = null;
		switch (currentRequestId) {
		case 20:

			FlightSearchResult tSelectedInfo = (FlightSearchResult) data;
			if (tripType == 0) {
				intent = new Intent(this, ResultList.class);
				intent.putExtra("info", tSelectedInfo);
				intent.putExtra("s", departureCity);
				intent.putExtra("e", arrivalCity);
				intent.putExtra("sn", departureName);
				intent.putExtra("en", arrivalName);
				intent.putExtra("d1", flightDate);
				intent.putExtra("c", airline);
				intent.putExtra("t", flightTime);
				intent.putExtra("b", benefit);
				startActivity(intent);
			} else {
				// the round trip needs both results before the tab view opens
				if (pendingTapState == 0) {
					// The first response is held until the second arrives. openDetail resets the
					// state to 0 before each pair of requests.
					selectedInfo = tSelectedInfo;

					pendingTapState = 1;
				} else {
					intent = new Intent(this, ResultTab.class);
					intent.putExtra("info1", selectedInfo);
					intent.putExtra("info2", tSelectedInfo);
					intent.putExtra("s", departureCity);
					intent.putExtra("e", arrivalCity);
					intent.putExtra("sn", departureName);
					intent.putExtra("en", arrivalName);
					intent.putExtra("d1", flightDate);
					intent.putExtra("d2", flightDate);
					intent.putExtra("c", airline);
					intent.putExtra("t", flightTime);
					intent.putExtra("b", benefit);
					startActivity(intent);
				}
			}

			// This runs for every result, so a round trip records history twice. Two-character
			// names get eight spaces and three-character names get four; other lengths are left as
			// they are.
			String temp = departureName;
			if (temp.length() == 2)
				temp = temp + "        ";
			else if (temp.length() == 3) {
				temp = temp + "    ";
			}
			String str = temp + "  " + getString(R.string.SearchDetailTo)
					+ "  " + arrivalName;

			CityDataProvider.saveHistory(this, 20, str, departureCity,
					arrivalCity);
			break;
		default:
			break;
		}
	}

	@Override
	public void setMessage(String message) {
	}
}
