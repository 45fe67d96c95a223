package com.talvonia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.view.ActivityCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.PhoneClickListener;

/**
 * Shows one airport or airline entry. Airline text is drawn as an image; other text goes into a
 * plain TextView.
 */
public class Ariportintro extends Activity implements ActivityCallback {

	private TextView titleText;
	private TextView infoText;
	private ImageView infoImage;
	private Button phoneButton;
	private boolean airLine;
	private float density;
	private int screenWidth;
	private String phone;

	public static String getPhone(Ariportintro ariportintro) {
		return ariportintro.phone;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onResult(int responseCode, Object data) {
	}

	@Override
	public void setMessage(String shareText) {
	}

	// draws the text wrapped to the screen width, one fixed-width line at a time
	public Bitmap renderTextBitmap(String text) {
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setAntiAlias(true);
		p.setTextSize(20 * density);
		Paint.FontMetrics fm=p.getFontMetrics();
		int height = (int) (fm.bottom-fm.top);
		float width = p.measureText("人");
		// Every printable character is converted to full width so each one is as wide as "人". Only
		// then is a fixed character count per line correct.
		text = toFullWidth(text);
		// k is the number of characters per line and j the number of full lines. For example, with
		// a width of 480 and a character width of 20, k = 24; 50 characters give j = 2, so lines
		// cover 0–23 and 24–47, and 48–49 go on the last line.
		int k=(int) (screenWidth/width);
		text = breakLines(text, k);
		int j = text.length() / k;
		String temp = "";
		Bitmap bmp = Bitmap.createBitmap(screenWidth, height * (j + 1) + 3,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (int i = 0; i < j; i++) {
			temp = text.substring(i*k, (i + 1)*k);
			canvas.drawText(temp, 0, height * (i + 1) - 5, p);
		}
		if(k*j<text.length()){
			canvas.drawText(text.substring(k*j), 0, height * (j + 1) , p);
		}
		return bmp;
	}

	// each newline is replaced by full-width spaces up to the end of the current line
	private String breakLines(String text, int k) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '\n') {
				do {
					sb.append('\u3000');
				} while (sb.length() % k != 0);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * A space becomes U+3000. Any other printable character below 0x7F is shifted by 65248, so
	 * 'A' (0x41) becomes 0xFF21.
	 */
	public String toFullWidth(String str) {
		char[] ch = str.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] == ' ') {
				ch[i] = '\u3000';
			} else if (ch[i] > ' ' && ch[i] < '\177') {
				ch[i] = (char) (ch[i] + 65248);
			}
		}
		return new String(ch);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_introduction);
		titleText = (TextView) findViewById(R.id.ariport_name);
		infoText = (TextView) findViewById(R.id.ariport_info);
		infoImage = (ImageView) findViewById(R.id.ariport_info1);
		phoneButton = (Button) findViewById(R.id.ariport_phone);
		Intent intent = getIntent();
		String title = intent.getStringExtra("name");
		String info = intent.getStringExtra("content");
		airLine = intent.getBooleanExtra("isAirLine", true);
		phone = intent.getStringExtra("phone");
		titleText.setText(title);
		// The phone extra must not be null. The "暂无数据" placeholder hides the button.
		if(phone.equals("")||phone.equals("暂无数据")){
			phoneButton.setVisibility(View.GONE);
		}
		phoneButton.setOnClickListener(new PhoneClickListener(this));
		// Without phone support, airline entries show the number as text instead.
		if (!AppUtils.isPhoneAvailable(this)) {
			phoneButton.setVisibility(View.GONE);
			if (airLine) {
				info += "\n咨询电话：" + phone;
			}
		}
		if (airLine) {
			// density and screenWidth must be set before renderTextBitmap runs.
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			DisplayMetrics dm = new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(dm); 
			screenWidth = dm.widthPixels;
			density = dm.density;
			infoImage.setImageBitmap(this.renderTextBitmap(info));
			infoText.setVisibility(View.GONE);
		} else {
			infoText.setText(info);
			infoImage.setVisibility(View.GONE);
		}
	}
}
