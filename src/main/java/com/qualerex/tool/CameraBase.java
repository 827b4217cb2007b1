/*
 * Holds capture state shared by the camera back ends and ties each instance to a handler thread
 * and a preview object. initVideoCatch must run before any instance is built, because the
 * constructor reads the display through the stored application context. openDevice creates the
 * handler and the previewer kind chosen by the camera2 flag, startCap records capture settings and
 * tells the previewer the frame size, and destroy releases both and clears them.
 */
package com.qualerex.tool;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public abstract class CameraBase {
	protected boolean mBPreview = false;
	/**
	 * -1 means no rotation computed yet, so the first real value counts as a change and is logged.
	 */
	protected int mRotateDegree = -1;
	protected int preRate = 15;
	protected int preFormat = -1;
	protected int preWidth = 0;
	protected int preHeight = 0;
	protected ThreadHandler mCaptureHandler = null;
	protected Display mDisplay = null;
	private final long mNativePtr;
	private final boolean mCamera2;
	private static boolean mBSupportPortrait = true;
	private static boolean mBSupportOESPreview = false;
	private static Context mAppContext = null;
	private CROESPreviewer mOESPreviewer = null;

	// 初始化参数
	public static void initVideoCatch(Context context, boolean supportPortrait, boolean supportOESPreview) {
		// Keeps the application context rather than the one passed, since it lives in a static
		// field.
		mAppContext = context.getApplicationContext();
		mBSupportPortrait = supportPortrait;
		mBSupportOESPreview = supportOESPreview;
	}

	CameraBase(long nativePtr, boolean camera2) {
		mNativePtr = nativePtr;
		mCamera2 = camera2;
		mDisplay = ((WindowManager) appContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	protected SurfaceTexture getPreSurfaceTexture() {
		// Null when OES preview is disabled; otherwise openDevice must have run, or mOESPreviewer
		// is null and this throws.
		if (!mBSupportOESPreview)
			return null;

		return mOESPreviewer.getSurfaceTexture();
	}

	protected Surface getPreSurface() {
		if (!mBSupportOESPreview)
			return null;

		return mOESPreviewer.getSurface();
	}

	public boolean openDevice(String devID) {
		// One handler thread per opened device, named after its id.
		mCaptureHandler = ThreadHandler.createHandler(String.format("CameraCatch.%s", devID));
		if (mCamera2) {
			mOESPreviewer = CROESPreviewerMgr.getInstance().createCamera2Previewer(mNativePtr);
		} else {
			mOESPreviewer = CROESPreviewerMgr.getInstance().createCamera1Previewer(mNativePtr);
		}

		return true;
	}

	public boolean startCap(int rate, int format, int width, int height) {
		preRate = rate;
		preFormat = format;
		preWidth = width;
		preHeight = height;
		mOESPreviewer.onFrameSize(width, height);
		return true;
	}

	public void destroy() {
		if (mOESPreviewer != null) {
			mOESPreviewer.release();
		}
		mOESPreviewer = null;
		if (mCaptureHandler != null)
			mCaptureHandler.destroy();

		mCaptureHandler = null;
	}

	protected static boolean supportPortrait() {
		return mBSupportPortrait;
	}

	protected static Context appContext() {
		return mAppContext;
	}
}
