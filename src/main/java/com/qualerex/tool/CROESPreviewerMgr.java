/*
 * Process-wide registry of CROESPreviewer objects keyed by OES texture ID, plus one factory for
 * each preview type. Previewers add and remove themselves: the constructor registers from its GL
 * thread and release unregisters, so entries appear as construction completes and disappear on
 * release.
 */
package com.qualerex.tool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CROESPreviewerMgr {
    private static final String TAG = "CROESPreviewerMgr";

    private static CROESPreviewerMgr mInstance = null;

    private HashMap<Integer,CROESPreviewer> mOESPreviewers = new HashMap<>();

    private CROESPreviewerMgr(){}

    public synchronized static CROESPreviewerMgr getInstance(){
        if(mInstance == null){
            mInstance = new CROESPreviewerMgr();
        }
        return mInstance;
    }

    /**
     * The factories are not synchronized: the constructor blocks on its GL thread, which calls
     * getPreviewer and addPreviewer on this manager, and holding the manager lock here would keep
     * those calls waiting.
     */
    public CROESPreviewer createVideoPreviewer(long handler){
        return new CROESPreviewer(handler, CROESPreviewer.PREVIEW_TYPE.DECODER_VIDEO);
    }

    public CROESPreviewer createMediaPreviewer(long handler){
        return new CROESPreviewer(handler, CROESPreviewer.PREVIEW_TYPE.DECODER_MEDIA);
    }

    public CROESPreviewer createScreenSharePreviewer(long handler){
        return new CROESPreviewer(handler, CROESPreviewer.PREVIEW_TYPE.DECODER_SCREENSHARE);
    }

    public CROESPreviewer createCamera1Previewer(long handler){
        return new CROESPreviewer(handler, CROESPreviewer.PREVIEW_TYPE.CATCH_CAMERA1);
    }

    public CROESPreviewer createCamera2Previewer(long handler){
        return new CROESPreviewer(handler, CROESPreviewer.PREVIEW_TYPE.CATCH_CAMERA2);
    }

    public synchronized CROESPreviewer getPreviewer(Integer key){
        return mOESPreviewers.get(key);
    }

    /**
     * A second previewer with the same texture ID replaces the first; returns the new entry count.
     */
    protected synchronized int addPreviewer(int textureID,CROESPreviewer decoder){
        mOESPreviewers.put(textureID,decoder);
        return mOESPreviewers.size();
    }

    protected synchronized int removePreviewer(Integer key){
        if(mOESPreviewers.containsKey(key)){mOESPreviewers.remove(key);}
        return mOESPreviewers.size();
    }

    protected synchronized void releasePreviewer(CROESPreviewer decoder){
        if(decoder != null){ decoder.release();}
    }

    /**
     * Runs under the manager lock; each release calls removePreviewer on the same thread, which
     * re-enters that lock, and the final clear drops any entry left over.
     */
    public synchronized void removeAllPreviewer(){
        // Copy first: release() removes the previewer from the map
        Collection<CROESPreviewer> decoderCollection = new ArrayList<>(mOESPreviewers.values());
        for(CROESPreviewer previewer:decoderCollection){
            if(previewer != null){
                previewer.release();
            }
        }
        CRLog.i("CROESPreviewerMgr removeAllPreviewer:"+mOESPreviewers.size());
        mOESPreviewers.clear();
    }

}
