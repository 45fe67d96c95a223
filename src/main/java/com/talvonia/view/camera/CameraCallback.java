/*
 * Runs a camera preview on a SurfaceView through the SurfaceHolder callbacks and offers capture,
 * camera switching, zoom and flash control on the shared mCamera and mParameters fields.
 * surfaceCreated opens the camera and binds the holder, surfaceChanged fits the preview size to
 * half the screen and starts the preview, and surfaceDestroyed releases the camera. Captures reach
 * the caller's Handler as message what 0, carrying the JPEG bytes and the front-camera flag, or as
 * what 1 on failure. setZoom and SetFlashMode modify mParameters, so a call that loads it must
 * come first, such as surfaceChanged, switchCamera or getMaxZoom.
 */
package com.talvonia.view.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 定义类监听SurfaceView状态
 * 
 */
@SuppressLint("NewApi")
public class CameraCallback implements Callback {
	private static final int CAMERA_FACING_FRONT = 1;
	private static final int CAMERA_FACING_BACK = 0;
    Context mContext;
    private boolean isShowFrame;
    //描述相机配置信息
    private Parameters mParameters;
    private SurfaceHolder mHolder;
    private ToneGenerator mTone;
    //闪光灯状态为自动模式
  	private final int FLASH_MODE_AUTO = 0;
  	//闪光灯状态为打开模式
  	private final int FLASH_MODE_ON = 1;
  	//闪光灯状态为关闭模式
  	private final int FLASH_MODE_OFF = 2;
  	/**
  	 * switchCamera sets this, and each captured image carries it so the receiver knows which lens
  	 * took the picture.
  	 */
  	boolean isFrontCamera = false;
  	public CameraCallback(Context context) {
		super();
		mContext = context;
	}
	// 相机
  	Camera mCamera;

  	/**
  	 * 初始化相机
  	 */
  	@Override
  	public void surfaceCreated(SurfaceHolder holder) {
  		this.mHolder = holder;
  		try {
  			// A camera that is already open is reused, for example one opened earlier by
  			// getMaxZoom or isSupportedFlashMode.
  			if (mCamera == null) {
  				mCamera = Camera.open();
  			}
  			// The preview is rotated 90 degrees to suit a portrait screen.
  			setDisplayOrientation(mCamera,90);
  			mCamera.setPreviewDisplay(holder);
  		} catch (IOException exception) {
  			// If binding fails, the camera is released and set to null so a later call can open it
  			// again.
  			if (mCamera != null) {
  				mCamera.stopPreview();
  				mCamera.release();
  				mCamera = null;
  			}
  			exception.printStackTrace();
  		}
  	}
  	
  	  
  	  /**
  	 * 设置相机预览的方向。
  	 * 
  	 * @param camera
  	 * @param screenOrientation
  	 */
  	private void setDisplayOrientation(Camera camera, int screenOrientation) {
  		try {
  			Method downPolymorphic;
  			// The method is looked up by reflection. Any failure, including a missing method, is
  			// caught and logged, and the orientation stays unchanged.
  			downPolymorphic = Camera.class.getMethod("setDisplayOrientation", new Class[] { int.class });
  			if (downPolymorphic != null)
  				downPolymorphic.invoke(camera, new Object[] { screenOrientation });
  			LogUtil.d("pw","方法名：" + downPolymorphic.getName());
  		} catch (Exception e1) {
  			e1.printStackTrace();
  		}
  	}
  	
  	  /**
  	 * 在surface尺寸发生改变时的激发。比如横竖屏切换的时候激发。
  	 */
  	@Override
  	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  		// This expects surfaceCreated to have left a camera open. Parameters are read, adjusted
  		// and written back before the preview starts.
  		mParameters = mCamera.getParameters();
  		setCameraParameters(mParameters);
  		mCamera.setParameters(mParameters);
  		mCamera.startPreview();
  	}
  	@Override
  	public void surfaceDestroyed(SurfaceHolder holder) {
  		LogUtil.d("pw"," surfaceDestroyed");
  		if (mCamera != null) {
  			mCamera.stopPreview();
  			mCamera.release();
  			mCamera = null;
  		}
  	}
      /**
       * 给surfaceView设置参数,包括设置预览尺寸、格式等
       * 
       * @param parameters
       */
      public void setCameraParameters(Parameters parameters) {
          // 设置尺寸
          Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                  .getDefaultDisplay();
          int width = d.getWidth();
          int height = d.getHeight();
          LogUtil.d("pw1","screen width:" + width + "height:" + height);
          List<Size> supporteds = parameters.getSupportedPreviewSizes();
          if (null != supporteds && supporteds.size() > 0) {
              // The target is half the screen size. On a 1080x1920 display it is 540x960, so sizes
              // near a 0.5625 ratio with a height near 960 are preferred.
              Size optimalsize = this.getOptimalPreviewSize(supporteds, Math.round(width/2),
                      Math.round(height/2));
              parameters.setPreviewSize(optimalsize.width, optimalsize.height);
              parameters.setPictureFormat(PixelFormat.JPEG);
              LogUtil.d("pw1","save width:" + optimalsize.width + "height:" + optimalsize.height);
          } else {
              // When there are no supported preview sizes, this branch casts mContext to Activity
              // and finishes it.
              AppUtils.showToast("初始化相机出错！", mContext);
              ((Activity) mContext).finish();
          }
      }
  	
  	
  	/**
  	 * Picks the supported size whose width/height ratio is within 0.05 of w/h and whose height is
  	 * closest to h. If no size passes the ratio test, it falls back to the size with the closest
  	 * height regardless of ratio. For a 540x960 target (ratio 0.5625), 720x1280 passes and
  	 * 1280x720 (ratio 1.78) is skipped. A null or empty list gives null.
  	 */
  	private Size getOptimalPreviewSize(List<Size> slist, int w, int h) {

  		final double ASPECT_TOLERANCE = 0.05;
  		double targetRatio = (double) w / h;
  		if (slist == null)
  			return null;

  		Size optimalSize = null;
  		double minDiff = Double.MAX_VALUE;

  		int targetHeight = h;

  		for (Size size : slist) {
  			double ratio = (double) size.width / size.height;
  			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
  				continue;
  			// Strict less-than keeps the earlier size when two are equally close.
  			if (Math.abs(size.height - targetHeight) < minDiff) {
  				optimalSize = size;
  				minDiff = Math.abs(size.height - targetHeight);
  			}
  		}

  		// This second pass runs only when no size was within the ratio tolerance.
  		if (optimalSize == null) {
  			minDiff = Double.MAX_VALUE;
  			for (Size size : slist) {
  				if (Math.abs(size.height - targetHeight) < minDiff) {
  					optimalSize = size;
  					minDiff = Math.abs(size.height - targetHeight);
  				}
  			}
  		}
  		return optimalSize;
  	}
  	
  	
  	
  	/**
  	 * 拍照
  	 */
  	public void takePicture(final Handler handler) {
  		// Only the JPEG callback is supplied; the shutter and raw callbacks are null.
  		mCamera.takePicture(null, null, new PictureCallback() {
  			@Override
  			public void onPictureTaken(byte[] image, Camera camera) {
  				// Without mounted external storage the capture is reported as what 1, and the
  				// preview is restarted so another shot can be taken.
  				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
  					AppUtils.showToast("请插入SD卡", mContext);
  					Message msg = new Message();
  					msg.what = 1;
  					handler.sendMessage(msg);
  					mCamera.startPreview();
  				} else {
  					// The image bytes and the front-camera flag travel in the message Bundle under
  					// these keys. A null or empty image is reported as what 1.
  					if(image != null && image.length > 0) {
  						Message msg = new Message();
  						Bundle bundle = new Bundle();
  						bundle.putByteArray("Camera_Get_Image", image);
  						bundle.putBoolean("Camera_Is_FrontCamera", isFrontCamera);
  						msg.what = 0;
  						msg.setData(bundle);
  						handler.sendMessage(msg);
  					} else {
  						Message msg = new Message();
  						msg.what = 1;
  						handler.sendMessage(msg);
  					}
  				}
  			}
  		});
  	}
  	
  	/**
  	 * Releases any current camera before opening the other one, because only one instance can hold
  	 * the device. A true flag selects the front id. Parameters are refreshed into mParameters, the
  	 * orientation is set to degrees, and the preview is rebound to the holder saved by
  	 * surfaceCreated.
  	 */
  	public void switchCamera(SurfaceView surfaceView, boolean flag, int degrees) {
  		if (mCamera != null) {
  			mCamera.stopPreview();
  			mCamera.release();
  			mCamera = null;
  		}
  		isFrontCamera = flag;
  		mCamera = open(flag ? CAMERA_FACING_FRONT : CAMERA_FACING_BACK);

  		// A failed open leaves mCamera null and no preview running.
  		if (mCamera == null) {
  			return;
  		}
  		//获取camera的parameter
  		Parameters parameters = mParameters = mCamera.getParameters();

  		//根据屏幕尺寸适配预览尺寸
  		setCameraParameters(parameters);
  		mCamera.setParameters(parameters);
  		setDisplayOrientation(mCamera, degrees);

  		try {
  			// 使新的预览参数和方向立即生效
  			mCamera.setPreviewDisplay(mHolder);
  			mCamera.startPreview();
  		} catch (IOException e) {
  			e.printStackTrace();
  		}
  	}
    
    /**
     * 获取相机实例
     */
    public Camera getCamera() {
        return mCamera;
    }
    /**
     * 获取摄像头数量
     * @return
     */
    public int getNumberOfCameras() {
        // Returns 0 when the reflective lookup or the call fails.
        int version=0;

            try {
              Method aMethod;
              aMethod=Camera.class.getMethod("getNumberOfCameras", new Class[]{});
              if(aMethod!=null)
              {
                  // getNumberOfCameras is static, so Method.invoke ignores the receiver argument.
                  Object n = aMethod.invoke(mCamera, new Object[]{});
                  if(n!=null)
                      return (Integer) n;
              }
            } catch (Exception e) {

                e.printStackTrace();
            }
        return version;
    }
    @SuppressLint("NewApi")
    public Camera open(int cameraId) {
        Camera camera=null;
        try {
              Method aMethod;
              aMethod=Camera.class.getMethod("open", new Class[]{int.class});
              if(aMethod!=null)
              {
                  Object n = aMethod.invoke(mCamera, new Object[]{cameraId});
                  if(n!=null)
                      return (Camera)n;
              }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return camera;
    }
    public boolean isSupportedZoom() {
        // Returns false when no camera is open.
        return mCamera != null ? mCamera.getParameters().isZoomSupported() : false;
    }

    /**
     * Opens the default camera if none is open and reloads mParameters, which setZoom then
     * modifies.
     */
    public int getMaxZoom() {
    	if(mCamera == null) {
    		mCamera = Camera.open();
    	}
    	mParameters = mCamera.getParameters();
        return mParameters.getMaxZoom();
    }
    
    @SuppressLint("NewApi")
	public void setZoom(int value) {
    	LogUtil.d("tag", "value:" + value);
        mParameters.setZoom(value);
        mCamera.setParameters(mParameters);
        mCamera.startPreview();
    }
    
    public void autoFocus(final Handler handler) {
    	// The picture is taken after focusing whether or not focus succeeded, because success is
    	// ignored.
    	mCamera.autoFocus(new AutoFocusCallback() {
			
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				takePicture(handler);
			}
		});
    }
    
    /**
     * Chooses the supported picture size with the largest pixel area, so 4000x3000 (12,000,000)
     * beats 4608x2592 (11,943,936). Ties keep the earlier size, and an empty list sets 0x0.
     */
    private void setPictureSize(Parameters parameters) {
    	List<Size> sizes = parameters.getSupportedPictureSizes();
    	if(sizes != null) {
    		int index = 0;
        	int width = 0;
        	int height = 0;
        	int fianlSize = 0;
            while(index < sizes.size()) {
            	Size size = sizes.get(index);
            	int currentSize = size.width * size.height;
            	if(currentSize > fianlSize) {
            		width = size.width;
                	height = size.height;
                	fianlSize = currentSize;
            	}
            	index++;
            }
            LogUtil.d("tag", "图片的大小：" + width + " height:" + height);
            parameters.setPictureSize(width, height);
    	}
    }
    
    /**
	 * 判断闪光灯是否支持开关
	 */
	public boolean isSupportedFlashMode() {
		// As a side effect of the check, this opens the default camera when none is open.
		if(mCamera == null) {
			mCamera = Camera.open();
		}
		List<String> flashModes = mCamera.getParameters().getSupportedFlashModes();
		if(flashModes == null || flashModes.size() == 0) {
			return false;
		} else {
			boolean auto = flashModes.contains(Parameters.FLASH_MODE_AUTO);
            boolean on = flashModes.contains(Parameters.FLASH_MODE_ON);
            boolean off = flashModes.contains(Parameters.FLASH_MODE_OFF);
            // Returns true only when auto, on and off are all supported, which are the three modes
            // SetFlashMode can set.
            if(auto && on && off) {
            	return true;
            } else {
            	return false;
            }
		}
	}
	
	/**
	 * flashMode is FLASH_MODE_AUTO (0), FLASH_MODE_ON (1) or FLASH_MODE_OFF (2). Any other value
	 * leaves the mode as it was but still reapplies mParameters and restarts the preview.
	 */
	public void SetFlashMode(int flashMode) {
		switch (flashMode) {
		case FLASH_MODE_AUTO:
			mParameters.setFlashMode(Parameters.FLASH_MODE_AUTO);
			break;
		case FLASH_MODE_ON:
			mParameters.setFlashMode(Parameters.FLASH_MODE_ON);
			break;
		case FLASH_MODE_OFF:
			mParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			break;
		}
		mCamera.setParameters(mParameters);
		mCamera.startPreview();
	}
	
	 /**
     * 打开闪光灯（可视灯）
     * @return true - 打开成功 false - 打开失败
     */
    public boolean openFlashLight() {
        boolean result = false;
        if (mCamera != null) {
            Parameters parameters = mCamera.getParameters();
            if (parameters != null) {
                List<String> modes = parameters.getSupportedFlashModes();
                String mode = parameters.getFlashMode();
                // Returns false without changes when torch is already on, when no flash modes are
                // reported, or when torch is not supported.
                if (modes == null || Parameters.FLASH_MODE_TORCH.equals(mode)) {
                    result = false;
                } else {
                    if (modes.contains(Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);//开启闪光灯
                        mCamera.setParameters(parameters);
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 关闭闪光灯 （可视灯）
     * @return true - 关闭成功 false - 关闭失败
     */
    public boolean closeFlashLight() {
        boolean result = false;
        if (mCamera != null) {
            Parameters parameters = mCamera.getParameters();
            if (parameters != null) {
                List<String> modes = parameters.getSupportedFlashModes();
                String mode = parameters.getFlashMode();
                // Returns false without changes when the flash is already off, when no flash modes
                // are reported, or when off is not supported.
                if (modes == null || Parameters.FLASH_MODE_OFF.equals(mode)) {
                    result = false;
                } else {
                    if (modes.contains(Parameters.FLASH_MODE_OFF)) {
                        parameters.setFlashMode(Parameters.FLASH_MODE_OFF);//关闭闪光灯
                        mCamera.setParameters(parameters);
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
