/*
 * Screen that builds an AirportDynamicLoader, initializes it, then hands it and the launching
 * intent to an AirportDynamicController, which also receives activity results and is released on
 * destroy.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.os.Bundle;

import com.talvonia.view.base.PageIdActivity;

public class AirportDynamicActivity extends PageIdActivity
{
	AirportDynamicLoader loader;
	AirportDynamicController controller;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903068);
		loader = new AirportDynamicLoader(this);
		// init runs before the controller is built from this loader, so the controller gets an
		// initialized loader.
		loader.init();
		controller = new AirportDynamicController(this, loader);
		controller.handleIntent(getIntent());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		controller.release();
	}
}
