/*
 * Loads the native library and manages the SDK lifecycle. getInstance loads the library once.
 * init, which must run on the main thread, fills in a default data path, prepares helpers, the
 * camera and GL, merges deprecated parameters and calls native init. It then turns the int result
 * into a CRVIDEOSDK_ERR_DEF, and on success hands each module's callback singleton to native code.
 * uninit undoes the native side. The static flags are shared by the whole process.
 */
package com.qualerex.cloudroomvideosdk;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.SDK_LOG_LEVEL_DEF;
import com.qualerex.cloudroomvideosdk.model.SdkInitDat;
import com.qualerex.relinker.ReLinker;
import com.qualerex.tool.AndroidTool;
import com.qualerex.tool.CRGLEnv;
import com.qualerex.tool.CROESPreviewerMgr;
import com.qualerex.tool.CameraBase;
import com.qualerex.tool.MeetingHelper;

import java.io.File;
import java.util.Formatter;
import java.util.Map;
import java.util.Set;

import org.zenvavio.crvedemo.NativeWebRtcContextRegistry;

public final class QualerexVideoSDK
{
  private static String TAG = "QualerexVideoSDK";
  private static QualerexVideoSDK mInstance = null;
  /**
   * Set before the load is attempted, so a failed load is only logged and never retried.
   */
  private static boolean hasLoadSDKLibrary = false;
  /**
   * Gates writeLog and the native teardown in uninit. A repeated init returns NOERR early while
   * this is true.
   */
  private static boolean bInitSDKSuccess = false;

  private NativeWebRtcContextRegistry contextRegistry = null;
  /**
   * Filled only by the deprecated setSDKParams and read once in init.
   */
  private Map<String, String> sdkParams = null;
  
  private QualerexVideoSDK ()  //getInstance 单例模式
  {
    MeetingHelper.getInstance();
    loadSDKLibrary();
  }
  private QualerexVideoSDK (Context context)
  {
    MeetingHelper.getInstance();
    loadSDKLibrary(context);
  }
  public static QualerexVideoSDK getInstance ()   //+load
  {
    synchronized (TAG)
    {
      if (mInstance == null)
      {
        mInstance = new QualerexVideoSDK ();
      }
    }
    return mInstance;
  }
  /**
   * The Context is used only when this call creates the instance. If getInstance() ran first,
   * System.loadLibrary was used instead of ReLinker.
   */
  public static QualerexVideoSDK getInstance (Context context)   //+load
  {
    synchronized (TAG)
    {
      if (mInstance == null)
      {
        mInstance = new QualerexVideoSDK (context);
      }
    }
    return mInstance;
  }

  @Deprecated
  public void setSDKParams (Map<String, String> params)
  {
    sdkParams = params;
  }

  private void loadSDKLibrary (Context context)
  {
    if (!hasLoadSDKLibrary)
    {
      hasLoadSDKLibrary = true;
      try
      {
        ReLinker.loadLibrary(context, "QualerexVideoSDK_Android");
      }
      catch (Exception | UnsatisfiedLinkError e)
      {
        Log.e (TAG, "initSDK loadLibrary fail!");
      }
    }
  }

  private void loadSDKLibrary ()
  {
    if (!hasLoadSDKLibrary)
    {
      hasLoadSDKLibrary = true;
      try
      {
        System.loadLibrary("QualerexVideoSDK_Android");
      }
      catch (Exception | UnsatisfiedLinkError e)
      {
        Log.e (TAG, "initSDK loadLibrary fail!");
      }
    }
  }
  
  @Deprecated
  public void startLogReport (String reporter, String servers)
  {
  }

  @Deprecated
  public void stopLogReport ()
  {
  }
  
  public native void setAliyunOssAccountInfo (String bucketName, String objectName);

  public CRVIDEOSDK_ERR_DEF init (Context context, SdkInitDat dat)
  {
    CRVIDEOSDK_ERR_DEF rslt;
    if (Looper.myLooper() != Looper.getMainLooper())
    {
			throw new RuntimeException("sdk init not call in main thread!");
    }
    if (bInitSDKSuccess)
    {
      rslt = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR;
    }
    else
    {
      // The default path is written into the caller's dat object.
      if (TextUtils.isEmpty(dat.sdkDatSavePath))
      {
        dat.sdkDatSavePath = getSDKDataPath(context);
      }

      // If MeetingHelper fails to initialize, init returns UNKNOWERR without calling native init
      // or setting the success flag.
      if (!MeetingHelper.getInstance().init(context, dat.oemID))
      {
        Log.e(TAG, "initSDK fail!(MeetingHelper)");
        rslt = CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_UNKNOWERR;
      }
      else
      {
        //在底层init前先初始化相机、预览和GL环境
        CameraBase.initVideoCatch(context, true, false);
        CROESPreviewerMgr.getInstance();
        CRGLEnv.getInstance();
        // Created and registered only once per instance, even across uninit and a later init.
        if (contextRegistry == null)
        {
          contextRegistry = new NativeWebRtcContextRegistry();
          contextRegistry.register(context);
        }

        //旧接口设置的参数，不覆盖dat中已有的
        if (sdkParams != null)
        {
          // Example: sdkParams {a=1, b=2} with dat.params {a=9} gives {a=9, b=2}.
          Set<Map.Entry<String, String>> entrys = sdkParams.entrySet();
          for (Map.Entry<String, String> entry : entrys)
          {
            String key = entry.getKey();
            if (!dat.params.containsKey(key))
            {
              dat.params.put(entry.getKey(), entry.getValue());
            }
          }
        }

        int ret = init(dat);
        CRVIDEOSDK_ERR_DEF[] values = CRVIDEOSDK_ERR_DEF.values();
        // The native result is used as an ordinal, so an index outside the enum is replaced with 1
        // to avoid an ArrayIndexOutOfBoundsException.
        if (ret < 0 || ret >= values.length)
        {
          ret = 1;
        }
        rslt = values[ret];
        bInitSDKSuccess = (rslt == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR);
        if (bInitSDKSuccess)
        {
          writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_DEBUG, "initSDK supportOpenGLES20 "+
                   AndroidTool.supportOpenGLES20(context));

          // Each module's native callback is set only after a successful init.
          QualerexVideoMgr.getInstance().setCallback(MgrCallback.getInstance());
          QualerexQueue.getInstance().setCallback(QueueCallback.getInstance());
          QualerexHttpFileMgr.getInstance().setCallback(HttpFileMgrCallback.getInstance());
          QualerexVideoMeeting.getInstance().setCallback(MeetingCallback.getInstance());
          MeetingCallback.getInstance().init(context);
          QualerexVideoMeeting.getInstance().registerCallback(
              ScreenShareUIView.mMarkCallback);
        }
      }
    }
    return rslt;
  }

  /**
   * Returns true if the directory already existed or was created; the result of mkdirs itself is
   * ignored.
   */
  private boolean checkAndMakeDir (File dir)
  {
    if (!dir.exists())
    {
      dir.mkdirs();
    }
    return dir.exists();
  }

  /**
   * Tries the external-storage directory under the package name first, then the app's external
   * files directory, then a private app directory. Any exception in the first two steps falls
   * through to the private directory. Only the last path ends in "/". With a null context the
   * method returns "".
   */
  private String getSDKDataPath (Context context)
  {
    String dataPath = "";
    if (context == null)
    {
      Log.w(TAG, "getSDKPath context is null");
    }
    else
    {
      String sdkDir = "QualerexVideoSDK";
      String packageName = context.getPackageName();
      
      try
      {
        //sdcard上的程序专用路径
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                               packageName + "/" + sdkDir);
        if (checkAndMakeDir(appDir))
        {
          return appDir.getAbsolutePath();
        }

        //手机sdcard上的程序专用路径（卸载应用时会一起删除该文件夹）
        File fileEx = context.getExternalFilesDir(null);
        appDir = new File(fileEx.getAbsolutePath() + "/" + sdkDir + "/");
        if (checkAndMakeDir(appDir))
        {
          return appDir.getAbsolutePath();
        }
      }
      catch (Exception e)
      {
        ;
      }
  
      //程序目录下
      File appDir = context.getDir(sdkDir, Context.MODE_PRIVATE);
      checkAndMakeDir(appDir);
        dataPath = appDir.getAbsolutePath() + "/";
    }
    
    return dataPath;
  }

  private native int init (SdkInitDat dat);
  
  public void writeLog (SDK_LOG_LEVEL_DEF level, String log)
  {
    // Messages are dropped until init succeeds; the level is passed as its ordinal.
    if (isInitSuccess())writeLog(level.ordinal(), log);
  }
  public void writeLog (SDK_LOG_LEVEL_DEF level, String formatLog, Object... args)
  {
    String log = formatLog;
    try
    {
      // If formatting throws, the unformatted string is logged instead.
      log = new Formatter().format(formatLog, args).toString();
    }
    catch (Exception e)
    {
    }
    
    writeLog(level, log);
  }

  static void logInfo (String log)
  {
    // Calls getInstance(), which creates the instance and loads the library if no instance exists
    // yet.
    QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_INFO, log);
  }
  private native void writeLog (int level, String log);
  
  public void uninit ()
  {
    if (Looper.myLooper() != Looper.getMainLooper())
    {
			throw new RuntimeException("sdk uninit not call in main thread!");
    }
    // The mark listener is removed and the native side is torn down only if init had succeeded;
    // the flag is reset and messages are cleared in every case.
    if (bInitSDKSuccess)
    {
      QualerexVideoMeeting.getInstance().unregisterCallback(ScreenShareUIView.mMarkCallback);
      uninitN();
    }
    bInitSDKSuccess = false;

    SDKUIHelper.getInstance().clearMessage();
  }
  private native void uninitN ();

  public boolean isInitSuccess ()
  {
    return bInitSDKSuccess;
  }

  public native String GetQualerexVideoSDKVer ();

  public native void setServerAddr (String addr);

  public native String serverAddr();

  public native void setFileUploadRate(int kb);

  public native void setFileDownloadRate (int kb);

  //日志开关
  public native void setLogOpen (boolean open);
}
