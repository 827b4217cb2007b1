/*
 * Wraps one EGL display, context and optional window surface for OpenGL ES 2.0 rendering, built
 * through the static createGLContext factories. Each factory runs initGLESContext and, if that
 * returns false, calls release and returns null, so a returned object has mBEGLInit set. Without a
 * SurfaceTexture the surface stays EGL_NO_SURFACE and makeCurrent binds the context with no draw
 * surface; with one, a window surface is created on it. A static counter shared by all instances
 * tracks live contexts and starts logging once 64 are open, and release undoes initialization in
 * reverse order before resetting the fields to their empty values.
 */
package com.qualerex.tool;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class CRGLESContext {
    /**
     * Threshold at which creation and release start logging the live count; below it they log
     * nothing.
     */
    private static final int WARN_COUNT = 64;
    /**
     * Live contexts across all instances; changed only inside synchronized(TAG), where the string
     * constant serves as one lock shared by every instance.
     */
    private static int contextCount = 0;
    private static final String TAG = "CRGLContext";
    private EGLDisplay mEGLDisplay;
    private EGLSurface mEGLSurface;
    private EGLContext mEGLContext;
    /**
     * Set only after every EGL step succeeded; release uses it to decide whether to decrement
     * contextCount.
     */
    private boolean mBEGLInit;

    /**
     * Shares objects with the CRGLEnv singleton's context and renders into a window surface on
     * previewerSurface; returns null when that surface cannot be created.
     */
    public static CRGLESContext createGLContext(SurfaceTexture previewerSurface){
        CRGLESContext context = new CRGLESContext();
        context.initGLESContext(previewerSurface);
        if(!context.mBEGLInit){
            context.release(); context = null;
        }
        return context;
    }

    /**
     * Creates a root context that shares with no other context and has no surface.
     */
    public static CRGLESContext createGLContext(){
        CRGLESContext context = new CRGLESContext();
        context.initGLESContext(EGL14.EGL_NO_CONTEXT,null);
        if(!context.mBEGLInit){
            context.release();context = null;
        }
        return context;
    }

    /**
     * Shares textures and other objects with eglContext; no surface is created.
     */
    public static CRGLESContext createGLContext(EGLContext eglContext){
        CRGLESContext context = new CRGLESContext();
        context.initGLESContext(eglContext,null);
        if(!context.mBEGLInit){
            context.release();context = null;
        }
        return context;
    }

    public CRGLESContext() {
        this.mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        this.mEGLSurface = EGL14.EGL_NO_SURFACE;
        this.mEGLContext = EGL14.EGL_NO_CONTEXT;
        this.mBEGLInit = false;
    }

    /**
     * Returns true at once if already initialized. Throws RuntimeException when the display, EGL
     * initialization, config choice or context creation fails, and returns false only when the
     * window surface cannot be created; in that case the context already exists, and the factories
     * release it.
     */
    private boolean initGLESContext(EGLContext parentEglContext,SurfaceTexture previewerSurface) {
        if (this.mBEGLInit) {
            return true;
        } else {
            mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
                throw new RuntimeException("unable to get EGL14 display");
            } else {
                int[] version = new int[2];
                // EGL writes the major version into version[0] and the minor version into
                // version[1].
                if (!EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
                    mEGLDisplay = null;
                    throw new RuntimeException("unable to initialize EGL14");
                } else {
                    // Asks for an RGBA 8888 config usable for ES 2 with pbuffer surfaces; configs
                    // has one slot, so only the first match is kept.
                    int[] attribList = new int[]{EGL14.EGL_BUFFER_SIZE, 32, EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] numConfigs = new int[1];
                    if (!EGL14.eglChooseConfig(mEGLDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
                        throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
                    } else {
                        int[] attrib_list = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
                        this.mEGLContext = EGL14.eglCreateContext(mEGLDisplay, configs[0], parentEglContext, attrib_list, 0);
                        CRGLHelper.checkEglError("eglCreateContext");
                        if (this.mEGLContext == null) {
                            throw new RuntimeException("null context");
                        } else {
                            if (previewerSurface != null) {
                                int[] surfaceAttribs = new int[]{EGL14.EGL_NONE};
                                this.mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, configs[0], previewerSurface, surfaceAttribs, 0);
                                // Both failure branches log and return false without setting
                                // mBEGLInit, so contextCount is left unchanged.
                                if (this.mEGLSurface == EGL14.EGL_NO_SURFACE) {
                                    int error = EGL14.eglGetError();
                                    if (error == EGL14.EGL_BAD_NATIVE_WINDOW) {
                                        CRLog.w("CRGLContext:eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
                                        return false;
                                    }
                                    CRLog.w("CRGLContext:eglCreateWindowSurface failed : " + GLUtils.getEGLErrorString(error));
                                    return false;
                                }
                            }
                            // Counted only on success, matching the guarded decrement in release;
                            // for example, the 64th live context logs count:64.
                            synchronized(TAG){
                                ++contextCount;
                                if (contextCount >= WARN_COUNT){
                                    CRLog.i("initGLESContext mEGLSurface:%s success, count:%d", this.mEGLSurface == EGL14.EGL_NO_SURFACE ? "null" : this.mEGLSurface.toString(),contextCount);
                                }
                            }
                            this.mBEGLInit = true;
                            return true;
                        }
                    }
                }
            }
        }
    }

    private boolean initGLESContext(SurfaceTexture previewerSurface) {
        EGLContext parentEglContext = CRGLEnv.getInstance().getEGLContext();
        return this.initGLESContext(parentEglContext,previewerSurface);
    }

    /**
     * Binds this context, and the surface if there is one, to the calling thread; the hint only
     * labels log lines. Returns false when release has already reset the handles or when
     * eglMakeCurrent reports failure.
     */
    public boolean makeCurrent(String hint){
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY || mEGLContext == EGL14.EGL_NO_CONTEXT) {
            CRLog.w("%s:%s makeCurrent failed, mEGLDisplay:"+mEGLDisplay+" mEGLContext:"+mEGLContext,TAG,hint);
            return false;
        }
        try {
            if (!EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext)) {
                int error = EGL14.eglGetError();
                CRLog.w("%s:%s makeCurrent failed, mEGLDisplay:"+mEGLDisplay+" mEGLContext:"+mEGLContext,TAG,hint);
                CRLog.w("%s:%s eglMakeCurrent failed:%d(%s)",TAG,hint,error, GLUtils.getEGLErrorString(error));
                return false;
            }
        } catch (Exception e0) {
            CRLog.w("%s:%s eglMakeCurrent ex:%s",TAG,hint,e0.getMessage());
        }

        return true;
    }

    /**
     * Makes the context current first, then destroys the surface, the context and the display
     * connection in that order, and releases the calling thread's EGL state; each failure is
     * logged, not thrown.
     */
    public void release(){
        try {
            this.makeCurrent("release");
            boolean flag;
            if (mEGLSurface != EGL14.EGL_NO_SURFACE) {
                flag = EGL14.eglDestroySurface(this.mEGLDisplay, this.mEGLSurface);
                if (!flag) {
                    CRLog.w("%s:eglDestroySurface failed", TAG);
                }
            }

            if (mEGLContext != EGL14.EGL_NO_CONTEXT) {
                flag = EGL14.eglDestroyContext(this.mEGLDisplay, this.mEGLContext);
                if (!flag) {
                    CRLog.w("%s:eglDestroyContext failed", TAG);
                }
            }

            if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
                flag = EGL14.eglTerminate(this.mEGLDisplay);
                if (!flag) {
                    CRLog.w("%s:eglTerminate failed", TAG);
                }
            }

            flag = EGL14.eglReleaseThread();
            if (!flag) {
                CRLog.w("%s:eglReleaseThread failed", TAG);
            }
        }catch (Exception e0){
            CRLog.w("CRGLContext:destoryGLESContext ex:"+e0.getMessage());
        }
        // Only a context that was counted at creation is uncounted here.
        if(mBEGLInit){
            synchronized(TAG){
                --contextCount;
                if (contextCount >= WARN_COUNT){
                    CRLog.i("releaseGLESContext mEGLSurface:%s success, count:%d", this.mEGLSurface == EGL14.EGL_NO_SURFACE ? "null" : this.mEGLSurface.toString(), contextCount);
                }
            }
        }


        // After this reset, makeCurrent refuses this object and a repeated release skips every
        // destroy call, though eglReleaseThread still runs.
        mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        mEGLContext = EGL14.EGL_NO_CONTEXT;
        mEGLSurface = EGL14.EGL_NO_SURFACE;
        mBEGLInit = false;
    }

    public EGLContext getEGLContext(){
        return mEGLContext;
    }

    /**
     * Flushes pending GL commands and then presents the window surface, so it is meaningful only
     * for a context created with a SurfaceTexture; exceptions are printed, not thrown.
     */
    public void swapBuffers() {
        try {
            GLES20.glFlush();
            EGL14.eglSwapBuffers(this.mEGLDisplay, this.mEGLSurface);
        }catch (Exception e0){
            e0.printStackTrace();
        }
    }
}
