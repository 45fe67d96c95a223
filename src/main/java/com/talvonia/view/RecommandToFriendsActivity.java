/*
 * Shows the saved recommendation texts as tappable rows and lets the user share the tapped text,
 * with the stored suffix appended, by SMS or, when the Weibo app is installed, through Sina Weibo.
 * If no Weibo token is stored, the Weibo choice opens OauthBindingActivity with a Messenger that
 * wraps the handler. A binding-success message then runs RecommandBySinaWeiboTask with
 * selectedRecommandText. dialogMenu and selectedRecommandText are shared by the click listeners
 * and the handler, so both always refer to the row tapped last.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.net.UrlBuilder;
import com.talvonia.utility.Constants;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.base.PageIdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommandToFriendsActivity extends PageIdActivity {
	private List<String> recommandTexts = new ArrayList<String>();
	private LinearLayout lay_recommandTexts;
	/**
	 * Replaced on each showShareDialog call and read by the share listeners and the handler to
	 * dismiss the menu.
	 */
	Dialog dialogMenu;
	/**
	 * Full text of the last tapped row, suffix included; the handler posts this after binding
	 * because it has no access to the row's own closure.
	 */
	String selectedRecommandText;
	/**
	 * Suffix read from the "sp_recommandtext" preferences; when nothing is stored it is the empty
	 * string and the texts go out unchanged.
	 */
	String addition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommand_to_friends);
		// Replaces the empty list set at the field, so the rows reflect whatever the preferences
		// hold now.
		recommandTexts = SharedPreferencesHelper.getRecommandTexts(this);
		SharedPreferences sp = this.getSharedPreferences("sp_recommandtext", MODE_PRIVATE);
		addition = sp.getString("addition", "");
		lay_recommandTexts = (LinearLayout)findViewById(R.id.lay_recommandTexts);

		for (int i = 0; i < recommandTexts.size(); i++) {
			final String recommandText = recommandTexts.get(i);
			// Final copies of the text and position, so each row's listener keeps its own values.
			final int index = i;
			TextView itemView = new TextView(this);
			// Rows fill the width and grow with the text.
			itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			itemView.setPadding(AppUtils.dip2px(this, 10), AppUtils.dip2px(this, 4), AppUtils.dip2px(this, 10), AppUtils
					.dip2px(this, 4));
			itemView.setMinHeight(AppUtils.dip2px(this, 40));
			itemView.setGravity(Gravity.CENTER_VERTICAL);
			itemView.setTextColor(0xff8091a8);
			itemView.setText(recommandText);
			itemView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.gray_arrow_right),
					null);
			itemView.setCompoundDrawablePadding(AppUtils.dip2px(this, 10));
			lay_recommandTexts.addView(itemView);
			// separator between items, none after the last one
			if (recommandTexts.size() != 1 && i != recommandTexts.size() - 1) {
				lay_recommandTexts.addView(LayoutInflater.from(this).inflate(
						R.layout.cut_off_line, null));
			}
			itemView.setBackgroundResource(R.drawable.blue_corner_item);
			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The suffix is appended at click time, so a row showing "A" with suffix "B"
					// shares "AB".
					selectedRecommandText = recommandText+addition;
					showShareDialog(selectedRecommandText, index);
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Builds the share menu with the Weibo option first (only if Weibo is installed) and the SMS
	 * option always last, and keeps the dialog in dialogMenu so the options can close it.
	 */
	public void showShareDialog(final String recommandText, final int index) {
		
			List<TextView> textViews = new ArrayList<TextView>();
			if(AppUtils.isWeiboInstalled(this)){
				TextView shareBySina = new TextView(this);
				shareBySina.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Without a token the menu stays open and binding starts; the Messenger
						// lets OauthBindingActivity report success back to the handler, which then
						// posts the text.
						if (TextUtils.isEmpty(SharedPreferencesHelper.getSinaWeiboToken(RecommandToFriendsActivity.this))) {
							Messenger messenger = new Messenger(handler);
							Intent intent = new Intent(RecommandToFriendsActivity.this, OauthBindingActivity.class);
							intent.putExtra("url", UrlBuilder.buildUrl(RecommandToFriendsActivity.this, 203, null));
							intent.putExtra("messenger", messenger);
							startActivity(intent);
						} else {
							// A token is already stored, so the menu closes and the text is posted
							// straight away.
							dialogMenu.dismiss();
							new RecommandBySinaWeiboTask(RecommandToFriendsActivity.this, RecommandToFriendsActivity.this).safeExecute(recommandText);
						}
						Map<String, String> parmache = new HashMap<String, String>();
						parmache.put("r75", "1");
						parmache.put("r37", String.valueOf(index));
						AppUtils.trackEvent();
					}
				});
				shareBySina.setText("通过新浪微博推荐");
				textViews.add(shareBySina);
			}
			TextView shareBySMS = new TextView(this);
			shareBySMS.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogMenu.dismiss();
					// The text goes to AppUtils.shareText with the suffix already added by the row
					// click.
					AppUtils.shareText(RecommandToFriendsActivity.this, recommandText);
					Map<String, String> parmache = new HashMap<String, String>();
					parmache.put("r76", "1");
					parmache.put("r37", String.valueOf(index));
					AppUtils.trackEvent();
				}
			});
			shareBySMS.setText("通过短信推荐");
			textViews.add(shareBySMS);
			dialogMenu = AppUtils.createListDialog(this, textViews, "推荐给好友");

	}
	/**
	 * Receives messages sent back through the Messenger; only MSG_OAUTH_BINDING_SUCCESS is acted
	 * on, and any other message is ignored.
	 */
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constants.MSG_OAUTH_BINDING_SUCCESS) {
				try {
					// The menu was left open while binding ran, so it is closed here only if it is
					// still showing.
					if (dialogMenu != null&&dialogMenu.isShowing()) {
						dialogMenu.dismiss();
					}
					new RecommandBySinaWeiboTask(RecommandToFriendsActivity.this, RecommandToFriendsActivity.this)
					.safeExecute(selectedRecommandText);
				} catch (Exception e) {
					// Any failure while dismissing or starting the task is logged and swallowed,
					// so it does not escape handleMessage.
					LogUtil.error("", "", e);
				}
			}
		}
	};

}
