/*
 * Races the TubaLocator finder against the system finder with the same timeout and passes the
 * outcome on to the caller's listener. Both finders report through a shared inner listener that
 * forwards every result but lets only the first TIME_OUT through per start(). The overridden
 * onLocationChanged methods stop the other finder when a position is accepted. A TubaLocator
 * position that fails the coordinate range check stops only the Tuba side and leaves the system
 * finder to answer.
 */
package com.drasavel.and.location;

import android.content.Context;
import android.location.Location;

public class LocationTubaSysFinder {

    private LocationSysFinder.ResultListener innerResultListen;
    boolean                                  resultTimeout;
    LocationTubaFinder                       tubaFinder;
    LocationSysFinder                        sysFinder;

    public LocationTubaSysFinder(Context ctx, final LocationSysFinder.ResultListener listener) {
        innerResultListen = new LocationSysFinder.ResultListener() {
            @Override
            public void onResult(Object sender, LocationSysFinder.Result result, Location location) {
                // 超时只通知一次
                if (result == LocationSysFinder.Result.TIME_OUT) {
                    if (!resultTimeout) {
                        listener.onResult(sender, result, location);
                    }
                    // Reset only by start(), so a TIME_OUT from the second finder is swallowed.
                    resultTimeout = true;
                } else {
                    listener.onResult(sender, result, location);
                }
            }
        };

        tubaFinder = new LocationTubaFinder(ctx, innerResultListen) {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null && location.getLatitude() < 1 || location.getLongitude() < 1
                        || location.getLatitude() > 90 || location.getLongitude() > 180) {
                    // Stopping here also cancels the Tuba timeout, so only the system finder can
                    // still report.
                    tubaFinder.stop();
                } else {
                    sysFinder.stop();
                    super.onLocationChanged(location);
                }
            }
        };
        sysFinder = new LocationSysFinder(ctx, innerResultListen) {
            @Override
            public void onLocationChanged(Location location) {
                tubaFinder.stop();
                super.onLocationChanged(location);
            }
        };
    }

    public void start(int timeout) {
        resultTimeout = false;
        tubaFinder.start(timeout);
        sysFinder.start(timeout);
    }

    public void stop() {
        tubaFinder.stop();
        sysFinder.stop();
    }

}
