/*
 * Relays HTTP file-transfer events to any number of app listeners. One shared instance is handed
 * to the native layer by QualerexVideoSDK.init. Each event method captures its arguments in a
 * PostHandler and gives it to mCallBackMgr, which applies it to every registered listener.
 * Listeners are added or removed through registerCallback and unregisterCallback, which
 * QualerexHttpFileMgr may forward to.
 */
package com.qualerex.cloudroomvideosdk;

import com.qualerex.cloudroomvideosdk.model.HTTP_TRANSFER_STATE;

final class HttpFileMgrCallback implements QualerexHttpFileMgr.QualerexHttpFileMgrCallback
{
  private static final String TAG = "HttpFileMgrCallback";

  /**
   * Created on the first getInstance call, while holding the lock on TAG, so two threads racing on
   * the first call still end up with the same instance.
   */
  private static HttpFileMgrCallback mInstance = null;

  private HttpFileMgrCallback()  //单例模式
  {
  }

  public static HttpFileMgrCallback getInstance()
  {
    synchronized (TAG)
    {
      if (mInstance == null)
      {
        mInstance = new HttpFileMgrCallback();
      }
    }
    return mInstance;
  }

  /**
   * Holds the registered listeners; every event below is broadcast through it, and TAG is passed
   * to it as its label.
   */
  private CRCallBackMgr<QualerexHttpFileMgr.QualerexHttpFileMgrCallback> mCallBackMgr
                                        = new CRCallBackMgr<QualerexHttpFileMgr.QualerexHttpFileMgrCallback>(TAG);

  public void registerCallback (QualerexHttpFileMgr.QualerexHttpFileMgrCallback callback)
  {
    mCallBackMgr.registerCallback(callback);
  }


  public void unregisterCallback (QualerexHttpFileMgr.QualerexHttpFileMgrCallback callback)
  {
    mCallBackMgr.unregisterCallback(callback);
  }

  @Override
  public void fileStateChanged (final String fileName, final HTTP_TRANSFER_STATE state)
  {
    // The arguments are final because the anonymous handler captures them; postCallbackList calls
    // handle once per registered listener.
    mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexHttpFileMgr.QualerexHttpFileMgrCallback>()
    {
      @Override
      public void handle (QualerexHttpFileMgr.QualerexHttpFileMgrCallback callback)
      {
        callback.fileStateChanged(fileName, state);
      }
    });
  }

  @Override
  public void fileProgress (final String fileName, final int finisedSize, final int totalSize)
  {
    mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexHttpFileMgr.QualerexHttpFileMgrCallback>()
    {
      @Override
      public void handle (QualerexHttpFileMgr.QualerexHttpFileMgrCallback callback)
      {
        // finisedSize and totalSize are forwarded unchanged as ints, so any progress ratio is left
        // to the listener.
        callback.fileProgress(fileName, finisedSize, totalSize);
      }
    });
  }

  @Override
  public void fileFinished (final String fileName, final int rslt)
  {
    mCallBackMgr.postCallbackList(new CRCallBackMgr.PostHandler<QualerexHttpFileMgr.QualerexHttpFileMgrCallback>()
    {
      @Override
      public void handle (QualerexHttpFileMgr.QualerexHttpFileMgrCallback callback)
      {
        callback.fileFinished(fileName, rslt);
      }
    });
  }
}
