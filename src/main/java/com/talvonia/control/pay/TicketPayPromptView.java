package com.talvonia.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The pay deadline of an unpaid order: the server's message with the time left in place of its
 * placeholder, counting down each second, and a pay button; at 0 the expiry message replaces them
 * and the TimeupListener hears of it.
 */
public class TicketPayPromptView extends LinearLayout {

	/** A tap on the prompt's pay button (view: the prompt). */
	public interface NavigationButtonListener {
		void onClick(Button btn_navigation, View view);
	}

	private final TextView message;
	private final Button button;
	private String msg = "", expireMsg = "", placeholder = "";
	private int remain;
	private NavigationButtonListener listener;
	private TimeupListener timeupListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			remain--;
			show();
			if (remain > 0) {
				postDelayed(this, 1000);
			} else if (timeupListener != null) {
				timeupListener.onTimeup();
			}
		}
	};

	public TicketPayPromptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		message = new TextView(context);
		button = new Button(context);
		button.setText("去支付");
		addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(button);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(button, TicketPayPromptView.this);
				}
			}
		});
	}

	/** msg holds placeholder where the time left goes; seconds: the time left to pay. */
	public void setPrompt(String msg, int seconds, String expireMsg, String placeholder) {
		this.msg = msg;
		this.remain = seconds;
		this.expireMsg = expireMsg;
		this.placeholder = placeholder;
		show();
	}

	public void startCountdown() {
		removeCallbacks(tick);
		if (remain > 0) {
			postDelayed(tick, 1000);
		}
	}

	public int getRemainSeconds() {
		return Math.max(remain, 0);
	}

	/** The time left to pay, in seconds, as the server's expireInterval counts it. */
	public int getExpireInterval() {
		return getRemainSeconds();
	}

	public void setNavigationButtonListener(NavigationButtonListener listener) {
		this.listener = listener;
	}

	public void setTimeupListener(TimeupListener listener) {
		this.timeupListener = listener;
	}

	private void show() {
		boolean open = remain > 0;
		message.setText(open ? msg.replace(placeholder, String.format(Locale.US, "%d分%02d秒", remain / 60, remain % 60)) : expireMsg);
		button.setVisibility(open ? VISIBLE : GONE);
	}
}
