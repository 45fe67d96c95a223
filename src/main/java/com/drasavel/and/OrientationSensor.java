/*
 * Turns raw device rotation degrees into four buckets (0, 90, 180, 270) and calls onNewAngle only
 * when the bucket changes. onNewOrientation receives every raw reading first, and subclasses
 * override the two hooks.
 */
package com.drasavel.and;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationSensor extends OrientationEventListener {

	private int lastOri = 0;
	
    public OrientationSensor(Context context) {
        super(context);
    }

    public OrientationSensor(Context context, int rate) {
        super(context, rate);
    }

    @Override
    public final void onOrientationChanged(int ori) {
    	onNewOrientation(ori);
    	
        // A reading outside 0–360, such as the -1 sent when the device lies flat, keeps bucket 0;
        // e.g. 300 gives 0 and 10 gives 90.
        int newOri = 0;
        
        if (ori >= 225 && ori < 315){
        	newOri = 0;
        }
        
        if ((ori >= 0 && ori < 45) | (ori >= 315 && ori <= 360)){
        	newOri = 90;
        }
        
        if (ori >= 45 && ori < 135){
        	newOri = 180;
        }
        
        if (ori >= 135 && ori < 225){
        	newOri = 270;
        }
        
        // lastOri starts at 0, so a first reading in the 0 bucket fires nothing.
        if (newOri != lastOri){
        	onNewAngle(lastOri, newOri);
        	lastOri = newOri;
        }
    }

    public void onNewAngle(int lastAngle, int newAngle){
    	
    }
    
    public void onNewOrientation(int angle){
    }
    
}
