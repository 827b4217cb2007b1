/*
 * Fans queue events out to registered listeners. The class implements the queue callback interface
 * itself, and each event method wraps its arguments in a PostHandler and hands it to
 * mCallBackMgr.postCallbackList. The handler's handle method replays the same call, with the same
 * arguments, on whichever listener it is given. Listeners are added and removed through the same
 * manager with registerCallback and unregisterCallback. One shared instance is built lazily by
 * getInstance. No event argument is checked or changed on the way through.
 */
package com.qualerex.cloudroomvideosdk;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.QueueStatus;
import com.qualerex.cloudroomvideosdk.model.QueuingInfo;
import com.qualerex.cloudroomvideosdk.model.UserInfo;

/**
 * 内部排队管理类
 */
final class QueueCallback implements QualerexQueue.QualerexQueueCallback
{
    /**
     * Names the callback manager and is also the lock object in getInstance.
     */
    private final static String TAG = "QueueCallback";

    //单例对象
    private static QueueCallback mInstance = null;

    //事件回调管理对象
    private CRCallBackMgr<QualerexQueue.QualerexQueueCallback> mCallBackMgr = new CRCallBackMgr<>(TAG);

    private QueueCallback()
    {
    }

    public static QueueCallback getInstance()
    {
        // Locking lets only one thread see a null instance and build it, so concurrent first calls
        // still end with a single object.
        synchronized (TAG)
        {
            if (mInstance == null)
                mInstance = new QueueCallback();
            return mInstance;
        }
    }

    /**
     * 注册事件回调接口
     *
     * @param callback 事件回调接口
     */
    public void registerCallback(QualerexQueue.QualerexQueueCallback callback)
    {
        // A listener registered here is the target of the handle calls made by the event methods
        // below.
        mCallBackMgr.registerCallback(callback);
    }

    /**
     * 注销事件回调接口
     *
     * @param callback 事件回调接口
     */
    public void unregisterCallback(QualerexQueue.QualerexQueueCallback callback)
    {
        mCallBackMgr.unregisterCallback(callback);
    }

    /**
     * Every override follows one pattern: the parameters are final so the anonymous PostHandler
     * can capture them, and handle forwards them unchanged. The cookie is passed through
     * untouched.
     */
    @Override
    public void initQueueDatRslt(final CRVIDEOSDK_ERR_DEF sdkErr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.initQueueDatRslt(sdkErr, cookie);
            }
        });
    }

    @Override
    public void queueStatusChanged(final QueueStatus queStatus)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.queueStatusChanged(queStatus);
            }
        });
    }

    @Override
    public void queuingInfoChanged(final QueuingInfo queuingInfo)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.queuingInfoChanged(queuingInfo);
            }
        });
    }

    @Override
    public void startQueuingRslt(final CRVIDEOSDK_ERR_DEF sdkErr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.startQueuingRslt(sdkErr, cookie);
            }
        });
    }

    @Override
    public void stopQueuingRslt(final CRVIDEOSDK_ERR_DEF sdkErr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.stopQueuingRslt(sdkErr, cookie);
            }
        });
    }

    /**
     * Unlike the queuing results, the service start and stop results also carry the queue id,
     * which is forwarded along with the error code and cookie.
     */
    @Override
    public void startServiceRslt(final int queID, final CRVIDEOSDK_ERR_DEF sdkErr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.startServiceRslt(queID, sdkErr, cookie);
            }
        });
    }

    @Override
    public void stopServiceRslt(final int queID, final CRVIDEOSDK_ERR_DEF sdkErr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.stopServiceRslt(queID, sdkErr, cookie);
            }
        });
    }

    @Override
    public void responseAssignUserRslt(final CRVIDEOSDK_ERR_DEF sdkErr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.responseAssignUserRslt(sdkErr, cookie);
            }
        });
    }

    @Override
    public void autoAssignUser(final UserInfo usr)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.autoAssignUser(usr);
            }
        });
    }

    /**
     * The assigned user is forwarded exactly as received, next to the error code and cookie, with
     * no null check here.
     */
    @Override
    public void reqAssignUserRslt(final CRVIDEOSDK_ERR_DEF sdkErr, final UserInfo usr, final String cookie)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.reqAssignUserRslt(sdkErr, usr, cookie);
            }
        });
    }

    /**
     * Carries only the queue id and the user id string, with no error code or cookie.
     */
    @Override
    public void cancelAssignUser(final int queID, final String usrID)
    {
        mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexQueue.QualerexQueueCallback>()
        {
            @Override
            public void handle(QualerexQueue.QualerexQueueCallback callback)
            {
                callback.cancelAssignUser(queID, usrID);
            }
        });
    }
}
