/*
 * Shows the statement screen, with an accept and a reject button that are each wired to a listener
 * holding this activity.
 */
package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class Declaration extends Activity
{
	public void goToMain()
	{
		// Calling finish() after starting Main removes this screen from the back stack, so
		// pressing Back in Main does not return here.
		startActivity(new Intent(this, Main.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.loading);
		setTitle(R.string.StatementTitle);
		Button localButton1 = (Button) findViewById(R.id.btnyes);
		Button localButton2 = (Button) findViewById(R.id.btnno);
		localButton1
				.setOnClickListener(new DeclarationAcceptListener(this));
		localButton2
				.setOnClickListener(new DeclarationRejectListener(this));
	}
}
