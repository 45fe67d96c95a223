/*
 * Draws a 3×3 unlock-style pattern pad. The view acts as its own adapter, so the grid fills with
 * nine ItemView cells, each holding a square touch target drawn with imgOff or imgOn. The
 * container takes every touch and forwards DOWN and MOVE to all cells. Each cell that finds the
 * finger inside its box appends its center to indexsOn, and dispatchDraw strokes a line through
 * those centers and on to the finger. Any other action resets the cells, hands the ordered cell
 * indices to the PsdListener and empties the list.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.drasavel.and.Draw;
import com.drasavel.and.Px;

import java.util.ArrayList;

public class Grid9PsdView extends Grid9View implements Grid9View.Grid9Adapter {
    private PsdListener psdListen;
    /**
     * itemBg is applied once, when a cell is built; imgOn and imgOff are also read each time a
     * cell changes state during a gesture.
     */
    Drawable itemBg;
    Drawable imgOn;
    Drawable imgOff;
    boolean connectCenter;
    /**
     * Half the side of each cell's square hit box and touch target, in pixels.
     */
    int touchR;

    /**
     * Latest finger position in this view's coordinates, the loose end of the drawn line.
     */
    private float lastx;
    private float lasty;
    /**
     * Centers of the selected cells in selection order; a cell is added only while its on flag is
     * false, so each appears at most once per gesture.
     */
    ArrayList<IndexPoint> indexsOn = new ArrayList<IndexPoint>();
    private Paint linePaint;

    public Grid9PsdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchR = Px.dp2px(context, 30);
        // linePaint must exist before init runs, since init sets its width and color.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        // Defaults are a 30 dp hit radius, a 10 dp yellow line, and three drawables from
        // Draw.drawRect in green, red and grey, with midpoint filling on.
        init(touchR, Px.dp2px(context, 10), 0xFFFFFF00, Draw.drawRect(null, 0xFF00FF00, 0.0F),
                Draw.drawRect(null, 0xFFFF0000, touchR),
                Draw.drawRect(null, 0xFF999999, touchR), true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the pattern line is painted over the cells.
        super.dispatchDraw(canvas);
        int size = indexsOn.size();
        if (size > 0) {
            IndexPoint last = indexsOn.get(0);
            for (int i = 1; i < size; i++) {
                IndexPoint point = indexsOn.get(i);
                canvas.drawLine(last.x, last.y, point.x, point.y, linePaint);
                last = point;
            }
            // The final segment trails from the last selected center to the finger; once a gesture
            // ends the list is empty and nothing is drawn.
            canvas.drawLine(last.x, last.y, lastx, lasty, linePaint);
        }
    }

    @Override
    public View getView(int fromIndex) {
        return new ItemView(getContext(), fromIndex);
    }

    public void init(int touchR, int lineWidth, int lineColor, Drawable itemBg, Drawable imgOn,
                     Drawable imgOff, boolean connectCenter) {
        this.touchR = touchR;
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        this.itemBg = itemBg;
        this.imgOn = imgOn;
        this.imgOff = imgOff;
        this.connectCenter = connectCenter;
        // setAdapter rebuilds all nine cells, so the fields above must be assigned first for the
        // new cells to pick them up.
        setAdapter(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The container takes every touch, so cells receive events only through the loop in
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastx = ev.getX();
        lasty = ev.getY();
        // getAction keeps pointer-index bits, so multi-touch pointer actions, like UP and CANCEL,
        // fall into the ending branch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE) {
            for (int i = 0, size = getChildCount(); i < size; i++) {
                ItemView child = (ItemView) getChildAt(i);
                // Events are passed unshifted, so a cell sees grid coordinates, which match its
                // center taken from parent-relative layout bounds.
                child.dispatchTouchEvent(ev);
            }
        } else {
            // end
            for (int i = 0, size = getChildCount(); i < size; i++) {
                ItemView child = (ItemView) getChildAt(i);
                // Every cell returns to idle before the result is reported, so a listener sees a
                // cleared pad.
                child.on = false;
                child.touchView.setBackgroundDrawable(imgOff);
            }
            int size = indexsOn.size();
            if (size > 0) {
                int[] indexs = new int[size];
                for (int i = 0; i < size; i++) {
                    indexs[i] = indexsOn.get(i).index;
                }
                // The list is cleared before the callback, so the callback gets a copy and the
                // next touch starts from an empty pattern.
                indexsOn.clear();
                if (psdListen != null)
                    psdListen.onPsd(indexs);
            }
        }
        invalidate();
        return true;
    }

    public void setPsdListener(PsdListener psdListener) {
        psdListen = psdListener;
    }

    class IndexPoint extends Point {
        /**
         * Cell number 0 to 8, counted row by row.
         */
        int index;
    }

    class ItemView extends LinearLayout {
        View touchView;
        boolean on;
        private IndexPoint center;

        public ItemView(Context context, int fromIndex) {
            super(context);
            setGravity(Gravity.CENTER);
            setBackgroundDrawable(itemBg);
            touchView = new View(context);
            touchView.setBackgroundDrawable(imgOff);
            addView(touchView, touchR * 2, touchR * 2);
            center = new IndexPoint();
            center.index = fromIndex;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Center in the grid's coordinates, e.g. a cell laid out from 301 to 602 horizontally
            // gets x 451.
            center.x = (l + r) / 2;
            center.y = (t + b) / 2;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int l = center.x - touchR;
            int t = center.y - touchR;
            int r = center.x + touchR;
            int b = center.y + touchR;
            float touchX = event.getX();
            float touchY = event.getY();
            // The hit box is the open square of side 2·touchR around the center, e.g. touchR 60
            // and center (451,451) accept x and y strictly between 391 and 511.
            if (touchX > l && touchX < r && touchY > t && touchY < b) {
                if (!on) {
                    int size = indexsOn.size();
                    if (connectCenter && size > 0) {
                        IndexPoint last = indexsOn.get(size - 1);
                        // Column and row of the last selected cell and of this one.
                        int lastx = last.index % 3;
                        int lasty = last.index / 3;
                        int currentx = center.index % 3;
                        int currenty = center.index / 3;
                        // the item lying midway between the last one and this one is passed over
                        if ((lastx + currentx) % 2 == 0 && (lasty + currenty) % 2 == 0) {
                            // Both sums even means the cells are an even step apart on each axis,
                            // so their midpoint is a cell: 0 and 8 give 4, 2 and 8 give 5, and 0
                            // and 5 give none.
                            int index = (last.index + center.index) / 2;
                            // Child order equals cell index because setAdapter adds cell i at
                            // position i.
                            ItemView itemView = (ItemView) Grid9PsdView.this.getChildAt(index);
                            if (!itemView.on) {
                                itemView.on = true;
                                // The skipped cell is added before this one, so the drawn line
                                // runs through it.
                                indexsOn.add(itemView.center);
                                itemView.touchView.setBackgroundDrawable(imgOn);
                            }
                        }
                    }
                    on = true;
                    indexsOn.add(center);
                    touchView.setBackgroundDrawable(imgOn);
                }
            }
            // The event is always consumed; a touch outside the box changes nothing.
            return true;
        }

    }

    public interface PsdListener {
        public void onPsd(int[] points);
    }

}
