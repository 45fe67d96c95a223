package cm.pass.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A dialog that only shows that something is loading. */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(new ProgressBar(context));
	}
}
