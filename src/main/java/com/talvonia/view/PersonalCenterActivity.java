package com.talvonia.view;

import com.talvonia.view.base.PageIdActivity;

/**
 * The personal center that the ticket home's message badge opens; its screen comes with the
 * account part of the app.
 */
public class PersonalCenterActivity extends PageIdActivity {
}
