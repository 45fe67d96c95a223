/*
 * Shows a scrollable day-by-day price chart for a route, built from the PriceTrendInfo extras
 * passed to the activity, and opens result screens when a day is tapped. onCreate reads the
 * extras, measures the display, sizes the bitmaps and text in applyScale, then installs DrawView.
 * DrawView draws one column per item with weekday, date and price labels, plus a line for outbound
 * prices and, on a round trip, one for return prices. Touches pass through onDragMove to scroll
 * and highlight, and through onTapRelease to toggle a line or call openDetail. openDetail sends
 * request 20, and onResult opens ResultList, or on a round trip waits for both responses through
 * pendingTapState before opening ResultTab.
 */
package com.talvonia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.CityDataProvider;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.PriceItem;
import com.talvonia.view.PriceTrendInfo;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.RequestSender;

/**
 * Shows a day-by-day price trend for one route, or for both directions of a round trip, and opens
 * result screens when a day is tapped. Results of request 20 come back through onResult.
 */
public class PriceTrend extends Activity implements ActivityCallback {
	/**
	 * Display size in pixels, set in onCreate before applyScale reads it to size the bitmaps.
	 */
	int screenWidth;
	int screenHeight;

	/**
	 * Decoded resources; only the scaled copies below are drawn.
	 */
	Bitmap headerBitmap;
	Bitmap priceTagBitmap;
	Bitmap dayBarBitmap;
	Bitmap selectedBarBitmap;
	Bitmap gridBitmap;

	/**
	 * Sized by applyScale; DrawView reads their dimensions in every onDraw to lay out rows and
	 * columns.
	 */
	Bitmap scaledHeaderBitmap;
	Bitmap scaledPriceTagBitmap;
	Bitmap scaledDayBarBitmap;
	Bitmap scaledSelectedBar;
	Bitmap scaledGrid;

	/**
	 * Parsed from the "mTableState" extra; 0 takes the one-way path in onResult and openDetail,
	 * and 1 makes onCreate load the return series.
	 */
	int tripType;
	String departureCity;
	String arrivalCity;
	String departureName;
	String arrivalName;
	/**
	 * Starts as the intent's date; openDetail overwrites it with the tapped day before sending a
	 * request.
	 */
	String flightDate;
	String airline;
	String flightTime;
	String benefit;
	PriceTrendInfo outboundInfo = null;
	private String selectedDate;
	PriceTrendInfo returnInfo = null;
	/**
	 * Vectors of PriceItem; the return list is read with the same indices as the outbound one, so
	 * it needs at least itemCount entries.
	 */
	Vector outboundItems = null;
	Vector returnItems = null;
	Paint paint;

	/**
	 * Holds the first round-trip response until the second arrives; it becomes "info1" of
	 * ResultTab.
	 */
	FlightSearchResult selectedInfo;

	/**
	 * 0 means no response has arrived yet for the current round-trip request; onResult sets 1
	 * after storing the first, and openDetail resets it to 0.
	 */
	int pendingTapState = 0;

	int itemCount = 0;
	/**
	 * Toggled by taps on the header labels in onTapRelease; when false, onDraw draws the unchecked
	 * label and no line for that direction.
	 */
	boolean showOutbound = true;
	boolean showReturn = true;

	/**
	 * Scale factors are target over current size, e.g. a 100 px wide bitmap with a target of 360
	 * gets 3.6; the result is a new filtered bitmap.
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
	 * Heights use ratio = screenHeight / 480, divided by the density; e.g. an 800 px tall screen
	 * at density 1.5 gives ratio 1.667, so a 60 px tall header becomes 60 * 1.667 / 1.5 ≈ 66.7 px,
	 * stretched to full screen width.
	 */
	public void applyScale(float scale) {
		float originalHeight = 480;
		int currentHeight = screenHeight;
		float ratio = currentHeight / originalHeight;

		// Multiplies the current value, so each call scales it again; onCreate calls this once.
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
		// A column is a seventh of the screen plus one pixel, so seven columns cover the width:
		// 480 px gives 69 px, and 7 * 69 = 483.
		scaledDayBarBitmap = scaleBitmap(dayBarBitmap, screenWidth / 7 + 1,
				dayBarBitmap.getHeight() * ratio / scale);
		// Takes its height from dayBarBitmap so the highlighted bar is the same size as the normal
		// one it replaces.
		scaledSelectedBar = scaleBitmap(selectedBarBitmap, screenWidth / 7 + 1,
				dayBarBitmap.getHeight() * ratio / scale);
		// The grid fills the height left under the header, price-tag row and day bar, minus
		// bottomMargin; it reads the heights of the three bitmaps scaled just above, so it must
		// come after them.
		scaledGrid = scaleBitmap(gridBitmap, screenWidth / 7 + 1, screenHeight
				- scaledHeaderBitmap.getHeight()
				- scaledPriceTagBitmap.getHeight()
				- scaledDayBarBitmap.getHeight() - bottomMargin);
        
		// Text sizes and offsets are chosen by width: wider than 640, exactly 320, or any other
		// width.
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
		// Integer.parseInt throws if the extra is missing or not a number.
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
		// The "info1" extra is required; the chart's item count comes from its items.
		outboundItems = this.outboundInfo.getItems();

		// Only a round trip loads the "info2" series that DrawView draws as the return line.
		if (tripType == 1) {
			returnInfo = (PriceTrendInfo) intent
					.getSerializableExtra("info2");
			selectedDate = intent.getStringExtra("fdate");

			returnItems = returnInfo.getItems();
		}

		itemCount = outboundItems.size();
		paint = new Paint();

		// Metrics must be read before applyScale, which sizes everything from screenWidth and
		// screenHeight.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		applyScale(dm.density);

		setContentView(new DrawView(this, this));
	}

	/**
	 * Lets request code that receives this activity as callback reach it as a Context.
	 */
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
				// One-way: the single response goes straight to ResultList with the route and
				// filter values.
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
					// Whichever response arrives first is kept here and passed as "info1" once the
					// second arrives.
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
					// Both date extras carry the same flightDate, the day openDetail set.
					intent.putExtra("d2", flightDate);
					intent.putExtra("c", airline);
					intent.putExtra("t", flightTime);
					intent.putExtra("b", benefit);
					startActivity(intent);
				}
			}

			// History is saved on every request-20 result, so twice for a round trip;
			// two-character names get eight spaces and three-character names four, e.g. "AB"
			// becomes "AB" plus eight spaces before the separator, longer names get none.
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

	/**
	 * Messages from the request code are ignored.
	 */
	@Override
	public void setMessage(String message) {
	}

	/**
	 * Draws the chart and handles touches, reading and writing the activity's fields directly; the
	 * layout sizes below are refreshed from the scaled bitmaps on each onDraw, so touch code uses
	 * the sizes of the last frame and zero before the first.
	 */
	public static class DrawView extends View{
		final PriceTrend trend;
		/**
		 * Scratch fields filled by parseDateParts; slots 2, 3 and 4 are read as year, month and
		 * day.
		 */
		String[] dateParts = { "", "", "", "", "" };
		float headerHeight;
		float headerWidth;
		float priceTagHeight;
		float priceTagWidth;
		float barHeight;
		float barWidth;
		float chartHeight;
		/**
		 * Vertical pixels per unit of price, set by onDraw from the chart height and priceRange.
		 */
		float pixelsPerPrice;
		int maxOutbound;
		int minOutbound;
		int maxReturn;
		int minReturn;
		/**
		 * One slot per item, filled by computeRange; itemCount must not exceed 30.
		 */
		int[] outboundPrices = new int[30];
		int[] returnPrices = new int[30];
		float priceRange;
		/**
		 * Indexed 0 to 6 by getWeekdayIndex, starting on Sunday.
		 */
		String[] weekdayNames = { "日", "一", "二", "三", "四", "五", "六" };
		/**
		 * Horizontal distance between the finger and scrollX when a drag starts; 0 means no drag
		 * is anchored.
		 */
		private float touchStartX = 0;
		private float lastTouchX;
		private float lastTouchY;
		int selectedIndex;
		/**
		 * Set in onDraw to (itemCount - 7) * barWidth; onDragMove keeps scrollX between -maxScroll
		 * and 1.
		 */
		float maxScroll;
		private float scrollX;
		private boolean touchActive = false;

		public DrawView(PriceTrend trend, Context context) {
			super(context);
			this.trend = trend;
		}

		/**
		 * Moves under 4 px on both axes leave scroll unchanged. The first larger move anchors
		 * touchStartX, and later moves keep that offset: with scrollX -100 and the finger at 50,
		 * touchStartX is 150, and moving to 20 gives scrollX -130.
		 */
		private void onDragMove(float x, float y) {
			float deltaX = Math.abs(x - lastTouchX);
			float deltaY = Math.abs(y - lastTouchY);

			if (deltaX >= 4.0F || deltaY >= 4.0F) {
				if ((touchStartX == 0.0F) || (!dragging)) {
					touchStartX = Math.abs(x - scrollX);
					dragging = true;
				}

				this.scrollX = (x - touchStartX);

				if (this.scrollX > 1.0F)
					this.scrollX = 1.0F;
				// The clamp value maxScroll - 2 * maxScroll equals -maxScroll, so with maxScroll
				// 345 a scrollX of -400 becomes -345.
				if (Math.abs(this.scrollX) > maxScroll)
					this.scrollX = (maxScroll - maxScroll * 2.0F);

				lastTouchX = x;
				lastTouchY = y;
			}

			// Only a touch inside the day-bar band highlights a column; the index adds the
			// scrolled distance, e.g. scrollX -138, barWidth 69 and x 100 give (138 + 100) / 69 =
			// 3.
			if ((y > headerHeight + priceTagHeight)
					&& (y < headerHeight + priceTagHeight + barHeight)) {
				selectedIndex = ((int) ((Math.abs(this.scrollX) + x) / this.barWidth));
				touchActive = true;
			} else {
				touchActive = false;
			}

		}

		/**
		 * True from the first qualifying move until ACTION_UP.
		 */
		boolean dragging = false;

		/**
		 * The header label areas are measured with whatever text size the shared paint kept from
		 * the last draw. The first area starts at headerHeight and the second at twice
		 * headerHeight plus the first label's width.
		 */
		private void onTapRelease(float x, float y) {
			if ((x > headerHeight)
					&& (x < headerHeight + trend.paint.measureText("[    ]"
							+ trend.departureName + "—" + trend.arrivalName))
					&& (y < headerHeight)) {

				trend.showOutbound = !trend.showOutbound;

			} else if ((x > headerHeight * 2 + trend.paint.measureText("[    ]"
					+ trend.departureName + "—" + trend.arrivalName))
					&& (x < headerHeight * 2 + trend.paint.measureText("[    ]"
							+ trend.arrivalName + "—" + trend.departureName)
							+ trend.paint.measureText("[    ]"
							+ trend.arrivalName + "—" + trend.departureName))
					&& (y < headerHeight)) {

				trend.showReturn = !trend.showReturn;

			}

			// A tap in the day-bar band opens that day, with the index computed the same way as in
			// onDragMove; the x limit uses the unscrolled touch position.
			if ((y > headerHeight + priceTagHeight)
					&& (y < headerHeight + priceTagHeight + barHeight)
					&& (x < trend.itemCount * barWidth)) {
				selectedIndex = ((int) ((Math.abs(this.scrollX) + x) / this.barWidth));

				openDetail(selectedIndex);
				touchActive = false;
			}

		}

		/**
		 * Sets flightDate from the item's year, month and day fields, then requests results for that
		 * date. A one-way trip sends one request; a round trip sends two, with the cities swapped in
		 * the second. Resetting pendingTapState makes onResult wait for both round-trip responses.
		 */
		private void openDetail(int index) {
			// Only the outbound item's date is used, so both directions are requested for the same
			// day.
			parseDateParts((PriceItem) trend.outboundItems.elementAt(index));

			// Concatenates the year, month and day fields; with zero-padded fields this gives the
			// yyyyMMdd form that getWeekdayIndex parses.
			trend.flightDate = (this.dateParts[2] + this.dateParts[3] + this.dateParts[4]);

			// Reset before sending so onResult stores the first response of this request instead
			// of pairing it with an older one.
			trend.pendingTapState = 0;
			if (trend.tripType == 0) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("scty", trend.departureCity);
				params.put("ecty", trend.arrivalCity);
				params.put("fdate", trend.flightDate);
				params.put("fcom", trend.airline);
				params.put("ftime", trend.flightTime);
				params.put("fben", trend.benefit);
				String url = RequestBuilder.build(20, params);
				RequestSender.send(20, url, trend, trend);

			} else{
				final HashMap<String, String> params1 = new HashMap<String, String>();
				params1.put("scty", trend.departureCity);
				params1.put("ecty", trend.arrivalCity);
				params1.put("fdate", trend.flightDate);
				params1.put("fcom", trend.airline);
				params1.put("ftime", trend.flightTime);
				params1.put("fben", trend.benefit);
				String url1 = RequestBuilder.build(20, params1);

				// Same day and filters as params1, with departure and arrival cities swapped.
				HashMap<String, String> params2 = new HashMap<String, String>();
				params2.put("scty", trend.arrivalCity);
				params2.put("ecty", trend.departureCity);
				params2.put("fdate", trend.flightDate);
				params2.put("fcom", trend.airline);
				params2.put("ftime", trend.flightTime);
				params2.put("fben", trend.benefit);
				String url2 = RequestBuilder.build(20, params2);
				RequestSender.send(20, url1, url2, trend, trend);
			}

		}

		/**
		 * Returns 0 for Sunday up to 6 for Saturday, the index into weekdayNames. On a parse
		 * failure the stack trace is printed and theDate stays null when passed to setTime.
		 */
		public int getWeekdayIndex(String year, String month, String day) {
			String dateString = year + month + day;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			Date theDate = null;
			try {
				theDate = sdf.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar calendar = Calendar.getInstance();

			calendar.setTime(theDate);

			// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7.
			return calendar.get(Calendar.DAY_OF_WEEK) - 1;
		}

		/**
		 * Parses each item's price, tracks the minimum and maximum per direction, then merges the
		 * return range into maxOutbound and minOutbound so both lines share one scale. E.g.
		 * outbound 500 to 800 and return 450 to 700 give 450 to 800 and priceRange 350. With no
		 * items the defaults give 0 to 1.
		 */
		public void computeRange(int tripType) {
			String temp = "";

			// defaults used when there are no items
			maxOutbound = 1;
			minOutbound = 0;
			if (tripType != 0) {
				maxReturn = 1;
				minReturn = 0;
			}

			for (int i = 0; i < trend.itemCount; i++) {
				temp = ((PriceItem) trend.outboundItems.elementAt(i)).getPriceInfo();
				// the price is the eighth comma-separated field
				for (int d = 0; d < 8; d++) {
					// The loop drops seven leading fields, then cuts at the next comma, so the
					// price field must be followed by a comma: "a,b,c,d,e,f,g,750,x" yields "750".
					if (d >= 7)
						temp = temp.substring(0, temp.indexOf(","));
					else {
						temp = temp.substring(temp.indexOf(",") + 1);
					}
				}
				// The field must be a plain integer; anything else makes parseInt throw.
				outboundPrices[i] = Integer.parseInt(temp);

				// The first item replaces the defaults so they never count as real prices.
				if (i == 0) {
					maxOutbound = outboundPrices[i];
					minOutbound = outboundPrices[i];
				}
				if (outboundPrices[i] > maxOutbound) {
					maxOutbound = outboundPrices[i];
				}
				minOutbound = outboundPrices[i] < minOutbound ? outboundPrices[i]
						: minOutbound;
				if (tripType != 0) {
					temp = ((PriceItem) trend.returnItems.elementAt(i)).getPriceInfo();
					for (int d = 0; d < 8; d++) {
						if (d >= 7)
							temp = temp.substring(0, temp.indexOf(","));
						else {
							temp = temp.substring(temp.indexOf(",") + 1);
						}
					}
					returnPrices[i] = Integer.parseInt(temp);
					if (i == 0) {
						maxReturn = returnPrices[i];
						minReturn = returnPrices[i];
					}
					if (returnPrices[i] > maxReturn) {
						maxReturn = returnPrices[i];
					}
					if (returnPrices[i] < minReturn) {
						minReturn = returnPrices[i];
					}
				}
			}
			priceRange = maxOutbound - minOutbound;

			if (tripType != 0) {
				if (maxOutbound < maxReturn) {
					maxOutbound = maxReturn;
				}
				if (minOutbound > minReturn) {
					minOutbound = minReturn;
				}
			}

			// When every price is equal, the floor is set to half the price and the range to the
			// full price, so the divisor in onDraw is never zero; all 600 gives 300 and 600.
			if (minOutbound == maxOutbound) {
				minOutbound = maxOutbound / 2;
				priceRange = maxOutbound;
			} else {
				priceRange = maxOutbound - minOutbound;
			}
		}

		/**
		 * Splits on commas into five slots; once no comma is left, the remainder fills every
		 * remaining slot, e.g. "a,b,c" gives a, b, c, c, c, and fields past the fifth stay in the
		 * last slot unsplit.
		 */
		public void parseDateParts(PriceItem nowItem) {
			String tempString = nowItem.getDateInfo();
			String part1 = "";
			for (int n = 0; n < 5; n++) {
				int index = tempString.indexOf(",");
				if (-1 == index) {
					dateParts[n] = tempString;
					continue;
				}
				part1 = tempString.substring(0, index);
				dateParts[n] = part1;
				tempString = tempString.substring(index + 1);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {


			trend.paint.setColor(16777215);
			trend.paint.setStyle(Paint.Style.FILL);

			canvas.drawRect(0.0F, 0.0F, trend.screenWidth, trend.screenHeight,
					trend.paint);

			Bitmap headerBitmap = Bitmap.createBitmap(trend.scaledHeaderBitmap);
			// Setting these sizes here is what gives the touch handlers their layout.
			this.headerHeight = headerBitmap.getHeight();
			this.headerWidth = headerBitmap.getWidth();

			trend.paint.setColor(Color.WHITE);
			canvas.drawBitmap(headerBitmap, 0.0F, 0.0F, trend.paint);

			Bitmap priceTagBitmap = Bitmap
					.createBitmap(trend.scaledPriceTagBitmap);
			this.priceTagHeight = priceTagBitmap.getHeight();
			this.priceTagWidth = priceTagBitmap.getWidth();
			canvas.drawBitmap(priceTagBitmap, 0.0F, this.headerHeight,
					trend.paint);

			Bitmap selectedBarBitmap = Bitmap
					.createBitmap(trend.scaledSelectedBar);

			Bitmap dayBarBitmap = Bitmap.createBitmap(trend.scaledDayBarBitmap);
			this.barHeight = dayBarBitmap.getHeight();
			this.barWidth = dayBarBitmap.getWidth();
			// With 12 items and 69 px columns this is 5 * 69 = 345; with fewer than seven items it
			// is negative, but onTouchEvent only drags when the columns are wider than the screen.
			maxScroll = (trend.itemCount - 7) * this.barWidth;

			Bitmap gridBitmap = Bitmap.createBitmap(trend.scaledGrid);
			// Twelve grid columns are drawn from x = 0 without scrollX, so the grid stays still
			// while the columns scroll over it.
			for (int i = 0; i < 12; i++) {
				canvas.drawBitmap(gridBitmap, gridBitmap.getWidth() * i,
						this.barHeight + this.priceTagHeight + this.headerHeight,
						trend.paint);
			}

			this.chartHeight = (trend.screenHeight - this.barHeight
					- this.priceTagHeight - this.headerHeight - trend.bottomMargin);

			computeRange(trend.tripType);
			// Leaves 60 px of the chart height unused by the price scale: a 500 px chart and range
			// 350 give 440 / 350 ≈ 1.257 px per unit.
			this.pixelsPerPrice = ((this.chartHeight - 60.0F) / this.priceRange);

			int startIndex = 0;
			int dateOffset = 0;

			for (int index = 0; index < trend.itemCount; index++) {
				// The highlighted bar shows only while touchActive is true, set by onDragMove for
				// a touch in the bar band.
				if ((touchActive) && (selectedIndex == index)) {
					canvas.drawBitmap(selectedBarBitmap, this.scrollX
							+ index * this.barWidth, this.priceTagHeight
							+ this.headerHeight, trend.paint);
				} else {
					canvas.drawBitmap(dayBarBitmap, this.scrollX + index
							* this.barWidth, this.priceTagHeight
							+ this.headerHeight, trend.paint);
				}

				parseDateParts((PriceItem) trend.outboundItems.elementAt(index));

				// The first item fixes the starting weekday; later columns step one day at a time,
				// so the items are taken as consecutive days.
				if (index == 0) {
					startIndex = getWeekdayIndex(this.dateParts[2],
							this.dateParts[3], this.dateParts[4]);
					dateOffset = 0;
				}

				trend.paint.setTextSize(trend.mediumTextSize);

				trend.paint.setAntiAlias(true);
				trend.paint.setFlags(Paint.ANTI_ALIAS_FLAG);

				trend.paint.setColor(Color.WHITE);
				canvas.drawText(
						this.weekdayNames[(startIndex + dateOffset)], this.scrollX
								+ index * this.barWidth + this.barWidth / 3.0F,
						this.headerHeight + 2.0F * this.priceTagHeight / 3.0F,
						trend.paint);
				// Wraps after index 6: with startIndex 4, offsets 0, 1, 2 give 4, 5, 6, then
				// dateOffset becomes 2 - 6 = -4 and the next index is 0.
				if (dateOffset + startIndex >= 6)
					dateOffset -= 6;
				else {
					dateOffset++;
				}


				// The paint is shared, so size and color are set again before every label.
				trend.paint.setTextSize(trend.smallTextSize);
				trend.paint.setColor(-12698050);
				canvas.drawText(this.dateParts[3] + "-" + this.dateParts[4],
						this.scrollX + index * this.barWidth + this.barWidth
								/ 4.0F, this.priceTagHeight
								+ this.headerHeight + this.barHeight / 3.0F,
						trend.paint);


				trend.paint.setTextSize(trend.tinyTextSize);

				// On a round trip the return price sits above the outbound price, shifted by the
				// offsets chosen in applyScale.
				if (trend.tripType != 0) {

					trend.paint.setColor(-35278);
					canvas.drawText("￥" + this.returnPrices[index], this.scrollX
							+ index * this.barWidth + this.barWidth / 5.0F,
							this.priceTagHeight + this.headerHeight + 2.0F
									* this.barHeight / 3.0F
									- trend.returnPriceOffset,
							trend.paint);
				}

				trend.paint.setColor(-14590810);
				canvas.drawText("￥" + this.outboundPrices[index], this.scrollX
						+ index * this.barWidth + this.barWidth / 5.0F, this.priceTagHeight
						+ this.headerHeight + 2.0F * this.barHeight / 3.0F
						+ trend.priceOffset, trend.paint);


				trend.paint.setColor(-14590810);
				trend.paint.setStrokeWidth(1.0F);

				if (trend.showOutbound) {
					// Each pass draws the segment to the next day and the dot at its start; the
					// last dot and label come on the second-to-last pass, so with one item nothing
					// here is drawn, header label included.
					if (index < trend.itemCount - 1) {
						float startX = this.scrollX + index * this.barWidth
								+ this.barWidth / 3.0F;
						// The highest price sits 25 px below the bars and lower prices fall by
						// pixelsPerPrice per unit: max 800, price 650 and 1.257 px give 25 + 188.6
						// ≈ 213.6 px down.
						float startY = 25 + (maxOutbound - this.outboundPrices[index])
								* this.pixelsPerPrice + this.priceTagHeight
								+ this.headerHeight + this.barHeight;
						float endX = this.scrollX + (index + 1) * this.barWidth
								+ this.barWidth / 3.0F;
						float endY = 25 + (maxOutbound - this.outboundPrices[(index + 1)])
								* this.pixelsPerPrice + this.priceTagHeight
								+ this.headerHeight + this.barHeight;

						canvas.drawLine(startX, startY, endX, endY, trend.paint);

						canvas.drawCircle(startX, startY, 5.0F, trend.paint);
						if (index == trend.itemCount - 2) {
							canvas.drawCircle(endX, endY, 5.0F, trend.paint);
						}

						trend.paint.setAntiAlias(true);
						trend.paint.setTextSize(trend.largeTextSize);

						trend.paint.setColor(-14590810);
						// Drawn at x = headerHeight, where onTapRelease's first toggle area
						// starts.
						canvas.drawText("[ √ ]" + trend.departureName + "—"
								+ trend.arrivalName, this.headerHeight,
								2.0F * this.headerHeight / 3.0F, trend.paint);

						trend.paint.setAntiAlias(true);

						trend.paint.setTextSize(trend.tinyTextSize);

						// Outbound values are drawn 25 px below their dot and return values 5 px
						// above, which separates them where the lines meet.
						canvas.drawText("" + this.outboundPrices[index],
								startX - 10.0F, startY + 25, trend.paint);
						if (index == trend.itemCount - 2) {
							canvas.drawText(
									"" + this.outboundPrices[(index + 1)],
									endX - 10.0F, endY + 25, trend.paint);
						}
					}

				} else {

					trend.paint.setAntiAlias(true);

					trend.paint.setColor(-14590810);
					trend.paint.setTextSize(trend.largeTextSize);
					canvas.drawText("[    ]" + trend.departureName + "—"
							+ trend.arrivalName, this.headerHeight,
							2.0F * this.headerHeight / 3.0F, trend.paint);
					trend.paint.setAntiAlias(true);
				}

				if ((trend.tripType != 0) && (trend.showReturn)) {
					trend.paint.setColor(-35278);
					trend.paint.setAntiAlias(true);

					if (index < trend.itemCount - 1) {
						float startX = this.scrollX + index * this.barWidth
								+ this.barWidth / 3.0F;
						// Uses maxOutbound because computeRange merged both ranges into it, so
						// both lines share a scale.
						float startY = 25 + (maxOutbound - this.returnPrices[index])
								* this.pixelsPerPrice + this.priceTagHeight
								+ this.headerHeight + this.barHeight;
						float endX = this.scrollX + (index + 1) * this.barWidth
								+ this.barWidth / 3.0F;
						float endY = 25 + (maxOutbound - this.returnPrices[(index + 1)])
								* this.pixelsPerPrice + this.priceTagHeight
								+ this.headerHeight + this.barHeight;
						canvas.drawLine(startX, startY, endX, endY, trend.paint);

						canvas.drawCircle(startX, startY, 5.0F, trend.paint);
						if (index == trend.itemCount - 2) {
							canvas.drawCircle(endX, endY, 5.0F, trend.paint);
						}

						trend.paint.setAntiAlias(true);

						trend.paint.setColor(-35278);
						trend.paint.setTextSize(trend.largeTextSize);
						// The return label starts at twice headerHeight plus the width of its own
						// checked text at the large size.
						canvas.drawText("[ √ ]" + trend.arrivalName + "—"
								+ trend.departureName, 2.0F * this.headerHeight
								+ trend.paint.measureText("[ √ ]" + trend.arrivalName
										+ "—" + trend.departureName),
								2.0F * this.headerHeight / 3.0F, trend.paint);

						trend.paint.setAntiAlias(true);

						trend.paint.setTextSize(trend.tinyTextSize);


						canvas.drawText("" + this.returnPrices[index],
								startX - 10.0F, startY - 5, trend.paint);
						if (index == trend.itemCount - 2) {
							canvas.drawText(
									"" + this.returnPrices[(index + 1)],
									endX - 10.0F, endY - 5, trend.paint);
						}
					}

				} else if (trend.tripType != 0) {
					trend.paint.setColor(-35278);
					trend.paint.setTextSize(trend.largeTextSize);
					trend.paint.setAntiAlias(true);

					canvas.drawText("[    ]" + trend.arrivalName + "—"
							+ trend.departureName, 2.0F * this.headerHeight
							+ trend.paint.measureText("[ √ ]" + trend.arrivalName
									+ "—" + trend.departureName),
							2.0F * this.headerHeight / 3.0F, trend.paint);
					trend.paint.setAntiAlias(true);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if ((trend.itemCount * this.barWidth > trend.screenWidth)
						&& (x < trend.itemCount * this.barWidth)) {
					onDragMove(x, y);
					invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if ((trend.itemCount * this.barWidth > trend.screenWidth)
						&& (x < trend.itemCount * this.barWidth)
						&& (y > this.headerHeight + this.priceTagHeight
								+ this.barHeight)) {
					onDragMove(x, y);
					invalidate();
				}

				break;
			case MotionEvent.ACTION_UP:
				// Clearing both makes the next gesture anchor a new drag offset.
				dragging = false;
				this.touchStartX = 0.0F;

				onTapRelease(x, y);
				invalidate();
				break;
			default:
				break;
			}

			return true;
		}
	}
}
