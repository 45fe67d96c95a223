/*
 * Watches the external image store and, when a newly added image looks like a screenshot, sends
 * its file path to the current activity. A single shared instance is created lazily by
 * startObserve and registered with the content resolver. On each change, onChange queries all
 * images, moves on only when the image count has grown, checks that the most recently modified
 * image was added within 1.5 seconds and that its path contains "screenshot", and then, if the
 * application flag allows it, packs the path into a Bundle for notifyActivities.
 */
package com.talvonia.utility.method;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talvonia.utility.ScreenInfo;
import com.talvonia.view.FlightManagerApplication;


/**
 * 截屏监听
 */
public class ScreenshotContentObserver extends ContentObserver {
	
	public static final String INTENT_EXTRA_SCREENSHOT_DATA = "com.talvonia.view.ScreenshotContentObserver.INTENT_EXTRA_SCREENSHOT_DATA";
	
	/**
	 * Created on the first startObserve call with the application object as its Context; later
	 * calls reuse it.
	 */
	private static ScreenshotContentObserver instance;
	
	/**
	 * Row count seen at the previous change; 0 means no change has been seen yet.
	 */
	private int imageNum;
	
	private Context mContext;
	
	private ScreenshotContentObserver(Context context) {
		// With a null Handler, onChange is called on a binder thread rather than the main thread.
		super(null);
		this.mContext = context;
	}
	
	public static void startObserve() {
		if(instance == null) {
			instance = new ScreenshotContentObserver(FlightManagerApplication.getInstance());
		}
		instance.register();
	}
	
	public static void stopObserve() {
		instance.unregister();
	}
	
	private void register() {
		// notifyForDescendants is false, so only changes reported for this exact URI reach
		// onChange.
		mContext.getContentResolver().
		registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
	}
	
	private void unregister() {
		mContext.getContentResolver().unregisterContentObserver(this);
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// 数据改变时查询数据库中最后加入的一条数据
		Cursor cursor = null;
		try {
			// Sorting by date_modified descending puts the most recently modified image in the
			// first row, which is the only row inspected.
			cursor = mContext.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{ "date_added", MediaStore.Images.Media.DATA },
					null,
					null,
					"date_modified desc");
			if(cursor == null){
				return;
			}
			
			// Goes on only on the first change, or when the image count exceeds the count seen at
			// the last change. Edits and deletions stop here.
			int imageNumTmp = cursor.getCount();
			if(imageNum == 0) {
				imageNum = imageNumTmp;
			} else {
				// Example: with imageNum 40, a count of 41 stores 41 and continues; a later count
				// of 41 stores 41 and returns.
				if(imageNum < imageNumTmp) {
					imageNum = imageNumTmp;
				} else {
					imageNum = imageNumTmp;
					return;
				}
			}
			
			if (cursor.moveToFirst()) {
				String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
	            long dateAdd = cursor.getLong(cursor.getColumnIndex("date_added"));
	            if(matchAddTime(dateAdd)&&matchPath(data)) {
	            	if(FlightManagerApplication.screenshotReportEnabled)
	            	{
	            		doReport(data);
	            	}
	            }
			}
			
		} catch (Exception e) {
			// Any exception, including one thrown from doReport, is logged and swallowed, and the
			// finally block still closes the cursor.
			LoggerTool.d(e.getMessage());
		} finally {
			if(cursor != null){
				try{
					cursor.close();
				}catch(Exception e){
					LoggerTool.d(e.getMessage());
				}
			}
			
		}
	}
	
	/**
	 * 匹配新增的时间
	 * @param dateAdd
	 */
	private boolean matchAddTime(long dateAdd){
		LoggerTool.d(String.valueOf((System.currentTimeMillis() - dateAdd * 1000)<1500));
		// date_added is in seconds, so it is scaled to milliseconds; with dateAdd 100 and a
		// current time of 101200 ms the gap is 1200, which passes, while 101600 fails.
		return System.currentTimeMillis() - dateAdd * 1000 < 1500;
	}
	
	/**
	 * 匹配相关路径
	 * @param path
	 */
	private boolean matchPath(String path){
		// Lower-casing first makes the match case-insensitive, so a folder named "Screenshots"
		// also matches.
		return path.toLowerCase().contains("screenshot");
	}
	
	/**
	 * 匹配大小
	 * @param path
	 */
	private boolean matchSize(String path){
		
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); //此时返回的bitmap为null
        LoggerTool.d("options.outWidth:"+options.outWidth + ",options.outHeight:"+options.outHeight);
        LoggerTool.d("DEVICE_WIDTH:"+ScreenInfo.DEVICE_WIDTH + ",DEVICE_HEIGHT:"+ScreenInfo.DEVICE_HEIGHT);
        return ScreenInfo.DEVICE_WIDTH >= options.outWidth && ScreenInfo.DEVICE_HEIGHT >= options.outHeight;
	}
	
	private void doReport(String path){
		// The current activity's class name is the only target passed to notifyActivities.
		String fromActivityName = FlightManagerApplication.getInstance().getCurrentActivity().getClass().getName();
		
		LoggerTool.d(fromActivityName);
		LoggerTool.d(path);
		
		Bundle bundle = new Bundle();
		bundle.putString(INTENT_EXTRA_SCREENSHOT_DATA, path);
		
		FlightManagerApplication.notifyActivities(new String[]{fromActivityName}, 264, bundle);
		
	}
}
