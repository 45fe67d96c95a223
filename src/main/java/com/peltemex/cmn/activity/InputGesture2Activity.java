/*
 * Checks a drawn gesture against the stored encoded pattern and finishes with RESULT_OK on a
 * match. After five wrong patterns, or from the forgot link, an SmsDlg asks for confirmation. An
 * SmsTask then requests an SMS code and opens InputCodeActivity for a result. The request code
 * chosen for that screen decides whether returning from it always closes this one or closes it
 * only on success.
 */
package com.peltemex.cmn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavel.and.EasyTask;
import com.drasavel.and.Px;
import com.drasavel.and.SharePrefer;
import com.drasavel.and.view.Grid9PsdView;
import com.drasavel.and.view.Grid9PsdView.PsdListener;
import com.drasavel.jav.secure.Base64Coder;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.http.HttpCmn;
import com.peltemex.cmn.http.HttpErrorShow;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.httpdata.TxtWrap;
import com.peltemex.cmn.view.dlg.ActionDlg;
import com.peltemex.cmn.view.dlg.ActionDlg.ActionListener;
import com.peltemex.cmn.view.dlg.HotelsLoadingDialog;
import com.peltemex.hotel.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class InputGesture2Activity extends AbsActivity {
	public final static String EXTRA_SMS_TYPE_0 = "EXTRA_SMS_TYPE_0";
	public final static String EXTRA_SMS_TYPE_1 = "EXTRA_SMS_TYPE_1";
	/**
	 * These request codes keep the two SMS paths apart in onActivityResult. The user-chosen path
	 * closes this screen whatever the result, while the forced path closes it only on RESULT_OK.
	 */
	private static final int INTENT_SMS_USER = 1001;
	private static final int INTENT_SMS_FORCED = 1002;

	/**
	 * Counts wrong patterns for this activity instance, starting at zero. It never resets, because
	 * a correct pattern finishes the activity.
	 */
	int errCount;
	TextView infoTv;
	String encodedPsd;
	HotelsLoadingDialog smsTaskDialog = null;

	String phone;
	String type0;
	String type1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == INTENT_SMS_USER) {
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK);
			}
			this.finish();
		} else if (requestCode == INTENT_SMS_FORCED) {
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK);
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hl_input_gesture_check_activity);

		type0 = getIntent().getStringExtra(EXTRA_SMS_TYPE_0);
		type1 = getIntent().getStringExtra(EXTRA_SMS_TYPE_1);
		
		phone = HttpCmn.getUserPhone(ctx());
		// Falls back to an empty string when no pattern has been stored.
		encodedPsd = SharePrefer.getValue(ctx(), 0, "setting", "gesture_password", "");

		infoTv = (TextView) this.findViewById(R.id.infoTv);
		infoTv.setText(String.format("请输入与您的手机号%s对应的手势密码", phone));
		
		smsTaskDialog = new HotelsLoadingDialog(ctx());

		((ImageView) this.findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Grid9PsdView psdView = (Grid9PsdView) this.findViewById(R.id.psdView);
		psdView.init(Px.dp2px(ctx(), 30), Px.dp2px(ctx(), 12), 0x88e79933, null, ctx().getResources().getDrawable(
																															R.drawable.hl_gesture_grid_on),
								ctx().getResources().getDrawable(R.drawable.hl_gesture_grid_off), false);
		psdView.setPsdListener(new PsdListener() {

			@Override
			public void onPsd(int[] positions) {
				// Patterns of fewer than two points are ignored and do not count as a wrong
				// attempt.
				if (positions.length >= 2) {

					StringBuilder psdStrB = new StringBuilder();
					for (int i = 0; i < positions.length; i++) {
						// Positions are zero-based, so each is shifted by one: positions {0, 4, 8}
						// become the string "159" before Base64 encoding.
						psdStrB.append(positions[i] + 1);
					}

					String checkEncodedPsd = Base64Coder.encode(psdStrB.toString(), "UTF-8");
					checkEncodedPsd = checkEncodedPsd == null ? "" : checkEncodedPsd;
					if (checkEncodedPsd.equals(encodedPsd)) {
						setResult(RESULT_OK);
						finish();
						return;
					}

					errCount++;

					infoTv.setTextColor(Color.RED);
					// Remaining tries are 5 minus errCount, so the message shows 4 after the first
					// miss and 0 after the fifth.
					infoTv.setText(String.format("手势密码不正确，您还可以输入%s次", (5 - errCount)));
					
					// From the fifth wrong pattern on, every further miss opens the forced SMS
					// dialog, which cannot be cancelled and offers only a confirm button.
					if (errCount > 4) {
						final Context ctx = ctx();
						ActionDlg dlg = new SmsDlg(InputGesture2Activity.this,ctx,true);
						dlg.setCancelable(false);
						dlg.init("您输错手势密码的次数已达到5次，即将通过短信验证来完成此次操作。", "    确定    ", null);
						dlg.show();
					}
				}
			}
		});

		((TextView) this.findViewById(R.id.forgetPsdTv)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				final Context ctx = ctx();
				// Opens a cancelable dialog with a cancel button; only the confirm choice starts
				// the SMS request.
				ActionDlg dlg = new SmsDlg(InputGesture2Activity.this,ctx,false);
				dlg.setCancelable(true);
				dlg.init("如果您忘记了手势密码请使用短信验证完成此次操作。", "短信验证", "    取消    ");
				dlg.show();
			}
		});
	}

	/**
	 * Confirmation dialog whose listener always dismisses it. Only a confirmed action starts an
	 * SmsTask, which carries the same forced flag.
	 */
	static class SmsDlg extends ActionDlg{
		final InputGesture2Activity activity;
		boolean forced;
		public SmsDlg(final InputGesture2Activity activity,Context ctx,boolean forced){
			super(ctx);
			this.activity = activity;
			this.forced = forced;
			setActionListener(new ActionListener() {
				@Override
				public void onAction(boolean action) {
					dismiss();
					if (action) {
						new SmsTask(activity,SmsDlg.this.forced).execute();
					}
				}
			});
			
		}
	}


	/**
	 * Requests an SMS code using the activity's type0 and phone, and shows the activity's shared
	 * loading dialog around the request.
	 */
	static class SmsTask extends EasyTask<Void, Void, Data<TxtWrap>> {

		final InputGesture2Activity activity;
		private boolean forced;
		
		public SmsTask(InputGesture2Activity activity,boolean forced){
			this.activity = activity;
			this.forced = forced;
		}
		
		@Override
		public void afterCancelled() {
			super.afterCancelled();
			
			activity.finish();
		}

		@Override
		public void afterTask(Data<TxtWrap> data, Exception e) {
			super.afterTask(data, e);

			activity.smsTaskDialog.dismiss();
			
			HttpErrorShow.show(activity.ctx(), e);
			HttpErrorShow.show(activity.ctx(), data);
			
			// An exception, missing data or a code other than 1 each close the gesture screen
			// without setting a result.
			if (data == null || data.getHd()==null || data.getHd().getCode() != 1) {
				activity.finish();
			} else {
				Intent intent = new Intent(activity.ctx(), InputCodeActivity.class);
				intent.putExtra(EXTRA_SMS_TYPE_0, activity.type0);
				intent.putExtra(EXTRA_SMS_TYPE_1, activity.type1);
				intent.putExtra("EXTRA_PHONE", activity.phone);
				intent.putExtra("EXTRA_TXT", data.getBd().getTxt());
				activity.startActivityForResult(intent, forced?INTENT_SMS_FORCED:INTENT_SMS_USER);
			}
		}

		@Override
		public void beforeTask() {
			super.beforeTask();

			activity.smsTaskDialog.show("数据加载中。。。");
		}

		@Override
		protected Data<TxtWrap> inTask() throws IOException, XmlPullParserException {
			HttpApi httpApi = new HttpApi();
			return httpApi.getSmsCode(activity.ctx(), activity.type0, activity.phone, "", 1);
		}
	}
	
}
