/*
 * Public account and call-control API covering login, presence, meetings, invites, calls,
 * multi-party calls, command, buffer and file sending, and marks. Almost every operation is
 * native, and its outcome arrives later as a QualerexVideoMgrCallback event, usually as a
 * Success/Fail pair or a single Rslt method. The Java side adds three things: main-thread checks
 * on login, overloads that replace omitted strings with "", and listener registration forwarded to
 * the MgrCallback singleton. Some methods return a String from native code right away, and their
 * outcome still comes back through callbacks.
 */
package com.qualerex.cloudroomvideosdk;

import android.os.Looper;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.INVITE_STATUS;
import com.qualerex.cloudroomvideosdk.model.LoginDat;
import com.qualerex.cloudroomvideosdk.model.MeetInfo;
import com.qualerex.cloudroomvideosdk.model.UserStatus;

import java.util.ArrayList;

public final class QualerexVideoMgr
{
  private static String TAG = "QualerexMgr";
  private static QualerexVideoMgr mInstance = null;
  /**
   * Used only by the deprecated setMgrCallBack, to remember which listener to remove on the next
   * call.
   */
  private QualerexVideoMgrCallback mCallback = null;
  
  private QualerexVideoMgr ()  //getInstance 单例模式
  {
  }
  public static QualerexVideoMgr getInstance ()
  {
    synchronized (TAG)
    {
      if (mInstance == null)
      {
        mInstance = new QualerexVideoMgr ();
      }
    }
    return mInstance;
  }

  // Callback: for QualerexVideoSDK-UACallback
  public interface QualerexVideoMgrCallback
  {
    /**
     * These methods are reached through MgrCallback. QualerexVideoSDK.init passes MgrCallback to
     * the native layer only after a successful init.
     */
    public void loginSuccess (String userServer, String userServerGroup); // "login"'s response
    public void loginFail (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "login"'s response
    public void lineOff (CRVIDEOSDK_ERR_DEF errEnum); // the callback of line off

    public void getUserStatusRslt (CRVIDEOSDK_ERR_DEF errEnum, ArrayList<UserStatus> statusList, String errDesc); // "getUserStatus"'s response
    public void notifyUserStatus (UserStatus status); // the callback of status changed

    /**
     * On success only a JSON string is delivered; on failure an error code and description are
     * delivered.
     */
    public void setDNDStatusSuccess (String dndJson);
    public void setDNDStatusFail(CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    public void startStatusPushRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void stopStatusPushRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    @Deprecated
    public void getMeetingSuccess (ArrayList<MeetInfo> meets, String appCustomUsrId);
    @Deprecated
    public void getMeetingFailed (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "getMeetings"'s response
    
    public void createMeetingSuccess (MeetInfo meetInfo, String errDesc); // "createMeeting"'s response
    public void createMeetingFail (CRVIDEOSDK_ERR_DEF errEnum, String errDesc); // "createMeeting"'s response
    public void destroyMeetingRslt (CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    public void inviteSuccess (String userID, String appCustomDestUsrId); // "invite"'s response
    public void inviteFail(String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void acceptInviteSuccess (String userID, String appCustomDestUsrId); // "acceptInvite"'s response
    public void acceptInviteFail(String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void rejectInviteSuccess(String userID, String appCustomDestUsrId);  // "rejectInvite"'s response
    public void rejectInviteFail (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void cancelInviteSuccess (String userID, String appCustomDestUsrId); // "cancelInvite"'s response
    public void cancelInviteFail(String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    public void callSuccess (String userID, String appCustomDestUsrId); // "call"'s response
    public void callFail (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void acceptCallSuccess (String userID, String appCustomDestUsrId); // "acceptCall"'s response
    public void acceptCallFail (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void rejectCallSuccess (String userID, String appCustomDestUsrId); // "rejectCall"'s response
    public void rejectCallFail (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    public void hangupCallSuccess (String userID, String appCustomDestUsrId); // "hangupCall"'s response
    public void hangupCallFail (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    //the callback of being invited in
    public void notifyInviteIn (String caller, String target, String appCustomDestUsrId);
    public void notifyInviteAccepted (String userID, String appCustomDestUsrId); //the inviting callback of being accepted 开会中被邀请者加入
    public void notifyInviteCanceled (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc); //邀请加入时对方取消
    public void notifyInviteRejected (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc); //邀请加入时对方拒绝，被邀请者不同意加入视频会议

    //the callback of being called
    public void notifyCallIn (String caller, MeetInfo meetInfo, String callerName, String appCustomDestUsrId);
    public void notifyCallAccepted (String userID, MeetInfo meetInfo, String appCustomDestUsrId); //The being called callback of being accepted that call others to direct to a meeting
    public void notifyCallHungup (String userID, String appCustomDestUsrId); // the callback of calling hungup
    public void notifyCallRejected (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);

    // 主叫多方电话通知状态 CALL_MORE状态改变
    public void notifyCallMorePartyStatus (String userID, INVITE_STATUS status);

    // 发起多方通话的结果
    public void callMorePartyRslt (String userID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    
    //终端取消多方通话的结果
    public void cancelCallMorePartyRslt (String uid, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    
    public void notifyCmdData (String fromID, String cmdData);
    public void sendCmdRlst (String sendToID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    
    public void notifyBufferData (String fromID, String bufData);
    public void sendBufferRlst (String sendToID, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    
    /**
     * Gives both the sender's file name and the saveFileName, so the receiver does not have to
     * rebuild the stored path.
     */
    public void notifyFileData (String fromID, String fileName, String saveFileName);
    public void sendFileRlst (String sendToID, String fileName, CRVIDEOSDK_ERR_DEF errEnum, String errDesc);
    /**
     * Reports sendPer together with totalSize and the fileName, which lets one listener follow
     * several files being sent at once.
     */
    public void sendProgress (String toAccount, int sendPer, int totalSize, String fileName);

    public void notifyCancelSend (String fileName);
    public void cancelSendRlst (String fileName, CRVIDEOSDK_ERR_DEF errEnum, String reason);

    public void notifyTokenWillExpire ();
  }

  @Deprecated
  public void setMgrCallBack (QualerexVideoMgrCallback callback)
  {
    // Swaps in the new listener after removing the old one; null only removes. Listeners added
    // through registerCallback are not touched.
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

  public void registerCallback (QualerexVideoMgrCallback callback)
  {
    MgrCallback.getInstance().registerCallback(callback);
  }

  public void unregisterCallback (QualerexVideoMgrCallback callback)
  {
    MgrCallback.getInstance().unregisterCallback(callback);
  }
  
  //底层回调函数
  native void setCallback (QualerexVideoMgrCallback callback);

  /**
   * The check throws a RuntimeException on any thread other than the main looper's, before
   * anything reaches native code. The LoginDat fields are passed in order: authAcnt, authPswd,
   * nickName, privAcnt, privAuthCode.
   */
  public void login (LoginDat loginDat, String appCustomUsrId)
  {
    if (Looper.myLooper() != Looper.getMainLooper())
    {
			throw new RuntimeException("sdk login not call in main thread!");
    }
    loginByAppID(loginDat.authAcnt, loginDat.authPswd,
                 loginDat.nickName, loginDat.privAcnt,
                 loginDat.privAuthCode, appCustomUsrId);
  }
  /**
   * Goes through the two-argument login, so the main-thread check still applies, with
   * appCustomUsrId "".
   */
  public void login (LoginDat loginDat)
  {
    login(loginDat, "");
  }
  /**
   * The arguments map by position to loginByAppID: appID becomes authAcnt, appSecret becomes
   * authPswd, userID becomes privAcnt, and userAuthCode becomes privAuthCode.
   */
  public void login (String appID, String appSecret,
                     String nickName, String userID,
                     String userAuthCode, String appCustomUsrId)
  {
    if (Looper.myLooper() != Looper.getMainLooper())
    {
			throw new RuntimeException("sdk login not call in main thread!");
    }
    loginByAppID(appID, appSecret, nickName, userID, userAuthCode, appCustomUsrId);
  }
  /**
   * Private, so it can only be reached through the login overloads, and each of them runs the
   * main-thread check first.
   */
  private native void loginByAppID (String authAcnt, String authPswd,
                                    String nickName, String privAcnt,
                                    String privAuthCode, String appCustomUsrId);
  
  /**
   * Public and called directly, so there is no Java-side thread check here, unlike login.
   */
  public native void loginByToken (String token, String nickName, String userID,
                                   String userAuthCode, String appCustomUsrId);
  
  public native void updateToken (String token);

  public native void setDNDStatus (int DNDStatus, String appCustomUsrId);
  /**
   * Example: setDNDStatus(1) calls setDNDStatus(1, "").
   */
  public void setDNDStatus (int DNDStatus)
  {
    setDNDStatus(DNDStatus, "");
  }
  
  public native void logout ();

  /**
   * The user IDs come in a single String, not a list. Example: getUserStatus() becomes
   * getUserStatus(""), which becomes getUserStatus("", "").
   */
  public native void getUserStatus (String userIDArray, String appCustomUsrId);
  public void getUserStatus ()
  {
    getUserStatus("");
  }
  public void getUserStatus (String appCustomUsrId)
  {
    getUserStatus("", appCustomUsrId);
  }

  public native void startUserStatusNotify (String appCustomUsrId);
  /**
   * Calls the native startUserStatusNotify with appCustomUsrId "".
   */
  public void startUserStatusNotify ()
  {
    startUserStatusNotify("");
  }

  public native void stopUserStatusNotify (String appCustomUsrId);
  public void stopUserStatusNotify ()
  {
    stopUserStatusNotify("");
  }

  @Deprecated
  public native void getMeetings (String appCustomUsrId);
  @Deprecated
  public void getMeetings ()
  {
    getMeetings("");
  }
  
  /**
   * All createMeeting overloads end in the native one-argument version.
   */
  public void createMeeting ()
  {
    createMeeting("");
  }
  /**
   * meetSubject and createPswd are ignored; only appCustomUsrId is passed on.
   */
  @Deprecated
  public void createMeeting (String meetSubject, boolean createPswd, String appCustomUsrId)
  {
    createMeeting(appCustomUsrId);
  }
  /**
   * Every argument is dropped, so this behaves exactly like createMeeting().
   */
  @Deprecated
  public void createMeeting (String meetSubject, boolean createPswd)
  {
    createMeeting("");
  }
  @Deprecated
  public void createMeeting (boolean createPswd, String appCustomUsrId)
  {
    createMeeting(appCustomUsrId);
  }
  public native void createMeeting (String appCustomUsrId);
  
  public native void destroyMeeting (int id, String appCustomUsrId);
  /**
   * Example: destroyMeeting(12) calls destroyMeeting(12, "").
   */
  public void destroyMeeting (int id)
  {
    destroyMeeting(id, "");
  }
  
  //邀请会议
  public native String invite (String userID, String invitePrompt, String appCustomDestUsrId); //以返回的invitetID为唯一标识一个视频邀请服务的结果
  
  /**
   * Like acceptInvite and rejectInvite, this takes an inviteID after userID and
   * appCustomDestUsrId.
   */
  public native void cancelInvite (String userID, String appCustomDestUsrId, String inviteID);
  
  public native void acceptInvite (String userID, String appCustomDestUsrId, String inviteID);
  
  public native void rejectInvite (String userID, String appCustomDestUsrId, String inviteID);

  
  //呼叫会议
  public native String call (String userID, MeetInfo meetInfo, String callPrompt, String appCustomDestUsrId);//以返回的callID为唯一标识一个视频呼叫服务的结果
  /**
   * Returns the ID from the native call unchanged, with appCustomDestUsrId set to "".
   */
  public String call (String userID, MeetInfo meetInfo, String callPrompt)
  {
    return call(userID, meetInfo, callPrompt, "");
  }
  
  public native void acceptCall (String userID, MeetInfo meetInfo,String appCustomDestUsrId, String uaCallID);
  /**
   * uaCallID is passed as "". The two-argument form below also passes "" for appCustomDestUsrId.
   */
  public void acceptCall (String userID, MeetInfo meetInfo, String appCustomDestUsrId)
  {
    acceptCall(userID, meetInfo, appCustomDestUsrId, "");
  }
  public void acceptCall (String userID, MeetInfo meetInfo)
  {
    acceptCall(userID, meetInfo, "", "");
  }

  public native void rejectCall (String userID, String appCustomDestUsrId, String uaCallID);
  /**
   * Example: rejectCall("u1") becomes rejectCall("u1", "", "").
   */
  public void rejectCall (String userID, String appCustomDestUsrId)
  {
    rejectCall(userID, appCustomDestUsrId, "");
  }
  public void rejectCall (String userID)
  {
    rejectCall(userID, "", "");
  }

  public native void hangupCall (String userID, String appCustomDestUsrId, String uaCallID);
  /**
   * Has the same padding as rejectCall: missing appCustomDestUsrId and uaCallID become "".
   */
  public void hangupCall (String userID, String appCustomDestUsrId)
  {
    hangupCall(userID, appCustomDestUsrId, "");
  }
  public void hangupCall (String userID)
  {
    hangupCall(userID, "", "");
  }

  /**
   * The targets come in a single targetList String. Progress is reported through
   * notifyCallMorePartyStatus and callMorePartyRslt.
   */
  public native String callMoreParty(String targetList, MeetInfo meetingDat, String content, String appCustomDestUsrId);
  public native void cancelCallMoreParty(String targetList, String content, String appCustomDestUsrId);

  //发送命令数据
  public native String sendCmd (String targetList, String cmdData);

  //发送二进制数据
  public native String sendBuffer (String targetList, String bufData);
  
  //发送文件数据
  public native String sendFile (String targetList, String filePath);
    
  /**
   * Takes a sessionID string. The outcome arrives through cancelSendRlst, and the other side
   * receives notifyCancelSend.
   */
  public native void  cancelSend (String sessionID);

  /**
   * Returns the description and code of the last auth error directly from native code, with no
   * callback.
   */
  public native String getUserAuthErrDesc ();
  public native int getUserAuthErrCode();

  //获取文件标注信息
  public native String getVideoMarkFile (String appCustomUsrId);

  //获取所有标注信息，包括动态文本标注信息
  public native String getAllMarks (String appCustomUsrId);

  /**
   * bgColor is passed to native code as a plain int.
   */
  public native void setMarkText (String content, int bgColor, String appCustomUsrId);

  /**
   * mark_type is passed as a plain int together with the markId string.
   */
  public native void removeMarkText (String markId, int mark_type);
}
