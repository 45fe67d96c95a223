/*
 * RelativeLayout that folds shut or unfolds with an animation. show() or dismiss() snapshots the
 * layout into top and bottom half bitmaps, sets the starting angles and state, and invalidates.
 * While an animating state is set, dispatchDraw draws only the two halves rotated about the X axis
 * with a Camera, advances the angles by elapsed time and posts another frame. When closing reaches
 * -90 degrees the layout becomes INVISIBLE, and when opening reaches 0 it becomes OPENED; after
 * that, frames draw the children normally.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FoldLayout extends RelativeLayout {
    public static final int STATE_OPENED = 11;
    public static final int STATE_CLOSED = 12;
    public static final int STATE_ANIMATE_OPENING = 13;
    public static final int STATE_ANIMATE_CLOSING = 14;
    private int curState = STATE_OPENED;
    /**
     * Time of the previous animation frame; 0 means the next frame starts the clock and adds no
     * rotation.
     */
    private long mTickTime = 0;
    /**
     * Milliseconds for a full 90-degree turn; it stays 500 until show() or dismiss() passes a
     * positive value.
     */
    private float aniTime = 500.0f;
    private Camera mCamera;
    private Matrix mMatrix;
    private Paint mPaint;
    private RectF topHalfSrcRectF;
    private RectF topHalfDstRectF;
    private float mRotationTop;
    private RectF bottomHalfSrcRectF;
    private RectF bottomHalfDstRectF;
    private float mRotationBottom;
    private Bitmap topHalfBmp;
    private Bitmap botHalfBmp;

    public FoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCamera = new Camera();
        mMatrix = new Matrix();
    }

    private void createBitmapOfView() {
        this.setDrawingCacheEnabled(true);
        Bitmap bmp = this.getDrawingCache();
        // Needs a view at least 2 pixels high, because with height 1 the half height is 0 and
        // createBitmap rejects it. For height 101 both halves are 50 rows, taken from y 0 and y
        // 50, and the last row is not copied.
        topHalfBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight() / 2);
        botHalfBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 2, bmp.getWidth(), bmp.getHeight() / 2);

        // The source rectangles are built once and then kept, so they hold the size of the first
        // snapshot.
        if (topHalfSrcRectF == null) {
            topHalfSrcRectF = new RectF(0, 0, topHalfBmp.getWidth(), topHalfBmp.getHeight());
        }
        if (bottomHalfSrcRectF == null) {
            bottomHalfSrcRectF = new RectF(0, 0, botHalfBmp.getWidth(), botHalfBmp.getHeight());
        }
        if (topHalfDstRectF == null) {
            topHalfDstRectF = new RectF();
        } else {
            topHalfDstRectF.setEmpty();
        }
        if (bottomHalfDstRectF == null) {
            bottomHalfDstRectF = new RectF();
        } else {
            bottomHalfDstRectF.setEmpty();
        }
    }

    private void drawFace(Canvas canvas, Bitmap bmpTarget, float translateY, float translateX, int centerX, int centerY, float rotationAngle, RectF srcRect, RectF dstRect) {
        mCamera.save();
        mCamera.rotateX(rotationAngle);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        // Moves the pivot (centerX, centerY) to the origin for the camera rotation, then moves it
        // back, shifted by translateX and translateY.
        mMatrix.preTranslate(-centerX, -centerY);
        mMatrix.postTranslate(centerX + translateX, centerY + translateY);
        if (dstRect != null && srcRect != null) {
            // dstRect receives the on-screen bounds of the rotated face, which the caller reads to
            // place the next face.
            mMatrix.mapRect(dstRect, srcRect);
        }
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
        }
        canvas.drawBitmap(bmpTarget, mMatrix, mPaint);
    }

    public void dismiss(int aniTime) {
        if (aniTime > 0) {//0使用默认值
            this.aniTime = aniTime;
        }
        createBitmapOfView();
        this.mTickTime = 0;
        mRotationTop = 0;
        mRotationBottom = 0;
        curState = STATE_ANIMATE_CLOSING;
        this.postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (curState == STATE_ANIMATE_OPENING) {
            if (mTickTime == 0) {
                mTickTime = System.currentTimeMillis();
            }
            // Degrees added since the last frame are elapsed / aniTime × 90, kept as a
            // fraction. With aniTime 500, a 16 ms frame adds 2.88.
            float addRotation = (System.currentTimeMillis() - mTickTime) / aniTime * 90.0f;
            mTickTime = System.currentTimeMillis();
            mRotationTop = mRotationTop + addRotation;
            mRotationBottom = mRotationBottom - addRotation;
            mRotationTop = mRotationTop >= 0 ? 0 : mRotationTop;
            mRotationBottom = mRotationBottom <= 0 ? 0 : mRotationBottom;

            drawFace(canvas, topHalfBmp, 0, 0, topHalfBmp.getWidth() / 2, 0, mRotationTop, topHalfSrcRectF, topHalfDstRectF);
            // Must follow the top face, because it reads that face's mapped bottom h. The bottom
            // half pivots on its own bottom edge and is shifted so that this edge lands at 2h.
            // Unrotated, h is H/2 and the shift is H/2, so the halves tile the view; as the top
            // half tilts, h shrinks and the halves meet at h.
            drawFace(canvas, botHalfBmp, topHalfDstRectF.bottom * 2 - botHalfBmp.getHeight(), 0, botHalfBmp.getWidth() / 2, botHalfBmp.getHeight(), mRotationBottom, null, null);

            // The clamp above lets the angle reach exactly 0, and the next frame takes the else
            // branch and draws the children.
            if (mRotationTop == 0) {
                curState = STATE_OPENED;
                this.setVisibility(View.VISIBLE);
            }

            postInvalidate();
        } else if (curState == STATE_ANIMATE_CLOSING) {
            if (mTickTime == 0) {
                mTickTime = System.currentTimeMillis();
            }
            float addRotation = (System.currentTimeMillis() - mTickTime) / aniTime * 90.0f;
            mTickTime = System.currentTimeMillis();
            mRotationTop -= addRotation;
            mRotationBottom += addRotation;
            mRotationTop = mRotationTop <= -90 ? -90 : mRotationTop;
            mRotationBottom = mRotationBottom >= 90 ? 90 : mRotationBottom;

            drawFace(canvas, topHalfBmp, 0, 0, topHalfBmp.getWidth() / 2, 0, mRotationTop, topHalfSrcRectF, topHalfDstRectF);
            drawFace(canvas, botHalfBmp, topHalfDstRectF.bottom * 2 - botHalfBmp.getHeight(), 0, botHalfBmp.getWidth() / 2, botHalfBmp.getHeight(), mRotationBottom, null, null);

            // The clamp above lets the angle reach exactly -90; after this the layout is hidden
            // and stops animating.
            if (mRotationTop == -90) {
                curState = STATE_CLOSED;
                this.setVisibility(View.INVISIBLE);
            }

            postInvalidate();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    public int getCurState() {
        return curState;
    }

    public void show(int aniTime) {
        if (aniTime > 0) {//0使用默认值
            this.aniTime = aniTime;
        }
        createBitmapOfView();
        this.mTickTime = 0;
        mRotationTop = -90;
        mRotationBottom = 90;
        curState = STATE_ANIMATE_OPENING;
        this.setVisibility(View.VISIBLE);
        postInvalidate();
    }
}
