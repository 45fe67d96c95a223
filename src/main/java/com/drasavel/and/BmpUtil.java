/*
 * Bitmap helpers built on the Android graphics API: encoding a bitmap to bytes, painting solid or
 * rounded bitmaps, rasterizing drawables, decoding streams and files with downsampling, and saving
 * compressed images. Decoding first reads only the image bounds to pick an inSampleSize, then
 * decodes the reduced image and, for streams, scales and optionally center-crops it to a target
 * box. Most methods catch exceptions, log them through Logger and return null or false instead.
 */
package com.drasavel.and;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drasavel.jav.FileManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BmpUtil {
	private static final String TAG = BmpUtil.class.getSimpleName();

	/**
	 * Returns null when bmp is null or compression throws; otherwise the encoded bytes in the
	 * given format.
	 */
	public static byte[] convertToBys(Bitmap bmp, Bitmap.CompressFormat format, int quality) {
		byte[] bys = null;
		if (bmp != null) {
			OutputStream os = null;
			try {
				os = new ByteArrayOutputStream();
				bmp.compress(format, quality, os);
				bys = ((ByteArrayOutputStream) os).toByteArray();
			} catch (Exception e) {
				Logger.log(TAG, e);
			} finally {
				if (os != null) {
					try {
						((ByteArrayOutputStream) os).close();
					} catch (Exception e) {
					}
				}
			}
		}
		return bys;
	}

	public static Bitmap createBmp(int color, int width, int height) {
		// RGB_565 stores 16 bits per pixel and has no alpha channel.
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(color);
		return bmp;
	}
	
	/**
	 * A new ARGB_8888 bitmap starts fully transparent, so only the corners outside the rounded
	 * rectangle stay see-through.
	 */
	public static Bitmap createBmp(int width, int height, int color, int radius) {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(color);
		RectF rect = new RectF(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, p);
		return bmp;
	}

	/**
	 * A missing resource makes getDrawable throw, which is caught here and yields null.
	 */
	public static Bitmap createBmp(Context context, int id, int w, int h) {
		Bitmap bmp = null;
		try {
			Drawable dw = context.getResources().getDrawable(id);
			bmp = createBmp(dw, w, h);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return bmp;
	}

	/**
	 * Scales so the longer side becomes side and keeps the aspect ratio: 400x200 with side 100
	 * gives 100x50. A null bmp throws inside the try and returns null.
	 */
	public static Bitmap createBmp(Bitmap bmp, int side, boolean filter) {
		try {
			int w = 0;
			int h = 0;
			if (bmp.getWidth() > bmp.getHeight()) {
				w = side;
				h = Math.round((float) side * bmp.getHeight() / bmp.getWidth());
			} else {
				w = Math.round((float) side * bmp.getWidth() / bmp.getHeight());
				h = side;
			}
			return Bitmap.createScaledBitmap(bmp, w, h, filter);
		} catch (Exception e) {
			Logger.log(TAG, e);
			return null;
		}
	}

	/**
	 * A BitmapDrawable returns its own bitmap and ignores w and h; any other drawable is drawn at
	 * its intrinsic size where that is positive, falling back to w and h for sizeless ones such as
	 * color or shape drawables.
	 */
	public static Bitmap createBmp(Drawable dw, int w, int h) {
		Bitmap bmp = null;
		if (dw == null || !(dw instanceof BitmapDrawable)) {
			int bw = dw.getIntrinsicWidth();
			if (bw > 0) {
				w = bw;
			}
			int bh = dw.getIntrinsicHeight();
			if (bh > 0) {
				h = bh;
			}
			dw.setBounds(0, 0, w, h);
			// ARGB_8888 keeps the drawable's transparent areas transparent.
			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bmp);
			dw.draw(c);
		} else {
			bmp = ((BitmapDrawable) dw).getBitmap();
		}
		return bmp;
	}

	/**
	 * isFitSide 1 fits the width, 2 fits the height, and any other value scales to cover the whole
	 * width by height box; with isFixScale the overflow is cropped evenly from both sides so the
	 * result matches the box.
	 */
	public static Bitmap createBmp(InputStream is, float width, float height, int isFitSide, boolean isFixScale) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			// The bounds pass reads the stream, so it is buffered and marked to read again.
			is = new BufferedInputStream(is);
			is.mark(Integer.MAX_VALUE);
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			is.reset();

			// The smaller whole ratio is used so the sampled image never ends up smaller than the
			// box: 4000x3000 into 1000x1000 gives 4 and 3, so it samples by 3. A ratio of 0 or 1
			// decodes at full size.
			int times_w = (int) Math.floor(options.outWidth / width);
			int times_h = (int) Math.floor(options.outHeight / height);

			options.inSampleSize = times_w < times_h ? times_w : times_h;
			options.inJustDecodeBounds = false;

			bmp = BitmapFactory.decodeStream(is, null, options);

			if (isFitSide == 1) {
				float scale_w = width / bmp.getWidth();

				Matrix m = new Matrix();
				m.postScale(scale_w, scale_w);

				Bitmap meBtm = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);
				if (isFixScale && meBtm.getHeight() > height) {
					int lt_y = (int) ((meBtm.getHeight() - height) / 2f);
					bmp = Bitmap.createBitmap(meBtm, 0, lt_y, meBtm.getWidth(), (int) height);
				} else {
					bmp = meBtm;
				}
			} else if (isFitSide == 2) {
				float scale_h = height / bmp.getHeight();

				Matrix m = new Matrix();
				m.postScale(scale_h, scale_h);

				Bitmap meBtm = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);
				if (isFixScale && meBtm.getWidth() > width) {
					int lt_x = (int) ((meBtm.getWidth() - width) / 2f);
					bmp = Bitmap.createBitmap(meBtm, lt_x, 0, (int) width, meBtm.getHeight());
				} else {
					bmp = meBtm;
				}
			} else {
				float scale_w = width / bmp.getWidth();
				float scale_h = height / bmp.getHeight();
				// Taking the larger scale covers the box: 1333x1000 into 1000x1000 gives 0.75 and
				// 1.0, so it scales by 1.0 and the crop below takes x from 166 with width 1000.
				float fitScale = scale_w > scale_h ? scale_w : scale_h;

				Matrix m = new Matrix();
				m.postScale(fitScale, fitScale);

				Bitmap meBtm = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);
				if (isFixScale && scale_w >= scale_h) {
					int lt_y = (int) ((meBtm.getHeight() - height) / 2f);
					bmp = Bitmap.createBitmap(meBtm, 0, lt_y, meBtm.getWidth(), (int) height);
				} else if (isFixScale) {
					int lt_x = (int) ((meBtm.getWidth() - width) / 2f);
					bmp = Bitmap.createBitmap(meBtm, lt_x, 0, (int) width, meBtm.getHeight());
				} else {
					bmp = meBtm;
				}
			}
		} catch (Exception e) {
			Logger.log(TAG, e);
		} finally {
			// Closing the buffered wrapper also closes the caller's stream.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return bmp;
	}

	/**
	 * Returns null when the file does not exist. With a positive maxSize the sample size is the
	 * rounded ratio of the longer side to maxSize, at least 1: a 3000 pixel side with maxSize 800
	 * gives round(3.75) = 4. Otherwise it always halves.
	 */
	public static Bitmap createBmp(String fileName, float maxSize) {
		Bitmap bitmap = null;
		try {
			File file = new File(fileName);
			if (file.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();

				if (maxSize > 0) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(fileName, options);

					int largest = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
					options.inSampleSize = Math.round(largest / maxSize);
					options.inSampleSize = options.inSampleSize != 0 ? options.inSampleSize : 1;
					options.inJustDecodeBounds = false;

					bitmap = BitmapFactory.decodeFile(fileName, options);
				} else {
					options.inSampleSize = 2;
					bitmap = BitmapFactory.decodeFile(fileName, options);
				}
			}
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return bitmap;
	}

	/**
	 * Writes into the app's private files directory; writeType is the Context file mode, and
	 * fileName must not contain path separators or openFileOutput throws. Returns the full path
	 * built from getFilesDir, or null on null input or failure.
	 */
	public static String saveBmp(Context context, int writeType, Bitmap bmp, String fileName,
			Bitmap.CompressFormat format, int quality) {
		String saveFileNm = null;
		if (bmp != null && fileName != null) {
			FileOutputStream fos = null;
			try {
				fos = context.openFileOutput(fileName, writeType);
				bmp.compress(format, quality, fos);
				String apkFileDir = context.getFilesDir() + File.separator + fileName;

				saveFileNm = apkFileDir;
			} catch (Exception e) {
				Logger.log(TAG, e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return saveFileNm;
	}

	/**
	 * Returns false on null input or when creating the file or stream throws.
	 */
	public static boolean saveBmp(Bitmap bmp, String fileNameAlnPath, Bitmap.CompressFormat format, int quality) {
		boolean isOK = false;
		if (bmp != null && fileNameAlnPath != null) {
			FileOutputStream fos = null;
			try {
				File file = FileManager.makeFile(fileNameAlnPath);
				fos = new FileOutputStream(file);
				bmp.compress(format, quality, fos);
				isOK = true;
			} catch (Exception e) {
				Logger.log(TAG, e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return isOK;
	}
}
