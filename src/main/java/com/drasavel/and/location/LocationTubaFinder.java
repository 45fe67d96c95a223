/*
 * Gives a TubaLocator the same one-shot lookup with a timeout that the system finder has. start()
 * sets this object as its listener, starts it and arms a delayed runnable. The first position is
 * reported as OK, a disabled provider as DISABLE, and an expired timer as TIME_OUT with a null
 * location. stop() removes the listener, stops the locator and cancels the timer.
 */
package com.drasavel.and.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import com.tuba.location.client.TubaLocator;
import com.drasavel.and.Logger;
import com.drasavel.and.location.LocationSysFinder.Result;
import com.drasavel.and.location.LocationSysFinder.ResultListener;

public class LocationTubaFinder implements LocationListener {
    private static final String TAG = LocationTubaFinder.class.getSimpleName();
    TubaLocator locaMan;
    ResultListener  resultListen;
    /** 当前状态，0没有结束，1结束 */
    int             status;

    private Handler handler;
    private Runnable timeRun;

    public LocationTubaFinder(Context ctx, final ResultListener resultListen) {
        locaMan = new TubaLocator(ctx);
        this.resultListen = resultListen;

        handler = new Handler();
        timeRun = new Runnable() {
            @Override
            public void run() {
                // 超时，还没结束
                if (status != 1) {
                    stop();
                    LocationTubaFinder.this.resultListen.onResult(locaMan, Result.TIME_OUT, null);
                }
            }
        };
    }

    @Override
    public void onLocationChanged(Location location) {
        // Set before stop(), so a timeout runnable that still runs afterwards reports nothing.
        status = 1;
        stop();
        resultListen.onResult(locaMan, Result.OK, location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Leaves status at 0, but stop() has already cancelled the timer, so no TIME_OUT follows.
        status = 0;
        stop();
        resultListen.onResult(locaMan, Result.DISABLE, null);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.log(TAG, "onProviderEnabled#provider:" + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.log(TAG, "onStatusChanged#provider:" + provider + "#status:" + status);
    }

    /**
     * @param timeout milliseconds
     */
    public void start(int timeout) {
        status = 0;
        // Stops any earlier run first, so only one timer is armed.
        stop();
        locaMan.setListener(this);
        locaMan.start();

        handler.postDelayed(timeRun, timeout);
    }

    public void stop() {
        locaMan.removeListener();
        locaMan.stop();
        handler.removeCallbacks(timeRun);
    }

}
