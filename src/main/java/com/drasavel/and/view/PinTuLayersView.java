/*
 * Stacks PinTuImageView layers full-size in a frame and routes each gesture to one of them. The
 * frame takes every touch. On down it searches from the top child downward for the first image
 * whose bitmap lies under the finger, brings it to the front, and then passes the rest of the
 * gesture to the front child. A down that hits no image leaves the whole gesture with no effect.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PinTuLayersView extends FrameLayout {
    /**
     * One params object, shared by every added image, makes each layer fill the frame.
     */
    private FrameLayout.LayoutParams childParam = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean touchImg;

    public PinTuLayersView(Context context) {
        this(context, null, 0);
    }

    public PinTuLayersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinTuLayersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addImage(Bitmap bmp) {
        PinTuImageView view = new PinTuImageView(getContext());
        view.setImageBitmap(bmp);
        addView(view, childParam);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() > 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchImg = false;
                // Loops from the last child, the one drawn on top, so overlapping images resolve
                // to the visible one.
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    // The cast assumes every child came from addImage.
                    PinTuImageView view = (PinTuImageView) getChildAt(i);
                    if (view.eventOnImg(event)) {
                        // After bringChildToFront the chosen image is the last child, which is why
                        // later events go to the last index.
                        bringChildToFront(getChildAt(i));
                        touchImg = true;
                        break;
                    }
                }
            }
            if (touchImg) {
                // Down is forwarded too, so the picked image records its own starting point.
                getChildAt(getChildCount() - 1).dispatchTouchEvent(event);
            }
        }
        return true;
    }
}
