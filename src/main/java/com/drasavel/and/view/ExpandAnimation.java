/*
 * Animates a view's layout width and height from one pixel size to another by rewriting its
 * LayoutParams on every frame and requesting a new layout. Sizes should be non-negative, because
 * -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants.
 */
package com.drasavel.and.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * <p>
 * 视图动画
 * <p>
 * 视图的展开
 *
 */
public class ExpandAnimation extends Animation {
    private View aniView;
    /* 来自宽和高 */
    private int  fromW;
    private int  fromH;
    /* 目标宽和高 */
    private int  toW;
    private int  toH;

    public ExpandAnimation(View aniView, int fromW, int toW, int fromH, int toH) {
        this.aniView = aniView;
        this.fromW = fromW;
        this.toW = toW;
        this.fromH = fromH;
        this.toH = toH;

        // A dimension of 0 is raised to 1 pixel before the animation starts.
        if (aniView.getLayoutParams().height == 0) {
            aniView.getLayoutParams().height = 1;
            aniView.requestLayout();
        }

        if (aniView.getLayoutParams().width == 0) {
            aniView.getLayoutParams().width = 1;
            aniView.requestLayout();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 进度
        int w = fromW > toW ? (int) ((fromW - toW) * (1 - interpolatedTime)) + toW : (int) -((fromW - toW) * (interpolatedTime)) + fromW;
        int h = fromH > toH ? (int) ((fromH - toH) * (1 - interpolatedTime)) + toH : (int) -((fromH - toH) * (interpolatedTime)) + fromH;

        aniView.getLayoutParams().width = w;
        aniView.getLayoutParams().height = h;
        aniView.requestLayout();
    }
}
