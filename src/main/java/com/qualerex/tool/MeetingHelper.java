/*
 * Bridges Android system events to native meeting code through one process-wide instance. init
 * must run first, because the watch methods, setBCloudBox and checkPermission all read the
 * application context it stores. Each watch method registers at most one receiver or listener.
 * Those callbacks forward USB, storage, screen, network, headset, Bluetooth and phone call changes
 * to native methods, most of them only after meetLibsLoad(true). postMsgOnMainThread queues a
 * message whose handling calls native handleMsg on the main thread, and the TAG string is the lock
 * for both creating the instance and switching cloud box mode.
 */
package com.qualerex.tool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.qualerex.usbcamera.USBCameraMonitor;

import java.io.FileInputStream;
import java.util.Properties;

@SuppressLint("HandlerLeak")
public class MeetingHelper{
	private static final String TAG = "MeetingHelper";
	/**
	 * Created lazily under the TAG lock in getInstance and never replaced afterwards.
	 */
	private static MeetingHelper mInstance = null;
	private Context mContext = null;
	private String mOemKey = null;
	/**
	 * Set only by an init call with a non-null context; later init calls keep the first stored
	 * context and key.
	 */
	private boolean mBInit = false;
	
	/**
	 * Stream used for meeting audio: 0 until setBCloudBox picks STREAM_MUSIC or STREAM_VOICE_CALL.
	 */
	private int mAudioStreanType = 0;
	private boolean mBCloudBox = false;
	/**
	 * When false, the USB, storage, screen, network and wired headset receivers drop their events
	 * instead of calling native code; it also turns CRLog output on or off.
	 */
	private boolean mMeetLibsLoad = false;
	
	private static final int MSG_POST_MAIN = 0;
	/**
	 * Bound to the main looper, so handleMsg always runs on the UI thread whatever thread posted
	 * the message; any other message code is reported as unhandled.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			boolean ret = false;
			if (msg.what == MSG_POST_MAIN) {
				handleMsg();
				ret = true;
			}
			return ret;
		}
	});
	
	private String mBoxId = null;
	
	private UsbReceiver mUsbReceiver = null;
	private HDInfoChangeReceiver mHDInfoChangeReceiver = null;
	private ScreenReceiver mScreenReceiver = null;
	private NetChangeReceiver mNetChangeReceiver = null;
	private BluetoothHeadsetReceiver mBluetoothHeadsetReceiver = null;
	private HeadsetReceiver mHeadsetReceiver = null;
	private PhoneCallStateListener mPhoneCallStateListener = null;
	
	private MeetingHelper() {
	}
	
	/**
	 * Creation is guarded by the TAG lock so concurrent first calls still produce a single
	 * instance; the read after the block returns that shared object.
	 */
	public static MeetingHelper getInstance() {
		synchronized (TAG) {
			if (mInstance == null) {
				mInstance = new MeetingHelper();
			}
		}
		return mInstance;
	}
	
	/**
	 * A null context fails only on the first call; once initialised, every call returns true,
	 * whatever its arguments.
	 */
	public boolean init(Context context, String oemKey) {
		boolean ret = true;
		if (!mBInit) {
			if (context == null) {
				Log.e(TAG, "init fail(context is null)");
				return false;
			} else{
				Log.d(TAG, "init oemKey:" + oemKey);
				// The application context is kept, so the receivers registered later are tied to
				// the process rather than to one activity.
				mContext = context.getApplicationContext();
				mOemKey = oemKey;
				mBInit = true;
			}
		}
		
		// Runs on every call, even when already initialised, and receives the context as passed
		// rather than the application context.
		USBCameraMonitor.getInstance().init(context);
		
		return ret;
	}
	
	public Context GetAppContext() {
		return mContext;
	}
	
	public String GetOemKey() {
		return mOemKey;
	}
	
	/**
	 * Call with true once the native libraries are loaded; until then the gated receivers never
	 * reach the native methods.
	 */
	public void meetLibsLoad(boolean bLoad) {
		Log.d(TAG, "meetLibsLoad:" + bLoad);
		mMeetLibsLoad = bLoad;
		CRLog.CAN_LOG = mMeetLibsLoad;
	}
	
	@SuppressWarnings("unused")
	private void KillProcess(int pid, int status) {
		android.os.Process.killProcess(pid);
	}
	
	@SuppressWarnings("unused")
	private int GetCurrentProcessId() {
		return android.os.Process.myPid();
	}
	
	public int getAudioStreanType(){
		return mAudioStreanType;
	}
	
	private void setAudioStreanType(int type){
		mAudioStreanType = type;
	}
	
	public boolean bCloudBox() {
		return mBCloudBox;
	}
	
	/**
	 * Holds the same lock as getInstance, so the mode and stream type change together for other
	 * callers taking that lock.
	 */
	private void setBCloudBox(boolean bBox){
		synchronized (TAG) {
			mBCloudBox = bBox;
			
			// Example: bBox true selects STREAM_MUSIC, false selects STREAM_VOICE_CALL, and
			// getAudioStreanType then returns that value.
			int audioStreanType = bBox ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
			setAudioStreanType(audioStreanType);
			
			// The volumes are read only for the log line; nothing here changes them.
			AudioManager am = (AudioManager) GetAppContext().getSystemService(Context.AUDIO_SERVICE);
			int max = am.getStreamMaxVolume(audioStreanType);
			int cur = am.getStreamVolume(audioStreanType);
			
			Log.d(TAG, "setBCloudBox audioStreanType:" + audioStreanType + "  maxVolume:" + max + "  volume:" + cur);
		}
	}
	
	/**
	 * Posted to the main thread and only logged, so the caller gets no result and the check
	 * happens later.
	 */
	void checkPermission() {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				Context ctx = GetAppContext();
				PackageManager pm = ctx.getPackageManager();
				boolean hasCameraPermission = true;
				boolean hasMicrophonePermission = true;
				// Below API level M, permissions are granted at install time, so both flags stay
				// true without a check.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					hasCameraPermission = PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.CAMERA, ctx.getPackageName());
					hasMicrophonePermission = PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.RECORD_AUDIO, ctx.getPackageName());
				}
				CRLog.i("checkPermission hasCameraPermission:" + hasCameraPermission + " hasMicPermission:" + hasMicrophonePermission);
			}
		});
	}
	
	@SuppressWarnings("unused")
	private void logTopProcess() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				String top = AndroidTool.execCommand("top -m 10 -n 1 -d 1", true);
				CRLog.w("current top process:" + top);
			}
		}).start();
	}
	
	public boolean isMeetLibsLoad(){
		return mMeetLibsLoad;
	}
	
	/**
	 * Read once and cached; while the value is still empty, each call retries the file.
	 */
	public String getBoxId() {
		if (TextUtils.isEmpty(mBoxId)) {
			try {
				String configPath = "/system/box.ini";
				FileInputStream fis = new FileInputStream(configPath);
				Properties pp = new Properties();
				pp.load(fis);
				fis.close();
				String boxid = pp.getProperty("boxLoginID");
				// A missing key makes trim throw. The catch then leaves mBoxId unchanged, so the
				// method returns null until a later read succeeds.
				boxid = boxid.trim();
				mBoxId = boxid;
			} catch (Exception e) {
			}
		}
		return mBoxId;
	}

	private void watchUsb() {
		if (mUsbReceiver == null) {
			Context ctx = GetAppContext();
			mUsbReceiver = new UsbReceiver();
			IntentFilter intentFilter = new IntentFilter();  
			intentFilter.addAction(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED);
			intentFilter.addAction(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED);
			// Besides attach and detach, an app-defined camera change broadcast also triggers
			// usbDeviceChanged.
			intentFilter.addAction("com.cr.USB_CAMERA_CHANGED");
			ctx.registerReceiver(mUsbReceiver, intentFilter);
		}
	}
	
	private void watchHDInfo() {
		if (mHDInfoChangeReceiver == null) {
			Context ctx = GetAppContext();
			mHDInfoChangeReceiver = new HDInfoChangeReceiver();
			IntentFilter intentFilter = new IntentFilter();  
			intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			ctx.registerReceiver(mHDInfoChangeReceiver, intentFilter);
		}
	}
	
	private void watchScreenState() {
		if (mScreenReceiver == null) {
			Context ctx = GetAppContext();
			mScreenReceiver = new ScreenReceiver();
			IntentFilter intentFilter = new IntentFilter();  
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			ctx.registerReceiver(mScreenReceiver, intentFilter);
		}
	}
	
	private void watchNetwork() {
		if (mNetChangeReceiver == null) {
			Context ctx = GetAppContext();
			mNetChangeReceiver = new NetChangeReceiver();
			IntentFilter intentFilter = new IntentFilter();  
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			ctx.registerReceiver(mNetChangeReceiver, intentFilter);
		}
	}
	
	/**
	 * Returns false when there is no adapter, Bluetooth is off, the headset profile is not
	 * connected, or any call throws.
	 */
	@SuppressLint("NewApi")
	private boolean isBluetoothHeadsetConnect() {
		boolean bBluetoothHeadsetConnect = false;
		try{
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null && adapter.isEnabled()) {
				int profileState = adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
				if (profileState == BluetoothHeadset.STATE_CONNECTED) {
					bBluetoothHeadsetConnect = true;
				}
			}
		}catch (Exception e) {
		}
		return bBluetoothHeadsetConnect;
	}
	
	/**
	 * Registration errors are swallowed, so on failure the field may stay set with no receiver
	 * actually registered.
	 */
	private void watchBluetoothHeadset() {
		if (mBluetoothHeadsetReceiver == null) {
			try {
				Log.d(TAG, "watchBluetoothHeadset  mBluetoothHeadsetReceiver");
				Context ctx = GetAppContext();
				mBluetoothHeadsetReceiver = new BluetoothHeadsetReceiver();
				IntentFilter intentFilter = new IntentFilter();  
				intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
				intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
				ctx.registerReceiver(mBluetoothHeadsetReceiver, intentFilter);
			} catch (Exception e) {
			}
		}
	}
	
	private void watchHeadset() {
		if (mHeadsetReceiver == null) {
			Context ctx = GetAppContext();
			mHeadsetReceiver = new HeadsetReceiver();
			IntentFilter intentFilter = new IntentFilter();  
			intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
			ctx.registerReceiver(mHeadsetReceiver, intentFilter);
		}
	}
	
	/**
	 * The listener is created and registered on the main thread through the handler, so the field
	 * is set only once that runnable has run.
	 */
	private void watchPhoneCallState() {
		if (mPhoneCallStateListener == null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					Context ctx = GetAppContext();
					TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
					mPhoneCallStateListener = new PhoneCallStateListener();
					telephonyManager.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
				}
			});
			
		}
	}
	
	/**
	 * Only the ringing state carries the caller's number to native code; idle and off-hook pass an
	 * empty string, and other states are ignored.
	 */
	private class PhoneCallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String phoneNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				phoneCallStateChanged(state, phoneNumber);
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				phoneCallStateChanged(state, "");
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				phoneCallStateChanged(state, "");
				break;
			default:
				break;
			}
			
		}
	}
	
	private class UsbReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isMeetLibsLoad()) {
				usbDeviceChanged();
			}
		}
    }
	
	private class HDInfoChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isMeetLibsLoad()) {
				hdInfoChanged();
			}
		}
    }
	
	private class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Screen changes are forwarded only in cloud box mode and only after the libraries are
			// loaded.
			if (!isMeetLibsLoad() || !bCloudBox()) {
				return;
			}
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				screenStateChanged(false);
			}else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				screenStateChanged(true);
			}
		}
    }
	
	private class NetChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The network type is logged on every change, even before the libraries are loaded.
			String networkTypeStr = AndroidTool.getNetworkTypeStr(GetAppContext());
			CRLog.d("networkChanged:" + networkTypeStr);
			if (isMeetLibsLoad()) {
				networkChanged();
			}
		}
	}
	
	/**
	 * Unlike the other receivers, this one is not gated by isMeetLibsLoad, so native code can be
	 * called at any time after registration.
	 */
	private class BluetoothHeadsetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();  
			if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				// A missing extra yields -1, which matches neither connected nor disconnected, so
				// the event is ignored.
				int profileState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
				Log.d(TAG, "BluetoothHeadsetReceiver action:" + action + " state:" + profileState);
				if (profileState == BluetoothProfile.STATE_CONNECTED) {
					bluetoothHeadsetChanged(true);
				}else if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
					bluetoothHeadsetChanged(false);
				}
			}else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				Log.d(TAG, "BluetoothHeadsetReceiver action:" + action + " state:" + state);
				// The adapter switching off is reported as a headset disconnect, because no
				// separate profile event is relied on here.
				if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
					bluetoothHeadsetChanged(false);
				}
			}
		}
    }
	
	private class HeadsetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Plug broadcasts without a state extra are dropped before anything is logged.
			if (!intent.hasExtra("state") || !isMeetLibsLoad()) {
				return;
			}
			CRLog.d("HeadsetReceiver :" + intent.getIntExtra("state", 0));
			boolean hasMicrophone = false;
			if (intent.hasExtra("hasMicrophone")) {
				// A missing microphone extra is treated as no microphone.
				hasMicrophone = intent.getBooleanExtra("hasMicrophone", false); 
			}
			// State 1 means plugged in; any other value, including the default 0, is reported as
			// unplugged.
			headsetChanged(intent.getIntExtra("state", 0) == 1, hasMicrophone);
		}
    }
	
	/**
	 * Removes only queued handleMsg requests that have not yet run; one already running continues.
	 */
	void removeMsgOnMainThread() {
		mMainHandler.removeMessages(MSG_POST_MAIN);
	}
	
	void postMsgOnMainThread() {
		// Each call queues its own message, so three calls before the main thread runs lead to
		// three handleMsg calls.
		mMainHandler.sendEmptyMessage(MSG_POST_MAIN);
	}
	
	private native void handleMsg();
	private native void usbDeviceChanged();
	private native void hdInfoChanged();
	private native void screenStateChanged(boolean screenon);
	private native void networkChanged();
	private native void bluetoothHeadsetChanged(boolean bConnect);
	private native void headsetChanged(boolean bConnect, boolean bHasMicrophone);
	private native void phoneCallStateChanged(int state, String phoneNumber);
}
