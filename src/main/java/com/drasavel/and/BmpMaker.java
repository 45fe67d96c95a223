/*
 * Recolors bitmaps with Android color filters: each step draws a source bitmap through a Paint
 * onto a canvas backed by the target bitmap. processImg chains three steps, scaling the RGB
 * channels from org into bmp, then adjusting saturation and blending the cover, both reading and
 * writing bmp in place, so bmp must be mutable and at least org's size.
 */
package com.drasavel.and;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class BmpMaker {
	public static void processImg(Bitmap org, Bitmap bmp, float r, float g, float b, float s, Drawable cover, int alpha, PorterDuff.Mode mode) {
		processImgRgb(org, bmp, r, g, b);
		processImgSatura(bmp, bmp, s);
		processImgCover(bmp, bmp, cover, alpha, mode);
	}

	public static void processImgBright(Bitmap org, Bitmap bmp, float bright) {
		processImgRgb(org, bmp, bright, bright, bright);
	}

	public static void processImgCover(Bitmap org, Bitmap bmp, Drawable cover, int alpha,  PorterDuff.Mode mode) {
		Paint p = new Paint();
		Canvas c = new Canvas(bmp);
		c.drawBitmap(org, 0, 0, p);
		Bitmap covBmp = BmpUtil.createBmp(cover, org.getWidth(), org.getHeight());
		p.setXfermode(new PorterDuffXfermode(mode));
		p.setAlpha(alpha);
		Matrix matrix = new Matrix();
		// The cover is rasterized at its intrinsic size when it has one, so this matrix stretches
		// it to org's size; a 50x100 cover over a 200x200 image scales by 4 and 2.
		matrix.postScale((float)org.getWidth()/(float)covBmp.getWidth(), (float)org.getHeight()/(float)covBmp.getHeight());
		c.drawBitmap(covBmp, matrix, p);
	}

	public static void processImgRgb(Bitmap org, Bitmap bmp, float r, float g, float b) {
		Canvas c = new Canvas(bmp);
		Paint p = new Paint();

		final ColorMatrix colorScale = new ColorMatrix();

		// Multiplies red, green and blue by r, g and b and leaves alpha unchanged; 1 keeps a
		// channel as is and 0 removes it.
		colorScale.setScale(r, g, b, 1);
		p.setColorFilter(new ColorMatrixColorFilter(colorScale));
		c.drawBitmap(org, 0, 0, p);
	}

	public static void processImgSatura(Bitmap org, Bitmap bmp, float s) {
		Canvas c = new Canvas(bmp);
		Paint p = new Paint();

		final ColorMatrix colorScale = new ColorMatrix();

		colorScale.setSaturation(s);
		p.setColorFilter(new ColorMatrixColorFilter(colorScale));
		c.drawBitmap(org, 0, 0, p);
	}
}
