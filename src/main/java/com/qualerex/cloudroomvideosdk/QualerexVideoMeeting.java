/*
 * Gives one shared entry point over native meeting code: membership, audio, video, media playback,
 * recording, net-disk transfer, mixers, meeting and user attributes, whiteboards and screen
 * sharing. Most public methods are native. The rest are thin wrappers that allocate an empty
 * result object, let native code fill it, and return it, or return null when native code reports
 * false. Integer states from native code are mapped onto enum constants, with the first constant
 * as the fallback. Snapshots of Android views run on a background handler, which draws each view
 * on the main thread, waits for it, hands the bitmap to native code and then recycles it. The
 * volatile flag mUpatingCustomizeScreen allows only one custom-screen update at a time; it is set
 * on the calling thread and cleared on the main thread.
 */
package com.qualerex.cloudroomvideosdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qualerex.cloudroomvideosdk.model.ASTATUS;
import com.qualerex.cloudroomvideosdk.model.AudioCfg;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_MEETING_DROPPED_REASON;
import com.qualerex.cloudroomvideosdk.model.DiskSummary;
import com.qualerex.cloudroomvideosdk.model.FileInfo;
import com.qualerex.cloudroomvideosdk.model.MAIN_PAGE;
import com.qualerex.cloudroomvideosdk.model.MEDIA_STOP_REASON;
import com.qualerex.cloudroomvideosdk.model.MIXER_STATE;
import com.qualerex.cloudroomvideosdk.model.MediaInfo;
import com.qualerex.cloudroomvideosdk.model.MeetingAttr;
import com.qualerex.cloudroomvideosdk.model.MemberInfo;
import com.qualerex.cloudroomvideosdk.model.MixerCfg;
import com.qualerex.cloudroomvideosdk.model.MixerCotent;
import com.qualerex.cloudroomvideosdk.model.MixerOutPutCfg;
import com.qualerex.cloudroomvideosdk.model.MixerOutputInfo;
import com.qualerex.cloudroomvideosdk.model.NetDiskDocDir;
import com.qualerex.cloudroomvideosdk.model.NetDiskDocFilePageInfo;
import com.qualerex.cloudroomvideosdk.model.RECORD_FILE_STATE;
import com.qualerex.cloudroomvideosdk.model.RECORD_STATE;
import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.RecContentItem;
import com.qualerex.cloudroomvideosdk.model.RecordCfg;
import com.qualerex.cloudroomvideosdk.model.RecordFileShow;
import com.qualerex.cloudroomvideosdk.model.ScreenMarkData;
import com.qualerex.cloudroomvideosdk.model.ScreenShareCfg;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.cloudroomvideosdk.model.SubPage;
import com.qualerex.cloudroomvideosdk.model.SubPageInfo;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.model.UsrVideoInfo;
import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;
import com.qualerex.cloudroomvideosdk.model.VIDEO_WALL_MODE;
import com.qualerex.cloudroomvideosdk.model.VIRTUALBK_TYPE;
import com.qualerex.cloudroomvideosdk.model.VSTATUS;
import com.qualerex.cloudroomvideosdk.model.VideoAttributes;
import com.qualerex.cloudroomvideosdk.model.VideoCfg;
import com.qualerex.cloudroomvideosdk.model.VideoEffects;
import com.qualerex.cloudroomvideosdk.model.VideoFrame;
import com.qualerex.cloudroomvideosdk.model.VirtualBkCfg;
import com.qualerex.cloudroomvideosdk.whiteboard.WBDesc_V2;
import com.qualerex.screencapture.ScreenCaptureService;
import com.qualerex.tool.ThreadHandler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;

/**
 * The constructor is private, so the only instance is the one getInstance creates lazily and then
 * returns on every call.
 */
public final class QualerexVideoMeeting {
	
	 /**
	  * Listener contract for meeting events, passed to MeetingCallback through registerCallback.
	  * Because it extends ScreenCaptureService.ScreenCallback, one object can also be given to
	  * startScreenShare(ScreenCallback).
	  */
	 public interface QualerexVideoCallback extends ScreenCaptureService.ScreenCallback{
		   public void enterMeetingRslt( CRVIDEOSDK_ERR_DEF rslt);
		   
		   public void stopScreenShareRslt( CRVIDEOSDK_ERR_DEF rslt);
		   public void stopScreenMarkRslt( CRVIDEOSDK_ERR_DEF rslt);
		   
		   public void videoDevChanged( String videoDev); 
		   public void defVideoChanged( String userID, short videoDev);
		   public void notifyMainVideoChanged( );
		   public void notifyVideoData( UsrVideoId usrVideoID, long frameSN); 
		   public void videoStatusChanged( String userID, VSTATUS oldStatus, VSTATUS newStatus);
	       public void openVideoRslt( String errInfo, boolean monopolize); 
		   
		   public void audioDevChanged( );
		   public void micEnergyUpdate( String deviceName, int currentVol, int newVolume);
		   public void audioStatusChanged( String userID, ASTATUS oldStatus, ASTATUS newStatus);
		   /**
		    * Interface methods must be implemented by every callback class even when marked
		    * deprecated, so implementations need bodies for this and the other deprecated entries.
		    */
		   @Deprecated
		   public void notifyLockRoomFail(  boolean isLock);
		   
		   public void enableOtherMark( boolean enable);
		   public void netStateChanged( int newState); 
		   
		   public void recordStateChanged( int errorCode); 
		   public void recordErr( CRVIDEOSDK_ERR_DEF rslt);
		   public void cancelUploadRecordFileErr( int uploadHandle);
		   public void uploadRecordFileErr( String recordFileName, int uploadHandle);
		   public void uploadRecordFileSuccess( String badID, String fileSlvrPath);
		   public void notifyRecordFileUploadProgress( String recordFileName, int percent);
		   public void notifyRecordFileStateChanged( String recordFileName, RECORD_FILE_STATE recordFileState);
		   public void notifySpeakerChanged( int currentVol);
		   
		   public void userEnterMeeting( String userID);
		   public void userLeftMeeting( String userID);
		   public void kickoutRslt( CRVIDEOSDK_ERR_DEF rslt, String userID); 
		   public void notifyMediaData( String filePath, int pos); 
		   public void notifyMediaStart( String filePath);
		   public void notifyMediaPause( String filePath, boolean bPause); 
		   public void notifyMediaOpened( int errCode, Size videoSize);
		   public void notifyMediaStop( String filePath, MEDIA_STOP_REASON reason); 
		   
		   public void notifyMediaVolumeChanged( int currentVol); 
		   
		   @Deprecated
		   public void startSvrMixerFailed( CRVIDEOSDK_ERR_DEF reslt);
		   
		   @Deprecated
		   public void sendIMmsgRlst( String msgID, CRVIDEOSDK_ERR_DEF errCode, String errMsg);
		   
		   @Deprecated
		   public void notifyIMmsg( String fromUserID, String msg, int timestamp); 
		   
		   public void notifyScreenShareData( String userID, Rect dirtyRegion, Size imgSize);

		   @Deprecated
		   public void svrRecordStateChanged( RECORD_STATE currentState, CRVIDEOSDK_ERR_DEF reslt);  
		   public void startScreenShareRslt( CRVIDEOSDK_ERR_DEF rslt);
		   public void startScreenMarkRslt( CRVIDEOSDK_ERR_DEF rslt);
		   public void notifyScreenShareStarted( );
		   public void notifyScreenShareStopped( );
		   public void notifyScreenMarkStarted( );
		   public void notifyScreenMarkStopped( );
		   public void sendMarkData( ScreenMarkData screenmarkObject);
		   public void delMarkData( List<String> indexList, String fromUserID);
		   public void sendAllMarkData( ArrayList<ScreenMarkData> markDataArry);
		   public void clearAllMarks( );
		   @Deprecated
		   public void notifyRoomStateChanged( boolean isLock);
		   public void notifyAllAudioClose( String allAudioOffOperator);  
		   @Deprecated
		   public void lockRoomRslt( boolean isLock, CRVIDEOSDK_ERR_DEF errCode); 

		   public void notifyAddBoardElement( SubPage subPage
				   ,int floorId, String boardElementType, String boardElementDat);
		   public void notifyBoardCurPageNo( SubPage subPage, int upCurPageNo, int upTotalPageNo, int pageWidth, String operator); 
		   public void notifyCloseBoard( SubPage subPage, String operator);
		   public void notifyCreateBoard( SubPageInfo createdBoard, String operator); 
		   public void notifyDelBoardElement(
				   SubPage subPage
			   , int floorId, ArrayList<String> boardElementIdList, String operator);
		   public void notifyGiveCtrlRight( String toAllowDrawMemberID, String operator);
		   public void notifyInitBoardPageDat( SubPage subPage, int pageNo, String boardElementDat, String boardElementExDat, String operator);
		   public void notifyReleaseCtrlRight( String currentHasCtrlRightID, String operator); 
		   public void notifySwitchToPage( MAIN_PAGE mainPageType, SubPage subPage);
		   public void notifyInitBoards( ArrayList<SubPageInfo> allBoardArry); 
		   public void notifyMouseHotSpot( SubPage subPage, int pageNo, int normalX, int normalY, String operator);		   
		   public void notifyModifyBoardElement( SubPage subPage, int floorId, String boardElementType, String boardElementDat);
		   
		   public void delMeetingAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void addOrUpdateMeetingAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void clearMeetingAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void clearAllUserAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void clearUserAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void setUserAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void notifyMeetingCustomMsg(String key,String value);
		   public void sendMeetingCustomMsgRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void setNickNameRsp(CRVIDEOSDK_ERR_DEF resultCode, String toUserID, String nickName);
		   public void notifyNickNameChanged(String operatorUserID, String toUserID, String nickName);
		   public void resetMeetingAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void addOrUpdateUserAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void delUserAttrsRslt(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void getUserAttrsSuccess(HashMap<String, HashMap<String, MeetingAttr>> userAttr, String cookie);
		   public void getUserAttrsFail  (CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void notifyUserAttrsChanged(String operatorID, HashMap<String, MeetingAttr> pulishAttrs, HashMap<String, MeetingAttr> delAttrs, List<String> delUsers);
		   public void getMeetingAllAttrsSuccess(HashMap<String, MeetingAttr> meetingAttrs, String cookie);
		   public void getMeetingAllAttrsFail(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void getMeetingAttrsSuccess(HashMap<String, MeetingAttr> meetingAttrs, String cookie);
		   public void getMeetingAttrsFail(CRVIDEOSDK_ERR_DEF errCode, String cookie);
		   public void notifyMeetingAttrsChanged(HashMap<String, MeetingAttr> meetingAttr, HashMap<String, MeetingAttr> delAttrs, List<String> delUsers);
		   /**
		    * Both notifyMeetingAttrsChanged overloads are abstract, so each implementation must
		    * supply both, even if it only cares about one.
		    */
		   public void notifyMeetingAttrsChanged(HashMap<String, MeetingAttr> meetingAttr);
		   
		   public void cloudMixerInfoChanged(String cloudMixerInfo);
		   public void notifyNetDiskTransforProgress(String localPath, int percent, boolean isSuccess);
		   public void createCloudMixerFailed(String cookie, CRVIDEOSDK_ERR_DEF rslt);
		   public void cloudMixerStateChanged(String mixerID, String mixerName, MIXER_STATE currentState, String cookie);
		   public void cloudMixerOutputInfoChanged(String mixerID, String outputInfo);
		   public void locMixerStateChanged(String mixerID, MIXER_STATE currentState);
		   public void locMixerOutputInfo(String mixerID, String outputID, MixerOutputInfo outputInfo);
		   
		   @Deprecated
		   public void svrMixerStateChanged(String cookie, MIXER_STATE currentState, CRVIDEOSDK_ERR_DEF errCode);
		   /**
		    * The two svrMixerOutputInfo overloads differ only in parameter type, a String or a
		    * MixerOutputInfo; an implementation must provide both.
		    */
		   @Deprecated
		   public void svrMixerOutputInfo(String outputInfo);
		   @Deprecated
		   public void svrMixerOutputInfo(MixerOutputInfo outputInfo);
		   @Deprecated
		   public void svrMixerCfgChanged( );
		   @Deprecated
		   public void svrRecContentsChanged( );
		   
		   public void notifyNetDiskDocFileTrsfProgress(String fileID, int percent);
		   public void getNetDiskDocFilePageInfoRslt(String fileID, CRVIDEOSDK_ERR_DEF errCode, NetDiskDocFilePageInfo pageInfo);
		   public void listNetDiskDocFileRslt(String dirName, CRVIDEOSDK_ERR_DEF errCode, NetDiskDocDir netDiskDocDir);
		   public void deleteNetDiskDocFileRslt(String fileID, CRVIDEOSDK_ERR_DEF errCode);
		   public void getNetDiskSummaryRslt(DiskSummary diskSymmary);
		   public void getNetDiskFileListRslt(ArrayList<FileInfo> fileInfoArry);
		   public void notifyNetDiskFileDeleteRslt(String fileID, boolean bSuccess);
		   
		   public void notifyVideoWallMode(VIDEO_WALL_MODE videoWallMode);
		   
		   public void notifyWbCreate(WBDesc_V2 wbDesc, String cookie);

		   @Deprecated
		   public void stopMeetingRslt( CRVIDEOSDK_ERR_DEF rslt);

		   @Deprecated
		   public void meetingDropped( );
		   /**
		    * This overload takes a reason, while the deprecated one above takes no arguments; both
		    * still need implementations.
		    */
		   public void meetingDropped( CRVIDEOSDK_MEETING_DROPPED_REASON reason);
		   public void meetingStopped( );
		   public void notifyAudioPCMData( int aSide, byte[] pcmDat);
	 }
	 
	 /**
	  * Besides naming the class, this string is the monitor that getInstance synchronizes on, so
	  * it must keep referring to the same object.
	  */
	 private static String TAG = "QualerexVideoMeeting";
	 /**
	  * Lazily created singleton, written only inside the synchronized block in getInstance.
	  */
	 private static QualerexVideoMeeting mInstance = null;
	 /**
	  * This is a background thread used to make view snapshots and convert bitmaps, so that the
	  * caller is not blocked.
	  */
	 private Handler mMeetingHandler = ThreadHandler.createHandler("VideoMeeting");
	 /**
	  * This handler draws views for snapshots on the main looper, and clears
	  * mUpatingCustomizeScreen there after a screen update finishes.
	  */
	 private Handler mMainHandler = new Handler(Looper.getMainLooper());

	 /**
	  * Written only by the deprecated setMeetingCallBack, so that method can unregister the
	  * callback it installed earlier. Callbacks added directly through registerCallback are not
	  * tracked here.
	  */
	 private QualerexVideoCallback mCallback = null;
	 /**
	  * True from the moment a custom-screen update is posted until the main thread clears it after
	  * the background work ends. While it is true, both setCustomizeScreenImg overloads return
	  * without doing anything. It is volatile because the caller, the background thread and the
	  * main thread all read or write it.
	  */
	 private volatile boolean mUpatingCustomizeScreen = false;
	 /**
	  * Private so that getInstance is the only way to get an instance.
	  */
	 private QualerexVideoMeeting(){
	 }

	 /**
	  * Draws the scrolled view into the canvas on the main thread, which owns the view, while the
	  * calling thread waits; a failure there comes back through get.
	  */
	 private void drawOnMainThread(final View v, final Canvas canvas) throws Exception {
		 // The task returns null as its result; it is wrapped in a FutureTask so that the waiting
		 // thread can block on get and receive any exception thrown while drawing.
		 FutureTask<Void> draw = new FutureTask<Void>(new Runnable() {
			 @Override
			 public void run() {
				 // Shifting by the negative scroll offsets puts the view's visible area at the
				 // canvas origin rather than its unscrolled top-left.
				 canvas.translate(-v.getScrollX(), -v.getScrollY());
				 v.draw(canvas);
			 }
		 }, null);
		 // The drawing is posted to the main looper because the view belongs to the main thread.
		 // The caller must therefore be a different thread: if the main thread called this, get
		 // would block the looper and the posted task could never run.
		 mMainHandler.post(draw);
		 // Blocks until the draw finishes; an exception from the draw comes back wrapped in an
		 // ExecutionException and propagates to the caller.
		 draw.get();
	 }
	 
	 
	 /**
	  * Every call takes the lock on TAG, so two threads calling it at the same time cannot create
	  * two instances.
	  */
	 public static QualerexVideoMeeting getInstance(){
		 synchronized(TAG){
			 if(mInstance == null)
				 mInstance = new QualerexVideoMeeting();
		 }

		 return mInstance;
	 }
	 
	 /*********************************************Meeting Callback Manager**************************************************************/
	 @Deprecated
	 public void setMeetingCallBack( QualerexVideoCallback callBack) {
		// Unregisters the callback this method registered last, then registers the new one;
		// passing null therefore only removes the old one. Passing the same callback again
		// unregisters it and then registers it again.
		if(mCallback != null) {
			unregisterCallback(mCallback);
		}
		if(callBack != null) {
			registerCallback(callBack);
		}
		mCallback = callBack;
	 }

	 public void registerCallback(QualerexVideoCallback callBack) {
		 // Forwards to the MeetingCallback singleton and leaves mCallback untouched, so several
		 // listeners can be registered side by side.
		 MeetingCallback.getInstance().registerCallback(callBack);
	 }

	 public void unregisterCallback(QualerexVideoCallback callBack) {
		 // Removes a listener from MeetingCallback; this does not clear mCallback even when the
		 // same object is passed.
		 MeetingCallback.getInstance().unregisterCallback(callBack);
	 }

	 native void setCallback( QualerexVideoCallback callBack);
	 
	 /*********************************************Enter and Exit Meeting.**************************************************************/
	 /**
	  * 进入会议
	  * Must be called on the main thread.
	  */
	 public void enterMeeting(int meetID){
		 // Called from any other thread, the request is dropped after a log warning and native
		 // code is never reached, so the caller gets no error value.
		 if(Looper.myLooper() != Looper.getMainLooper()){
			 CRLog.w("enterMeeting, Please call in the main thread!");
			 return;
		 }
		 this.enterMeeting1(meetID);
	 }
	 /**
	  * 退出会议
	  * Must be called on the main thread.
	  */
	 public void exitMeeting( ){ 
		 // Same main-thread guard as enterMeeting: from other threads the call only logs a warning
		 // and returns.
		 if(Looper.myLooper() != Looper.getMainLooper()){
			 CRLog.w("exitMeeting, Please call in the main thread!");
			 return;
		 }
		 // The UI helper is told first, then the native layer leaves the meeting; a thread check
		 // failure skips both.
		 SDKUIHelper.getInstance().exitMeeting();
		 this.exitMeetingN();
	 }
	 
	 /**
	  * These private natives are reached only through the public methods above, after their
	  * main-thread checks have passed.
	  */
	 private native void enterMeeting1(int meetID);
	 private native void exitMeetingN();
	 @Deprecated
	 public native void enterMeeting(int meetID, String password, String userID, String nickName);
	 
     /***************member********************/
	 /**
	  * get members in meeting
	  * @return ArrayList<MemberInfo>(member info)
	  */
	 public ArrayList<MemberInfo> getAllMembers( ){
		// Native code appends into the fresh list, so the result is never null; it stays empty if
		// no members are added.
		ArrayList<MemberInfo> mems = new ArrayList<MemberInfo>();
		getAllMembers(mems);
		return mems;
	 }
	 private native void getAllMembers( ArrayList<MemberInfo> mems);

	 /**
	  * get member info
	  * @param userId
	  * @return MemberInfo, or null if not found
	  */
	 public MemberInfo getMemberInfo( String userId ){
		 // Native code fills the empty MemberInfo and returns whether it did so; on false the
		 // half-filled object is discarded and null is returned.
		 MemberInfo tmp = new MemberInfo( );
		 boolean rslt = getMemberInfo( userId, tmp);
		 if( !rslt)
			 tmp = null;
		 return tmp;
	 }	 
	 private native boolean getMemberInfo( String userId, MemberInfo tmp);
	 
	 public native String getMyUserID();

     /**
      * @function: Makes this user as main video
      * @param: userID:this user ID 
      */
     public native void setMainVideo( String userID);
     /**
      * get nickname
      * @param String userID
      * @return String
      */
     public native String getNickName( String userID);
     
     /**
      * change nickname
      * @param String userID,String newNickName
      */
     public native void setNickName( String userID, String newNickName);	 
	 /*********************************************audio.**************************************************************/
	 public AudioCfg getAudioCfg() {
		 AudioCfg tmp= new AudioCfg();
		 getAudioCfg(tmp);
		 return tmp;
	 }
	 private native void getAudioCfg(AudioCfg tmp);

	 /**
	  * set audio config
	  * @param AudioCfg config
	  */
	 public native void setAudioCfg( AudioCfg config);
	 
	 public native void giveCtrlRight( String toAllowMemberID);
	 
	 public native void releaseCtrlRight( String currentHasCtrlRightID); 
	 
	 public native void setAllAudioClose();
	 
	 public native void closeMic( String userID);	 
	 
	 public native void openMic( String userID);
	 
	 public native boolean setMicVolumeScaling(int nPercent);
	 
	 public native boolean setSpeakerVolumeScaling(int nPercent);
	 
	 public native int getMicVolume();
	 
	 public native boolean setMicVolume(int nVolume);
	 
	 public native int getSpeakerVolume();
	 
	 public native boolean setSpeakerVolume(int nVolume);
	 
	 public native int getMicEnergy(String deviceName);
	 
	 public native void getAudioDeviceName(
			 ArrayList<String> dev_name_builtinaec_arr
		    ,ArrayList<String> dev_name_arr);
	 
	 @Deprecated
	 public native void setAudioDelayOffset( int offsetTimeMs);
	 
	 /** 
	  * @note On success, audio frames are delivered by
	  *  {@link QualerexVideoCallback#notifyAudioPCMData(int, byte[])}
	  */
	 public native boolean startGetAudioPCM( int sampleRate, int channels, String otherID);

	 public native void stopGetAudioPCM( int sampleRate);
	 
     public native boolean isUserInMeeting( String userID);
     
     public native void setFileUploadRate(int uploadkbps);
     
     public native void setFileDownloadRate(int downloadkbps);
     
     public native boolean getSpeakerMute();
	 
     public native void setSpeakerMute( boolean mute);

     public native boolean getSpeakerOut();

     public native boolean setSpeakerOut( boolean speakerOut);
     
     public ASTATUS getAudioStatus(String userID){
    	 // Native code gives an ordinal that is mapped onto ASTATUS. Only values 1 to length-1 are
    	 // used directly; 0, negative and too-large values all fall back to the first constant.
    	 // For example, with four constants, 2 gives values()[2], and both -1 and 7 give
    	 // values()[0].
    	 int rslt =getAudioStatusInt(userID);
    	 ASTATUS [] arry = ASTATUS.values();
    	 if(rslt > 0 && rslt < arry.length)
    		 return arry[rslt];
    	 return arry[0];
     }
     private native int getAudioStatusInt(String userID);
     
	 /*********************************************video.**************************************************************/

     public native void setMediaPlayPos(int currentPosInSecond);

     /**
      * set video config
      * @param cfg video config
      */
	 public native void setVideoCfg( VideoCfg cfg);
	 /**
	  * Unlike getMediaCfg just below, native code builds and returns this VideoCfg itself instead
	  * of filling one passed in.
	  */
	 public native VideoCfg getVideoCfg();
	 public VideoCfg getMediaCfg( ) {
		 // Native code fills a default VideoCfg; since the boolean result is not used, an object
		 // is always returned, even if nothing was filled.
		 VideoCfg tmp= new VideoCfg();
		 getMediaCfg(tmp);
		 return tmp;
	 }
	 private native void getMediaCfg( VideoCfg tmp);
	 public native boolean setMediaCfg( VideoCfg config);	 

     /**
      * @return VSTATUS of the user's video
      @ param String userID
      */
     public VSTATUS getVideoStatus(String userID){
    	 // Same ordinal-to-enum mapping as getAudioStatus: anything outside 1 to length-1 becomes
    	 // VSTATUS.values()[0].
    	 int rslt =getVideoStatusInt(userID);
    	 VSTATUS [] arry = VSTATUS.values();
    	 if(rslt > 0 && rslt < arry.length)
    		 return arry[rslt];
    	 return arry[0];
     }
     private native int getVideoStatusInt(String userID);

     public native String getLocalVideoParams( short videoDev);
     
     public native void setLocalVideoParam( short videoDev, String paramName, String value);     
     
     public native String getMainVideo();
     
     public native void openVideo( String userID);
     
     public native void closeVideo( String userID);     

     public native boolean getVideoBlur();

     public native void setVideoBlur( boolean blur);
     
	 public native CRVIDEOSDK_ERR_DEF setVirtualBackground( VirtualBkCfg config);
	 public native VirtualBkCfg getVirtualBackground( );
	 public native boolean hasStartDress( );
	 /**
	  * Native code is given an ARGB_8888 bitmap. Another format is first copied, and only that
	  * private copy is recycled afterwards; the caller's bitmap is never recycled here. A null
	  * bitmap is passed through as null. Exceptions are printed and swallowed.
	  */
	 public void setVideoDressFrame( Bitmap img){
		 boolean isCopy = false;
		 try {
			 if(img != null && img.getConfig() != Bitmap.Config.ARGB_8888) {
				 img = img.copy(Bitmap.Config.ARGB_8888, true);
				 isCopy = true;
			 }
			 this.setVideoDressFrame1(img);
			 if(isCopy) {
				 img.recycle();
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
	 private native void setVideoDressFrame1( Bitmap img);
	 public boolean setPicResource( String resID, String picFile){
		 // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the Bitmap
		 // overload then returns false without reaching native code.
		 Bitmap img= BitmapFactory.decodeFile(picFile);
		 return this.setPicResource(resID, img);
	 }
	 public boolean setPicResource( String resID, Bitmap img){
		 // Returns false for a null bitmap or when an exception is caught. Otherwise it returns
		 // the native result, after making an ARGB_8888 copy for any other format. This method
		 // does not recycle the caller's bitmap.
		 boolean rslt= false;
		 if( img != null)	 {
			 try {
				 Bitmap.Config config = img.getConfig();
				 if(config != Bitmap.Config.ARGB_8888) {
					 Bitmap argbImg= img.copy(Bitmap.Config.ARGB_8888, true);
					 rslt = this.setPicResourceBitmap(resID, argbImg);
				 }
				 else {
					 rslt = this.setPicResourceBitmap(resID, img);
				 }
			 }  catch (Exception e) {
				e.printStackTrace();
			 }
		 }
		 return rslt;
	 }
	 private native boolean setPicResourceBitmap( String resID, Bitmap img);
	 public boolean setPicResource( String resID, View v){
		 // Only a view that already has a nonzero width and height is accepted; the null size
		 // makes the snapshot use the 1280 by 1280 default limit.
		 if(v != null && v.getWidth() > 0 && v.getHeight() > 0 ){
			 return setPicResource(resID, v, null); 
		 }
		 return false; 
	 }
	 public boolean setPicResource( final String resID,final  View v,final  Size size){
		 // The true result only means the snapshot job was posted. The native result is not
		 // reported back, and failures in the background are only logged.
		 boolean rslt =false;
		 if(v != null && v.getWidth() > 0 && v.getHeight() > 0 ){
			rslt =true;
			mMeetingHandler.post(new Runnable() {
			
				@Override
				public void run() {
					try {
						// Width and height are read again on the background thread because the
						// view may have been laid out differently since the check on the calling
						// thread.
						int width = v.getWidth();
						int height = v.getHeight();
						if(width > 0 && height > 0) {
							Size dstSize = size;
							// A missing size, or one with either side outside 1 to 1280, is
							// replaced by 1280 by 1280.
							if(dstSize == null || dstSize.width <= 0 || dstSize.height <= 0 
									|| dstSize.width >1280 || dstSize.height >1280) {
								dstSize = new Size(1280, 1280);
							}
							float scaleWidth = ((float)dstSize.width/(float)width);
							float scaleHeight = ((float)dstSize.height/(float) height);
							float scale = 1;
							// The image is only ever scaled down, by the tighter of the two
							// ratios, so the aspect ratio is kept. For a 1920x1080 view and the
							// 1280x1280 limit the ratios are 0.667 and 1.185, so the scale is
							// 0.667 and the bitmap is 1280x720. An 800x600 view keeps scale 1 at
							// 800x600, and with a 640x640 limit a 1920x1080 view becomes 640x360.
							if(scaleWidth < scale || scaleHeight < scale) {
								scale = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
							}
							dstSize = new Size((int)(width * scale) ,(int)( height * scale));

							Bitmap img = Bitmap.createBitmap(dstSize.width, dstSize.height, Bitmap.Config.ARGB_8888);
							Canvas canvas = new Canvas(img);
							// The canvas scale matches the bitmap's reduced size, so drawing the
							// full-size view fills the smaller bitmap.
							canvas.scale(scale, scale);
							drawOnMainThread(v, canvas);
							// The snapshot is already ARGB_8888, so the Bitmap overload passes it
							// to native code without copying. It is recycled only after that call
							// returns.
							setPicResource(resID, img);
							img.recycle();
						}
					} catch (Exception e) {
						CRLog.w("setPicResource resID:" + resID + " ex:" + e.getMessage());
					}
				}
			});
		 }
		 return rslt;
	 }
     	
     /**
      *  switch to page
      *  @param mainPageType main page type
      *  @param subPage sub page
      */
 	 public native void switchToPage( MAIN_PAGE mainPageType, SubPage subPage);
 	 
 	 public MAIN_PAGE getCurrentMainPage( ){
 		// Maps the native ordinal onto MAIN_PAGE in the same way as getAudioStatus; 0 and
 		// out-of-range values give the first constant.
 		int idx =  getCurrentMainPageInt();
 		MAIN_PAGE[] arry=MAIN_PAGE.values();
 		if(idx > 0 && idx < arry.length)
 			return arry[idx];
 		return arry[0];
 	 }
 	 private native int getCurrentMainPageInt();

 	 public SubPage getCurrentSubPage( ){
 		 // Returns null when native code reports that it could not fill the SubPage.
 		 SubPage page = new SubPage();
 		 boolean bOk = getCurrentSubPage( page);
 		 if(!bOk)
 			 page = null;
 		 return page;
 	 }
 	 private native boolean getCurrentSubPage( SubPage page );
 	 
     /**
      * @function Get all videos of a user in meeting
      * @param:userID:user Id
      * @return ArrayList<UsrVideoInfo>(videos list)
       */
 	 public native ArrayList<UsrVideoInfo> getAllVideoInfo( String userID); 
	 
 	 /**
 	  * 获取视频图像
 	  * @param usrVideoID
 	  * @return VideoFrame or null
 	  */
 	 public VideoFrame getVideoImg( UsrVideoId usrVideoID) {
 		 // A false native result discards the frame and gives null, so callers must check for null
 		 // before using the image.
 		 VideoFrame frame= new VideoFrame();
 		 boolean rslt =getVideoImg( usrVideoID, frame);
 		 if(!rslt)
 			 frame = null;
 		 return frame;
 	 }
 	 native boolean getVideoImg( UsrVideoId usrVideoID, VideoFrame frame);
 	 
 	 public ArrayList<UsrVideoId> getWatchableVideos(){
 		 // Native code appends the watchable video ids into the new list; the list can be empty
 		 // but is never null.
 		 ArrayList<UsrVideoId> videos = new ArrayList<UsrVideoId>();
 		 getWatchableVideos(videos);
 		 return videos;
 	 }
     private native void getWatchableVideos( ArrayList<UsrVideoId> videos);
     public native void watchVideos( ArrayList<UsrVideoId> videos);
     
     public native void setVideoWallMode( VIDEO_WALL_MODE videoWallMode);
     public native VIDEO_WALL_MODE getVideoWallMode();

 	 public native String getScreenSharer();
 	 
    /***
     * @attr: enableMutiVideo
     */
 	 public native void setEnableMutiVideo( String userID, boolean enable);
 	 public native boolean getEnableMutiVideo( String userID);
 	 public native short getDefaultVideo(String userID);
 	 public native void setDefaultVideo( String userID, short defaultVideoID);
 	 
 	public native boolean isScreenShareStarted();

 	// Fills one buffer per plane: three for YUV420P, one otherwise
 	private native boolean getFrameBuffer(RawFrame img,ByteBuffer[] bufs);
 	protected ByteBuffer[] getFrameBuffer(RawFrame img){
 		// The array length must match the plane count before native code fills it: 3 slots for
 		// VFMT_YUV420P and 1 slot for any other format. If native code returns false, the whole
 		// array is dropped and null is returned.
 		ByteBuffer[] bufs = null;
 		if(img.fmt == VIDEO_FORMAT.VFMT_YUV420P){
 			bufs = new ByteBuffer[3];
 		}
 		else{
 			bufs = new ByteBuffer[1];
 		} 
 		boolean rst = getFrameBuffer(img,bufs);
 		if(!rst) bufs = null;
 		return bufs;
 	}
  
 	/*********************************************Media player.**************************************************************/
 	 /**
 	  * Plays the media file without looping.
 	  */
     public void startPlayMedia( String filename, boolean bLocPlay) {
    	 // Delegates with bLoop set to false.
    	 startPlayMedia( filename, bLocPlay, false);
     }
     
	 /**
	  * @function: start play video 
	  * @param: filename: relative path
	  * @param bLocalPlay: true音视频均进行本地播放
	  * @param bLoop: true循环播放；false不循环播放
	  */
 	 public native void startPlayMedia(String filename, boolean bLocalPlay, boolean bLoop);
 	 
 	 public native void stopPlayMedia();
 	 public native void pausePlayMedia(boolean pause);
 	 public native int getMediaVolume();
 	 public native void setMediaVolume(int volume);
 	 public ArrayList<String> getAllFilesInMediaPath( ){
 		 // Native code appends the file names into the list; the result is never null.
 		 ArrayList<String> arry = new ArrayList<String>();
 		 getAllFilesInMediaPath( arry) ;
 		 return arry;
 	 }
 	 private native void getAllFilesInMediaPath( ArrayList<String> arry);	 
 	 
 	 public MediaInfo getMediaInfo() {
 		 // Returns null when native code fails to fill the MediaInfo.
 		 MediaInfo info = new MediaInfo();
 		 boolean bOk = getMediaInfo( info);
 		 if(!bOk)
 			 info = null;
        return info;
 	 }
 	 private native boolean getMediaInfo( MediaInfo info) ;
 	 
 	 /**
 	  * @function:获取媒体图像
 	  * @param: filename,媒体文件标识
 	  */
 	 public RawFrame getMediaImg(String filename) {
 		 // Returns null when native code fails to produce a frame for the given file name.
 		 RawFrame frame= new RawFrame();
 		 boolean rslt = getMediaImg(filename, frame);
 		 if(!rslt) frame = null;
 		 return frame;
 	 }	 
 	 native boolean getMediaImg(String filename,RawFrame rawFrame);

 	 /*********************************************Record file manage.**************************************************************/
 	 public native String createElementID(  );
 	 public ArrayList<RecordFileShow> getAllRecordFiles( ){
 		// Native code appends into a new list, so an empty result means no record files were
 		// added.
 		ArrayList<RecordFileShow> recordFiles = new ArrayList<RecordFileShow>();
 		getAllRecordFiles( recordFiles );
 		return recordFiles;
 	 }
 	 private native void getAllRecordFiles( ArrayList<RecordFileShow> recordFiles);
 	 
 	 public native void uploadDocFileToNetDisk( String filePath, String fileID);
 	 public native void uploadNetDiskFile( String filePath, String fileID);
 	 public native void setNetDiskTransportPause(String fileID, boolean pause);
 	 public native void cancelTransforNetDiskDocFile(String fileID);
 	 public native void getNetDiskDocFilePageInfo(String fileID);  
 	 public native void downloadNetDiskDocFilePage(String fileID, String localPath);

 	 public native void listNetDiskDocFile( String dirName);  
 	 public native void downloadNetDiskDocFile( String fileID, String localDocFilePath);
 	 public native void deleteNetDiskDocFile( String docFileID);
 	 public native void getNetDiskSummary();
 	 public native void getNetDiskFileList();
 	 public native void downloadNetDiskFile( String fileID, String localPath);
 	 public native void cancleNetDiskFile( String fileID);
 	 public native void deleteNetDiskFile( String fileID);
 	 public native String makeNetDiskFileID(int netdiskFileType, String localPath); 
 	 
 	 public native CRVIDEOSDK_ERR_DEF addLocMixerOutput(String mixerID, ArrayList<MixerOutPutCfg> arry);
	 public native void rmLocMixerOutput(String mixerID, ArrayList<String> arry);
 	 public native CRVIDEOSDK_ERR_DEF createLocMixer( String mixerID, MixerCfg mixerCfg, ArrayList<MixerCotent> contents);
 	 public native MIXER_STATE getLocMixerState(String mixerID);
	 public native void destroyLocMixer( String mixerID);
 	 public native CRVIDEOSDK_ERR_DEF updateLocMixerContent( String mixerID, ArrayList<MixerCotent> contents);
 	 @Deprecated
 	 public native CRVIDEOSDK_ERR_DEF startSvrMixer( String mutiMixerCfgs
 			 , String mutiMixerContents 
 			 , String mutiMixerOutputs);
 	 @Deprecated
 	 public CRVIDEOSDK_ERR_DEF startSvrMixer( Map<String, MixerCfg> mutiMixerCfgs
 			 , Map<String, ArrayList<MixerCotent>> mutiMixerContents 
 			 , Map<String, ArrayList<MixerOutPutCfg>> mutiMixerOutputs ){
 		// Passes the maps straight to the native object-based variant; the String overload above
 		// takes the same three groups already serialized.
 		return startSvrMixerObj( mutiMixerCfgs, mutiMixerContents, mutiMixerOutputs);
 	 }
 	 @Deprecated
 	 private native CRVIDEOSDK_ERR_DEF startSvrMixerObj( Map<String, MixerCfg> mutiMixerCfgs
 			 , Map<String, ArrayList<MixerCotent>> mutiMixerContents 
			 , Map<String, ArrayList<MixerOutPutCfg>> mutiMixerOutputs);
 	 @Deprecated
 	 public native void stopSvrMixer( );
 	 @Deprecated
 	 public native MIXER_STATE getSvrMixerState( );
 	 @Deprecated
 	 public native CRVIDEOSDK_ERR_DEF updateSvrMixerContent( String mutiMixerContents);
 	 @Deprecated
 	 public CRVIDEOSDK_ERR_DEF updateSvrMixerContent( Map<String, ArrayList<MixerCotent>> mutiMixerContents){
 		// Map-based wrapper over the native updater; the String overload takes the contents
 		// already serialized.
 		return updateSvrMixerContentObj( mutiMixerContents) ;
 	 }
 	 @Deprecated
 	 private native CRVIDEOSDK_ERR_DEF updateSvrMixerContentObj( Map<String, ArrayList<MixerCotent>> mutiMixerContents);
 	 
 	 public native String createCloudMixer( String cookie);
 	 public native CRVIDEOSDK_ERR_DEF updateCloudMixerContent( String mixerName, String mixerContent);
 	 public native void destroyCloudMixer( String mixerID);
 	 public native String getCloudMixerInfo( String mixerID);
 	 public native String getAllCloudMixerInfo();
 	 
 	 public native void playbackRecordFile( String filePath);
 	 public native void setRecordVideos( ArrayList<RecContentItem> videos); 
 	 public native void removeFromFileMgr( String filePath);
 	 public native int addFileToRecordMgr( String filePath, String archID);
 	 @Deprecated
 	 public native void startSvrRecording( RecordCfg recordCfg,ArrayList<RecContentItem> videosObjs);
     public native boolean startRecording(RecordCfg recordCfg);
     public native void stopRecording( );
 	 @Deprecated
     public native void updateSvrRecordContents( ArrayList<RecContentItem> videosObjs);
 	 @Deprecated
     public native void stopSvrRecording();
 	 @Deprecated
     private native RECORD_STATE getSvrRecordState();
     public native int recordFileSize();
     public native int recordDuration();
     public native int getCurrentSvrTime();
     public native void uploadRecordFile( String fileName, String cookie);
 	 /**
 	  * Forwards with an empty cookie string.
 	  */
 	 public void uploadRecordFile( String fileName) {
 		 uploadRecordFile( fileName, "");
 	 }
     public native void cancelUploadRecordFile( String fileName);
     public native void setRecordFileEncrypt( boolean encrypt);
        
     /*********************************************Transfer data through channel**************************************************************/
     /**
      * @param: toUserId:user id
      * @param: msg:sent message
      */
     public native void sendMeetingCustomMsg( String toUserID, String msg);

     /*********************************************Meeting and user attributes**************************************************************/
     public void getMeetingAttrs( List<String> keys, String cookie) {
    	 // Keys are serialized with org.json.JSONArray, unlike the other attribute wrappers, which
    	 // use CRJsonHelper. For example, the keys a and b become the text ["a","b"].
    	 String keysStr = new JSONArray(keys).toString();
    	 getMeetingAttrs( keysStr, cookie);
     }
     private native void getMeetingAttrs( String keys, String cookie);
     public native void getMeetingAllAttrs( String cookie);

     public void setMeetingAttrs( HashMap<String, String> attrs, HashMap<String, Object> options, String cookie) {
    	 // The attributes and options are turned into JSON strings with CRJsonHelper before the
    	 // native call; the cookie is passed unchanged.
    	 String attrsStr = CRJsonHelper.stringMapToJsonStr(attrs);
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 setMeetingAttrs( attrsStr, optionsStr, cookie);
     }
     private native void setMeetingAttrs( String attrs, String options, String cookie);

     public void addOrUpdateMeetingAttrs( HashMap<String, String> attrs, HashMap<String, Object> options, String cookie) {
    	 // Same serialization as setMeetingAttrs, handed to the native add-or-update entry point.
    	 String attrsStr = CRJsonHelper.stringMapToJsonStr(attrs);
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 addOrUpdateMeetingAttrs( attrsStr, optionsStr, cookie);
     }
     private native void addOrUpdateMeetingAttrs( String attrs, String options, String cookie);

     public void delMeetingAttrs( List<String> keys, HashMap<String, Object> options, String cookie) {
    	 // The key list and the options map are each serialized with CRJsonHelper before reaching
    	 // native code.
    	 String keysStr = CRJsonHelper.stringListToJsonStr(keys);
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 delMeetingAttrs( keysStr, optionsStr, cookie);
     }
     private native void delMeetingAttrs( String keys, String options, String cookie);

     public void clearMeetingAttrs( HashMap<String, Object> options, String cookie) {
    	 // Only the options are serialized; the cookie goes through unchanged.
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 clearMeetingAttrs( optionsStr, cookie);
     }
     private native void clearMeetingAttrs( String options, String cookie);

     public void getUserAttrs( List<String> uids, List<String> keys, String cookie) {
    	 // Both the user id list and the key list become JSON strings. Note that the native method
    	 // takes uids first and keys second, the same order as this method's parameters.
    	 String keysStr = CRJsonHelper.stringListToJsonStr(keys);
    	 String uidsStr = CRJsonHelper.stringListToJsonStr(uids);
    	 getUserAttrs( uidsStr, keysStr, cookie);
     }
     private native void getUserAttrs( String uids, String keys, String cookie);

     public void setUserAttrs( String uid, HashMap<String, String> attrs, HashMap<String, Object> options, String cookie) {
    	 // The user id is passed as is; only the attributes and options are serialized to JSON.
    	 String attrsStr = CRJsonHelper.stringMapToJsonStr(attrs);
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 setUserAttrs( uid, attrsStr, optionsStr, cookie);
     }
     private native void setUserAttrs( String uid, String attrs, String options, String cookie);

     public void addOrUpdateUserAttrs( String uid, HashMap<String, String> attrs, HashMap<String, Object> options,
    		 String cookie) {
    	 // Same conversion as setUserAttrs, handed to the native add-or-update call.
    	 String attrsStr = CRJsonHelper.stringMapToJsonStr(attrs);
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 addOrUpdateUserAttrs( uid, attrsStr, optionsStr, cookie);
     }
     private native void addOrUpdateUserAttrs( String uid, String attrs, String options, String cookie);

     public void delUserAttrs( String uid, List<String> keys, HashMap<String, Object> options, String cookie) {
    	 // The key list and options are serialized; the user id and cookie are passed as they are.
    	 String keysStr = CRJsonHelper.stringListToJsonStr(keys);
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 delUserAttrs( uid, keysStr, optionsStr, cookie);
     }
     private native void delUserAttrs( String uid, String keys, String options, String cookie);

     public void clearAllUserAttrs( HashMap<String, Object> options, String cookie) {
    	 // Only the options map is serialized before the native call.
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 clearAllUserAttrs( optionsStr, cookie);
     }
     private native void clearAllUserAttrs( String options, String cookie);

     public void clearUserAttrs( String uID, HashMap<String, Object> options, String cookie) {
    	 // The user id and cookie are passed as they are; the options become a JSON string.
    	 String optionsStr = CRJsonHelper.objectMapToJsonStr(options);
    	 clearUserAttrs( uID, optionsStr, cookie);
     }
     private native void clearUserAttrs( String uID, String options, String cookie);
     	 
	 /*********************************************create board.**************************************************************/
 	 public native SubPage createBoard( String boardName, int firstPageWidth, int firstPageHeight, int pageCount);
 	 /**
 	  * Unlike createBoard, which returns a SubPage, this variant returns nothing and takes a
 	  * cookie and an extras map.
 	  */
 	 public native void createBoard2(String cookie, String boardName, int firstPageWidth, int firstPageHeight
			    , int pageCount, HashMap<String, String> extrasMap);
 	 public native void setBoardCurPageNo( SubPage subPage, int upCurPageNo, int upTotalPageNo, int pageWidth);
 	 public native void closeBoard( SubPage subPage);
 	 
 	 public native void setMouseHotSpot( SubPage subPage, int pageNo, int x, int y);
 	 public native void addBoardElement( SubPage subPage
 			 , int floorId, String boardElementDat);
 	 
 	 public native void delBoardElement( SubPage subPage
 			    , int floorId, ArrayList<String> boardElementIdList);
 	 
 	 public native void modifyBoardElement( SubPage subPage
				   , int floorId, String boardElementDat);
 	 
 	 public native void initBoardPageDat( SubPage subPage, int pageNo
 			 , String boardElementDat, String boardElementExDat);
 	 
 	 public native void initBoardPageDat2(SubPage subPage, int pageNo, String boardElementDat, String boardElementExDat);

 	 /*********************************************ScreenShare Effects and Config.**************************************************************/
 	 public native VideoEffects getVideoEffects();
 	 public native void setVideoEffects( VideoEffects videoEffects); 
 
 	 public native void addShape( String cookie, String bufName, int bufLen, byte[] dat);
 	 public native void appendShapeDat( String shapeID, int offset, String partDat, byte[] dat);
 	  
     public native  boolean bSupportVirtualBackground(VIRTUALBK_TYPE virtualBKType);
     
     public native void startScreenShare( );
     public void startScreenShare( ScreenCaptureService.ScreenCallback callback) {
    	 // The callback is stored in a static field of ScreenCaptureService before the native
    	 // start, so it is in place by the time sharing begins. Because the field is static, it
    	 // replaces any earlier callback for all callers.
    	 ScreenCaptureService.mCallback = callback;
    	 startScreenShare();
     }
     public native void stopScreenShare( );
     public ScreenShareCfg getScreenShareCfg() {
    	 // Native code fills a default ScreenShareCfg; the result is not checked, so an object is
    	 // always returned.
    	 ScreenShareCfg cfg = new ScreenShareCfg();
    	 getScreenShareCfg(cfg);
    	 return cfg;
     }
     private native void getScreenShareCfg( ScreenShareCfg cfg);
     
     public native void setScreenShareCfg( ScreenShareCfg cfg);
     public RawFrame getShareScreenDecodeImg( ) {
    	 // Returns null when native code has no decoded image to put into the frame.
    	 RawFrame img = new RawFrame();
    	 if(!getShareScreenDecodeImg(img))
    		 img = null;
    	 return img;
     }
     native boolean getShareScreenDecodeImg( RawFrame img);
     public native boolean isCustomizeCatchScreen();
     public native void setCustomizeCatchScreen( boolean customize);
     private native void setCustomizeScreenBitmap( Bitmap img);
     public void setCustomizeScreenImg(final View v) {
    	 // The call is ignored while an earlier update is still pending, or when the view is null
    	 // or not yet laid out; nothing tells the caller it was skipped.
    	 if(!mUpatingCustomizeScreen && v != null) {
 			final int width = v.getWidth();
 			final int height = v.getHeight();
 			if(width > 0 && height > 0) {
 				// The flag is set on the calling thread before posting, so further calls are
 				// turned away until the main thread clears it.
 				mUpatingCustomizeScreen = true;
 				// The supported maximum size is read on the calling thread and captured for the
 				// background job.
 				final Size size = getSupportMaxScreenSize();
 				mMeetingHandler.post(new Runnable() {
 					public void run() {
						try {
							Size dstSize = size;
							// As in setPicResource, a reported maximum with either side outside 1
							// to 1280 is replaced by 1280 by 1280. For example, a reported
							// 1920x1080 becomes 1280x1280, and a 1920x1080 view is then drawn at
							// 1280x720.
							if(dstSize == null || dstSize.width <= 0 || dstSize.height <= 0 
									|| dstSize.width >1280 || dstSize.height >1280) {
								dstSize = new Size(1280, 1280);
							}
							float scale = 1;
				 		    float scaleWidth = ((float)dstSize.width/(float)width);
				 		    float scaleHeight = ((float)dstSize.height/(float) height);
				 		    if(scaleWidth < scale || scaleHeight < scale) {
				 		    	scale = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
				 		    }
				 		    dstSize = new Size((int)(width * scale) ,(int)( height * scale));
				 		    		
				 		   Bitmap img = Bitmap.createBitmap(dstSize.width, dstSize.height, Bitmap.Config.ARGB_8888);
				 		   Canvas canvas = new Canvas(img);

				 		   canvas.scale(scale, scale);
				 		   drawOnMainThread(v, canvas);
						   // The snapshot is always ARGB_8888, so it goes straight to native code
						   // and is recycled once that call returns.
						   QualerexVideoMeeting.this.setCustomizeScreenBitmap(img);
						   img.recycle();
							
						} catch (Exception e) {
							CRLog.w("setCustomizeScreenImg ex:" + e.getMessage());
						}
						// Clearing the flag is posted after the try block, so it also happens when
						// drawing or the native call fails; otherwise every later update would be
						// ignored for good.
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								mUpatingCustomizeScreen = false;	
							}
						});
 					}
 				});
 			}
 		}
     }
     
     /**
      * @function: set capture screen img:custom video shares
      */
     public void setCustomizeScreenImg(final Bitmap img) {
    	 // A null bitmap, or a call made while an update is pending, returns immediately without
    	 // recycling anything. Once accepted, the caller's bitmap is recycled on the background
    	 // thread, so the caller must not use it again.
    	 if(img != null && !mUpatingCustomizeScreen) {
    		 mUpatingCustomizeScreen = true;
    		 mMeetingHandler.post(new Runnable() {
				public void run() {
					 try {
						 // Another format is copied to ARGB_8888 for native code. The copy is
						 // recycled right away, and the original is recycled just after.
						 if(img.getConfig() != Bitmap.Config.ARGB_8888) {
							 Bitmap argbImg = img.copy(Bitmap.Config.ARGB_8888, true);
							 setCustomizeScreenBitmap(argbImg);
							 argbImg.recycle();
						 }
						 else {
							 setCustomizeScreenBitmap(img);
						 }
						 img.recycle();
						 
					 } catch (Exception e) {
						CRLog.w("setCustomizeScreenImg ex:" + e.getMessage());
					}
					 // Clearing the flag on the main thread happens whether or not the conversion
					 // or native call threw.
					 mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								mUpatingCustomizeScreen = false;	
							}
					 });
				}
			});
    	}
     }
     public native void startScreenMark();
     public native void stopScreenMark();
     public native void enableOtherMark( boolean enableOther);
     public native boolean isEnableOtherMark();
     public native boolean isMarkedState();
     public native void sendMarkData(ScreenMarkData screenmarkObject);
     public native void clearAllMarks( );
     public native void delMarkData( List<String> markDataIDs);
     @Deprecated
 	 public native boolean isRoomLocked();
     @Deprecated
 	 public native void lockRoom( boolean lock);
     /*********************************************IM message Channel**************************************************************/
 	 @Deprecated
     public native String sendIMmsg( String text,  String toUserID, String cookie);
 	@Deprecated
 	public String sendIMmsg( String text,  String toUserID) {
 		// Forwards with an empty cookie string.
 		return sendIMmsg(text, toUserID, "");
 	}

 	/*********************************************Custom video captrue.**************************************************************/
     private native short createCustomVideoDev( String vidoeName
    		 ,int pixFmt
    		 ,int frameWidth
    		 ,int frameHeight
    		 ,String extraData);  	
     
     public short createCustomVideoDev( String vidoeName
    		 ,VIDEO_FORMAT pixFmt
    		 ,int frameWidth
    		 ,int frameHeight
    		 ,String extraData) {
    	 // The enum is turned into its native integer code with value(); a null pixFmt throws a
    	 // NullPointerException here, before native code is reached.
    	 return createCustomVideoDev(vidoeName, pixFmt.value(), frameWidth, frameHeight, extraData);
     }

     public native void inputCustomVideoDat( short videoDev
    		 ,byte [] frameDat
    		 ,int datLen);
     /**
      * destroy custom video device
      */
     public native void destroyCustomVideoDev( short videoDev);

     public native VideoAttributes getLocVideoAttributes(short videoDev);
     
     public native void setLocVideoAttributes( short videoDev, VideoAttributes desc);
     
     /**
      * setCustomizeScreenImg(View) uses this size as its upper bound, falling back to 1280 by 1280
      * when it is missing or larger.
      */
     public native Size getSupportMaxScreenSize();
}
