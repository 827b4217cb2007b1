/*
 * Gives a producer such as a decoder or a camera a Surface backed by an external OES texture, and
 * forwards each new frame to native code. The constructor builds a private CRGLEnv whose context
 * shares with the CRGLEnv singleton's context. On that environment's thread it creates the
 * texture, SurfaceTexture and Surface and registers itself with CROESPreviewerMgr under the
 * texture ID, and the constructor blocks until this is done. Each frame-available callback latches
 * the image into the texture and passes the texture ID, size and transform to the native method
 * chosen by PREVIEW_TYPE, and release clears the texture ID first so later callbacks return early.
 */
package com.qualerex.tool;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class CROESPreviewer {
    /**
     * Frame size passed to native code; 0 until onFrameSize's task has run on the GL thread.
     */
    private int width = 0;
    private int height=0;
    protected enum PREVIEW_TYPE{DECODER_VIDEO,DECODER_MEDIA,DECODER_SCREENSHARE,CATCH_CAMERA1,CATCH_CAMERA2}
    private static final String TAG = "CROESPreviewer";
    private int mOESTextureID = -1;
    private SurfaceTexture mSurfaceTexture = null;
    private Surface mSurface = null;
    private boolean mFistFrame = true;
    private CRGLEnv mCRGLEnv = new CRGLEnv();
    /**
     * Opaque native handle passed back unchanged in every frame call.
     */
    private long mHandlerPtr = 0;
    private final PREVIEW_TYPE mType;
    private Object mFrameSyncObject = new Object();
    private boolean mTextureReady = false;

    CROESPreviewer(long handler,PREVIEW_TYPE type){
        mType = type;
        mHandlerPtr = handler;
        // Context creation is posted without waiting; the makeCurrent task below is posted to the
        // same thread after it.
        mCRGLEnv.initGLESContext(CRGLEnv.getInstance().getEGLContext());
        mCRGLEnv.makeCurrent(new Runnable() {
            @Override
            public void run() {
                mOESTextureID = CRGLHelper.createOESTextureID();
                // Only logs when the manager already maps this ID; addPreviewer below then
                // replaces that entry.
                if(CROESPreviewerMgr.getInstance().getPreviewer(mOESTextureID) != null){
                    CRLog.w("%s createOESTextureID(OESTextureID:%d)",TAG,mOESTextureID);
                }
                mSurfaceTexture = new SurfaceTexture(mOESTextureID);
                mSurface = new Surface(mSurfaceTexture);
                mSurfaceTexture.setOnFrameAvailableListener(mFrameAvailableListener);
                int size = CROESPreviewerMgr.getInstance().addPreviewer(mOESTextureID,CROESPreviewer.this);
                CRLog.i("%s addPreviewer(OESTextureID:%d) size:%d",TAG,mOESTextureID, size);
                synchronized(mFrameSyncObject){
                    try {
                        mTextureReady = true;
                        mFrameSyncObject.notifyAll();
                    } catch (Exception e) {}
                }

            }
        });
        // Blocks the constructing thread until the GL task has set mTextureReady, so getSurface
        // returns the new Surface once construction returns, unless the wait was interrupted.
        synchronized(mFrameSyncObject){
            try {
                long time = SystemClock.elapsedRealtime();
                while(!mTextureReady) mFrameSyncObject.wait();
                CRLog.i("CROESPreviewer create texture wait time:"+(SystemClock.elapsedRealtime()-time)+" mSurface:"+mSurface);
            } catch (Exception e1) {}
        }
    }

    /**
     * The texture ID is cleared first so onDecFrameAvailable ignores late frames; deletion is
     * posted ahead of mCRGLEnv.release on the same thread, and the manager entry is removed by the
     * saved ID.
     */
    public synchronized void release(){
        final int textureID = mOESTextureID;
        mOESTextureID = -1;
        mCRGLEnv.makeCurrent(new Runnable() {
            @Override
            public void run() {
                try{
                    CRGLHelper.deleteTextureID(textureID);
                }catch (Exception e0){
                    CRLog.w("%s release textureID:%d ex:%s",TAG,textureID,e0.getMessage());
                }
            }
        });
        mCRGLEnv.release();
        mCRGLEnv = null;
        int size = CROESPreviewerMgr.getInstance().removePreviewer(textureID);
        CRLog.i("%s removePreviewer(OESTextureID:%d) size:%d",TAG, textureID, size);
    }

    public synchronized void onFrameSize(final int w,final int h){
        mCRGLEnv.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                mSurfaceTexture.setDefaultBufferSize(w, h);
                width =w;
                height=h;
            }
        });
    }

    public synchronized Surface getSurface(){
        return mSurface;
    }
    
    public synchronized SurfaceTexture getSurfaceTexture(){
        return mSurfaceTexture;
    }

    /**
     * Runs the caller's code under this object's monitor, the same lock held while a frame is
     * latched and forwarded, so the two never overlap.
     */
    public synchronized void runInTextureLock(Runnable run){
        run.run();
    }

    /**
     * Returns false instead of throwing, and the caller then drops the frame.
     */
    private synchronized boolean updateTexImage(SurfaceTexture surfaceTexture){
        try {
            surfaceTexture.updateTexImage();
        } catch (Exception e0) {
            return false;
        }
        return true;
    }

    /**
     * Makes this environment's context current on the calling thread, because updateTexImage
     * latches into the texture of the current context.
     */
    private synchronized void onDecFrameAvailable(SurfaceTexture surfaceTexture){
        if(mOESTextureID < 0)return;
        mCRGLEnv.makeCurrent();
        if(this.updateTexImage(surfaceTexture)){
            float[] mtx = new float[16];
            surfaceTexture.getTransformMatrix(mtx);

            // Texture id as the first float, followed by the 4x4 transform matrix
            ByteBuffer textureInfo = ByteBuffer.allocateDirect(68);
            // 17 floats of 4 bytes give 1 + 16 = 68 bytes; the float view uses the buffer's
            // default big-endian order, and the texture ID is stored as a float value.
            FloatBuffer floatBuffer = textureInfo.asFloatBuffer();
            floatBuffer.put(0,mOESTextureID);
            // The absolute put at index 0 leaves position at 0, so position moves to 1 before the
            // relative bulk put of the 16 matrix values.
            floatBuffer.position(1);
            floatBuffer.put(mtx);

            // Logged once for each previewer.
            if(mFistFrame){
                mFistFrame = false;
                CRLog.w("%s textureID:%d onFrameAvailable FistFrame",TAG,mOESTextureID);
            }

            switch (mType){
                case DECODER_VIDEO:onVideoFrameAvailable(mHandlerPtr,width,height,textureInfo);break;
                case DECODER_MEDIA:onMediaFrameAvailable(mHandlerPtr,width,height,textureInfo);break;
                case DECODER_SCREENSHARE:onScreenShareFrameAvailable(mHandlerPtr,width,height,textureInfo);break;
                case CATCH_CAMERA1:onCamera1FrameAvailable(mHandlerPtr,width,height,textureInfo);break;
                case CATCH_CAMERA2:onCamera2FrameAvailable(mHandlerPtr,width,height,textureInfo);break;
            }
        }
    }

    /**
     * Routes SurfaceTexture callbacks to the synchronized frame handler.
     */
    private SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            onDecFrameAvailable(surfaceTexture);
        }
    };

    private native void onVideoFrameAvailable(long handlerPtr,int width,int height,ByteBuffer textureInfo);
    private native void onMediaFrameAvailable(long handlerPtr,int width,int height,ByteBuffer textureInfo);
    private native void onCamera1FrameAvailable(long handlerPtr,int width,int height,ByteBuffer textureInfo);
    private native void onCamera2FrameAvailable(long handlerPtr,int width,int height,ByteBuffer textureInfo);
    private native void onScreenShareFrameAvailable(long handlerPtr,int width,int height,ByteBuffer textureInfo);
}
