/*
 * Public queue API in which nearly every operation is a native method. Results come back later as
 * QualerexQueueCallback events: for example, startQueuing is answered by startQueuingRslt and
 * startService by startServiceRslt carrying the queID. Listeners are not kept here;
 * registerCallback and unregisterCallback forward them to the QueueCallback singleton. The getters
 * return their data directly from native code, with no callback involved. The Java overloads fill
 * in omitted string arguments with "".
 */
package com.qualerex.cloudroomvideosdk;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.QueueInfo;
import com.qualerex.cloudroomvideosdk.model.QueueStatus;
import com.qualerex.cloudroomvideosdk.model.QueuingInfo;
import com.qualerex.cloudroomvideosdk.model.UserInfo;
import com.qualerex.cloudroomvideosdk.model.VideoSessionInfo;

import java.util.ArrayList;

/**
 * Process-wide singleton wrapping the native queue calls. Events come back through QueueCallback,
 * which QualerexVideoSDK.init hands to the native layer only after a successful init.
 */
public final class QualerexQueue
{
  private static String TAG = "QualerexQueue";
  private static QualerexQueue mInstance = null;
  /**
   * Tracks only the listener installed through the deprecated setQueueCallback, so that a later
   * call can remove it; listeners added with registerCallback are not stored here.
   */
  private QualerexQueueCallback mCallback = null;
  
  private QualerexQueue ()  //getInstance 单例模式
  {
  }
  public static QualerexQueue getInstance ()
  {
    synchronized (TAG)
    {
      if (mInstance == null)
      {
        mInstance = new QualerexQueue ();
      }
    }
    return mInstance;
  }
    
	// Callback: for Queue
	public interface QualerexQueueCallback
	{
		public void initQueueDatRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "initQueue"'s response

		public void startQueuingRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "startQueuing"'s response

		public void stopQueuingRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "stopQueuing"'s response

		public void reqAssignUserRslt (CRVIDEOSDK_ERR_DEF errEnum, UserInfo peerInfo, String errDesc); // "reqAssignUser"'s response
		
		public void responseAssignUserRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "responseAssignUser"'s response

		public void queueStatusChanged (QueueStatus queueStatus); // the callback of queue status changed
    
    /**
     * Delivers a UserInfo without any request from the app, unlike reqAssignUserRslt.
     */
    public void autoAssignUser (UserInfo autoUserInfo); // the response of auto assigule user

    public void queuingInfoChanged (QueuingInfo queuingInfo);

    public void cancelAssignUser (int callerType, String callerID); // the part-party who is assigned cancelAssignUser's callback

    public void startServiceRslt (int queID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    public void stopServiceRslt (int queID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
	}
	
	@Deprecated
	public void setQueueCallback (QualerexQueueCallback callback)
	{
    // The old listener is removed before the new one is added, so this path leaves at most one
    // listener in place. Passing null only removes the previous one, and listeners registered
    // directly are kept.
    if (mCallback != null)
    {
      unregisterCallback(mCallback);
    }
    if (callback != null)
    {
      registerCallback(callback);
    }
    mCallback = callback;
	}
	
  public void registerCallback (QualerexQueueCallback callback)
  {
    QueueCallback.getInstance().registerCallback(callback);
  }

  public void unregisterCallback (QualerexQueueCallback callback)
  {
    QueueCallback.getInstance().unregisterCallback(callback);
  }
  
  //底层回调函数
  native void setCallback (QualerexQueueCallback callback);

  public native void initQueue (String appSecretCode);

  //queID：队列ID; usrExtDat：用户自定义数据
  public native void startQueuing (int queID, String usrExtDat, String appCustomUsrId);
  /**
   * Example: startQueuing(7) becomes startQueuing(7, "", ""), and startQueuing(7, "x") becomes
   * startQueuing(7, "x", "").
   */
  public void startQueuing (int queID)
  {
    startQueuing(queID, "", "");
  }
  public void startQueuing (int queID, String usrExtDat)
  {
    startQueuing(queID, usrExtDat, "");
  }

  public native void stopQueuing (String appCustomUsrId);

  public native void reqAssignUser (String staffID);

  public native void acceptAssignUser (int requesterType, String requesterID, String appCustomUsrId);

  public native void rejectAssignUser (int requesterType, String requesterID, String appCustomUsrId);

  public native void startService (int queID, int queStatus, String appCustomUsrId);
  /**
   * Always passes queStatus 2 to the native three-argument overload.
   */
  public void startService (int queID, String appCustomUsrId)
  {
    startService(queID, 2, appCustomUsrId);
  }

  public native void stopService (int queID, String appCustomUsrId);

  public native QueuingInfo getQueuingInfo ();

  public native ArrayList<QueueInfo> getAllQueueInfo ();

  //queID：队列ID
  public native QueueStatus getQueueStatus(int queID);
  public native void refreshAllQueueStatus ();

  /**
   * Returns the IDs of the queues being served as boxed Integers.
   */
  public native ArrayList<Integer> getServiceQueues ();

  public native VideoSessionInfo getSessionInfo ();
}
