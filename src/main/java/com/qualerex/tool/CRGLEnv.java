/*
 * Owns a dedicated handler thread and one CRGLESContext that is created, made current and released
 * by tasks posted to that thread. The getInstance singleton holds a surface-less root context and
 * blocks its first caller until that context exists. Other instances, such as those CROESPreviewer
 * builds through the protected constructor, create a context sharing with the root without
 * waiting. makeCurrent(Runnable) and runOnGLThread post work to the same thread, and release tears
 * the context down there before calling destroy on the ThreadHandler from the main looper.
 */
package com.qualerex.tool;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

public class CRGLEnv {
    private String tag = "CRGLEnv";
    private static CRGLEnv mInstance = null;
    private CRGLESContext mGLESContext = null;
    private ThreadHandler mThreadHandler = null;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Object mFrameSyncObject = new Object();

    protected CRGLEnv(){
        mThreadHandler = ThreadHandler.createHandler("CRGLEnv");
    }

    private CRGLEnv(String _tag){
        tag = _tag;
        mThreadHandler = ThreadHandler.createHandler(tag);
    }

    /**
     * The first call builds the instance and waits, on the caller's thread, for the GL thread to
     * create the root context.
     */
    public static synchronized CRGLEnv getInstance(){
        if(mInstance == null ){
            mInstance = new CRGLEnv("CRGLEnvBase");
            mInstance.initGLESContext();
        }
        return mInstance;
    }

    private synchronized void initGLESContext(){
        this.initGLESContext(EGL14.EGL_NO_CONTEXT,true);
    }

    public synchronized void initGLESContext(EGLContext eglContext){
        this.initGLESContext(eglContext, false);
    }

    /**
     * Posts context creation to the GL thread; with isNeedSync the caller waits on
     * mFrameSyncObject until getEGLContext() is non-null. The wait releases only mFrameSyncObject,
     * and the posted task never takes this object's monitor, so it can finish while the caller
     * still holds that monitor.
     */
    public synchronized void initGLESContext(EGLContext eglContext,boolean isNeedSync){
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mGLESContext = CRGLESContext.createGLContext(eglContext);
                if(isNeedSync){
                    synchronized(mFrameSyncObject){
                        try {
                            mFrameSyncObject.notifyAll();
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        });
        if(isNeedSync){
            synchronized (mFrameSyncObject){
                try {
                    while(this.getEGLContext() == null) mFrameSyncObject.wait();
                } catch (Exception e) {}
            }
        }
    }

    public synchronized EGLContext getEGLContext(){
        return mGLESContext == null ? null : mGLESContext.getEGLContext();
    }

    protected synchronized void makeCurrent(){
        makeCurrent("CRGLEnv");
    }

    /**
     * Any exception, such as one from a null mGLESContext before creation has run, is logged, with
     * a separate message when the caller is not on the GL thread's looper.
     */
    private synchronized void makeCurrent(String tag){
        try {
            if(!mGLESContext.makeCurrent(tag)){
                CRLog.w("makeCurrent GLESContext:"+this.getEGLContext()+" option:"+tag+" fail");
            }
        }catch (Exception e0){
            if(Looper.myLooper() != mThreadHandler.getLooper()){
                CRLog.w("makeCurrent not in CRGLEnv thread, GLESContext:"+this.getEGLContext()+" ex:"+e0.getMessage());
            }else{
                CRLog.w("makeCurrent GLESContext:"+this.getEGLContext()+" ex:"+e0.getMessage());
            }
        }
    }

    /**
     * Runs exec on the GL thread with this environment's context current.
     */
    public synchronized void makeCurrent(final Runnable exec){
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                makeCurrent();
                exec.run();
            }
        });
    }

    public synchronized void runOnGLThread(final Runnable exec){
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                exec.run();
            }
        });
    }

    /**
     * The context is released on the GL thread where it was made current; destroying the
     * ThreadHandler is then posted to the main looper instead of being called from inside that
     * thread's own task.
     */
    public synchronized void release(){
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mGLESContext != null){
                    mGLESContext.release();
                }
                mGLESContext = null;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mThreadHandler.destroy();
                    }
                });
            }
        });
    }
}
