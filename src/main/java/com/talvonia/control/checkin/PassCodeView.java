package com.talvonia.control.checkin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.net.CheckinService;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The pass code (captcha) of a check-in step: its label, the picture the server made for the
 * check-in's session, and the input. A tap on the picture, or refreshCode, fetches a new one. It
 * stays hidden until a step's configuration asks for it.
 */
public class PassCodeView extends LinearLayout {

	private final TextView label;
	private final ImageView picture;
	private final EditText input;
	private String name = "passcode";
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PassCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setVisibility(GONE);
		label = new TextView(context);
		addView(label);
		input = new EditText(context);
		input.setSingleLine(true);
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		picture = new ImageView(context);
		picture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshCode();
			}
		});
		addView(picture, new LayoutParams(AppUtils.dip2px(context, 90), AppUtils.dip2px(context, 36)));
	}

	/** Shows the view for the step's pass-code field (label, name) and fetches a picture. */
	public void setInputConfig(JSONObject config) {
		name = config.optString("name", name);
		label.setText(config.optString("label"));
		setVisibility(VISIBLE);
		refreshCode();
	}

	public void setImageData(byte[] data) {
		picture.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	/** Fetches a new pass-code picture for the check-in's session; the input is cleared. */
	public void refreshCode() {
		input.setText("");
		final String session = CheckinManager.getInstance().getCheckinSession().getId();
		new Thread(new Runnable() {
			public void run() {
				final Bitmap code = CheckinService.getPasscodeImage(session);
				handler.post(new Runnable() {
					public void run() {
						if (code != null)
							picture.setImageBitmap(code);
						else
							AppUtils.showToast("验证码获取失败，请点击图片重试", getContext());
					}
				});
			}
		}, "checkin-passcode").start();
	}

	/** Valid when hidden, or when a code was typed. */
	public boolean isInputValid() {
		if (getVisibility() != VISIBLE || input.getText().toString().trim().length() > 0)
			return true;
		AppUtils.showToast("请输入验证码", getContext());
		return false;
	}

	public Map<String, Object> getInputParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		if (getVisibility() == VISIBLE)
			params.put(name, input.getText().toString().trim());
		return params;
	}
}
