/*
 * Shows an order's flights, a tip, its passengers and a share switch through OrderAuthController,
 * and sends each share change back through it. onCreate creates the controller from the launching
 * intent, finds the views, hides the scroll content behind the loading view and asks the
 * controller to load. showDetails then renders authData into the flight and passenger containers
 * and reveals the scroll view. The handler drives the loading view's loading, error and hidden
 * states, and tapping the loading view retries the load. Each passenger card keeps its switch
 * state in a view tag and shows a spinner while a share request runs.
 */
package com.talvonia.view.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvonia.control.ClickableImageSpan;
import com.talvonia.control.LinkMovementHelper;
import com.talvonia.control.LoadingProgressView;
import com.talvonia.control.LoadingRetryListener;
import com.talvonia.control.Switch;
import com.talvonia.httpdata.CabinPrice;
import com.talvonia.httpdata.OrderAuthData;
import com.talvonia.httpdata.ShareData;
import com.talvonia.utility.TextDrawableHelper;
import com.talvonia.utility.ViewEffectHelper;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

public class OrderAuthShareActivity extends PageIdActivity
{
	LoadingProgressView loadingView;
	private ScrollView scrollView;
	private LinearLayout flightContainer;
	private TextView tipView;
	private LinearLayout passengerContainer;
	private TextView statusView;
	private TextView noteView;
	Switch shareSwitch;

	OrderAuthController controller = null;
	/**
	 * showDetails returns early while this is null, and no method of this class assigns it.
	 */
	OrderAuthData authData = null;

	/**
	 * Stays empty unless the launching intent carries the order id extra.
	 */
	String orderId = "";
	/**
	 * Bound to the looper of the thread that constructs the activity. Message what 0 shows the
	 * loading state, 1 shows the retryable error, 2 hides the loading view, and any other value is
	 * ignored.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch(msg.what)
			{
			case 0 :
				loadingView.showLoading("正在加载...");
				loadingView.setVisibility(View.VISIBLE);
				break;
			// The error text invites a tap, and the retry listener set in setupLoadingView turns
			// that tap into a new load.
			case 1 :
				loadingView.showError("加载失败，点击重新加载");
				break;
			case 2 :
				loadingView.hideLoading();
				loadingView.setVisibility(View.GONE);
				break;
			}
		}
	};

	/**
	 * Appends a tip icon after the text and makes tapping the icon open a confirm dialog showing
	 * message, so a short tip can reveal its longer detail.
	 */
	private Spannable buildClickableImageText(String text, final String message)
	{
		// The three placeholder characters after the two spaces are covered by the image span, so
		// they are drawn as the icon rather than as text.
		SpannableString content = new SpannableString(text + "  img");
		ClickableImageSpan imageSpan = new ClickableImageSpan(getSelfContext(), R.drawable.icon_tip, 1)
		{
			@Override
			public void onSpanClick(View textView)
			{
				// show is only called when the helper returned a dialog.
				Dialog dialog = DialogHelper.createConfirmDialog(getSelfContext(), message, "", "我知道了", null, 3);
				if(dialog != null)
					dialog.show();
			}

			@Override
			public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
			{
				Drawable drawable = getDrawable();
				// Place the icon on the line bottom, lifted by half the font descent
				int transY = bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent / 2;

				// Saving and restoring the canvas keeps the translation from shifting anything
				// drawn after the icon.
				canvas.save();
				canvas.translate(x, transY);
				drawable.draw(canvas);
				canvas.restore();
			}
		};

		// For text "AB" the content is "AB  img", and the span covers indices 4 to 7, which is
		// exactly the placeholder.
		content.setSpan(imageSpan, (text + "  ").length(), (text + "  ").length() + "img".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return content;
	}

	/**
	 * Builds the flight-number line. A null flight gives an empty string, and more than two legs
	 * collapse to a fixed label. Otherwise each non-null leg gives its carrier, a space and its
	 * number, with two spaces between legs.
	 */
	private String formatFlightNumbers(CabinPrice.Flight flight)
	{
		String ret = "";
		if(flight == null)
			return ret;
		if(flight.getFlyList().size() > 2)
		{
			ret = "多航班承运";
		}
		else
		{
			int size = flight.getFlyList().size();
			for(int i = 0; i < size; i++)
			{
				CabinPrice.Fly fly = flight.getFlyList().get(i);
				if(fly != null)
				{
					// Two legs with carriers X and Y and numbers 1 and 2 give "X 1  Y 2".
					ret += fly.getCarrier();
					ret += " ";
					ret += fly.getFlightNumber();

					if(i != size - 1)
					{
						ret += "  ";
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Creates the controller before anything else, so findViews, setupLoadingView and loadData in
	 * onCreate can rely on it.
	 */
	private void readIntent()
	{
	    controller = new OrderAuthController(this);
	    Intent intent = getIntent();
	    if ((intent != null) && (intent.hasExtra("com.talvonia.view.OrderAuthShareActivity.INTENT_EXTRA_ORDER_ID")))
	    {
	      orderId = intent.getStringExtra("com.talvonia.view.OrderAuthShareActivity.INTENT_EXTRA_ORDER_ID");
	    }
	}

	/**
	 * Builds the date line: the flight date with dashes turned into slashes, its weekday text from
	 * Method.convertDateToWeek2, then each non-null leg's time joined by slashes.
	 */
	private String formatFlightDates(CabinPrice.Flight flight)
	{
		String ret = "";
		if(flight == null)
			return ret;
		ret += flight.getDate().replaceAll("-", "/");
		ret += " ";
		ret += Method.convertDateToWeek2(flight.getDate());
		ret += " ";

		for(CabinPrice.Fly fly : flight.getFlyList())
		{
			if(fly != null)
			{
				ret += fly.getTime();
				ret += "/";
			}
		}

		// Drops the slash left after the last time, so times 08:00 and 12:30 end as "08:00/12:30"
		// instead of "08:00/12:30/".
		if(!TextUtils.isEmpty(ret) && ret.endsWith("/"))
			ret = ret.substring(0, ret.length() - 1);

		return ret;
	}

	/**
	 * Hides the content until showDetails reveals it, and makes a tap on the loading view ask the
	 * controller to load again.
	 */
	private void setupLoadingView()
	{
		scrollView.setVisibility(View.GONE);
		loadingView.findViewById(R.id.parent_pull_refresh).setBackgroundColor(0xFFF5F9FA);
		loadingView.setOnClickListener(new LoadingRetryListener()
		{
			@Override
			public void onRetry()
			{
				controller.loadData();
			}
		});
	}

	private void findViews()
	{
		loadingView = (LoadingProgressView)findViewById(R.id.loadingprogress);
		scrollView = (ScrollView)findViewById(R.id.scrollview);
		flightContainer = (LinearLayout)findViewById(R.id.flight_layout);
		tipView = (TextView)findViewById(R.id.tip_view);
		passengerContainer = (LinearLayout)findViewById(R.id.passengers_layout);
		statusView = (TextView)findViewById(R.id.share_status_view);
		noteView = (TextView)findViewById(R.id.share_tip);
		shareSwitch = (Switch)findViewById(R.id.share_switcher);
	}

	/**
	 * Renders authData into every section, then shows the scroll view; with no data it returns and
	 * the content stays hidden.
	 */
	final void showDetails()
	{
		if(authData == null)
			return;
		renderFlights();

		// When a detail text exists, the tip gets a tappable icon, and the link movement method is
		// what routes taps on the span to its click handler. Without a detail, the tip is plain
		// text.
		if(!TextUtils.isEmpty(authData.getTipDetail()))
		{
			tipView.setText(buildClickableImageText(authData.getTip(), authData.getTipDetail()));
			tipView.setMovementMethod(LinkMovementHelper.getInstance());
		}
		else
			tipView.setText(authData.getTip());

		renderPassengers();
		statusView.setText(authData.getShareStatus());
		noteView.setText(authData.getShareNote());
		// A stored value of "1" means on; this state is applied before this call attaches its
		// listener.
		shareSwitch.setChecked("1".equals(authData.getShareSwitch()));
		shareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Switch changes are sent as "1" for on and "0" for off.
				String isShare = isChecked ? "1" : "0";
				controller.updateShareSwitch(isShare);
			}
		});

		scrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the flight list from scratch, with one inflated item per non-null flight, so
	 * repeated calls don't duplicate rows.
	 */
	private void renderFlights()
	{
		flightContainer.removeAllViews();
		for(CabinPrice.Flight flight : authData.getFlights())
		{
			if(flight != null)
			{
				View view = LayoutInflater.from(getSelfContext()).inflate(R.layout.order_auth_share_activity_flight_item, null);

				TextView firstLineView = (TextView)view.findViewById(R.id.first_line_view);
				if(!TextUtils.isEmpty(flight.getLabel()))
				{
					// A label "A" and title "B" show as "A B"; with no label, only the title
					// shows.
					firstLineView.setText(String.format("%s %s", flight.getLabel(), flight.getTitle()));
				}
				else
				{
					firstLineView.setText(flight.getTitle());
				}

				((TextView)view.findViewById(R.id.flight_numbers_view)).setText(formatFlightNumbers(flight));
				((TextView)view.findViewById(R.id.flight_date_view)).setText(formatFlightDates(flight));

				// Full width and wrapped height are set here because
				// inflating with a null parent drops the root's layout params.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				flightContainer.addView(view, lp);
			}
		}
		// The last row swaps its spacing divider for the other divider style, and the container
		// hides when no flight produced a row.
		if(flightContainer.getChildCount() > 0)
		{
			flightContainer.getChildAt(flightContainer.getChildCount() - 1).findViewById(R.id.divider_9dp).setVisibility(View.GONE);
			flightContainer.getChildAt(flightContainer.getChildCount() - 1).findViewById(R.id.divider_iphone).setVisibility(View.VISIBLE);
			flightContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			flightContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds one card per non-null passenger showing the name, identity, an optional share
	 * switch item, and an action button whose label and click depend on the share state and linked
	 * user.
	 */
	private void renderPassengers()
	{
		passengerContainer.removeAllViews();
		for(final OrderAuthData.OrderAuthPsg passenger : authData.getPassengers())
		{
			if(passenger != null)
			{
				final View cardView = LayoutInflater.from(getSelfContext()).inflate(R.layout.order_auth_share_activity_passenger_item, null);
				((TextView)cardView.findViewById(R.id.name_view)).setText(passenger.getName());
				final TextView textIdentityValue = (TextView)cardView.findViewById(R.id.text_identity_value);
				final TextView identityValue = (TextView)cardView.findViewById(R.id.identity_value);
				final View switchItem = cardView.findViewById(R.id.black_watch_switch_item);
				// Identity text, when present, replaces the raw identity and also hides the switch
				// item.
				if(!TextUtils.isEmpty(passenger.getIdentityText()))
				{
					textIdentityValue.setText(passenger.getIdentityText());
					textIdentityValue.setVisibility(View.VISIBLE);
					identityValue.setVisibility(View.GONE);
					switchItem.setVisibility(View.GONE);
				}
				else
				{
					identityValue.setText(passenger.getIdentity());
					identityValue.setVisibility(View.VISIBLE);
					textIdentityValue.setVisibility(View.GONE);
					switchItem.setVisibility(View.VISIBLE);
				}
				// The switch item's tag holds its state. unChecked becomes checked and sends "1",
				// checked becomes unChecked and sends "2", and the check image is updated each
				// time. The tag is only read on click, so setting it after the listener works.
				switchItem.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						String isOpen = "";
						String status = (String)v.getTag();
						if("unChecked".equals(status))
						{
							v.setTag("checked");
							((ImageView)v.findViewById(R.id.check_button)).setImageResource(R.drawable.check_on);
							isOpen = "1";
						}
						else if("checked".equals(status))
						{
							isOpen = "2";
							v.setTag("unChecked");
							((ImageView)v.findViewById(R.id.check_button)).setImageResource(R.drawable.check_off);
						}

						controller.updatePassengerShare(passenger, isOpen, cardView);
					}
				});
				// Every card starts unchecked, whatever the passenger data says.
				switchItem.setTag("unChecked");
				((TextView)switchItem.findViewById(R.id.title)).setText(passenger.getSwitchTitle());
				((ImageView)switchItem.findViewById(R.id.check_button)).setImageResource(R.drawable.check_off);
				// The switch item is enabled only when the passenger's share state is "1".
				if("1".equals(passenger.getShareState()))
				{
					Method.enableView(switchItem);
				}
				else
				{
					Method.disableView(switchItem);
				}
				final View spinnerView = cardView.findViewById(R.id.spinner_view);
				final TextView actionButton = (TextView)cardView.findViewById(R.id.action_button);
				// The button has three states: share state "1" offers cancelling, no linked user
				// offers telling them through a share dialog, and a linked user offers sharing the
				// order directly.
				if("1".equals(passenger.getShareState()))
				{
					actionButton.setText("取消分享");
					actionButton.setTextColor(getResources().getColor(R.color.gray));
					TextDrawableHelper.setDrawable(actionButton, R.drawable.icon_equip_share_bg);
				}
				else
				{
					if(TextUtils.isEmpty(passenger.getLinkedUser()))
					{
						actionButton.setText("告诉他");
						actionButton.setTextColor(0xFF138EEA);
						TextDrawableHelper.setDrawable(actionButton, R.drawable.share_tell_him);
						ViewEffectHelper.applyClickEffect(actionButton);
					}
					else
					{
						actionButton.setText("分享订单");
						actionButton.setTextColor(getResources().getColor(R.color.main_color));
						TextDrawableHelper.setDrawable(actionButton, R.drawable.share_order);
					}
				}

				actionButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if("1".equals(passenger.getShareState()))
						{
							// Cancelling needs confirmation, and only the confirm action starts
							// the spinner and sends "2".
							Dialog dialog = DialogHelper.createConfirmAndCancelDialog(getSelfContext(), "", "取消分享后，小伙伴将无法看到自己的订单，确定取消分享？", "取消分享", new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// clearAnimation first resets any running animation. The
									// spinner then turns once per second around its own centre,
									// repeating indefinitely, while the button loses its
									// background and padding and shows a pending text.
									spinnerView.clearAnimation();
									spinnerView.setVisibility(View.VISIBLE);
									RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
									localRotateAnimation.setRepeatCount(Animation.INFINITE);
									localRotateAnimation.setDuration(1000L);
									localRotateAnimation.setInterpolator(new LinearInterpolator());
									spinnerView.startAnimation(localRotateAnimation);
									actionButton.setText("取消中...");
									actionButton.setBackgroundDrawable(null);
									actionButton.setPadding(0, 0, 0, 0);
									actionButton.setTextColor(getResources().getColor(R.color.gray));
									controller.updatePassengerShare(passenger, "2", cardView);
								}
							}, "我再想想", null, null, 3);
							if(dialog != null)
								dialog.show();
						}
						else if(TextUtils.isEmpty(passenger.getLinkedUser()))
						{
							// With no linked user, nothing goes to the controller; instead, a
							// screenshot and the passenger's share content open the share dialog.
							ShareData shareData = new ShareData();
							shareData.setScreenshot(Method.catchScreen(getSelfContext()));
							shareData.setShareType(1);
							shareData.setShareContent(passenger.getShareContent());
							Method2.showShareDialog(getSelfContext(), shareData);
						}
						else
						{
							// With a linked user, the share request is sent right away as "0",
							// with the same pending display as cancelling.
							spinnerView.clearAnimation();
							spinnerView.setVisibility(View.VISIBLE);
							RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
							localRotateAnimation.setRepeatCount(Animation.INFINITE);
							localRotateAnimation.setDuration(1000L);
							localRotateAnimation.setInterpolator(new LinearInterpolator());
							spinnerView.startAnimation(localRotateAnimation);
							actionButton.setText("发送中...");
							actionButton.setBackgroundDrawable(null);
							actionButton.setPadding(0, 0, 0, 0);
							actionButton.setTextColor(getResources().getColor(R.color.gray));
							controller.updatePassengerShare(passenger, "0", cardView);
						}
					}
				});

				// Spinners start hidden and appear only once a request starts.
				spinnerView.setVisibility(View.GONE);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				passengerContainer.addView(cardView, lp);
			}
		}
		// As with flights, the last card swaps its divider, and the container hides when no
		// passenger produced a card.
		if(passengerContainer.getChildCount() > 0)
		{
			passengerContainer.getChildAt(passengerContainer.getChildCount() - 1).findViewById(R.id.divider_9dp).setVisibility(View.GONE);
			passengerContainer.getChildAt(passengerContainer.getChildCount() - 1).findViewById(R.id.divider_iphone).setVisibility(View.VISIBLE);
			passengerContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			passengerContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: readIntent creates the controller, findViews must run before
		// setupLoadingView touches the views, and loading starts last.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_auth_share_activity);
		readIntent();
		findViews();
		setupLoadingView();
		controller.loadData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Lets the controller release what it holds once the activity is gone.
		controller.release();
	}
}
