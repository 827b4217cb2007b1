/*
 * Displays one user's video at a chosen quality on a GL texture. Attaching to and detaching from
 * the window registers the view with SDKUIHelper, which builds the watch list from the views that
 * are registered and visible. setUsrVideoId stores the user id and quality and derives mBatVideoID
 * from them. Frames are fetched, matched and redrawn under that quality-adjusted id. getFrame
 * pulls frames from QualerexVideoMeeting and skips a frame whose frameTime has not changed. The
 * format of the last frame decides whether clear also resets the texture.
 */
package com.qualerex.cloudroomvideosdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;
import com.qualerex.cloudroomvideosdk.model.VideoFrame;

/**
 * 视频显示控件
 */
public class VideoUIView extends CRGLTextureView
{
    private static final String CLASS_NAME = "VideoUIView";

    private UsrVideoId mUsrVideoId = null; //当前正在显示的用户视频Id
    private int mQualityLevel = 1; //当前正在显示的视频质量
    /**
     * The quality-adjusted id built by makeBatVideoID; it is -1 while no video id is set. Incoming
     * frames are matched against it.
     */
    private short mBatVideoID = -1;

    /**
     * The last frame getFrame accepted. Its dat array is handed to the next fetch, and its
     * frameTime is used to skip repeats.
     */
    private VideoFrame mVideoFrame = null;

    /**
     * Format of the last accepted frame. clear resets the texture only when this is H264.
     */
    private VIDEO_FORMAT lastFramefmt = null;

    public VideoUIView(Context context) {
        super(context);
    }

    public VideoUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public VideoUIView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView();
    }

    @SuppressLint("NewApi")
    public VideoUIView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView();
    }

    private void initVideoView() {
        TAG = CLASS_NAME;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration with SDKUIHelper lasts only while the view is attached, so a detached view
        // never appears in the watch list.
        SDKUIHelper.getInstance().addVideoUIView(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SDKUIHelper.getInstance().removeVideoUIView(this);
    }

    protected void onTextureLayoutChanged(int w, int h, int oldw, int oldh) {

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // On becoming visible, ask for a redraw right away instead of waiting for the next frame
        // notification, at the quality-adjusted id that frames come on.
        if (visibility == View.VISIBLE && mUsrVideoId != null)
            notifyFrameReady(new UsrVideoId(mUsrVideoId.userId, mBatVideoID));
        // Hidden views are left out of the watch list, so any visibility change reschedules it.
        SDKUIHelper.getInstance().updateWatchVideos();
    }

    protected void onTextureVisibilityChanged(int visibility) {

    }

    public UsrVideoId getUsrVideoId() {
        return mUsrVideoId;
    }

    public int getQualityLevel() {
        return mQualityLevel;
    }

    /**
     * Returns the quality-adjusted id, not the raw camera id from mUsrVideoId.
     */
    short getCamID() {
        return mBatVideoID;
    }

    /**
     * 设置显示的用户和视频质量
     *
     * @param usrVideoId   用户摄像头Id
     * @param qualityLevel 输出视频质量，1原画,2高清，3流畅
     */
    public void setUsrVideoId(UsrVideoId usrVideoId, int qualityLevel) {
        // Goes ahead when the quality differs, when exactly one of the old and new ids is null, or
        // when both are set but unequal. If both are null and the quality is the same, nothing
        // happens.
        if (mQualityLevel != qualityLevel || ((mUsrVideoId != null || usrVideoId != null)
                && (mUsrVideoId == null || !mUsrVideoId.equals(usrVideoId)))) {
            if (usrVideoId == null)
                clear();
            else {
                //设置自己摄像头的质量为原画
                if (usrVideoId.userId.equals(QualerexVideoMeeting.getInstance().getMyUserID()))
                    qualityLevel = 1;

                //切换显示用户
                if (!usrVideoId.equals(mUsrVideoId) && (mUsrVideoId == null || !usrVideoId.userId.equals(mUsrVideoId.userId)))
                    clear();
            }

            mUsrVideoId = usrVideoId;
            mQualityLevel = qualityLevel;

            // Must run after both fields above are assigned, because makeBatVideoID reads
            // mUsrVideoId and the quality level.
            mBatVideoID = makeBatVideoID();
            if (mUsrVideoId != null) {
                UsrVideoId batUsrVideoId = new UsrVideoId(mUsrVideoId.userId, mBatVideoID);
                TAG = CLASS_NAME + ":" + batUsrVideoId.toString();
                // Asks for an immediate redraw under the new id instead of waiting for the next
                // frame notification.
                notifyFrameReady(batUsrVideoId);
            } else
                TAG = CLASS_NAME;

            SDKUIHelper.getInstance().updateWatchVideos();
        }
    }

    private short makeBatVideoID() {
        short batVideoID = -1;
        if (mUsrVideoId != null)
            batVideoID = mUsrVideoId.videoID;

        int qualityLevel = getQualityLevel();
        // Quality 1, or any value outside 2..3, leaves the id as it is. Camera 2 at quality 3
        // gives 2 + 200 = 202. A negative id at quality 2 gives -1 - 100 = -101.
        if (qualityLevel > 1 && qualityLevel <= 3) {
            if (batVideoID >= 0)
                batVideoID = (short) (batVideoID + (qualityLevel - 1) * 100);
            else
                batVideoID = (short) (-1 - (qualityLevel - 1) * 100);
        }
        return batVideoID;
    }

    /**
     * 设置显示的用户
     *
     * @param usrVideoId 用户Id
     */
    public void setUsrVideoId(UsrVideoId usrVideoId) {
        setUsrVideoId(usrVideoId, mQualityLevel);
    }

    /**
     * 设置显示的视频质量
     *
     * @param qualityLevel 输出视频质量，1原画,2高清，3流畅
     */
    public void setQualityLevel(int qualityLevel) {
        setUsrVideoId(mUsrVideoId, qualityLevel);
    }

    @Override
    public Bitmap getShowPic() {
        Bitmap bmp = null;
        // Returns null until a video id is set and the picture has a positive width and height.
        // The lookup uses the raw id, not the quality-adjusted one.
        if (mUsrVideoId != null && getPicWidth() > 0 && getPicHeight() > 0)
            bmp = getVideoBitmap(mUsrVideoId);
        return bmp;
    }

    void notifyVideoData(UsrVideoId usrVideoID, long frameTime) {
        if (mUsrVideoId != null && usrVideoID != null) {
            // A frame counts only if it matches both the user id and the quality-adjusted id, so
            // frames for the same camera at another quality are ignored.
            boolean isNotify = usrVideoID != null
                    && usrVideoID.userId.equals(mUsrVideoId.userId)
                    && usrVideoID.videoID == mBatVideoID;
            if (isNotify)
                notifyFrameReady(usrVideoID);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    @Override
    protected RawFrame getFrame(Object usrVideoID) {
        VideoFrame frameinfo = new VideoFrame();
        if (mVideoFrame != null) {
            // The new VideoFrame starts with the previous frame's dat array before getVideoImg is
            // called.
            frameinfo.dat = mVideoFrame.dat;
        }
        VideoFrame result = null;
        if (QualerexVideoMeeting.getInstance().getVideoImg((UsrVideoId) usrVideoID, frameinfo)) {
            // A failed fetch, or a frame with the same frameTime as the last one, returns null so
            // nothing new is drawn.
            if (mVideoFrame == null || frameinfo.frameTime != mVideoFrame.frameTime) {
                mVideoFrame = frameinfo;
                lastFramefmt = mVideoFrame.fmt;
                result = mVideoFrame;
            }
        }
        return result;
    }

    @Override
    protected void onLayoutTureView(int top, int right, int w, int h) {
        return;
    }

    @Override
    public void clear() {
        super.clear();
        // Only after an H264 frame is the texture reset, and only while the view is visible. The
        // format is then forgotten so a later clear does not reset it again.
        if (lastFramefmt == VIDEO_FORMAT.VFMT_H264) {
            if (getVisibility() == View.VISIBLE) {
                resetTextureView();
            }
            lastFramefmt = null;
        }
    }

    private native Bitmap getVideoBitmap(UsrVideoId usrVideoID);
}
