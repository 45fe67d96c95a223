package com.peltemex.cmn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavel.and.EasyTask;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.http.HttpErrorShow;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.httpdata.VerifyResult;
import com.peltemex.hotel.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The code screen: the text that says where the SMS code went (EXTRA_TXT), the code, and 确定,
 * which checks the code with the server for the phone (EXTRA_PHONE) and the code's type
 * (EXTRA_SMS_TYPE_0); a code the server accepts closes it with RESULT_OK.
 */
public class InputCodeActivity extends AbsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hl_input_code_activity);
		((TextView) findViewById(R.id.infoTv)).setText(getIntent().getStringExtra("EXTRA_TXT"));
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CommitTask(((EditText) findViewById(R.id.smscodeEt)).getText().toString().trim()).execute();
			}
		});
	}

	class CommitTask extends EasyTask<Void, Void, Data<VerifyResult>> {
		final String code;

		CommitTask(String code) {
			this.code = code;
		}

		@Override
		protected Data<VerifyResult> inTask() throws IOException, XmlPullParserException {
			return new HttpApi().commitSmsCode(ctx(), getIntent().getStringExtra(InputGesture2Activity.EXTRA_SMS_TYPE_0),
					getIntent().getStringExtra("EXTRA_PHONE"), code);
		}

		@Override
		public void afterTask(Data<VerifyResult> data, Exception e) {
			super.afterTask(data, e);
			HttpErrorShow.show(ctx(), e);
			HttpErrorShow.show(ctx(), data);
			if (data != null && data.getHd() != null && data.getHd().getCode() == 1) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
