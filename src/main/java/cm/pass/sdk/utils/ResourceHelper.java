package cm.pass.sdk.utils;

import android.content.Context;

/** The SDK's resources, found by name in the host app's package. */
public class ResourceHelper {

	public static int getStringId(Context context, String name) {
		return find(context, name, "string");
	}

	public static int getViewId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return find(context, name, "drawable");
	}

	private static int find(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
