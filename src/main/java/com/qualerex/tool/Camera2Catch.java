/*
 * Captures frames from a camera2 device into an ImageReader, optionally also feeding a preview
 * surface, and offers static helpers that describe cameras as delimited strings. Use runs
 * openDevice, then startCap, then repeated acquireLatestImage and releaseImage, then stopCap or
 * destroy. startCap only requests the open: the device arrives in mDevStateCallback, which builds
 * a capture session whose mStateCallBack starts the repeating request, all delivered through
 * mCaptureHandler. mBPreview links those steps, because stopCap clears it so a device that opens
 * late is closed at once. Frame arrivals are counted under the object lock and logged as a rate
 * from acquireLatestImage.
 */
package com.qualerex.tool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "NewApi", "DefaultLocale" })
public class Camera2Catch extends CameraBase {
	public static final int LENS_FACING_FRONT_ID = 0;
	public static final int LENS_FACING_BACK_ID = 1;
	private static final String TAG = "Camera2Catch";
	// Formats probed in this order by GetDeviceCapabilities; every output size of each supported
	// one is reported.
	private static int[] FORMATS = { ImageFormat.YUV_420_888, ImageFormat.YV12, ImageFormat.YUY2, ImageFormat.NV21 };
	public static final String PARAM_ZOOM = "zoom";

	private HashMap<String, String> preParams = new HashMap<String, String>();

	private CameraDevice mCameraDevice = null;
	private CameraCaptureSession mSession = null;
	private CaptureRequest.Builder mPreviewBuilder = null;
	private ImageReader mImageReader = null;
	private CameraCharacteristics mCameraCharacteristics = null;
	private CameraManager cameraManager = null;

	public Camera2Catch(long nativePtr) {
		super(nativePtr, true);
		mBPreview = false;
		cameraManager = (CameraManager) appContext().getSystemService(Context.CAMERA_SERVICE);
	}

	// True only on API 21 or later and only on one device model; every other device gets false.
	public static boolean supportCamera2() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return false;

		if ("T632".equals(Build.MODEL)) {
			return true;
		}

		return false;
	}

	private static String getDevName(int facing) {
		return facing == CameraCharacteristics.LENS_FACING_BACK ? "CAMERA_FACING_BACK"
				: facing == CameraCharacteristics.LENS_FACING_FRONT ? "CAMERA_FACING_FRONT" : "CAMERA_FACING_UNKNOW";
	}

	// Returns "id:name;" entries, e.g. "0:CAMERA_FACING_BACK;1:CAMERA_FACING_FRONT;". Exceptions
	// are swallowed, so a failure midway returns the entries built so far, or an empty string.
	public static String EnumerateDeviceNames() {
		StringBuffer deviceInfo = new StringBuffer("");
		try {
			CameraManager cameraManager = (CameraManager) appContext().getSystemService(Context.CAMERA_SERVICE);
			String[] devArr = cameraManager.getCameraIdList();
			// On that model with three or more cameras, only the second id is listed, labelled
			// HDMI-IN, and its facing is never read.
			if (Build.MODEL.equals("T632") && devArr.length >= 3) {
				deviceInfo.append(devArr[1]).append(":").append("HDMI-IN").append(";");
			} else {
				for (String camID : devArr) {
					CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(camID);
					int face = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
					String devName = getDevName(face);
					deviceInfo.append(camID).append(":").append(devName).append(";");
				}
			}
		} catch (Exception e) {
		}
		return deviceInfo.toString();
	}

	// Emits "width:height:format:fps;" for every size of each format in FORMATS, crossed with
	// every AE target FPS range but using only the upper bound, so ranges [15,30] and [30,30] both
	// give a ":30;" entry for the same size. On any exception the text built so far is returned.
	public static String GetDeviceCapabilities(String devID) {
		StringBuffer buffer = new StringBuffer("");
		try {
			CameraManager cameraManager = (CameraManager) appContext().getSystemService(Context.CAMERA_SERVICE);
			CameraCharacteristics cameraCharacteristics;
			cameraCharacteristics = cameraManager.getCameraCharacteristics(devID);
			StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			Range<Integer>[] fpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
			for (int format : FORMATS) {
				Size[] sizes = streamConfigurationMap.getOutputSizes(format);
				// Formats the device cannot output give null or empty and are skipped.
				if (sizes != null && sizes.length > 0) {
					for (Size size : sizes) {
						for (Range<Integer> fpsRange : fpsRanges) {
							buffer.append(size.getWidth()).append(":").append(size.getHeight()).append(":").append(format).append(":").append(fpsRange.getUpper()).append(";");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	public String GetDeviceCapabilities() {
		return GetDeviceCapabilities(mDevID);
	}

	// Returns false when the id is unknown or the lookup throws.
	public boolean isFacingFront() {
		boolean result = false;
		try {
			result = cameraManager.getCameraCharacteristics(mDevID).get(CameraCharacteristics.LENS_FACING) == LENS_FACING_FRONT_ID;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 显示预览图像要旋转的角度
	 */
	public int rotateDegree() {
		// The result is the sensor orientation; display rotation (0 to 3, times 90) is used only
		// when that lookup throws, e.g. before openDevice has loaded the characteristics. The
		// value is cached in mRotateDegree and a change is logged.
		if (mDisplay == null)
			return 0;

		int displayOrientation = mDisplay.getRotation() * 90;
		int rotation = displayOrientation;
		try {
			rotation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
		} catch (Exception e) {
		}

		if (mRotateDegree != rotation) {
			CRLog.i("%s:rotateDegree mRotateDegree:%d displayOrientation:%d rotation:%d", TAG, mRotateDegree, displayOrientation, rotation);
		}

		return mRotateDegree = rotation;
	}

	// 打开摄像头
	@Override
	public synchronized boolean startCap(int rate, int format, int width, int height) {
		// Releases any earlier device, session and reader so a restart does not leak them.
		stopCap();
		try {
			// Stores the settings and passes the size to the previewer; this throws if openDevice
			// has not created it, which makes startCap return false.
			super.startCap(rate, format, width, height);
			// Holds up to 3 images; the caller must release each acquired image or later acquires
			// fail.
			mImageReader = ImageReader.newInstance(width, height, format, 3);
			mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mCaptureHandler);

			if (ActivityCompat.checkSelfPermission(appContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			}
			// Asynchronous: the device is delivered later to mDevStateCallback on mCaptureHandler,
			// so returning true only means the open was requested.
			cameraManager.openCamera(mDevID, mDevStateCallback, mCaptureHandler);
			// Set after the request so onCameraOpened can tell whether stopCap ran before the
			// device arrived.
			mBPreview = true;
			clearCountFps();
			CRLog.i(TAG + ":startCap success");
		} catch (Exception e) {
			CRLog.i(TAG + ":startCap ex:" + e.getMessage());
			return false;
		}
		return true;
	}

	// Each resource is closed in its own try so one failure does not skip the rest; clearing
	// mBPreview makes a still-pending open close itself.
	public synchronized void stopCap() {
		try {
			if (mCameraDevice != null) {
				mCameraDevice.close();
			}
		} catch (Exception e) {
			CRLog.w("%s:stopCap ex:%s", TAG, e.getMessage());
		}

		try {
			if (mSession != null) {
				mSession.close();
			}
		} catch (Exception e) {
			CRLog.w("%s:stopCap ex:%s", TAG, e.getMessage());
		}

		try {
			if (mImageReader != null) {
				mImageReader.close();
			}
		} catch (Exception e) {
			CRLog.w("%s:stopCap ex:%s", TAG, e.getMessage());
		}

		mSession = null;
		mCameraDevice = null;
		mImageReader = null;
		mBPreview = false;
		clearCountFps();
	}

	private CameraDevice.StateCallback mDevStateCallback = new CameraDevice.StateCallback() {

		@Override
		public void onOpened(CameraDevice camera) {
			onCameraOpened(camera);
		}

		@Override
		public void onDisconnected(CameraDevice camera) {
			CRLog.i("Camera2Catch:mDevStateCallback onDisconnected");
			// Only the device is closed; no fields are reset here, so isRunning stays true until
			// stopCap.
			camera.close();
		}

		@Override
		public void onError(CameraDevice camera, int error) {
			CRLog.i("Camera2Catch:mDevStateCallback onError:" + error);
			if (camera != null) {
				camera.close();
			}
		}
	};

	// Runs under the object lock, so it cannot interleave with startCap or stopCap.
	private synchronized void onCameraOpened(CameraDevice camera) {
		// Capture was stopped while the open was pending
		if (!mBPreview) {
			camera.close();
			return;
		}
		mCameraDevice = camera;
		try {
			// The request targets the reader surface and, when OES preview is enabled, the preview
			// surface; the session below lists the same surfaces, which camera2 requires for the
			// request to be accepted.
			mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

			Surface readSurface = mImageReader.getSurface();
			Surface preSurface = getPreSurface();
			mPreviewBuilder.addTarget(readSurface);
			if (preSurface != null) {
				mPreviewBuilder.addTarget(preSurface);
			}
			CRLog.i("Camera2Catch:mDevStateCallback onOpened preSurface:" + preSurface);
			if (preSurface != null) {
				camera.createCaptureSession(Arrays.asList(readSurface, preSurface), mStateCallBack, mCaptureHandler);
			} else {
				camera.createCaptureSession(Arrays.asList(readSurface), mStateCallBack, mCaptureHandler);
			}
		} catch (Exception e) {
			CRLog.i("Camera2Catch:mDevStateCallback onOpened ex:" + e.getMessage());
		}
	}

	private CameraCaptureSession.StateCallback mStateCallBack = new CameraCaptureSession.StateCallback() {

		@Override
		public void onConfigured(CameraCaptureSession session) {
			onCameraConfigured(session);
		}

		@Override
		public void onConfigureFailed(CameraCaptureSession session) {
			CRLog.w("Camera2Catch:mStateCallBack onConfigureFailed");
		}
	};

	// Starts the repeating request built in onCameraOpened; no per-frame capture callback is
	// passed, so frames are seen only through the reader.
	private synchronized void onCameraConfigured(CameraCaptureSession session) {
		CRLog.i("Camera2Catch:mStateCallBack onConfigured");
		try {
			mSession = session;
			CaptureRequest request = mPreviewBuilder.build();
			mSession.setRepeatingRequest(request, null, mCaptureHandler);
		} catch (Exception e) {
			CRLog.i("Camera2Catch:mStateCallBack onConfigured ex:" + e.getMessage());
		}
	}

	// Calls destroy; the handler is destroyed again here only if destroy threw before clearing
	// mCaptureHandler.
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		try {
			destroy();
		} catch (Exception e) {

		}
		if (mCaptureHandler != null) {
			mCaptureHandler.destroy();
		}
	}

	@Override
	public synchronized void destroy() {
		// stopCap is skipped when nothing was started; super.destroy then releases the previewer
		// and handler.
		if (mCameraDevice != null || mImageReader != null) {
			stopCap();
		}
		preParams.clear();
		super.destroy();
	}

	public boolean checkSession() {
		return true;
	}

	public boolean isRunning() {
		return mBPreview;
	}
	
	// Set by openDevice; while null, the lookups that use it throw and are caught.
	private String mDevID = null;

	@Override
	public boolean openDevice(String devID) {
		// Tears down any earlier device so one instance can be reopened on another id.
		destroy();
		this.mDevID = devID;
		CameraManager cameraManager = (CameraManager) appContext().getSystemService(Context.CAMERA_SERVICE);
		try {
			mCameraCharacteristics = cameraManager.getCameraCharacteristics(this.mDevID);
		} catch (Exception e) {
			// Returns before super.openDevice, so no handler or previewer exists and a later
			// startCap fails.
			return false;
		}

		super.openDevice(devID);
		return true;
	}

	private ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {

		@Override
		public void onImageAvailable(ImageReader reader) {
			// Only counts arrivals; images stay in the reader until acquireLatestImage takes them.
			countPreFps();
		}
	};

	private int mFpsCount = 0;
	private long mLastCountTime = 0;

	private synchronized void countPreFps() {
		mFpsCount++;
	}

	private synchronized void clearCountFps() {
		mFpsCount = 0;
		mLastCountTime = SystemClock.elapsedRealtime();
	}

	// Logs frames per second as arrivals over elapsed milliseconds, e.g. 150 arrivals in 5000 ms
	// gives 30.0, then starts a new window.
	private synchronized void countFps() {
		final long curTime = SystemClock.elapsedRealtime();
		if (mLastCountTime > 0)
			CRLog.d("onPreviewFrame countFps:" + 1000.0f * mFpsCount / (curTime - mLastCountTime));

		mFpsCount = 0;
		mLastCountTime = curTime;
	}

	public String getLocalVideoParams() {
		if (!checkSession())
			return "";

		StringBuffer buffer = new StringBuffer("");
		return buffer.toString();
	}

	public boolean setLocalVideoParam(String key, String value) {
		return false;
	}

	private long mLastImageTimestamp = 0L;
	private Image mImage = null;

	public Image acquireLatestImage() {
		// Once 5000 ms or more have passed since the last window, the rate is logged on the
		// caller's thread.
		if (mLastCountTime > 0 && (SystemClock.elapsedRealtime() - mLastCountTime) >= 5000) {
			countFps();
		}

		try {
			// The reader's acquireLatestImage discards older queued images; the previous mImage is
			// overwritten, so the caller should call releaseImage before acquiring again.
			mImage = mImageReader.acquireLatestImage();

			// drop an image that repeats the previous timestamp
			if (mImage != null)
			{
				if (mLastImageTimestamp == mImage.getTimestamp()) {
					// releaseImage clears mImage, so the caller gets null for a repeated frame.
					releaseImage();
				} else {
					mLastImageTimestamp = mImage.getTimestamp();
				}
			}
		} catch (Exception e) {

		}
		return mImage;
	}

	// Closes the last acquired image and clears it; with nothing held it does nothing.
	public void releaseImage() {
		try {
			if (mImage != null) {
				mImage.close();
				mImage = null;
			}
		} catch (Exception e) {

		}
	}
}
