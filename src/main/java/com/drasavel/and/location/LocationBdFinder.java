/*
 * Turns the Baidu LocationClient into a one-shot position lookup with a timeout. start() registers
 * this listener, starts the client, asks for a position and arms a delayed runnable. The first
 * non-null BDLocation from either callback is converted and reported as OK; otherwise the runnable
 * reports TIME_OUT with a null location. Either way stop() detaches the listener and cancels the
 * pending runnable, and the status field tells the runnable whether a result already went out.
 */
package com.drasavel.and.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drasavel.and.LocaUtil;
import com.drasavel.and.Logger;
import com.drasavel.and.location.LocationSysFinder.Result;
import com.drasavel.and.location.LocationSysFinder.ResultListener;

public class LocationBdFinder implements BDLocationListener {
    private static final String TAG = LocationBdFinder.class.getSimpleName();
    LocationClient locaMan;
    ResultListener resultListen;
    /** 当前状态，0没有结束，1结束 */
    int status;

    private Handler handler;
    private Runnable timeRun;

    public LocationBdFinder(Context ctx, final ResultListener resultListen) {
        locaMan = new LocationClient(ctx.getApplicationContext());
        Logger.log(TAG, locaMan.getVersion());

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setPriority(1);
        option.setScanSpan(0);
        option.disableCache(true);
        locaMan.setLocOption(option);

        this.resultListen = resultListen;
        // Handler() binds to the Looper of the constructing thread, so the timeout runs on that
        // thread, and the finder must be built on a thread that has a Looper.
        handler = new Handler();
        timeRun = new Runnable() {
            @Override
            public void run() {
                // 超时，还没结束
                if (status != 1) {
                    stop();
                    LocationBdFinder.this.resultListen.onResult(locaMan, Result.TIME_OUT, null);
                }
            }
        };
    }

    public static Location convertBdLoc(BDLocation loca) {
        // Keeps only latitude and longitude, and a null input gives null.
        return loca != null ? LocaUtil.newLoca(loca.getLatitude(), loca.getLongitude()) : null;
    }

    public void onLocationChanged(final Location location) {
        // Marked finished before stopping, so a timeout runnable that still runs afterwards
        // reports nothing.
        status = 1;
        stop();
        Logger.log(TAG, location);
        resultListen.onResult(locaMan, Result.OK, location);
    }

    /**
     * Baidu callback method
     */
    @Override
    public final void onReceiveLocation(BDLocation loca) {
        Logger.log(TAG, "onReceiveLocation:" + loca);
        // A null position is ignored, which leaves the timeout to end the request.
        if (loca != null) {
            onLocationChanged(convertBdLoc(loca));
        }
    }

    /**
     * Baidu callback method
     */
    @Override
    public final void onReceivePoi(BDLocation loca) {
        Logger.log(TAG, "onReceivePoi:" + loca);
        if (loca != null) {
            onLocationChanged(convertBdLoc(loca));
        }
    }

    /**
     * @param timeout milliseconds
     */
    public void start(int timeout) {
        status = 0;
        // Clears any earlier registration and pending timeout first, so calling start() again does
        // not leave an old timer armed.
        stop();
        locaMan.registerLocationListener(this);
        locaMan.start();
        int respInt = locaMan.requestLocation();

        Logger.log(TAG, "respInt:" + respInt);

        handler.postDelayed(timeRun, timeout);
    }

    public void stop() {
        locaMan.unRegisterLocationListener(this);
        locaMan.stop();
        handler.removeCallbacks(timeRun);
    }

}
