/*
 * Shows the current media playback frames on a GL texture view. While the view is attached to a
 * window it registers a meeting callback that records which user's media is playing, clears the
 * view on start and stop, and forwards each data notification to notifyFrameReady. getFrame pulls
 * the raw image for that user from QualerexVideoMeeting, and getShowPic returns a bitmap snapshot
 * through a native call.
 */
package com.qualerex.cloudroomvideosdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.qualerex.cloudroomvideosdk.model.MEDIA_STOP_REASON;
import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.Size;

public class MediaUIView extends CRGLTextureView {
    private String mMediaUserID = null;
    /**
     * The callback calls clear() before setting mMediaUserID on both start and stop, so the id is
     * null whenever no media is playing.
     */
    private CRMeetingCallback mCallback = new CRMeetingCallback() {
        @Override
        public void notifyMediaStart(String userid)
        {
            clear();
            mMediaUserID = userid;
        }

        @Override
        public void notifyMediaStop(String userid, MEDIA_STOP_REASON reason)
        {
            clear();
            mMediaUserID = null;
        }

        @Override
        public void notifyMediaData(final String userid, int curPos)
        {
            // Forwards the id from the notification, not mMediaUserID.
            notifyFrameReady(userid);
        }

        @Override
        public void notifyMediaOpened(int totalTime, Size picSZ)
        {

        }

        @Override
        public void notifyMediaPause(String userid, boolean bPause)
        {

        }
    };

    public MediaUIView(Context context) {
        super(context);
    }

    public MediaUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMediaView();
    }

    public MediaUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMediaView();
    }

    @SuppressLint("NewApi")
    public MediaUIView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMediaView();
    }

    private void initMediaView() {
        TAG = "MediaUIView";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, and the matching unregister on detach stops
        // events reaching a view that is off screen.
        QualerexVideoMeeting.getInstance().registerCallback(mCallback);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QualerexVideoMeeting.getInstance().unregisterCallback(mCallback);
    }

    @Override
    protected void onTextureVisibilityChanged(int visibility) {

    }
    @Override
    protected void onTextureLayoutChanged(int left, int top, int right, int bottom)  {

    }

    @Override
    public Bitmap getShowPic()
    {
        // Returns null when no media user is set or the picture width or height is zero or less.
        if (TextUtils.isEmpty(mMediaUserID) || getPicWidth() <= 0 || getPicHeight() <=  0)
        {
            return null;
        }

        return getMediaBitmap(mMediaUserID);
    }

    @Override
    protected RawFrame getFrame(Object userId)
    {
        // A view that is not VISIBLE fetches no frame at all.
        if (getVisibility() != View.VISIBLE)
        {
            return null;
        }

        boolean ret;
        RawFrame rawFrame = new RawFrame();
        // getMediaImg fills rawFrame in place; a false result means no frame was available.
        ret = QualerexVideoMeeting.getInstance().getMediaImg((String)userId, rawFrame);
        if (!ret)
        {
            return null;
        }

        // A frame with null or zero-length data also counts as no frame, so callers only receive
        // frames that carry pixels.
        boolean validImage = (rawFrame.dat != null && rawFrame.dat.length > 0);
        if (!validImage)
        {
            return null;
        }

        return rawFrame;
    }

    @Override
    protected void onLayoutTureView(int left, int top, int right, int bottom) {

    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        return false;
    }


    /**
     * Implemented in native code.
     */
    private native android.graphics.Bitmap getMediaBitmap(String userId);
}
