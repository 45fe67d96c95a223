/*
 * Collects feedback text and a contact field. Pressing submit runs FeedbackSubmitTask on a new
 * background thread, which can read both fields through the static accessors. feedbackHandler is a
 * public FeedbackResultHandler created together with the activity.
 */
package com.talvonia.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talvonia.view.FeedbackResultHandler;
import com.talvonia.view.FeedbackSubmitTask;

public class FreeBack extends Activity implements View.OnClickListener
{
	private EditText feedbackText;
	private EditText contactText;
	private Button submitButton;
	/**
	 * One Runnable instance is shared by every thread that a submit press starts.
	 */
	Runnable submitTask = new FeedbackSubmitTask(this);
	public Handler feedbackHandler = new FeedbackResultHandler(this);

	public static EditText getFeedbackText(FreeBack paramFreeBack)
	{
		return paramFreeBack.feedbackText;
	}

	private void initViews()
	{
		this.contactText = ((EditText) findViewById(R.id.userContactEdit));
		this.feedbackText = ((EditText) findViewById(R.id.feedbackEdit));
		this.submitButton = ((Button) findViewById(R.id.feedbackSubmit));
		this.submitButton.setOnClickListener(this);
	}

	public static EditText getContactText(FreeBack paramFreeBack)
	{
		return paramFreeBack.contactText;
	}

	@Override
	public void onClick(View paramView)
	{
		// Text that is blank after trimming only shows a toast. Each accepted press starts a fresh
		// thread, so repeated taps submit repeatedly.
		if (!this.feedbackText.getText().toString().trim().equals(""))
			new Thread(this.submitTask).start();
		else
			Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.feedback);
		initViews();
	}
}
