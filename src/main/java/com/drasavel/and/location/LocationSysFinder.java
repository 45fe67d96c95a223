/*
 * One-shot position lookup over the platform LocationManager, reporting through the ResultListener
 * and Result types declared at the end. start() asks every enabled provider for updates and arms a
 * timeout. The first position from any provider is reported as OK, and stop() then removes all
 * updates and the pending timeout. A provider being disabled ends the lookup with DISABLE, and
 * having no enabled provider at all gives NO_PROVIDER at once.
 */
package com.drasavel.and.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.drasavel.and.Logger;

import java.util.List;

public class LocationSysFinder implements LocationListener {
    private static final String TAG = LocationSysFinder.class.getSimpleName();
    LocationManager locaMan;
    ResultListener  resultListen;
    /** 当前状态，0没有结束，1结束 */
    int             status;

    private Handler handler;
    private Runnable timeRun;

    public LocationSysFinder(Context ctx, final ResultListener resultListen) {
        locaMan = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        this.resultListen = resultListen;

        handler = new Handler();
        timeRun = new Runnable() {
            @Override
            public void run() {
                // 超时，还没结束
                if (status != 1) {
                    stop();
                    LocationSysFinder.this.resultListen.onResult(locaMan, Result.TIME_OUT, null);
                }
            }
        };
    }


    @Override
    public void onLocationChanged(Location location) {
        status = 1;
        stop();
        resultListen.onResult(locaMan, Result.OK, location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Disabling any one of the requested providers stops all of them, not just that one.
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
        stop();
        // getProviders(true) lists only the providers that are enabled.
        List<String> providers = locaMan.getProviders(true);

        if (providers == null || providers.size() <= 0) {
            // Returns before the timeout is armed, so NO_PROVIDER is the only result this call
            // produces.
            resultListen.onResult(locaMan, Result.NO_PROVIDER, null);
            return;
        }
        for (int i = 0; i < providers.size(); i++) {
            // A minimum time of 0 and a distance of 0 ask for updates as often as the provider
            // delivers them, and the first update ends the lookup.
            locaMan.requestLocationUpdates(providers.get(i), 0L, 0.0F, this);
        }
        handler.postDelayed(timeRun, timeout);
    }

    public void stop() {
        locaMan.removeUpdates(this);
        handler.removeCallbacks(timeRun);
    }

    /*-------------- Classes --------------*/
    public static interface ResultListener {
        /**
         * sender is the underlying location object (LocationManager, LocationClient or
         * TubaLocator), not the finder, and location is null for TIME_OUT, NO_PROVIDER and
         * DISABLE.
         */
        void onResult(Object sender, Result result, Location location);
    }

    public static enum Result {
        TIME_OUT, NO_PROVIDER, OK, DISABLE;
    }
}
