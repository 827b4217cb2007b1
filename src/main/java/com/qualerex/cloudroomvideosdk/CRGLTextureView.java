/*
 * Draws video frames into a TextureView hosted inside this RelativeLayout, using one render thread
 * shared by all instances. Subclasses hand frames to notifyFrameReady, which posts the latest
 * object to the render thread. There onFrameReady asks getFrame for a RawFrame, builds a GPU
 * renderer that matches its pixel format, and draws onto the SurfaceTexture stored by the surface
 * callbacks. Frame sizes are posted back to the main thread, where updateTextureViewSize centers
 * and sizes the TextureView by scale type. A format change, or the view becoming hidden, replaces
 * the TextureView; once the old surface is destroyed the renderer is destroyed too and is rebuilt
 * on a later frame.
 */
package com.qualerex.cloudroomvideosdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;
import com.qualerex.tool.ThreadHandler;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public abstract class CRGLTextureView extends RelativeLayout implements TextureView.SurfaceTextureListener, Handler.Callback{
    private final static String CLASS_NAME = CRGLTextureView.class.getSimpleName();
    protected String TAG  = CLASS_NAME;
    /**
     * Counts live instances so that the first one creates the shared render thread and finalize of
     * the last one destroys it; it is guarded by the class lock.
     */
    private static int mTextureViewCount = 0;

    /**
     * 渲染线程，通过它post消息
     */
    private static ThreadHandler mRenderHandler = null;
    /**
     * GPU渲染对象，渲染线程使用
     */
    private CRGLBaseRender mGLFrameRender = null;
    private SurfaceTexture mRenderSurfaceTexture = null;//在渲染线程中设置和使用
    /**
     * TextureView缩放类型，{@link #setScaleType(int)}
     * <br>在{@link #updateTextureViewSize()}中据此给TextureView设置大小尺寸
     */
    private int mScaleType = SCALE_TYPE_CENTERINSIDE;
    /**
     * 实际显示图片的宽，用于适应窗口大小计算
     * <br>在{@link #onFrameSize(int, int, int)}更新
     * <br>在{@link #updateTextureViewSize()}更新TextureView大小，在其他地方使用
     */
    private int mPicFrameWidth = 0;
    /**
     * 实际显示图片的高，用于适应窗口大小计算
     * <br>在{@link #onFrameSize(int, int, int)}更新
     * <br>在{@link #updateTextureViewSize()}更新TextureView大小，在其他地方使用
     */
    private int mPicFrameHeight = 0;
    /**
     * 显示出来的图像的时间
     */
    private long mPicFrameTime = 0;
    /**
     * 用于监测TextureView是否正常工作
     * <br>在onSurfaceTextureUpdated自加1，在{@link #countUpdateFps()}清0
     */
    private int mTextureUpdateCount = 0;
    /**
     * 显示内容的TextureView
     */
    private CRTextureView mTextureView = null;
    /**
     * 是否已attach到窗口
     */
    private boolean attachedToWindow = false;
    /**
     * TextureView的最后一次可视状态，0可见，8隐藏
     */
    private int mTextureVisibility = View.GONE;
    /**
     * 背景颜色
     */
    private int mBGColor = Color.argb(255, 0, 0, 0);
    /**
     * Bound to the main looper with this view as its Handler.Callback; the render thread uses it
     * to send size updates and TextureView resets back to the UI thread.
     */
    protected Handler mMainHandler = null;
    /**
     * 保持比列缩放
     */
    public final static int SCALE_TYPE_CENTERINSIDE = 0;
    /**
     * 保持比列截取
     */
    public final static int SCALE_TYPE_CENTERCROP = 1;
    /**
     * 拉伸铺满
     */
    public final static int SCALE_TYPE_FITXY = 2;
    /**
     * 根据实际图像大小选择缩放类型，SCALE_TYPE_CENTERCROP or SCALE_TYPE_CENTERINSIDE
     */
    public final static int SCALE_TYPE_AUTO = -1;
    /**
     * 图像尺寸变化监听，但不一定是实际显示图像大小，也许需要旋转
     */
    private FrameSizeListener mFrameSizeListener = null;

    public interface FrameSizeListener{
        void onFrameSizeChanged(int width, int height);
    }

    /**
     * Calls the new listener at once when a frame size is already known, so a late listener still
     * learns the current size.
     */
    public void setFrameSizeListener(FrameSizeListener frameSizeListener){
        mFrameSizeListener = frameSizeListener;
        if(null != mFrameSizeListener && mPicFrameWidth > 0 && mPicFrameHeight > 0){
            mFrameSizeListener.onFrameSizeChanged(mPicFrameWidth, mPicFrameHeight);
        }
    }

    /**
     * Re-sends the current frame size unchanged; it does nothing until a frame with a positive
     * size has been seen.
     */
    public void onConfigurationChanged(){
        if(mPicFrameWidth > 0 && mPicFrameHeight > 0 && null != mFrameSizeListener){
            mFrameSizeListener.onFrameSizeChanged(mPicFrameWidth, mPicFrameHeight);
        }
    }

    public CRGLTextureView(Context context) {
        super(context);
        init();
    }

    public CRGLTextureView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public CRGLTextureView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    public CRGLTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        mMainHandler = new Handler(Looper.getMainLooper(), this);
        // The first instance creates the thread. Later instances reuse it until every instance has
        // been finalized. The class lock keeps this in step with finalize on the finalizer thread.
        synchronized (CRGLTextureView.class) {
            // The <= 0 test also brings a count that went below zero back to zero before the
            // thread is recreated.
            if(mTextureViewCount<=0){
                mTextureViewCount = 0;
                mRenderHandler = ThreadHandler.createHandler("TextureRender", android.os.Process.THREAD_PRIORITY_DISPLAY);
                CRLog.i("%s:create render handler", CLASS_NAME);
            }
            mTextureViewCount++;
        }
        //GLSurfaceView显示问题，主动设置背景颜色
        setBackgroundResource(android.R.color.black);
        setGravity(Gravity.CENTER);
        addTextureView();
    }

    /**
     * 添加TextureView
     */
    private void addTextureView(){
        // Inserted at index 0 so it sits under any other children. MATCH_PARENT only covers the
        // first layout pass; after that its bounds come from crlayout.
        mTextureView = new CRTextureView(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView,0,param);
    }

    /**
     * TextureView在显示后来消失状态时的surfacetexture会被回收，在resume后没有重新创建导致，所以这里重置一下
     */
    protected void resetTextureView(){
        // Only when a renderer exists. The old size is read before removal so the replacement gets
        // the same bounds: the new view still reports width 0, so for an old 640x360 view the size
        // check fails and crlayout runs.
        if(null != mGLFrameRender){
            int textureWidth = mTextureView.getWidth();
            int textureHeight = mTextureView.getHeight();
            removeView(mTextureView);
            addTextureView();
            updateTextureViewSize(textureWidth, textureHeight);
        }
    }

    @Override
    public void setBackgroundColor(final int color) {
        // The color is kept in mBGColor for renderers created later and is also posted to the
        // render thread, because the current renderer is only touched there.
        super.setBackgroundColor(color);
        mBGColor = color;
        if(null != mRenderHandler) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mGLFrameRender) {
                        mGLFrameRender.setBGColor(color);
                    }
                }
            });
        }
    }

    /**
     * 更新日志标签
     */
    void updateLogTag(final String logName) {
        TAG = logName;
        if(null != mRenderHandler) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ( null != mGLFrameRender) {
                        mGLFrameRender.updateLogTag(logName);
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The flag is set before updateTextureVisibility runs, because showTextureView reads it.
        attachedToWindow = true;
        super.onAttachedToWindow();
        updateTextureVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        attachedToWindow = false;
        super.onDetachedFromWindow();
        updateTextureVisibility();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateTextureVisibility();
    }

    private void updateTextureVisibility(){
        // Acts only on a real transition. The field starts as GONE, so the first time the view is
        // both attached and VISIBLE it reports VISIBLE to the subclass.
        int curTextureVisibility = showTextureView() ? View.VISIBLE : View.GONE;
        if(mTextureVisibility != curTextureVisibility){
            mTextureVisibility = curTextureVisibility;
            if(mTextureVisibility == View.GONE){
                //TextureView在显示后来消失状态时的surfacetexture会被回收，在resume后没有重新创建导致，所以这里重置一下
                resetTextureView();
            }
            onTextureVisibilityChanged(mTextureVisibility);
        }
    }

    protected int getTextureVisibility(){
        return mTextureVisibility;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay){

    }

    /**
     * Every scale type except FITXY counts as keeping the ratio, CENTERCROP and AUTO included.
     */
    public boolean isKeepAspectRatio() {
        return mScaleType != SCALE_TYPE_FITXY;
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        // true always maps to CENTERINSIDE, so an earlier CENTERCROP or AUTO setting is replaced.
        setScaleType(keepAspectRatio ? SCALE_TYPE_CENTERINSIDE : SCALE_TYPE_FITXY);
    }

    public int getScaleType() {
        return mScaleType;
    }

    public void setScaleType(int scaleType) {
        if(mScaleType != scaleType){
            mScaleType = scaleType;
            updateTextureViewSize();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        // The surface is stored on the render thread, which is the only thread that reads it. The
        // renderer itself is created lazily by the next frame.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                 mRenderSurfaceTexture = surface;
            }
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView that this code releases the SurfaceTexture itself.
        // That is done on the render thread after the renderer is destroyed, so GL teardown
        // happens before the surface goes away. With no render thread it returns true and the
        // framework releases it.
        if(null == mRenderHandler){
            mRenderSurfaceTexture = null;
            return true;
        }else{
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    destoryFrameRender();
                    if(null != mRenderSurfaceTexture){
                        mRenderSurfaceTexture.release();
                    }
                    mRenderSurfaceTexture = null;
                }
            });
            return false;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        // Passes the new size to the renderer on the render thread. It also re-stores the surface
        // in case this callback runs before the available one has been processed.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                mRenderSurfaceTexture = surface;
                if (null != mGLFrameRender) {
                    mGLFrameRender.onSurfaceChanged(width, height);
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Counted on the main thread; countUpdateFps reads it and clears it.
        mTextureUpdateCount++;
    }

    private long lastCountTime = 0;
    /**
     * 计算自上次调用以来TextureView的刷新帧率
     * @return 帧率
     */
    protected float countUpdateFps() {
        long curTime = SystemClock.elapsedRealtime();
        // For example, 30 updates over 1000 ms give 30 fps. On the first call lastCountTime is 0,
        // so the interval is all the time since boot and the result is close to 0.
        float fps = (float)mTextureUpdateCount * 1000 / (curTime - lastCountTime);
        lastCountTime = curTime;
        mTextureUpdateCount = 0;
        return fps;
    }

    /**
     * One reusable runnable holds only the newest frame object. Its own monitor guards obj,
     * because notifyFrameReady writes it on another thread.
     */
    private class FrameRunnable implements Runnable{
        Object obj = null;
        @Override
        public void run() {
            Object frmObj;
            synchronized (this) {
                frmObj = obj;
            }
            onFrameReady(frmObj);
        }
    }
    private FrameRunnable mFrameRunnable = new FrameRunnable();
    protected void notifyFrameReady(Object obj){
        // Frames are ignored while the view is hidden or detached.
        if (null != mRenderHandler && showTextureView()) {
            synchronized (mFrameRunnable) {
                mFrameRunnable.obj = obj;
            }
            // Removing before posting keeps at most one frame pending. A newer object simply
            // replaces the older one, so the render thread skips intermediate frames instead of
            // queueing them.
            mRenderHandler.removeCallbacks(mFrameRunnable);
            mRenderHandler.post(mFrameRunnable);
        }
    }

    protected abstract RawFrame getFrame(Object obj);
    private long mLastFrameTime = 0;
    /**
     * Reached through mFrameRunnable on the render thread. It needs a surface, a render thread and
     * a non-null object; otherwise the frame is dropped.
     */
    protected void onFrameReady(Object obj){
        if (null != mRenderSurfaceTexture && null != mRenderHandler && null != obj) {
            RawFrame frm = getFrame(obj);
            if (null == frm) {
                return;
            }
            // On a format change this frame is dropped and a TextureView reset is posted to the
            // main thread. The old renderer goes away when that surface is destroyed, and a later
            // frame creates a renderer in the new format.
            if (null != mGLFrameRender && mGLFrameRender.mFormat != frm.fmt) {
                //格式改变，释放原来的
                CRLog.i(TAG +":onFrameReady resetTextureView mFormat:"+ mGLFrameRender.mFormat +" fmt:"+ frm.fmt);
                mMainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        resetTextureView();
                    }
                });
                return;
            } else if(mLastFrameTime == frm.frameTime){
                return;
            } else {
                mLastFrameTime = frm.frameTime;
                //开始渲染了就取消自动刷新
                mRenderHandler.removeCallbacks(mFrameRunnable);
                final int frameW = frm.frameWidth;
                final int frameH = frm.frameHeight;
                // Passing -1 as rotation means only the size is updated and the TextureView
                // transform is left alone.
                mMainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onFrameSize(frameW, frameH, -1);
                    }
                });
            }
            if (null == mGLFrameRender) {
                createFrameRender(obj, frm.fmt);
            }

            // Creation yields nothing when the format is not one of the three handled or there is
            // no surface yet.
            if (null == mGLFrameRender) {
                CRLog.w(TAG + ":onFrameReady mGLFrameRender is mSurfaceTexture, " +this);
                return;
            }
            mGLFrameRender.onFrame(frm, mRenderSurfaceTexture);
            mGLFrameRender.requestRender();
            mPicFrameTime = frm.frameTime;
        }
    }

    /**
     * 提供给外部使用，更新幀大小
     * @param frameWidth
     * @param frameHeight
     * @param rotation 小于0时不更新旋转
     */
    public void onFrameSize(final int frameWidth, final int frameHeight, final int rotation) {
        // The listener and the relayout run only when the size actually changes. For a rotation of
        // 0 or more, a transform is posted on every call, and it reads the view size when it runs
        // rather than when it was posted.
        boolean hasChanged = false;
        if (mPicFrameWidth != frameWidth || mPicFrameHeight != frameHeight) {
            hasChanged = true;
        }
        mPicFrameWidth = frameWidth;
        mPicFrameHeight = frameHeight;
        if(hasChanged){
            if(null != mFrameSizeListener){
                mFrameSizeListener.onFrameSizeChanged(frameWidth, frameHeight);
            }
            updateTextureViewSize();
        }
        if (rotation >= 0) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int viewWidth = getWidth();
                    int viewHeight = getHeight();
                    Matrix matrix = new Matrix();
                    RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
                    // Width and height are swapped, because content turned a quarter turn takes
                    // the other extents.
                    RectF bufferRect = new RectF(0, 0, frameHeight, frameWidth);
                    float centerX = viewRect.centerX();
                    float centerY = viewRect.centerY();
                    // Rotation 1 gives 90*(1-2) = -90 degrees and 3 gives +90, after stretching to
                    // the swapped rectangle and scaling up by the larger of the two ratios. 2 is a
                    // plain 180-degree turn. Any other value leaves an identity matrix, which
                    // clears an earlier transform.
                    if (rotation == 1 || rotation == 3 ) {
                        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                        float scale = Math.max(
                                (float) viewHeight / frameHeight,
                                (float) viewWidth / frameWidth);
                        matrix.postScale(scale, scale, centerX, centerY);
                        matrix.postRotate(90 * (rotation - 2), centerX, centerY);
                    } else if (rotation == 2) {
                        matrix.postRotate(180, centerX, centerY);
                    }
                    mTextureView.setTransform(matrix);
                }
            });

        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Runs on the finalizer thread, so it takes the same class lock as init. The last instance
        // to be collected destroys the shared render thread.
        synchronized (CRGLTextureView.class) {
            mTextureViewCount--;
            if(mTextureViewCount<=0){
                if(null!=mRenderHandler){
                    mRenderHandler.destroy();
                }
                mRenderHandler=null;
                mTextureViewCount=0;
            }
        }
    }

    protected boolean showTextureView() {
        // Checks only this view's own visibility flag, together with whether it is attached to a
        // window.
        return getVisibility() == View.VISIBLE && attachedToWindow;
    }

    private void createFrameRender(Object obj, VIDEO_FORMAT fmt){
        // Any existing renderer is destroyed first, so GL resources are never held twice. For
        // formats other than the three handled, mGLFrameRender stays null.
        destoryFrameRender();
        if(null == mGLFrameRender && null != mRenderSurfaceTexture){
            switch(fmt){
                case VFMT_OESTEXTURE:{
                    mGLFrameRender = new CRGLFrameRender(new CRGLOESProgram(), mBGColor);
                }break;
                case VFMT_ARGB32:{
                    mGLFrameRender = new CRGLFrameRender(new CRGLRGBProgram(), mBGColor);
                }break;
                case VFMT_YUV420P:{
                    mGLFrameRender = new CRGLFrameRender(new CRGLYUVProgram(), mBGColor);
                }break;
                default:
                    return;
            }
            mGLFrameRender.updateLogTag(TAG);
            mGLFrameRender.mFormat = fmt;
            CRLog.i(TAG + ":createFrameRender Format:" + mGLFrameRender.mFormat);
            // The viewport is sized from the TextureView's current bounds, because the
            // size-changed callback may already have fired before the renderer existed.
            mGLFrameRender.onSurfaceChanged(mTextureView.getWidth(), mTextureView.getHeight());
            // This is cleared after onFrameReady has recorded the frame's time, so the frame after
            // this one is not rejected as a duplicate of it.
            mLastFrameTime = 0;
        }
    }

    /**
     * Called only on the render thread: from the surface-destroyed task and from
     * createFrameRender.
     */
    private void destoryFrameRender(){
        if(null != mGLFrameRender){
            CRLog.i(TAG +":destoryFrameRender Format:"+ mGLFrameRender.mFormat);
            mGLFrameRender.destroyRender();
        }
        mGLFrameRender = null;
        mLastFrameTime = 0;
    }

    /**
     * Zeroes the frame size, so isPicEmpty returns true, and drops any pending frame. The listener
     * is not told, and the reset only happens if a renderer exists.
     */
    public void clear() {
        mPicFrameWidth = 0;
        mPicFrameHeight = 0;
        mPicFrameTime = 0;
        if(null != mRenderHandler) {
            mRenderHandler.removeCallbacks(mFrameRunnable);
        }
        resetTextureView();
    }

	/**
     * 根据当前幀的实际大小和控件的尺寸，动态调整TextureView的实际尺寸
     * <br>支持的类型有{@link #SCALE_TYPE_AUTO}、{@link #SCALE_TYPE_CENTERCROP}和{@link #SCALE_TYPE_CENTERINSIDE}；
     * {@link #SCALE_TYPE_FITXY}铺满父控件
     */
    private void updateTextureViewSize() {
        // Example for AUTO with a 1280x720 parent and a 640x480 frame: the ratios 1.78 and 1.33
        // differ by 0.44, which is 0.3 or more, so CENTERINSIDE applies. wscale is 2, newHeight
        // 960 is taller than 720, so the height is filled: the scale is 1.5 and the result is
        // 960x720.
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        int newFrameWidth = parentWidth;
        int newFrameHeight = parentHeight;

        // With FITXY, no frame yet, or a parent not laid out yet, the TextureView just takes the
        // parent size.
        if(mPicFrameWidth > 0 && mPicFrameHeight > 0 && parentWidth > 0 && parentHeight > 0 && mScaleType != SCALE_TYPE_FITXY){
            int scaleType = mScaleType;
            if(scaleType == SCALE_TYPE_AUTO){
                float wForhRate = (float)parentWidth / parentHeight;
                float wForhRatePic = (float)mPicFrameWidth / mPicFrameHeight;
                if(Math.abs(wForhRate-wForhRatePic) >= 0.3){
                    scaleType = SCALE_TYPE_CENTERINSIDE;
                }else{
                    scaleType = SCALE_TYPE_CENTERCROP;
                }
            }

            float wscale = (float)parentWidth / mPicFrameWidth;
            int newHeight = (int) (wscale * mPicFrameHeight);

            boolean changeHeight = (newHeight > parentHeight && SCALE_TYPE_CENTERINSIDE == scaleType);
            changeHeight = changeHeight || (newHeight < parentHeight && SCALE_TYPE_CENTERCROP == scaleType);

            if (changeHeight) {
                //高度铺满，宽度按比例
                float hscale = (float)parentHeight / mPicFrameHeight;
                newFrameWidth = (int)(hscale * mPicFrameWidth);
                newFrameHeight = parentHeight;
            } else{
                //宽度铺满，高度按比例
                newFrameWidth = parentWidth;
                newFrameHeight = newHeight;
            }

            //5%误差忽略，小于5%则完整平铺
            if(parentWidth > 0 && parentHeight > 0){
                // Example: a 1280x736 frame in a 1280x720 parent picks CENTERCROP and computes
                // 1280x736. |1-736/720| is about 0.022, which is within 0.05, so the height snaps
                // to 720.
                float diff = Math.abs(1 - (float) newFrameWidth / parentWidth);
                if (diff <= 0.05) {
                    newFrameWidth = parentWidth;
                }
                diff = Math.abs(1 - (float) newFrameHeight / parentHeight);
                if (diff <= 0.05) {
                    newFrameHeight = parentHeight;
                }
            }
        }
        updateTextureViewSize(newFrameWidth, newFrameHeight);
    }

    private void updateTextureViewSize(int newFrameWidth, int newFrameHeight){
        // Relayouts only when the size differs. It must go through crlayout, because CRTextureView
        // ignores ordinary layout calls after the first one.
        if (newFrameWidth != mTextureView.getWidth()
                || newFrameHeight != mTextureView.getHeight()) {
            int parentWidth = getWidth();
            int parentHeight = getHeight();
            // Centers by splitting the free space. A 960-wide view in a 1280 parent gets ml 160
            // and mr 1120; with an odd difference, integer division makes the view one pixel wider
            // than requested.
            int ml = (parentWidth - newFrameWidth)/2;
            int mt = (parentHeight - newFrameHeight)/2;
            int mr = parentWidth - ml;
            int mb = parentHeight - mt;
            mTextureView.crlayout(ml, mt, mr, mb);
            onLayoutTureView(ml, mt, mr, mb);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both size and layout changes recompute the bounds. Before the first crlayout,
        // super.onLayout stretches the TextureView to the parent, and this call then puts back the
        // computed size.
        updateTextureViewSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTextureViewSize();
    }

    @Deprecated
    public int savePicToFile(String absPath, Bitmap.CompressFormat fmt) {
        Bitmap bmp = null;
        BufferedOutputStream bos = null;
        try {
            bmp = getShowPic();
            File file = new File(absPath);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bmp.compress(fmt, 100, bos);//quality is [0, 100]
            bos.flush();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //用完即回收bitmap并关闭流
            try {
                if (null != bmp) {
                    bmp.recycle();
                }
                if (null != bos) {
                    bos.close();
                }
            } catch (Exception e) {
            }

        }
        return -1;
    }

    @Deprecated
    public String savePicToBase64(Bitmap.CompressFormat fmt) {
        Bitmap bmp = null;
        ByteArrayOutputStream baos = null;
        String base64Str = null;
        try {
            bmp = getShowPic();
            baos = new ByteArrayOutputStream();
            bmp.compress(fmt, 100, baos);//quality is [0, 100]
            byte[] set = baos.toByteArray();
            base64Str = Base64.encodeToString(set, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //用完即回收bitmap并关闭流
            try {
                if (null != bmp) {
                    bmp.recycle();
                }
                if (null != baos) {
                    baos.close();
                }
            } catch (Exception e) {

            }

        }
        return base64Str;
    }

    public abstract Bitmap getShowPic();

    protected Bitmap getTextureBitmap(){
        // TextureView.getBitmap returns null when its surface is not available.
        return mTextureView.getBitmap();
    }

    public int getPicWidth() {
        return mPicFrameWidth;
    }

    public int getPicHeight() {
        return mPicFrameHeight;
    }

    public int getPicViewWidth() {
        // The size of the area actually shown, which can be smaller or larger than this view after
        // scaling.
        return mTextureView.getWidth();
    }

    public int getPicViewHeight() {
        return mTextureView.getHeight();
    }

    public long getPicFrameTime() {
        return mPicFrameTime;
    }

    public boolean isPicEmpty() {
        return (mPicFrameWidth <= 0 || mPicFrameHeight <= 0) ? true : false;
    }

    /**
     * TextureView重新布局后回调，参数为其新的位置
     * @param l
     * @param t
     * @param r
     * @param b
     */
    protected abstract void onLayoutTureView(int l, int t, int r, int b);
    protected abstract void onTextureLayoutChanged(int left, int top, int right, int bottom);
    /**
     * Called from updateTextureVisibility with either View.VISIBLE or View.GONE, only when the
     * value changes.
     */
    protected abstract void onTextureVisibilityChanged(int visibility);

    /**
     * 只接受crlayout设置的布局的TextureView
     */
    private class CRTextureView extends TextureView{
        /**
         * Starts true so the very first layout pass can size the view. After crlayout it stays
         * false, so later parent layout passes leave the computed bounds alone.
         */
        private boolean mCanLayout = true;
        public CRTextureView(Context context) {
            super(context);
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            if(mCanLayout){
                super.layout(l, t, r, b);
            }
        }

        void crlayout(int l, int t, int r, int b) {
            mCanLayout = true;
            layout(l, t, r, b);
            mCanLayout = false;
        }
    }
}
