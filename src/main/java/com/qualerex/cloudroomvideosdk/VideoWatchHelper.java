/*
 * Keeps one shared list of video views and subscribes the meeting to the videos they show. Adding
 * or removing a view that has a video id schedules a watch message on a handler about 10 ms later,
 * and requests made within that window merge into one. When the message runs, ids are gathered
 * from every listed view, duplicates are dropped, and the whole list goes to the meeting's
 * watchVideos.
 */
package com.qualerex.cloudroomvideosdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.qualerex.cloudroomvideosdk.model.UsrVideoId;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 用户已插入的视频流的自动订阅管理
 */
@SuppressLint("HandlerLeak")
final class VideoWatchHelper {
    private static final String TAG = "VideoWatchHelper";

    /**
     * 内部状态消息
     */
    private static final int MSG_WATCH_VIDEOS = 10000;

    /**
     * 单例
     */
    private static VideoWatchHelper mInstance = null;

    public static VideoWatchHelper getInstance() {
        // Locking on the constant tag string means two threads calling at once cannot both create
        // an instance.
        synchronized (TAG) {
            if (mInstance == null) {
                mInstance = new VideoWatchHelper();
            }
            return mInstance;
        }
    }

    /**
     * 已插入的用户视频View列表
     */
    private LinkedList<VideoUIView> mVideoUIViews = null;

    /**
     * 异步消息处理
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WATCH_VIDEOS:
                    watchVideos();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The no-argument Handler is bound to the looper of the thread that builds this object, which
     * is the first caller of getInstance.
     */
    private VideoWatchHelper() {
        mVideoUIViews = new LinkedList<>();
    }

    /**
     * 添加可订阅的视频View列表
     *
     * @param videoUIView 视频View
     */
    void addVideoUIView(VideoUIView videoUIView) {
        if (videoUIView != null) {
            if (!mVideoUIViews.contains(videoUIView)) {
                mVideoUIViews.add(videoUIView);
                UsrVideoId usrVideoId = videoUIView.getUsrVideoId();
                // A view without an id adds nothing to the watch list, so no resubscription is
                // scheduled for it.
                if (usrVideoId != null) {
                    startWatchVideos();
                }
            }
        }
    }

    /**
     * 移除可订阅的视频View列表
     *
     * @param videoUIView 视频View
     */
    void removeVideoUIView(VideoUIView videoUIView) {
        if (videoUIView != null) {
            if (mVideoUIViews.contains(videoUIView)) {
                mVideoUIViews.remove(videoUIView);
                UsrVideoId usrVideoId = videoUIView.getUsrVideoId();
                if (usrVideoId != null) {
                    startWatchVideos();
                }
            }
        }
    }

    /**
     * 订阅 已插入的可订阅的视频View
     */
    void startWatchVideos() {
        // A pending message is never doubled, so three adds within 10 ms lead to one watchVideos
        // call.
        if (!mMainHandler.hasMessages(MSG_WATCH_VIDEOS)) {
            mMainHandler.sendEmptyMessageDelayed(MSG_WATCH_VIDEOS, 10);
        }
    }

    /**
     * 订阅视频流
     */
    private void watchVideos() {
        ArrayList<UsrVideoId> usrVideoIds = new ArrayList<>();
        // 收集所有已插入视频View的视频ID（去重）
        for (VideoUIView videoUIView : mVideoUIViews) {
            if (videoUIView != null) {
                UsrVideoId usrVideoId = videoUIView.getUsrVideoId();
                // The id is the quality-adjusted one that frames come on. Several views showing
                // the same video at the same quality add one entry.
                if (usrVideoId != null) {
                    // The id is rebuilt from its user id and the view's camera id, so the id's own
                    // camera part is replaced.
                    usrVideoId = new UsrVideoId(usrVideoId.userId, videoUIView.getCamID());
                }
                // Duplicates are detected with contains, so merging depends on UsrVideoId
                // equality.
                if (usrVideoId != null && !usrVideoIds.contains(usrVideoId)) {
                    usrVideoIds.add(usrVideoId);
                }
            }
        }
        // The full list is sent each time, and it is empty when no view has an id.
        QualerexVideoMeeting.getInstance().watchVideos(usrVideoIds);
    }
}
