/*
 * Abstract LinearLayout base for a pay form with two string values and a countdown timer built
 * around this view; subclasses supply the title and the data. resetCountdown sets the count to 60
 * and restartTimer starts the timer.
 */
package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class QuickPayView extends LinearLayout implements PayViewContract {
    String primaryValue, secondaryValue;
    protected CountdownTimer timer = new CountdownTimer(this);
    protected int countdown;

    public QuickPayView(Context context) {
        super(context);
    }

    public QuickPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetCountdown() {
        countdown = 60;
    }

    public abstract String getPayTitle();

    public abstract Object getPayData();

    public final void restartTimer() {
        timer.start();
    }

}
