/*
 * Keeps a registry of attached VideoUIView instances and turns it into the list of user videos to
 * watch. Views add and remove themselves and ask for updates. updateWatchVideos coalesces these
 * requests into one Handler message delayed by 10 ms. watchVideos then collects the user id and
 * quality-adjusted camera id of each visible view, drops duplicates, and passes the list to
 * QualerexVideoMeeting only when it differs from the last list sent. mWatchedVideoIDs caches that
 * last list, and entering or exiting a meeting empties it so the next list is sent again.
 */
package com.qualerex.cloudroomvideosdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressLint("HandlerLeak")
final class SDKUIHelper
{
    /**
     * This string is the lock both for creating the singleton and for guarding mVideoUIViews.
     */
    private final static String TAG = "VideoWatchHelper";

    //单例对象
    private static SDKUIHelper mInstance = null;

    //ui线程Handler
    private Handler mMainHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_WATCH_VIDEOS:
                    watchVideos();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };;

    //消息
    private final static int MSG_WATCH_VIDEOS = 10000;

    /**
     * Kept in registration order. watchVideos builds its list in this order, and the change check
     * compares lists in order.
     */
    private LinkedList<VideoUIView> mVideoUIViews = new LinkedList<>();

    //当前正在视频的列表
    private ArrayList<UsrVideoId> mWatchedVideoIDs = new ArrayList<>();

    private SDKUIHelper()
    {
    }

    public static SDKUIHelper getInstance()
    {
        synchronized (TAG)
        {
            if (mInstance == null)
                mInstance = new SDKUIHelper();
            return mInstance;
        }
    }

    void addVideoUIView(VideoUIView videoUIView)
    {
        if (videoUIView != null)
        {
            synchronized (TAG)
            {
                // A view already in the list is ignored, so attaching it twice neither duplicates
                // it nor schedules an update.
                if (mVideoUIViews.contains(videoUIView))
                    return;
                mVideoUIViews.add(videoUIView);
            }

            // A view with no video id adds nothing to the watch list, so adding it needs no
            // refresh.
            UsrVideoId usrVideoID = videoUIView.getUsrVideoId();
            if (usrVideoID != null)
                updateWatchVideos();
        }
    }

    void removeVideoUIView(VideoUIView videoUIView)
    {
        if (videoUIView != null)
        {
            synchronized (TAG)
            {
                if (!mVideoUIViews.contains(videoUIView))
                    return;
                mVideoUIViews.remove(videoUIView);
            }

            UsrVideoId usrVideoID = videoUIView.getUsrVideoId();
            if (usrVideoID != null)
                updateWatchVideos();
        }
    }

    void updateWatchVideos()
    {
        // At most one message is pending at a time, so several calls inside the 10 ms window
        // collapse into a single watchVideos run.
        if (!mMainHandler.hasMessages(MSG_WATCH_VIDEOS))
            mMainHandler.sendEmptyMessageDelayed(MSG_WATCH_VIDEOS, 10);
    }

    private void watchVideos()
    {
        // Before the SDK has initialised, nothing is sent and the cache is left as it is.
        if (QualerexVideoSDK.getInstance().isInitSuccess())
        {
            ArrayList<UsrVideoId> usrVideoIds = new ArrayList<>();
            synchronized (TAG)
            {
                for (VideoUIView item : mVideoUIViews)
                {
                    if (item != null && item.getVisibility() == View.VISIBLE)
                    {
                        UsrVideoId usrVideoID = item.getUsrVideoId();
                        if (usrVideoID != null)
                        {
                            //按质量等级换算后的视频Id去重
                            UsrVideoId watchID = new UsrVideoId(usrVideoID.userId, item.getCamID());
                            if (!usrVideoIds.contains(watchID))
                                usrVideoIds.add(watchID);
                        }
                    }
                }
            }

            // ArrayList.equals compares element by element in order, so the same ids in a
            // different order count as a change and are sent again.
            if (!mWatchedVideoIDs.equals(usrVideoIds))
            {
                QualerexVideoMeeting.getInstance().watchVideos(usrVideoIds);
                mWatchedVideoIDs.clear();
                mWatchedVideoIDs.addAll(usrVideoIds);
            }
        }
    }

    void notifyVideoData(UsrVideoId usrVideoID, long frameTime)
    {
        for (VideoUIView item : mVideoUIViews)
        {
            // Only visible views are told about a frame. Each view then checks the id against its
            // own quality-adjusted id.
            if (item != null && item.getVisibility()==View.VISIBLE)
                item.notifyVideoData(usrVideoID, frameTime);
        }
    }

    void clearMessage()
    {
        // Removing the pending message cancels any scheduled watch-list update before the textures
        // are reset.
        mMainHandler.removeMessages(MSG_WATCH_VIDEOS);
        for (VideoUIView item : mVideoUIViews)
        {
            if (item != null)
                item.resetTextureView();
        }
    }

    void clearVideoUIView(String userID)
    {
        if (!TextUtils.isEmpty(userID))
        {
            for (VideoUIView item : mVideoUIViews)
            {
                if (item != null)
                {
                    UsrVideoId vID = item.getUsrVideoId();
                    if (vID != null && userID.equals(vID.userId))
                        item.clear();
                }
            }
        }
    }

    void enterMeetingRslt(CRVIDEOSDK_ERR_DEF code)
    {
        if (code == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
            // Emptying the cache makes the following watchVideos call send the list even if it
            // equals one sent before entering.
            mWatchedVideoIDs.clear();
            watchVideos();
        }
    }

    void exitMeeting() {
        mWatchedVideoIDs.clear();
        clearMessage();
    }
}
