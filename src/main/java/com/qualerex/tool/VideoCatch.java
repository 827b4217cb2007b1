/*
 * Drives one Android camera for video capture and hands raw preview frames to a polling consumer.
 * openDevice opens a camera by index, retrying for a while. startCap applies size, format and
 * frame rate, then starts the preview onto a surface texture. onPreviewFrame queues each frame
 * under mBuffersLock; getRawData takes the oldest one, and releaseData gives its buffer back to
 * the camera. stopCap and destroy undo these steps in reverse. Per-device capability strings are
 * cached in a static map guarded by mCameraLock, and zoom is exposed as JSON through
 * getLocalVideoParams and setLocalVideoParam.
 */
package com.qualerex.tool;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"NewApi", "DefaultLocale"})
public class VideoCatch extends CameraBase implements PreviewCallback, AutoFocusCallback{

	private static final String TAG = "VideoCatch";
	private static final int MAGIC_TEXTURE_ID = 10;
	// Camera fps ranges count frames per 1000 seconds, so a target of 30 fps is compared as 30000.
	private static final int RATE_SCALE = 1000;
	
	public static final String PARAM_ZOOM = "zoom";

	// Guards mCameraCapabilities, which static methods touch from any instance.
	private static Object mCameraLock = new Object();
	// Stays 0 until the first successful open in the process, which then fixes the retry limit for
	// all later opens.
	private static int mMaxRetryOpenCount = 0;
	private static final int DEFAULT_MAX_REOPEN_COUNT = 15;
	
	// Capability strings keyed by camera index; filled when a camera opens and removed when it is
	// released.
	private static HashMap<Integer, String> mCameraCapabilities = new HashMap<Integer, String>();
	
	@SuppressWarnings("unused")
	private int mDevId = -1;
	
	// Values accepted by setLocalVideoParam, keyed by parameter name; cleared in destroy.
	private HashMap<String, String> preParams = new HashMap<String, String>();
	// Fallback preview target for startCap when getPreSurfaceTexture returns null, since the
	// preview needs a texture to start.
	private SurfaceTexture DEFAULT_SURFACE_TEXTURE = new SurfaceTexture(MAGIC_TEXTURE_ID);
	
	private Camera mCamera = null;
	private ReentrantReadWriteLock mBuffersLock = new ReentrantReadWriteLock();
	// True means the buffer callback with recycled byte arrays; false means the plain callback,
	// and addCallbackBuffer then does nothing.
	private boolean mBUseBuffers = true;
	// Number of buffers allocated and handed to the camera each time the callback is installed.
	private final static int PRE_DATA_COUNT = 4;
	// FIFO of frames waiting for getRawData, guarded by mBuffersLock.
	private LinkedList<FrameData> mFrameDatas = new LinkedList<FrameData>();
	
	// True while a callback is installed; addCallbackBuffer checks it so buffers are not queued
	// after stopCap.
	private boolean mBPreviewCallback = false;
	
	private CameraInfo mCameraInfo = null;
	
	private class FrameData{
		byte[] data =  null;
	}
	
	// Only sets the peer and flags; no camera is opened until openDevice.
	public VideoCatch(long nPeer) {
		super(nPeer, false);
		
		mBPreview = false;
		mCamera = null;
		
		String oemKey = MeetingHelper.getInstance().GetOemKey();
		// For this one OEM key, frames arrive through the plain preview callback instead of
		// recycled buffers.
		if ("BEXA".equals(oemKey))
			mBUseBuffers = false;
	}

	// Turns a CameraInfo facing value into the label used by EnumerateDeviceNames.
	private static String getDevName(int nFacing) {
		if (nFacing == CameraInfo.CAMERA_FACING_BACK)
			return "CAMERA_FACING_BACK";
		else if (nFacing == CameraInfo.CAMERA_FACING_FRONT) {
			return "CAMERA_FACING_FRONT";
		} else {
			return "CAMERA_FACING_UNKNOW";
		}
	}
	
	// Calls Camera.open up to maxCount times, 200 ms apart, and returns null if every try fails or
	// the sleep is interrupted. On success it caches the capability string for devID.
	@SuppressLint("NewApi")
	private static Camera openCamera(int devID) {
		
		long nStartTime = SystemClock.elapsedRealtime();

		int nTryCount = 0;
		Camera cam = null;
		Exception ex = null;
		
		int maxCount = DEFAULT_MAX_REOPEN_COUNT;
		if (mMaxRetryOpenCount > 0) {
			maxCount = mMaxRetryOpenCount;
		}
		
		do {
			try {
				cam = Camera.open(devID);
				
				ex = null;
				
				// The first success sets the limit to the failures seen plus 5. Example: opening
				// after 3 failures gives 8 attempts to every later call.
				if (mMaxRetryOpenCount <= 0) {
					mMaxRetryOpenCount = nTryCount + 5;
				}
				
				synchronized (mCameraLock) {
					String capStr = CameraDeviceCapabilities(cam);
					mCameraCapabilities.put(devID, capStr);
				}
				
				break;
			} catch (Exception e) {
				ex = e;

				nTryCount++;
				// nTryCount counts failures, so with the default of 15 there are at most 15 open
				// attempts and 14 sleeps.
				if (nTryCount < maxCount) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException ie) {
						break;
					}
				} else break;
			}
		} while (true);

		long nTickTime = SystemClock.elapsedRealtime() - nStartTime;
		
		CRLog.d("%s:openCamera(%d) tryCount:%s camera:%s time:%d ex:%s", 
					TAG, devID, nTryCount, (cam == null ? "null" : cam.toString()), nTickTime, (ex == null ? "null" : ex.getMessage()));

		return cam;
	}

	// Release errors are swallowed. The cache entry is still dropped, so the next
	// GetDeviceCapabilities for this index opens the camera again.
	private static void releaseCamera(int devID, Camera cam) {
		if (cam != null) {
			try {
				cam.release();
			} catch (Exception ignored) {
			}
			
			synchronized (mCameraLock) {
				mCameraCapabilities.remove(devID);
			}
			
			CRLog.d("%s:releaseCamera camera:%s", TAG, cam.toString());
		}
	}

	// Builds "index:label;" per camera, e.g. "0:CAMERA_FACING_BACK;1:CAMERA_FACING_FRONT;".
	// Returns an empty string when there are no cameras.
	public static String EnumerateDeviceNames() {
		int nCamCount = Camera.getNumberOfCameras();
		StringBuffer sDevInfoList = new StringBuffer("");
		String devID = "";
		String devName = "";
		
		if (nCamCount > 0) {
			
			// For this one model string with two or more cameras, only index 1 is listed, under
			// the label "HDMI-IN".
			if (Build.MODEL.equals("T632") && nCamCount >= 2) {
				devID = "1";
				devName = "HDMI-IN";
				sDevInfoList.append(devID).append(":").append(devName).append(";");
			} else {
				for (int i = 0; i < nCamCount; i++) {
					CameraInfo cameraInfo = new CameraInfo();
					Camera.getCameraInfo(i, cameraInfo);
					devID = "" + i;
					devName = getDevName(cameraInfo.facing);

					sDevInfoList.append(devID).append(":").append(devName)
							.append(";");
	
				}
			}
		}

		return sDevInfoList.toString();
	}
	
	
	// Returns the cached string if the camera is open. Otherwise it opens the camera briefly; that
	// open fills the cache and the release empties it again. The result is "" on any failure.
	public static String GetDeviceCapabilities(int devID) {
		String camCapStr = "";
		
		try {
			synchronized (mCameraLock) {
				if (mCameraCapabilities.containsKey(devID)) {
					return mCameraCapabilities.get(devID);
				}
			}
			
			Camera cam = openCamera(devID);
			if (cam != null) {
				camCapStr = CameraDeviceCapabilities(cam);
			}
			
			releaseCamera(devID, cam);
		} catch (Exception e) {
			e.printStackTrace();
			CRLog.w("CameraDeviceCapabilities(%d) ex:%s", devID, e.getMessage());
		}
		
		return camCapStr;
	}
	
	// 获取设备的属性
	private static String CameraDeviceCapabilities(Camera pCamera) {
		// Output is one "width:height:format:fps;" entry per preview format, size and distinct
		// maximum fps. A null camera, or an error part way, gives "" or the entries built so far.
		if (pCamera == null) {
			CRLog.w("CameraDeviceCapabilities camera is null");
			return "";
		}
		
		StringBuffer stringBufferInfo = new StringBuffer("");
		
		try {
			Camera.Parameters cmparams = pCamera.getParameters();

			List<Integer> supportedPreviewFormats = cmparams.getSupportedPreviewFormats();
			for (Integer fmt : supportedPreviewFormats) {

				try {
					cmparams.setPreviewFormat(fmt);
					cmparams = pCamera.getParameters();
				} catch (Exception e) {
					
				}
				
				List<Camera.Size> cmSizeList = cmparams.getSupportedPreviewSizes();
				for (Camera.Size size : cmSizeList) {
					try {
						cmparams.setPreviewSize(size.width, size.height);
						cmparams = pCamera.getParameters();
					} catch (Exception e) {
						
					}
					
					String realFrameRate = "";
					List<int[]> frameRates = cmparams.getSupportedPreviewFpsRange();
					HashSet<Integer> setFrameRate = new HashSet<Integer>();
					for (int i = 0; i < frameRates.size(); i++) {
						int[] r = frameRates.get(i);
						// Integer division to whole fps; ranges 15000-30000 and 30000-30000 both
						// become 30, and the set keeps a single entry for them.
						Integer mcr = r[1] / 1000;
						setFrameRate.add(mcr);
						realFrameRate += r[0] + "-" + r[1] + " ";						
					}
					
					for (Integer mcr : setFrameRate) {
						stringBufferInfo.append(size.width).append(":").append(size.height).append(":").append(fmt).append(":").append(mcr).append(";");
					}					
				}
			}		
		} catch (Exception e) {
			
		}
		
		return stringBufferInfo.toString();
	}

	// Reads from the camera this instance holds; returns "" when none is open.
	public String GetDeviceCapabilities() {
		return CameraDeviceCapabilities(mCamera);
	}

	// If the video node for this index is not readable and writable, it tries chmod 666 through
	// AndroidTool.suCommand and returns that result.
	static boolean VideoRoot(int devId) {
		String devName = "/dev/video" + devId;  
		File file = new File(devName);
		if (file.canWrite() && file.canRead()) {
			return true;
		} else {
			String command="chmod 666 "+devName ;
			return AndroidTool.suCommand(command);
		}
	}

	
	public boolean bNeedUpsideDown() {
		int bmpDirection = mDisplay.getRotation();
		// Sensor orientation reduced to quarter turns; 2 means the sensor is mounted at 180
		// degrees, and no camera info counts as 0.
		int orientation = mCameraInfo == null ? 0 : (mCameraInfo.orientation % 360) / 90;
		boolean bDevUpsideDown = orientation == 2; // 180 degrees
		boolean bSrcUpsidedown = (bmpDirection == Surface.ROTATION_180 || bmpDirection == Surface.ROTATION_270);
		
		// True when exactly one of sensor or display is upside down. Example: sensor 180 with
		// display ROTATION_0 gives true.
		return bDevUpsideDown == bSrcUpsidedown ? false: true;
	}

	public boolean isFacingFront() {
		return mCameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT;
	}

	/**
	 * 旋转角度
	 */
	public int rotateDegree() {
		// Stays 0 unless portrait is supported and a display exists. A front camera adds the
		// display rotation; a back camera subtracts it. Example: back sensor 90 with ROTATION_90
		// gives 0. The result is also stored in mRotateDegree.
		int degrees = 0;
		if (supportPortrait()) {
			if (mDisplay == null)
				return degrees;

			CameraInfo cameraInfo = mCameraInfo;
			int rotation = mDisplay.getRotation();

			switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}

			if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
				degrees = (cameraInfo.orientation + degrees) % 360;
			} else {
				degrees = (cameraInfo.orientation - degrees + 360) % 360;
			}

			if (mRotateDegree != degrees) {
				CRLog.i("%s:rotateDegree mRotateDegree:%d result:%d", TAG, mRotateDegree, degrees);
			}
			
			mRotateDegree = degrees;
		}

		return degrees;
	}

	/**
	 * 更新帧率,分辨率等信息
	 */
	public boolean updateFrameInfo(int nRate, int nFormat, int nWidth, int nHeight) {
		// Size and format are applied first; if that fails, false is returned and the fps and pre*
		// fields are left unchanged.
		if (mCamera == null)
			return false;

		Camera.Parameters cmparams = null;
		
		try {
			cmparams = mCamera.getParameters();
			cmparams.setPreviewSize(nWidth, nHeight);
			cmparams.setPreviewFormat(nFormat);
			mCamera.setParameters(cmparams);
		} catch (Exception e) {
			CRLog.i("%s:updateFrameInfo ex:%s", TAG, e.getMessage());
			return false;
		}

		preFormat = nFormat;
		preWidth = nWidth;
		preHeight = nHeight;

		try {
			cmparams = mCamera.getParameters();
			// Picks the range with the smallest maximum that still reaches the target, otherwise
			// the range with the largest maximum. Example: ranges 15000-15000, 15000-30000 and
			// 30000-60000 with target 25 give 15000-30000; target 70 gives 30000-60000.
			int nRateScale = nRate * RATE_SCALE;
			
			List<int[]> frameRates = cmparams.getSupportedPreviewFpsRange();
			List<int[]> rangeFrameRates = new ArrayList<int[]>();
			for (int i = 0 ; i < frameRates.size(); i++) {
				int[] tmp = frameRates.get(i);
				if (tmp[1] >= nRateScale) {
					rangeFrameRates.add(tmp);
				}
			}
			
			// An empty range list throws here, which falls through to the older
			// setPreviewFrameRate path.
			int[] fpsRange = frameRates.get(0);
			if (rangeFrameRates.size() > 0) {
				fpsRange = rangeFrameRates.get(0);
				for (int i = 0 ; i < frameRates.size(); i++) {
					int[] tmp = frameRates.get(i);
					// The strict comparison keeps the earlier range when two have the same
					// maximum.
					if (tmp[1] >= nRateScale && tmp[1] < fpsRange[1]) {
						fpsRange = tmp;
					}
				}
			} else {
				for (int i = 0 ; i < frameRates.size(); i++) {
					int[] tmp = frameRates.get(i);
					if (tmp[1] > fpsRange[1]) {
						fpsRange = tmp;
					}
				}
			}
			
			cmparams.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
			mCamera.setParameters(cmparams);
			CRLog.i("%s:updateFrameInfo setPreviewFpsRange:%d-%d", TAG, fpsRange[0], fpsRange[1]);
		} catch (Exception e) {
			e.printStackTrace();

			try {
				cmparams = mCamera.getParameters();
				cmparams.setPreviewFrameRate(nRate);
				mCamera.setParameters(cmparams);
				
				CRLog.i("%s:updateFrameInfo setPreviewFrameRate:%d", TAG, nRate);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		preRate = nRate;
		
		// Outside any try, so an exception here reaches the caller. The return value tells whether
		// the camera actually took the requested format.
		cmparams = mCamera.getParameters();
		return cmparams.getPreviewFormat() == nFormat;
	}

	// Calls stopCap first, so calling it again restarts capture with the new settings. Returns
	// false if no camera is open, if the settings are rejected, or if the preview fails.
	@Override
	public boolean startCap(int nRate, int nFormat, int nWidth, int nHeight) {
		
		boolean bRet = false;
		
		try {
			stopCap();
			if (mCamera == null) {
				CRLog.i("VideoCatch:startCap camera is null");
				return bRet;
			}
			
			super.startCap(nRate, nFormat, nWidth, nHeight);
			
			if(!updateFrameInfo(nRate, nFormat, nWidth, nHeight)) {
				
				CRLog.i("VideoCatch:startCap updateFrameInfo fail");
				return bRet;
			}
	
			SurfaceTexture sfTexture = getPreSurfaceTexture();
	
			CRLog.i("VideoCatch:startCap previewTexture:" + sfTexture + " CameraOrientation:" + mCameraInfo.orientation);
			bRet = startPreview(sfTexture == null ? DEFAULT_SURFACE_TEXTURE : sfTexture);
		} catch (Exception e) {
			CRLog.i("%s:startCap ex:%s", TAG, e.getMessage());
		}
		
		return bRet;
	}

	// Order matters here. The queue is cleared, and the callback is installed only after the size
	// and format are set, because the buffer size is derived from them. mBPreview is set after
	// startPreview succeeds, and the fps counter restarts once frames can arrive.
	private boolean startPreview(SurfaceTexture sfTexture) {
		
		boolean bRet = true;

		Camera.Parameters cmparams = null;

		try {
			cmparams = mCamera.getParameters();
			if (mBUseBuffers)
				initFrameData();
			
			setFocusMode(mCamera);
			setPreviewCallback(this);
			mCamera.setPreviewTexture(sfTexture);
			mCamera.startPreview();
			mBPreview = true;
			
			clearCountFps();
			mCamera.autoFocus(this);
			
			updateRotation();
		} catch (Exception e) {
			CRLog.i("%s:startPreview ex:%s", TAG, e.getMessage());
			bRet = false;
		}
		
		return bRet;
	}
	
	// Discards every queued frame.
	private void initFrameData() {
		mBuffersLock.writeLock().lock();
		mFrameDatas.clear();
		mBuffersLock.writeLock().unlock();
	}
	
	private void updateRotation() {
		
		try {
			if (mCamera == null || mCameraInfo == null)
				return;

			// getOrientation gives quarter turns (0 to 3), so multiplying by 90 gives degrees.
			int rotation = mDisplay.getOrientation();
			int degrees = rotation * 90;
			
			if (mCameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
				degrees = (mCameraInfo.orientation + degrees) % 360;
				// The front camera result is mirrored. Example: sensor 270 with rotation 0 gives
				// 270 and then 90.
				degrees = (360 - degrees) % 360;
			} else {
				degrees = (mCameraInfo.orientation - degrees + 360) % 360;
			}

			mCamera.setDisplayOrientation(degrees);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The callback is removed before stopPreview so no more frames are queued. The flags are reset
	// even if stopping throws.
	public void stopCap() {
		try {
			if (mCamera != null && mBPreview) {
				setPreviewCallback(null);
				mCamera.stopPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mBPreview = false;
		mBPreviewCallback = false;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		try {
			// Falls back to destroy when the object is garbage collected, with errors ignored.
			destroy();
		} catch (Exception ignored) {
		}
	}

	@Override
	public void destroy() {
		if (mCamera != null) {
			stopCap();
			releaseCamera(mDevId, mCamera);
		}
		mCamera = null;
		mCameraInfo = null;
		
		preParams.clear();

		super.destroy();
	}

	public boolean checkSession() {
		return true;
	}

	public boolean isRunning() {
		return mBPreview;
	}

	// Releases any current camera first. deviceName must be a decimal index; a parse or CameraInfo
	// failure is caught and gives false. Camera info and mDevId are kept only if the open
	// succeeds.
	@Override
	public boolean openDevice(String deviceName) {
		
		destroy();
		
		boolean bRet = false;
		
		try {
			int devIdx = Integer.parseInt(deviceName);
			
			Camera.CameraInfo info = new Camera.CameraInfo();  
			Camera.getCameraInfo(devIdx, info);  
			
			mCamera = openCamera(devIdx);

			bRet = initDevParameters();
			if (bRet) {
				mCameraInfo = info;
				mDevId = devIdx;
				super.openDevice(deviceName);
			}
		} catch (Exception e) {
			CRLog.w("%s openDevice(%s) ex:%s", TAG, deviceName, e.getMessage());
		}
		
		return bRet;

	}

	@SuppressLint("InlinedApi")
	private boolean initDevParameters() {
		if (mCamera == null)
			return false;

		Camera.Parameters cmparams = null;
		
		try {
			cmparams = mCamera.getParameters();
			cmparams.set("orientation", "landscape");
			mCamera.setParameters(cmparams);
		} catch (Exception e){
		}
		
		return true;
	}
	
	// Swaps the callback under the write lock. In buffer mode it allocates PRE_DATA_COUNT buffers
	// of width*height*bitsPerPixel/8 bytes; for example, 640x480 at 12 bits is 460800 bytes.
	// mBPreviewCallback is set before the buffers are added so addCallbackBuffer accepts them.
	private void setPreviewCallback(PreviewCallback callBack) {
		if (mCamera != null) {
			
			mBuffersLock.writeLock().lock();
			try {
				mBPreviewCallback = (callBack != null);
				if (mBUseBuffers) {
					mCamera.setPreviewCallbackWithBuffer(callBack);
					if (mBPreviewCallback) {
						Camera.Parameters parameters = mCamera.getParameters();

						Size size = parameters.getPreviewSize();
						int nPreBufSize = (size.width	* size.height * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8);
						for (int i = 0; i < PRE_DATA_COUNT; i++) {
							byte[] data = new byte[nPreBufSize];
							addCallbackBuffer(data);
						}
					}
				} else {
					mCamera.setPreviewCallback(callBack);
				}
			} finally {
				mBuffersLock.writeLock().unlock();
			}
			// Clears the queue after swapping, so frames from the previous callback are not
			// returned by getRawData.
			initFrameData();
		}
	}
	
	// Callers hand back arrays from getRawData so the camera can refill them; this does nothing in
	// plain-callback mode.
	void releaseData(byte[] data) {
		addCallbackBuffer(data);
	}
	
	// Every 5 seconds or more it also logs the measured fps. Returns the oldest queued frame, or
	// null if nothing is queued or preview is off.
	public byte[] getRawData() {
		
		mBuffersLock.readLock().lock();
		if (mLastCountTime > 0) {
			long nTimePass = SystemClock.elapsedRealtime() - mLastCountTime;
			if (nTimePass >= 5000)
				countFps();
		}
		
		byte[] data = null;
		if (mBPreview) {
			FrameData frameData = mFrameDatas.pollFirst();
			if (frameData != null) {
				data = frameData.data;
			}
		}
		mBuffersLock.readLock().unlock();

		return data;
	}
	
	// Time of the previous frame; gaps of 200 ms or more are logged.
	private long mLastFrameTime = 0;
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		
		mBuffersLock.writeLock().lock();
		
		long now = SystemClock.elapsedRealtime();
		long passTime = now - mLastFrameTime;
		if (mLastFrameTime > 0 && passTime >= 200) {
			CRLog.i("onPreviewFrame interval:" + passTime);
		}
		
		// keep at most two pending frames, handing the oldest buffer back to the camera
		if(mFrameDatas.size() >= 2){
			FrameData frame = mFrameDatas.pollFirst();
			addCallbackBuffer( frame.data);
		}
		
		// The camera's own array is queued as is, so it stays in use until the consumer releases
		// it.
		FrameData frame = new FrameData();
		frame.data = data;
		
		mFrameDatas.add(frame);
		 
		// Counted toward the rate that countFps reports.
		mFpsCount++;
		
		mLastFrameTime = now;
		mBuffersLock.writeLock().unlock();
	}

	// Returns a buffer to the camera only in buffer mode while a callback is installed; null is
	// ignored.
	private void addCallbackBuffer(byte[] data) {
		if (mBUseBuffers) {
			if (data != null && mBPreviewCallback)
				mCamera.addCallbackBuffer(data);
		}
	}
	
	private int mFpsCount = 0;
	private long mLastCountTime = 0;
	
	private void clearCountFps() {
		mBuffersLock.writeLock().lock();
		mFpsCount = 0;
		mLastCountTime = SystemClock.elapsedRealtime();
		mBuffersLock.writeLock().unlock();
	}
	
	// Frames per second since the last count. Example: 150 frames over 5000 ms gives 30.0. It then
	// restarts the window.
	private void countFps() {
		long now = SystemClock.elapsedRealtime();
		if (mLastCountTime > 0) {
			float fps = (float)(mFpsCount * 1000) / (float)(now - mLastCountTime);
			CRLog.d("onPreviewFrame countFps:" + fps);
		}
		
		mFpsCount = 0;
		mLastCountTime = now;
	}
	// Called when an autoFocus pass finishes. It reapplies continuous video focus, restarts the
	// preview and cancels the one-shot focus, ignoring errors.
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		try {
			setFocusMode(camera);
			camera.startPreview();
			camera.cancelAutoFocus();
		} catch (Exception ignored) {
		}
	}
	
	// Turns flash off and requests continuous video focus; cameras that reject either keep their
	// settings, since errors are ignored.
	private void setFocusMode(Camera camera) {
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

			camera.setParameters(parameters);
		} catch (Exception ignored) {
		}
	}

	// Returns JSON such as {"zoom":[100,120,150]}, or "{}" when no zoom ratios are reported.
	// Returns "" when no camera is open or an error occurs.
	public String getLocalVideoParams() {
		String results = "";

		if (mCamera == null) {
			CRLog.d(TAG + ":getLocalVideoParams mCamera is null");
			return results;
		}

		try {
			JSONObject jsonObj = new JSONObject();

			Camera.Parameters parameters = mCamera.getParameters();
			List<Integer> zoomRatios = parameters.getZoomRatios();
			if (zoomRatios != null && zoomRatios.size() > 0) {
				
				JSONArray jsonArray = new JSONArray(zoomRatios);
				jsonObj.put(PARAM_ZOOM, jsonArray);
			}
			
			results = jsonObj.toString();
		} catch (Exception e) {
			CRLog.d(TAG + ":getLocalVideoParams ex:" + e.getMessage());
		}
		

		return results;
	}

	// Handles only "zoom". The value must equal one of the listed ratios, and its index is passed
	// to setZoom; for example, "150" among [100,120,150] sets index 2. Non-numeric or unlisted
	// values give false.
	public boolean setLocalVideoParam(String paramNameStr, String paramValueStr) {
		
		boolean bRet = false;

		if (mCamera == null || TextUtils.isEmpty(paramNameStr) 
				|| TextUtils.isEmpty(paramValueStr)) {
			return bRet;
		}
		
		if (paramNameStr.equals(PARAM_ZOOM)) {
			try {
				Camera.Parameters parameters = mCamera.getParameters();
				
				List<Integer> zoomRatios = parameters.getZoomRatios();
				int nZoom = Integer.parseInt(paramValueStr);
				
				if (zoomRatios.contains(nZoom)) {
					CRLog.d(TAG + ":setLocalVideoParameter:" + paramValueStr);
					
					int nIndex = zoomRatios.indexOf(nZoom);
					parameters.setZoom(nIndex);
					mCamera.setParameters(parameters);
					preParams.put(paramNameStr, paramValueStr);
					mCamera.startPreview();
					bRet = true;
				} else {
					CRLog.d(TAG + ":setLocalVideoParameter:" + paramValueStr + " not contain zoomRatios:" + zoomRatios);
				}	
			} catch (Exception e) {
				CRLog.d(TAG + ":setLocalVideoParameter ex:" + e.getMessage());
			}
		}

		return bRet;
	}
}
