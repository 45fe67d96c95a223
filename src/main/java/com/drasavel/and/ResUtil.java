package com.drasavel.and;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drasavel.jav.FileManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resources looked up by name, and files in the app's own storage.
 */
public class ResUtil {

	/**
	 * The id of the app's drawable of that name, 0 when there is none.
	 */
	public static int getDrawableId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
	}

	/**
	 * The app's drawable of that name, null when there is none.
	 */
	public static Drawable getDrawable(Context ctx, String name) {
		int id = getDrawableId(ctx, name);
		return id == 0 ? null : ctx.getResources().getDrawable(id);
	}

	/**
	 * Copies the stream into the app's file of that name (opened with the mode), closing both;
	 * returns the file's path.
	 */
	public static String writeToCtxFile(Context ctx, InputStream in, String name, int mode) throws IOException {
		OutputStream out = ctx.openFileOutput(name, mode);
		FileManager.writeToOs(in, out, true);
		return ctx.getFileStreamPath(name).getAbsolutePath();
	}

	/**
	 * Puts a .nomedia file in the file's folder (inParent) or in the folder itself, so the
	 * gallery does not list the images there.
	 */
	public static void createNoMediaFile(boolean inParent, File file) throws IOException {
		File dir = inParent ? file.getParentFile() : file;
		if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
			new File(dir, ".nomedia").createNewFile();
		}
	}
}
