/*
 * Shows one image in an ImageView whose matrix the user drags with one finger and pinches to scale
 * and, when rotatable, to rotate. onLayout resets the matrix to fit the image inside the view and
 * records the image center. That center moves with every drag and serves as the pivot for scaling
 * and rotation. onTouchEvent switches among NONE, DRAG and ZOOM on down, pointer down and pointer
 * up; on final up it pushes an unrotatable image back against the view edges. eventOnImg maps a
 * touch through the inverse matrix to test whether it lands on the bitmap, and getMatrixBmp
 * renders the current transform into a new bitmap.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PinTuImageView extends ImageView {
    private Matrix matrix;
    /**
     * Values last read from matrix by getValues; eventOnImg inverts these rather than matrix
     * itself.
     */
    private float[] matrixValues;
    private float lastMotionX;
    private float lastMotionY;
    private float difX;
    private float difY;
    private float newDist;
    private float oldDist;
    /**
     * NONE is set when a second finger lifts, so the remaining finger does nothing until a new
     * down.
     */
    private final int NONE = -1;
    private final int DRAG = 0;
    private final int ZOOM = 1;
    private int mode;
    /**
     * Product of all scale factors applied since the last layout, used to stop zooming beyond 10
     * or below 0.1.
     */
    private float totalScale;
    /**
     * Image center in view coordinates; scaling and rotating about it leave it fixed, so only
     * translations update it.
     */
    private PointF center;
    private PointF oldP0;
    private PointF oldP1;
    private PointF newP0;
    private PointF newP1;
    /**
     * Scratch vectors for computeRotation.
     */
    private PointF oria;
    private PointF orib;
    private int viewW;
    private int viewH;
    private int bmpW;
    private int bmpH;
    private boolean rotatable;
    /**
     * Reused buffers, so hit tests do not allocate.
     */
    private Matrix invertMat;
    private float[] invertValues;
    private PointF bitmapPoint;

    public PinTuImageView(Context context) {
        this(context, null, 0);
    }

    public PinTuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinTuImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mode = DRAG;
        totalScale = 1.0f;
        center = new PointF(0, 0);
        oldP0 = new PointF(0, 0);
        oldP1 = new PointF(0, 0);
        newP0 = new PointF(0, 0);
        newP1 = new PointF(0, 0);
        oria = new PointF(0, 0);
        orib = new PointF(0, 0);
        rotatable = true;
        matrix = new Matrix();
        matrixValues = new float[9];
        invertMat = new Matrix();
        invertValues = new float[9];
        bitmapPoint = new PointF(0, 0);

        // MATRIX scale type makes setImageMatrix control drawing directly; clearing the padding
        // gives view and image coordinates a shared origin.
        setPadding(0, 0, 0, 0);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * 触屏两点间的距离
     */
    private float computeDist(MotionEvent event) {

        // Needs at least two pointers; this is the distance between pointer 0 and pointer 1.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 两次触点连线之间的夹角(度),用作旋转量
     */
    private double computeRotation(PointF oldA, PointF oldB, PointF newA, PointF newB) {
        // Vectors run from the second point to the first, before and after the move; the angle is
        // atan2 of their cross and dot products, signed so that postRotate turns the image with
        // the fingers.
        oria.x = oldA.x - oldB.x;
        oria.y = oldA.y - oldB.y;
        orib.x = newA.x - newB.x;
        orib.y = newA.y - newB.y;
        // Example: an old vector (100,0) and a new vector (99,10) give atan2(1000, 9900) ≈ 5.8 degrees.
        // The result goes to postRotate as degrees.
        double sin = Math.toDegrees(Math.atan2(oria.x * orib.y - oria.y * orib.x,
                oria.x * orib.x + oria.y * orib.y));
        return sin;
    }

    public boolean eventOnImg(MotionEvent event) {
        // Copies matrixValues into invertMat and inverts it in place; only the first two rows are
        // used to map the touch, as for an affine transform.
        invertMat.setValues(matrixValues);
        invertMat.invert(invertMat);
        invertMat.getValues(invertValues);
        bitmapPoint.x = invertValues[0] * event.getX() + invertValues[1] * event.getY() + invertValues[2];
        bitmapPoint.y = invertValues[3] * event.getX() + invertValues[4] * event.getY() + invertValues[5];
        // The test includes the edges, e.g. a 200×100 bitmap at scale 0.5 translated to (100,100)
        // accepts touches from (100,100) to (200,150).
        if (bitmapPoint.x >= 0 && bitmapPoint.x <= bmpW && bitmapPoint.y >= 0 && bitmapPoint.y <= bmpH) {
            return true;
        }
        return false;
    }

    /**
     * Returns null unless resultSize is positive, the view has been laid out and a drawable is
     * set; the drawable must be a BitmapDrawable because of the cast below.
     */
    public Bitmap getMatrixBmp(float resultSize, int bgColor) {
        Drawable drawable = getDrawable();
        Bitmap result = null;
        if (resultSize > 0 && viewW > 0 && viewH > 0 && drawable != null) {
            float scale = 1;
            // The longer view side becomes resultSize and the other keeps the view's proportion,
            // e.g. a 1000×500 view with resultSize 500 gives a 500×250 bitmap and scale 0.5; a
            // square view takes the else branch.
            if (viewW > viewH) {
                result = Bitmap.createBitmap((int) resultSize,
                        (int) ((viewH * resultSize / viewW)), Bitmap.Config.ARGB_8888);
                scale = resultSize / viewW;
            } else {
                // The cast binds to resultSize alone, so the width is computed in ints, e.g.
                // resultSize 400 on a 500×1000 view gives 400 * 500 / 1000 = 200.
                result = Bitmap.createBitmap((int) resultSize * viewW / viewH,
                        (int) resultSize, Bitmap.Config.ARGB_8888);
                scale = resultSize / viewH;
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            canvas.drawColor(bgColor);
            // Works on a copy so the on-screen matrix is untouched; the extra scale shrinks the
            // view-space transform to the output size.
            Matrix matrix = new Matrix(this.matrix);
            if (scale != 1) {
                matrix.postScale(scale, scale);
            }
            canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), matrix, paint);
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewW = right - left;
        viewH = bottom - top;
        // Every layout pass discards drags, zooms and rotations and refits the image.
        matrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            bmpW = drawable.getIntrinsicWidth();
            bmpH = drawable.getIntrinsicHeight();
            float scale1 = 1;
            if (bmpW > viewW) {
                scale1 = (float) viewW / bmpW;
            }
            float scale2 = 1;
            if (bmpH > viewH) {
                scale2 = (float) viewH / bmpH;
            }
            // Takes the smaller factor so the image fits both ways and is never enlarged, e.g. a
            // 2000×1000 image in a 1000×1000 view gets 0.5 and a translation of (0, 250).
            scale1 = scale1 < scale2 ? scale1 : scale2;
            matrix.postScale(scale1, scale1);
            totalScale = scale1;
            matrix.postTranslate((viewW - bmpW * scale1) / 2, (viewH - bmpH * scale1) / 2);
            matrix.getValues(matrixValues);
            // Center comes from the fitted matrix; in that example it is (500,500).
            center.x = matrixValues[Matrix.MTRANS_X] + bmpW * matrixValues[Matrix.MSCALE_X] / 2;
            center.y = matrixValues[Matrix.MTRANS_Y] + bmpH * matrixValues[Matrix.MSCALE_Y] / 2;
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Returning true on down keeps the later events of the gesture coming here.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            mode = DRAG;
            lastMotionX = event.getX();
            lastMotionY = event.getY();
            return true;
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            mode = ZOOM;
            // Starting values for the incremental scale and rotation computed on each move.
            oldDist = computeDist(event);
            oldP0.x = event.getX(0);
            oldP0.y = event.getY(0);
            oldP1.x = event.getX(1);
            oldP1.y = event.getY(1);
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            if (mode == DRAG) {
                // Values are read before the translation, so matrixValues holds the pre-move
                // matrix until the next read.
                matrix.getValues(matrixValues);
                difX = event.getX() - lastMotionX;
                difY = event.getY() - lastMotionY;
                // Moves by the change since the previous event, not since down.
                matrix.postTranslate(difX, difY);
                setImageMatrix(matrix);
                center.x += difX;
                center.y += difY;
                lastMotionX = event.getX();
                lastMotionY = event.getY();
            } else if (mode == ZOOM) {
                newDist = computeDist(event);
                // The per-event factor is the ratio to the previous distance, e.g. 200 to 220 px
                // gives 1.1, and oldDist then becomes 220.
                float scale = newDist / oldDist;
                oldDist = newDist;
                // Once totalScale passes 10 only shrinking is applied, and below 0.1 only
                // enlarging.
                if (scale > 1 && totalScale > 10) {
                    scale = 1;
                } else if (scale < 1 && totalScale < 0.1f) {
                    scale = 1;
                }
                matrix.postScale(scale, scale, center.x, center.y);
                totalScale *= scale;
                setImageMatrix(matrix);
                if (rotatable) {// 缩放旋转
                    newP0.x = event.getX(0);
                    newP0.y = event.getY(0);
                    newP1.x = event.getX(1);
                    newP1.y = event.getY(1);
                    // The angle is the turn of the finger line since the last move, and the new
                    // points become the reference for the next one.
                    double sin = computeRotation(oldP0, oldP1, newP0, newP1);
                    oldP0.x = newP0.x;
                    oldP0.y = newP0.y;
                    oldP1.x = newP1.x;
                    oldP1.y = newP1.y;
                    matrix.postRotate((float) sin, center.x, center.y);
                    setImageMatrix(matrix);
                }
            }
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            // Lifting one of two fingers ends the gesture for the finger left down.
            mode = NONE;
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // 还原 中心归位
            matrix.getValues(matrixValues);
            // Snapping runs only for unrotatable images, since it reads width and height straight
            // from the scale entries.
            if (!rotatable) {// 只允许缩放
                int w = (int) (bmpW * matrixValues[Matrix.MSCALE_X]);
                int h = (int) (bmpH * matrixValues[Matrix.MSCALE_Y]);
                difX = difY = 0;
                // A narrower image is kept wholly inside, e.g. view 1000, width 600 and left edge
                // -50 shift by +50.
                if (w < viewW) {// 图小于屏幕
                    if (matrixValues[Matrix.MTRANS_X] < 0) {// 左边界
                        difX = -matrixValues[Matrix.MTRANS_X];
                    } else if (matrixValues[Matrix.MTRANS_X] > viewW - w) {// 右边界
                        difX = -matrixValues[Matrix.MTRANS_X] + (viewW - w);
                    }
                } else {// 图大于屏幕
                    // A wider image must cover the view, e.g. width 1200: a left edge at 100
                    // shifts by -100, and one at -300 shifts by +100 to -200.
                    if (matrixValues[Matrix.MTRANS_X] > 0) {// 左边界
                        difX = -matrixValues[Matrix.MTRANS_X];
                    }
                    if (matrixValues[Matrix.MTRANS_X] < viewW - w) {// 右边界
                        difX = -matrixValues[Matrix.MTRANS_X] + (viewW - w);
                    }
                }
                if (h < viewH) {// 图小于屏幕
                    if (matrixValues[Matrix.MTRANS_Y] < 0) {// 上边界
                        difY = -matrixValues[Matrix.MTRANS_Y];
                    }
                    if (matrixValues[Matrix.MTRANS_Y] > viewH - h) {// 下边界
                        difY = -matrixValues[Matrix.MTRANS_Y] + (viewH - h);
                    }
                } else {// 图大于屏幕
                    if (matrixValues[Matrix.MTRANS_Y] > 0) {// 上边界
                        difY = -matrixValues[Matrix.MTRANS_Y];
                    }
                    if (matrixValues[Matrix.MTRANS_Y] < viewH - h) {// 下边界
                        difY = -matrixValues[Matrix.MTRANS_Y] + (viewH - h);
                    }
                }
                matrix.postTranslate(difX, difY);
                setImageMatrix(matrix);
                // center moves with the snap, so later pinches pivot on the image again.
                center.x += difX;
                center.y += difY;
            }

        }
        // Every event except down ends in ImageView's own handling, and its return value is passed
        // back.
        return super.onTouchEvent(event);
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }
}
