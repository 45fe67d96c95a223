/*
 * Builds drawables in code: a rounded nine-patch from a color, rounded-rectangle ShapeDrawables
 * and StateListDrawables for button states. The many drawBtn and drawRect overloads expand a
 * single radius or per-corner radii into the eight x/y values and funnel into the full drawRect
 * and the drawBtn that takes ready drawables.
 */
package com.drasavel.and;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

public class Draw {
	private static final String TAG = Draw.class.getSimpleName();
	
	/**
	 * The bitmap is a 2 x radius square, so radius 10 gives 20x20 and pairs of 10 and 11 below.
	 * Radius 0 makes a 0x0 bitmap; createBitmap throws, which is caught and returns null.
	 */
	public static NinePatchDrawable draw9png(Context context, int color, int radius) {
		try {
			int w = radius*2;
			Bitmap bmp = BmpUtil.createBmp(w, w, color,radius);
			// Beyond the first four bytes, every field is written as a little-endian int by
			// setInt: two radius/radius+1 pairs at offsets 32 and 40.
			byte[] chunk = new byte[84];
			chunk[0] = 0;
			chunk[1] = 2;
			chunk[2] = 2;
			chunk[3] = 9;
			setInt(chunk, 8 + 8 + 8 + 8, radius);
			setInt(chunk, 8 + 8 + 8 + 8 + 4, radius + 1);
			setInt(chunk, 8 + 8 + 8 + 8 + 8, radius);
			setInt(chunk, 8 + 8 + 8 + 8 + 8 + 4, radius + 1);
			// Nine ints of 1 at offsets 48 to 80; the last ends at byte 83, filling the 84-byte
			// array.
			for (int i = 0; i < 8 + 1; i++) {
				setInt(chunk, 48 + 4 * i, 1);
			}
			NinePatch n = new NinePatch(bmp, chunk, null);
			return new NinePatchDrawable(context.getResources(), n);
		} catch (Exception e) {
			Logger.log(TAG, e);
			return null;
		}
	}

	/**
	 * Little-endian: 300 (0x12C) is written as 0x2C, 0x01, 0, 0. position must leave four bytes in
	 * des.
	 */
	private static void setInt(byte[] des, int position, int value) {
		des[position] = (byte) (value & 0xFF);
		des[position + 1] = (byte) ((value >> 8) & 0xFF);
		des[position + 2] = (byte) ((value >> 8 * 2) & 0xFF);
		des[position + 3] = (byte) ((value >> 8 * 3) & 0xFF);
	}

	/**
	 * StateListDrawable uses the first entry that matches, so pressed wins over disabled and the
	 * empty state set, which matches anything, must come last. With dis null a disabled button
	 * shows the normal drawable.
	 */
	public static StateListDrawable drawBtn(Drawable nomal, Drawable prs, Drawable dis) {
		StateListDrawable sl = new StateListDrawable();
		sl.addState(new int[] { android.R.attr.state_pressed }, prs);
		if (dis != null) {
			sl.addState(new int[] { -android.R.attr.state_enabled }, dis);
		}
		sl.addState(new int[] {}, nomal);
		return sl;
	}

	public static StateListDrawable drawBtn(View v, int nomalColor, int pressedColor, float topLeftX, float topLeftY, float topRightX, float topRightY, float rightBtmX, float rightBtmY, float leftBtmX, float leftBtmY) {
		Drawable nomal = drawRect(v, nomalColor, topLeftX, topLeftY, topRightX, topRightY, rightBtmX, rightBtmY, leftBtmX, leftBtmY);
		Drawable prs = drawRect(v, pressedColor, topLeftX, topLeftY, topRightX, topRightY, rightBtmX, rightBtmY, leftBtmX, leftBtmY);
		return drawBtn(nomal, prs, null);
	}

	/**
	 * Four int arguments select the per-corner int overload, which gives each corner the same x
	 * and y radius.
	 */
	public static StateListDrawable drawBtn(View v, int nomalColor, int pressedColor, int round) {
		return drawBtn(v, nomalColor, pressedColor, round, round, round, round);
	}

	public static StateListDrawable drawBtn(View v, int nomalColor, int pressedColor, int disableColor, float topLeftX, float topLeftY, float topRightX, float topRightY, float rightBtmX, float rightBtmY, float leftBtmX, float leftBtmY) {
		Drawable nomal = drawRect(v, nomalColor, topLeftX, topLeftY, topRightX, topRightY, rightBtmX, rightBtmY, leftBtmX, leftBtmY);
		Drawable prs = drawRect(v, pressedColor, topLeftX, topLeftY, topRightX, topRightY, rightBtmX, rightBtmY, leftBtmX, leftBtmY);
		Drawable dis = drawRect(v, disableColor, topLeftX, topLeftY, topRightX, topRightY, rightBtmX, rightBtmY, leftBtmX, leftBtmY);
		return drawBtn(nomal, prs, dis);
	}

	public static StateListDrawable drawBtn(View v, int nomalColor, int pressedColor, int disableColor, int rounds) {
		return drawBtn(v, nomalColor, pressedColor, disableColor, rounds, rounds, rounds, rounds);
	}

	public static StateListDrawable drawBtn(View v, int nomalColor, int pressedColor, int topLeftRound, int topRightRound, int rightBtmRound, int leftBtmRound) {
		return drawBtn(v, nomalColor, pressedColor, topLeftRound, topLeftRound, topRightRound, topRightRound, rightBtmRound, rightBtmRound, leftBtmRound, leftBtmRound);
	}
	
	public static StateListDrawable drawBtn(View v, int nomalColor, int pressedColor, int disableColor, int topLeftRound, int topRightRound, int rightBtmRound, int leftBtmRound) {
		return drawBtn(v, nomalColor, pressedColor, disableColor, topLeftRound, topLeftRound, topRightRound, topRightRound, rightBtmRound, rightBtmRound, leftBtmRound, leftBtmRound);
	}
	
	public static ShapeDrawable drawRect(View v, int backColor, float round) {
		return drawRect(v, backColor, round, round, round, round);
	}

	public static ShapeDrawable drawRect(View v, int backColor, float topLeftRound, float topRightRound, float rightBtmRound, float leftBtmRound) {
		return drawRect(v, backColor, topLeftRound,topLeftRound, topRightRound,topRightRound, rightBtmRound,rightBtmRound, leftBtmRound,leftBtmRound);
	}

	/**
	 * outerR lists x/y radius pairs for top-left, top-right, bottom-right and bottom-left; a null
	 * inner rectangle makes the shape solid. The view's padding is copied so that using the
	 * drawable as its background keeps that padding.
	 */
	public static ShapeDrawable drawRect(View v, int backColor, float topLeftX, float topLeftY, float topRightX, float topRightY, float rightBtmX, float rightBtmY, float leftBtmX, float leftBtmY) {
		float[] outerR = new float[] { topLeftX, topLeftY, topRightX, topRightY, rightBtmX, rightBtmY, leftBtmX, leftBtmY };
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		drawable.getPaint().setColor(backColor);
		if (v != null) {
			drawable.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
		}
		return drawable;
	}
}
