/*
 * Shows the weather for one day, chosen from a WeatherInfo that arrives serialized in the
 * launching Intent along with a date, a city name and a source name. onCreate reads the extras and
 * binds every view. It labels five day buttons with the days from dayOffset to dayOffset+4, then
 * calls showDay for the day index derived from the passed date. showDay maps that day's items onto
 * two icons and six text views, then splits the "name：value" texts into separate name and value
 * views. showDay reads the bound view fields, so it can only run after onCreate has bound them.
 */
package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.WeatherDay;
import com.talvonia.view.WeatherDay0Listener;
import com.talvonia.view.WeatherDay1Listener;
import com.talvonia.view.WeatherDay2Listener;
import com.talvonia.view.WeatherDay3Listener;
import com.talvonia.view.WeatherDay4Listener;
import com.talvonia.view.WeatherInfo;

public class WeatherList extends Activity {
    private WeatherInfo weatherInfo;
    String cityName;
    String sourceName;
    /**
     * Index into dayList of the day on the first button; the buttons read dayOffset through
     * dayOffset+4, so dayList needs at least dayOffset+5 entries.
     */
    public int dayOffset = 0;
    /**
     * Raw Vector of WeatherDay objects, taken from weatherInfo.getDays() in onCreate.
     */
    Vector dayList;
    /**
     * Indexed by the integer in an icon item's first element; there are 18 entries, so a code
     * outside 0..17 throws ArrayIndexOutOfBoundsException.
     */
    private int[] weatherIconIds = {
    		R.drawable.weather0, R.drawable.weather1, R.drawable.weather2, R.drawable.weather3,
    		R.drawable.weather4, R.drawable.weather5, R.drawable.weather6,
    		R.drawable.weather7, R.drawable.weather8, R.drawable.weather9,
    		R.drawable.weather10, R.drawable.weather11, R.drawable.weather12,
    		R.drawable.weather13, R.drawable.weather14, R.drawable.weather15,
    		R.drawable.weather16, R.drawable.weather17
    };
    
    /**
     * weatherText7 and weatherText8 get text only from splitting weatherText1 and weatherText4, or
     * from the fallbacks at the end of showDay.
     */
    TextView dateText, weatherText1, weatherText2, weatherText3, weatherText4, weatherText5, weatherText6, weatherText7, weatherText8;
    ImageView iconView1, iconView2;
	Button dayButton0, dayButton1, dayButton2, dayButton3, dayButton4;
	
    /**
     * Renders dayList[dayIndex]; the index must be in range and the day's item list must hold at
     * least two entries, because item 1 is read unguarded.
     */
    public void showDay(int dayIndex){
    	WeatherDay nowDay = (WeatherDay) dayList.get(dayIndex);
    	
    	// Keeps the text after "年"; if the date has none, indexOf gives -1, so the start is 0 and
    	// the whole date is kept.
    	String calString = nowDay.getDate().substring(nowDay.getDate().indexOf("年")+1);
    	dateText.setText(calString + "  " + nowDay.getDayLabel());
    	
    	// Insertion order defines slot order: image slot 0 is icon1, and text slot j is
    	// weatherText(j+1).
    	Vector textViewVec = new Vector();
    	Vector imageViewVec = new Vector();
    	imageViewVec.add(iconView1); imageViewVec.add(iconView2);
    	textViewVec.add(weatherText1); textViewVec.add(weatherText2); textViewVec.add(weatherText3);
    	textViewVec.add(weatherText4); textViewVec.add(weatherText5); textViewVec.add(weatherText6);		
		Vector<String[]> vec = new Vector<String[]>();
		vec = nowDay.getWeatherItems();
		Log.v( "vec list", "length = "+ vec.size());
		int j = 0;
		int jplus = 0;
		// a list headed by the city name starts at the second icon and the fourth text
		if (vec.elementAt(1)[0].replace("：","").equals(cityName)){
			// 3 is weatherText4's index in textViewVec.
			j = 4-1;
			jplus = 4;
		}
		// Without the header (jplus 0): item 0 goes to icon1, items 1-3 to text1-3, item 4 to
		// icon2, items 5-7 to text4-6. With it (jplus 4): item 0 goes to icon2 and the next items
		// fill text4-6.
		for (int i = 0; i < vec.size(); i++){
			String tempStr[] = vec.elementAt(i);
			if (i+jplus == 0){							
				ImageView iconView = (ImageView) imageViewVec.elementAt(0);
				// The icon code must parse as an int, otherwise NumberFormatException is thrown.
				iconView.setImageDrawable(this.getResources().getDrawable(weatherIconIds[Integer.parseInt(tempStr[0])]));
			}else if(i+jplus == 4){
				ImageView iconView = (ImageView) imageViewVec.elementAt(1);
				iconView.setImageDrawable(this.getResources().getDrawable(weatherIconIds[Integer.parseInt(tempStr[0])]));
			} else if (j < textViewVec.size()){
				// A two-part item shows both parts joined; any other length shows only its first
				// element.
				if (tempStr.length == 2){
					TextView nowTextView = (TextView) textViewVec.elementAt(j);
					nowTextView.setText(tempStr[0] + tempStr[1]);
					j++;
				}else{
					TextView nowTextView = (TextView) textViewVec.elementAt(j);
					nowTextView.setText(tempStr[0]);
					j++;
				}
			}
		}
		
		// text1 and text4 hold "city：weather"; the city moves into text7 or text8 and the weather
		// stays, but only if at least one character precedes the full-width colon.
		String weatherStr = weatherText1.getText().toString();
		int kLoc = weatherStr.indexOf('：');
		if (kLoc > 0 && kLoc != weatherStr.length()){
			String nowCity = weatherStr.substring(0, kLoc);
			String nowWeather = weatherStr.substring(kLoc+1);
			weatherText7.setText(nowCity);
			weatherText1.setText(nowWeather);
		}
		weatherStr = weatherText2.getText().toString();
		kLoc = weatherStr.indexOf('：');
		// With no colon, kLoc is -1, so substring(0) keeps the whole text.
		weatherStr = weatherStr.substring(kLoc+1);
		weatherText2.setText(weatherStr);
		weatherStr = weatherText3.getText().toString();
		kLoc = weatherStr.indexOf('：');
		weatherStr = weatherStr.substring(kLoc+1);
		weatherText3.setText(weatherStr);
		weatherStr = weatherText4.getText().toString();
		kLoc = weatherStr.indexOf('：');
		if (kLoc > 0 && kLoc != weatherStr.length()){
			String nowCity = weatherStr.substring(0, kLoc);
			String nowWeather = weatherStr.substring(kLoc+1);
			weatherText8.setText(nowCity);
			weatherText4.setText(nowWeather);
		}
		weatherStr = weatherText5.getText().toString();
		kLoc = weatherStr.indexOf('：');
		weatherStr = weatherStr.substring(kLoc+1);
		weatherText5.setText(weatherStr);
		weatherStr = weatherText6.getText().toString();
		kLoc = weatherStr.indexOf('：');
		weatherStr = weatherStr.substring(kLoc+1);
		weatherText6.setText(weatherStr);
		// Fills the block left empty by the list's layout: jplus 4 leaves the first block unset,
		// so it gets sourceName and a fixed placeholder; fewer than 8 items without the header
		// leave the second block unset, so it gets cityName.
		if (jplus == 4){
			weatherText7.setText(sourceName);
			weatherText1.setText("天气未知");
		} else if (jplus == 0 && vec.size() < 8){
			weatherText8.setText(cityName);
			weatherText4.setText("天气未知");
		}
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("weather", "on create");
        Intent showIntent = getIntent();
        // Extras read: "info" (a WeatherInfo), "d" (the date), "e" (the city) and "s" (the
        // source).
        weatherInfo = (WeatherInfo) showIntent.getSerializableExtra("info");
        String defaultCal = showIntent.getStringExtra("d");
        cityName = showIntent.getStringExtra("e");
        sourceName = showIntent.getStringExtra("s");
		// The result is used as a dayList index by showDay, so the date must fall within the
		// loaded days.
		int dayNumber = AppUtils.daysFromToday(defaultCal);
        dayList = weatherInfo.getDays();
        
        setTitle(R.string.title_weather);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.weather_list_1); 
        
        dateText = (TextView) findViewById(R.id.cal);
    	iconView1 = (ImageView) findViewById(R.id.icon1);
    	iconView2 = (ImageView) findViewById(R.id.icon2);
    	weatherText1 = (TextView) findViewById(R.id.text1);
    	weatherText4 = (TextView) findViewById(R.id.text4);
    	weatherText2 = (TextView) findViewById(R.id.text2);
    	weatherText3 = (TextView) findViewById(R.id.text3);
    	weatherText5 = (TextView) findViewById(R.id.text5);
    	weatherText6 = (TextView) findViewById(R.id.text6);
    	weatherText7 = (TextView) findViewById(R.id.text7);
    	weatherText8 = (TextView) findViewById(R.id.text8);
        dayButton0 = (Button) findViewById(R.id.day0);
        dayButton1 = (Button) findViewById(R.id.day1);
        dayButton2 = (Button) findViewById(R.id.day2);
        dayButton3 = (Button) findViewById(R.id.day3);
        dayButton4 = (Button) findViewById(R.id.day4);
        
        // Shows the date text from index 8 on; a date shorter than 8 characters throws.
        dayButton0.setText(((WeatherDay) dayList.get(dayOffset)).getDate().substring(8));
        dayButton1.setText(((WeatherDay) dayList.get(dayOffset+1)).getDate().substring(8));
        dayButton2.setText(((WeatherDay) dayList.get(dayOffset+2)).getDate().substring(8));
        dayButton3.setText(((WeatherDay) dayList.get(dayOffset+3)).getDate().substring(8));
        dayButton4.setText(((WeatherDay) dayList.get(dayOffset+4)).getDate().substring(8));
        // Runs only after every view is bound, since showDay writes to them.
        showDay(dayNumber);
        
        dayButton0.setOnClickListener(new WeatherDay0Listener(this));
        dayButton1.setOnClickListener(new WeatherDay1Listener(this));
        dayButton2.setOnClickListener(new WeatherDay2Listener(this));
        dayButton3.setOnClickListener(new WeatherDay3Listener(this));
        dayButton4.setOnClickListener(new WeatherDay4Listener(this));
    }
}
