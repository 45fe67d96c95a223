/*
 * ImageButton that finishes its Activity on each click, after any listener the caller set has run.
 */
package com.drasavel.and.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class FinishImgBtn extends ImageButton {
    OnClickListener clickListen;

    public FinishImgBtn(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super, so the override below only stores the caller's listener and
        // never replaces this one; finish() runs only when the context is an Activity.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListen != null) {
                    clickListen.onClick(v);
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListen = l;
    }
}
