package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input that knows whether the user changed what the screen last put in it.
 */
public class EditTextDelete extends EditText {

	private String given;

	public EditTextDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		given = text == null ? "" : text.toString();
	}

	/** Whether the text differs from the one last set by the screen. */
	public boolean getIsChange() {
		return given != null && !given.equals(getText().toString());
	}
}
