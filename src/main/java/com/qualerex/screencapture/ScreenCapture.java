/*
 * Captures the device screen through MediaProjection and hands each frame's RGBA pixels to native
 * code. Permission flows from requestScreenSharePermission through the PermissionActivity intent
 * to onActivityResult. That starts ScreenCaptureService, whose onNotificationShow call reports the
 * outcome to native code. startScreenCapture then mirrors the default display into an ImageReader
 * whose callbacks run on a worker thread. Starts and stops are reference-counted, and the last
 * stop tears everything down. Shared state is guarded by the TAG string lock. The display, reader
 * and frame callback also share the instance lock.
 */
package com.qualerex.screencapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.qualerex.tool.CRLog;
import com.qualerex.tool.ThreadHandler;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
class ScreenCapture {
    /**
     * Receives each frame. rowPadding is always 0 here, and scale is the captured width divided by
     * the real screen width.
     */
    private native void onCaptureScreen(ByteBuffer data, int width, int height, int stride, int rowPadding, float scale);
    private native void requestScreenSharePermissionRslt(boolean bSuccess);

    /**
     * Neither side of the captured image may exceed this many pixels; see createVirtualDisplay.
     */
    private static final int MAX_SHARE = 1280;        //最大图像尺寸

    static final int REQUEST_MEDIA_PROJECTION = 1101;
    /**
     * Besides being the log tag, this string object is the monitor used by every synchronized
     * (TAG) block in this class.
     */
    private static String TAG = "ScreenCapture";

    /**
     * MediaProjection exists only from API 21.
     */
    private static final boolean SUPPORT_SCREEN_CAPTURE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Set when the service reports it is in the foreground, and cleared by stopRecordService.
     */
    private static ScreenCaptureService mRecordService = null;
    private static ScreenCapture mInstance = null;

    private Context mContext = null;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the first
     * getInstance call must come from a Looper thread; its posts are what this class treats as the
     * main thread.
     */
    private Handler mMainHandler = new Handler();
    /**
     * Thread on which ImageReader frame callbacks run; it is created per capture session and
     * destroyed in releaseCapture.
     */
    private ThreadHandler mCaptureHandler = null;
    private int mWindowWidth  = -1;                    //显示窗口的宽度
    private int mWindowHeight = -1;                    //显示窗口的高度
    private int mScreenDensity = -1;
    private VirtualDisplay mVirtualDisplay = null;     //虚拟显示器
    private WindowManager mWindowManager = null;
    private ImageReader mImageReader = null;
    private MediaProjectionManager mMediaProjectionManager = null;
    private MediaProjection mMediaProjection = null;
    /**
     * Orientation when capture started, compared in onConfigurationChanged to decide whether to
     * rebuild the display.
     */
    private int screenOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * The permission result is kept so a later request can skip the system dialog, until
     * releaseCapture clears it.
     */
    private int mResultCode = 0;
    private Intent mResultData = null;

    private float mScreenCapScale = 1.0f;
    /**
     * Count of successful startScreenCapture calls not yet matched by stopScreenCapture.
     */
    private int mCaptureCount = 0;
    private long mLastImgTime = SystemClock.elapsedRealtime();

    private ScreenCapture() {
    }

    public static ScreenCapture getInstance() {
        synchronized (TAG) {
            if (mInstance == null) {
                mInstance = new ScreenCapture();
            }
            return mInstance;
        }
    }

    /**
     * Only the first non-null context is kept. Its application context is stored, so the singleton
     * does not hold an Activity.
     */
    private void initEnvironment(Context context) {
        synchronized (TAG) {
            if (mContext == null) {
                if (context == null) {
                    Log.w(TAG, "initEnvironment fail, context is null");
                } else {
                    if (SUPPORT_SCREEN_CAPTURE) {
                        try {
                            mContext = context.getApplicationContext();
                            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            mMediaProjectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The decrement runs on the main handler 200 ms later. Teardown happens only when the count
     * reaches 0 or below, and the count is then reset to 0 so extra stops cannot drive it
     * negative.
     */
    private void stopScreenCapture() {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (ScreenCapture.TAG) {
                    mCaptureCount--;
                    CRLog.i(TAG + ":" + "stopScreenCapture mCaptureCount:" + mCaptureCount);
                    if (mCaptureCount <= 0) {
                        releaseCapture();
                        mCaptureCount = 0;
                    }
                }
            }
        }, 200);
    }

    /**
     * Tears down in order: worker thread, service, then virtual display and reader, then the
     * projection. Clearing mResultCode and mResultData forces the permission dialog on the next
     * request.
     */
    private void releaseCapture() {
        CRLog.i(TAG + ":" + "releaseCapture");
        if (mCaptureHandler != null) {
            try {
                mCaptureHandler.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCaptureHandler = null;
        }
        stopRecordService();
        if (SUPPORT_SCREEN_CAPTURE) {
            releaseDisplay();
            if (mMediaProjection != null) {
                try {
                    mMediaProjection.stop();
                } catch (Exception e) {
                }
                mMediaProjection = null;
            }
            mResultCode = 0;
            mResultData = null;
        }
    }

    /**
     * The field is nulled right away, but on another thread stopSelf is posted to the main
     * handler, so the service is first copied into a final local.
     */
    protected void stopRecordService() {
        if (mRecordService != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mRecordService.stopSelf();
            } else {
                final ScreenCaptureService recordService = mRecordService;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recordService != null) {
                            recordService.stopSelf();
                        }
                    }
                });
            }
        }
        mRecordService = null;
    }

    /**
     * Uses the instance lock shared with createVirtualDisplay and onScreenImageAvailable, so a
     * frame is never read while the reader is being closed.
     */
    private synchronized void releaseDisplay() {
        if (SUPPORT_SCREEN_CAPTURE) {
            if (mVirtualDisplay != null) {
                try {
                    mVirtualDisplay.release();
                } catch (Exception e) {
                }
                mVirtualDisplay = null;
            }
            if (mImageReader != null) {
                try {
                    mImageReader.close();
                } catch (Exception e) {
                }
                mImageReader = null;
            }
        }
    }

    /**
     * Runs on the main handler under TAG. Without support it fails at once. If a granted result is
     * already stored, it goes straight to starting the service. Otherwise it launches
     * PermissionActivity with the projection intent placed in a static field.
     * FLAG_ACTIVITY_NEW_TASK is required because mContext is an application context, not an
     * Activity.
     */
    private void requestScreenSharePermission() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (TAG) {
                    if (!SUPPORT_SCREEN_CAPTURE) {
                        requestScreenSharePermissionRslt(false);
                    } else if (mResultCode == Activity.RESULT_OK && mResultData != null) {
                        showNotification();
                    } else {
                        try {
                            PermissionActivity.mScreenCaptureIntent = mMediaProjectionManager.createScreenCaptureIntent();
                            Intent intent = new Intent(mContext, PermissionActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } catch (Exception ex) {
                            CRLog.i(TAG + ":" + "requestScreenSharePermission ex:" + ex.getMessage());
                            requestScreenSharePermissionRslt(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断导航栏是否显示
     */
    public static boolean isNavigationBarShow(Context context) {
        // On API 17+ it compares the real display size with the usable size along the axis where
        // the bar sits. In portrait, for example, a real height of 2340 against a usable 2214
        // means the bar is shown. Older devices are assumed to have no soft bar if they have a
        // hardware menu or back key.
        boolean show = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                show = realSize.x != size.x;
            } else {
                show = realSize.y != size.y;
            }
        } else {
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                show = false;
            } else {
                show = true;
            }
        }
        return show;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (isNavigationBarShow(context)) {
            Resources res = context.getResources();
            // If the system has no such dimen, getIdentifier gives 0 and getDimensionPixelSize
            // throws Resources.NotFoundException.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取虚拟按键的宽度
     */
    public static int getNavigationBarWidth(Context context) {
        int result = 0;
        if (isNavigationBarShow(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_width", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds an RGBA ImageReader and a virtual display that mirrors the default display into it,
     * sized from the full physical screen. Any failure returns false and leaves teardown to the
     * caller.
     */
    @SuppressLint("WrongConstant")
    private synchronized boolean createVirtualDisplay() {
        boolean bSuccess = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Display display = mWindowManager.getDefaultDisplay();
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                mWindowWidth = outPoint.x;
                mWindowHeight = outPoint.y;
            } else {
                // Before API 17 these sizes exclude the navigation bar, so its width or height is
                // added back depending on orientation.
                mWindowWidth = mWindowManager.getDefaultDisplay().getWidth();
                mWindowHeight = mWindowManager.getDefaultDisplay().getHeight();
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mWindowWidth += getNavigationBarWidth(mContext);
                } else {
                    mWindowHeight += getNavigationBarHeight(mContext);
                }
            }
            DisplayMetrics metrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(metrics);
            mScreenDensity = metrics.densityDpi;

            int imageWidth = mWindowWidth;
            int imageHeight = mWindowHeight;
            // The longer side is scaled down to MAX_SHARE, keeping the aspect ratio. For 1920x1080
            // the scale is 1280/1920, giving 1280x720.
            if (mWindowWidth > MAX_SHARE || mWindowHeight > MAX_SHARE) {         //对窗口大小进行缩小
                float scale = ((float) MAX_SHARE) / ((float) mWindowWidth);
                if (mWindowWidth < mWindowHeight) {          //保证长边达到限制要求
                    scale = ((float) MAX_SHARE) / ((float) mWindowHeight);
                }
                imageWidth = (int) (mWindowWidth * scale + 0.5);
                imageHeight = (int) (mWindowHeight * scale + 0.5);
            }
            // The width is rounded down to a multiple of 32. The height is then recomputed from
            // the final width ratio and rounded down to a multiple of 4. For 720x1280 (not over
            // the limit) the width becomes 704, the scale 704/720≈0.9778, and the height
            // (int)1251.56=1251, then 1248.
            imageWidth &= ~0x1f;      //将宽度调整为32的整数倍
            mScreenCapScale = (float) imageWidth / (float) mWindowWidth;
            imageHeight = ((int) (mScreenCapScale * mWindowHeight)) & ~3;
            CRLog.i("%s:createVirtualDisplay windowSize:%dx%d imageSize:%dx%d", TAG, mWindowWidth, mWindowHeight, imageWidth, imageHeight);
            // Two buffered images let acquireLatestImage drop an older frame while the newest is
            // read.
            mImageReader = ImageReader.newInstance(imageWidth, imageHeight, PixelFormat.RGBA_8888, 2);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mCaptureHandler);
            // AUTO_MIRROR makes the virtual display show the default display's content, scaled
            // onto the reader's surface at the smaller size.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(TAG, imageWidth, imageHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,mImageReader.getSurface(), null, null);
            bSuccess = true;
        } catch (Exception e) {
            bSuccess = false;
            CRLog.i(TAG + ":" + "startScreenCapture fail:" + e.toString());
        }
        return bSuccess;
    }

    /**
     * If a projection already exists, the call only increments the count. Otherwise it builds the
     * projection from the stored permission result, which must come from a successful
     * onActivityResult. Any failure runs releaseCapture, which also clears that result.
     */
    @SuppressLint("WrongConstant")
    private boolean startScreenCapture() {
        synchronized (TAG) {
            boolean bSuccess = false;
            if (SUPPORT_SCREEN_CAPTURE) {
                if (mMediaProjection != null) {
                    bSuccess = true;
                } else {
                    screenOrientation = mContext.getResources().getConfiguration().orientation;
                    mMediaProjection = mMediaProjectionManager.getMediaProjection(mResultCode, mResultData);
                    mCaptureHandler = ThreadHandler.createHandler("ScreenCapture");
                    // Reset before the increment below, so a fresh session starts at exactly 1.
                    mCaptureCount = 0;
                    bSuccess = createVirtualDisplay();
                }
            }
            if (!bSuccess) {
                releaseCapture();
            } else {
                mCaptureCount++;
            }
            CRLog.d(TAG + ":" + "startScreenCapture rslt:" + bSuccess + " mCaptureCount:" + mCaptureCount);
            return bSuccess;
        }
    }

    private ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            onScreenImageAvailable(reader);
        }
    };

    /**
     * acquireLatestImage skips older queued frames and returns null when none is ready. For
     * RGBA_8888 all pixels are in plane 0, and the row stride can exceed width times 4, so it is
     * passed on separately.
     */
    private synchronized void onScreenImageAvailable(ImageReader reader) {
        long tickTime = SystemClock.elapsedRealtime();
        Image img = null;
        try {
            img = reader.acquireLatestImage();
            if (img == null) {
                return;
            }
            int w = img.getWidth();
            int h = img.getHeight();
            Image.Plane plane = img.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int stride = plane.getRowStride();

            int rowPadding = 0;
            ((Buffer) buffer).position(0);//should reset,important!
            onCaptureScreen(buffer, w, h, stride, rowPadding, mScreenCapScale);
            mLastImgTime = tickTime;
        } catch (Exception ex) {
            CRLog.i("%s:onImageAvailable ex:%s", TAG, ex.getMessage());
        } finally {
            if (img != null) {
                // Closing in finally returns the buffer to the reader. With only two slots, images
                // left open would stop new frames arriving.
                img.close();
            }
        }
    }

    /**
     * Ignores other request codes. On success it stores the grant and starts the service; the
     * success report to native code comes later, from onNotificationShow.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (TAG) {
            if (requestCode == REQUEST_MEDIA_PROJECTION) {
                CRLog.i(TAG + ":" + "onActivityResult requestScreenSharePermission requestCode:" + requestCode + " resultCode:" + resultCode);
                if (resultCode != Activity.RESULT_OK) {
                    requestScreenSharePermissionRslt(false);
                } else {
                    mResultCode = resultCode;
                    mResultData = data;
                    showNotification();
                }
            }
        }
    }

    /**
     * Starts the service as a foreground service on API 26+ when it is not running, and returns
     * without reporting. If starting throws on API 29+, success is still reported.
     */
    private void showNotification() {
        synchronized (TAG) {
            try {
                if (mRecordService == null) {
                    Intent intent = new Intent(mContext, ScreenCaptureService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mContext.startForegroundService(intent);
                    } else {
                        mContext.startService(intent);
                    }
                    return;
                }
            } catch (Exception ex) {
                CRLog.i(TAG + ":showNotification startService ex:" + ex.getMessage());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requestScreenSharePermissionRslt(true);
                    return;
                }
            }
        }
        requestScreenSharePermissionRslt(false);
    }

    /**
     * The orientation is compared outside the lock. The display is rebuilt only while a capture
     * session is active, so that the new real size is re-measured after rotation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (screenOrientation != newConfig.orientation) {
            screenOrientation = newConfig.orientation;
            synchronized (TAG) {
                boolean rslt = false;
                if (mCaptureCount > 0 && mMediaProjection != null) {
                    releaseDisplay();
                    rslt = createVirtualDisplay();
                }
                CRLog.d(TAG + ":" + "onConfigurationChanged reset display rslt:" + rslt);
            }
        }
    }

    /**
     * Called by the service from onCreate. A null service means the foreground notification could
     * not be shown.
     */
    void onNotificationShow(ScreenCaptureService recordService) {
        synchronized (TAG) {
            mRecordService = recordService;
        }
        if (recordService == null) {
        	requestScreenSharePermissionRslt(false);
        } else {
        	requestScreenSharePermissionRslt(true);
		}
    }

    /**
     * Called from the service's onDestroy to drop the stored service reference.
     */
    void onNotificationHide() {
        synchronized (TAG) {
            stopRecordService();
        }
    }
}
