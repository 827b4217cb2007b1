/*
 * Manages call audio on Android while a voice session runs. The process-wide singleton holds
 * transient exclusive audio focus, tracks wired and Bluetooth headset presence through a broadcast
 * receiver, and follows the phone call state so that a cellular call mutes audio and later forces
 * the route to be reapplied. Output is chosen among earpiece, loudspeaker, wired headset and
 * Bluetooth SCO. init must run before startAudioMgr, which registers the watchers and requests
 * focus, and stopAudioMgr undoes them. Opening Bluetooth SCO is retried by a Runnable posted on
 * the main-thread Handler until the SCO state broadcast reports connected.
 */
package org.zenvavio.clearvoice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.qualerex.tool.CRLog;

/**
 * Lint API-level checks are silenced for the whole class; the class branches on Build.VERSION
 * where it picks the Bluetooth adapter and the focus request and abandon calls.
 */
@SuppressLint("NewApi")
public class CRAudioHelper {
    private static final String TAG = "CRAudioHelper";
    /**
     * Static and changeable through setAudioManagetMode, so it affects the singleton's later
     * setMode calls only. It is the mode used for every route except the loudspeaker, for SCO, and
     * around focus request and release.
     */
    private static int AUDIO_MANAGER_MODE = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * In milliseconds: SCO is not started until a Bluetooth headset has been connected for 1000
     * ms, a started attempt is retried after 2000 ms, and a connecting SCO link gets 5000 ms.
     */
    private static final int OPEN_BTSCO_INVAL_CONNECTED = 1000;
    private static final int OPEN_BTSCO_TIMEOUT = OPEN_BTSCO_INVAL_CONNECTED * 2;
    private static final int CONNECT_BTSCO_TIMEOUT = 5000;
    private static CRAudioHelper mInstanse;
    private SpeakerCallback mSpeakerCallback = null;
    /**
     * Set when focus is lost transiently or a call goes off-hook while started; resetSpeaker
     * consumes it once focus is back.
     */
    private boolean mAudioNeedReset = false;
    private boolean mAudioStarted = false;
    private Context mContext = null;
    private AudioManager mAudioManager = null;
    @SuppressLint("HandlerLeak")
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Captured from the AudioManager in startAudioMgr and written to the log in startAudioMgr and
     * stopAudioMgr.
     */
    private int mSavedAudioMode = AudioManager.MODE_NORMAL;
    private PhoneCallStateListener mPhoneCallStateListener = null;
    /**
     * requestAudioFocus does nothing unless this is CALL_STATE_IDLE; stopAudioMgr puts it back to
     * idle.
     */
    private int mPhoneCallState = TelephonyManager.CALL_STATE_IDLE;
    private boolean mAudioMute = false;
    private boolean mAppForground = true;
    private boolean mHasWiredHeadset = false;
    private boolean mHasBTHeadset = false;
    /**
     * elapsedRealtime in ms when a Bluetooth headset was last seen connected, 0 after
     * unwatchHeadset; openBTSCO measures the time since this value.
     */
    private long mBTHeadsetConnectTime = 0;
    private HeadsetReceiver mHeadsetReceiver = null;
    /**
     * When false, a connected Bluetooth headset is ignored when the route is chosen.
     */
    private boolean mEnableBTHeadset = true;
    /**
     * The route last chosen, even if focus was not held and nothing was applied yet.
     */
    private SPEAKER_TYPE mSpeakType = SPEAKER_TYPE.SPEAKER_HEADPHONE;
    /**
     * The loudspeaker preference from setSpeakerphoneOn; setSpeakerOut uses it only when no
     * headset route wins.
     */
    protected boolean mSpeakerOut = false;
    /**
     * True from the first startBluetoothSco of an opening run until the SCO link reports
     * connected; the count numbers the attempts in that run.
     */
    private boolean mOpeningBTSCO = false;
    private int mOpenBTSCOCount = 0;
    /**
     * One shared Runnable, so each removeCallbacks call cancels any pending retry before a new
     * delay is posted.
     */
    private Runnable mOPenBTSCO = new Runnable() {

        @Override
        public void run() {
            openBTSCO();
        }
    };

    /**
     * Order matters: the callback receives ordinal()+1, so HEADPHONE is 1, OUT 2, HEADSET_WIRED 3
     * and HEADSET_BT 4.
     */
    enum SPEAKER_TYPE {
        SPEAKER_HEADPHONE, SPEAKER_OUT, SPEAKER_HEADSET_WIRED, SPEAKER_HEADSET_BT
    }

    public interface SpeakerCallback {
        void notifySpeakerChanged(int speakerType);
    }

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized CRAudioHelper getInstance() {
        if (mInstanse == null) {
            mInstanse = new CRAudioHelper();
        }
        return mInstanse;
    }

    private CRAudioHelper() {
    }

    protected static synchronized void setAudioManagetMode(int mode) {
        AUDIO_MANAGER_MODE = mode;
    }

    /**
     * Keeps the application context, so the receiver and system services are not tied to an
     * Activity; every other method that reads mContext or mAudioManager needs this first.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSpeakerCallback(SpeakerCallback callback) {
        mSpeakerCallback = callback;
    }

    /**
     * Runs only while no receiver is held. After registering, it samples the present wired and
     * Bluetooth headset state itself, so routing starts from the current devices.
     */
    @SuppressLint("MissingPermission")
    private void watchHeadset() {
        if (mHeadsetReceiver == null) {
            try {
                mHeadsetReceiver = new HeadsetReceiver();
                IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                // bluetooth connect state changed
                filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
                // Action為藍芽連線裝置異動時，在這是為斷開裝置
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                // If registration throws, the receiver field stays set, so no new attempt is made
                // until unwatchHeadset clears it.
                mContext.registerReceiver(mHeadsetReceiver, filter);
            } catch (Exception e) {
            }
            // 检查当前是否插着有线耳机
            try {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                mHasWiredHeadset = am.isWiredHeadsetOn();
            } catch (Exception e) {
            }
            // 检查当前是否插着蓝牙耳机
            try {
                BluetoothAdapter audioAdapter;
                // BluetoothManager exists from API 18 onward, so older systems use the default
                // adapter.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    audioAdapter = BluetoothAdapter.getDefaultAdapter();
                } else {
                    BluetoothManager btManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                    audioAdapter = btManager.getAdapter();
                }
                // With the adapter present but turned off, the flag keeps its old value, which is
                // false after unwatchHeadset.
                if (audioAdapter == null) {
                    mHasBTHeadset = false;
                } else if (audioAdapter.isEnabled()) {
                    mHasBTHeadset = audioAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
                }
            } catch (Exception e) {
            }
            // Stamping the time here makes openBTSCO wait 1000 ms from start before opening SCO on
            // a headset that was already connected.
            if (mHasBTHeadset) {
                mBTHeadsetConnectTime = SystemClock.elapsedRealtime();
            }
            CRLog.d("CRAudioHelper watchHeadset hasWiredHeadset:" + mHasWiredHeadset + " hasBTHeadset:" + mHasBTHeadset);
        }
    }

    /**
     * Clears the receiver and all headset state, so the next watchHeadset registers and samples
     * afresh; an unregister failure is ignored.
     */
    private void unwatchHeadset() {
        try {
            mContext.unregisterReceiver(mHeadsetReceiver);
        } catch (Exception e) {
        }
        mHeadsetReceiver = null;
        mHasWiredHeadset = false;
        mBTHeadsetConnectTime = 0;
        mHasBTHeadset = false;
    }

    /**
     * Registers once per start; the listener is dropped again in unwatchPhoneCallState with
     * LISTEN_NONE.
     */
    private void watchPhoneCallState() {
        if (mPhoneCallStateListener == null) {
            TelephonyManager tManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            mPhoneCallStateListener = new PhoneCallStateListener();
            tManager.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unwatchPhoneCallState() {
        if (mPhoneCallStateListener != null) {
            TelephonyManager tManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tManager.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneCallStateListener = null;
        }
    }

    /**
     * Acts only when the flag changes and passes the same flag to both WebRtcAudioTrack and
     * WebRtcAudioRecord.
     */
    private void setAudioMute(boolean mute) {
        if (mAudioMute != mute) {
            mAudioMute = mute;
            WebRtcAudioTrack.setSpeakerMute(mAudioMute);
            WebRtcAudioRecord.setMicrophoneMute(mAudioMute);
        }
    }

    /**
     * Moving to the background only clears the flag; focus already held is kept, and
     * requestAudioFocus is skipped until the app returns.
     */
    public void appEnterForground() {
        mAppForground = true;
        if (mAudioStarted) {
            requestAudioFocus();
        }
    }

    public void appEnterBackground() {
        mAppForground = false;
    }

    /**
     * Does nothing if already started. Headsets are watched before focus is requested, so the
     * route picked in requestAudioFocusSuccess sees the current devices.
     */
    public void startAudioMgr() {
        if (!mAudioStarted) {
            mAudioNeedReset = false;
            mAudioStarted = true;
            mSavedAudioMode = mAudioManager.getMode();
            CRLog.i("%s startAudioMgr mSavedAudioMode:%d AUDIO_MANAGER_MODE:%d", TAG, mSavedAudioMode, AUDIO_MANAGER_MODE);
            watchHeadset();
            watchPhoneCallState();
            requestAudioFocus();
            CRLog.i("%s startAudioMgr end", TAG);
        }
    }

    /**
     * The route is set to earpiece with no notification before focus is released, because
     * setSpeakerType only changes the AudioManager while mAudioFocusState is GAIN and
     * releaseAudioFocus resets it to -1.
     */
    public void stopAudioMgr() {
        if (mAudioStarted) {
            mAudioNeedReset = false;
            mPhoneCallState = TelephonyManager.CALL_STATE_IDLE;
            setSpeakerType(SPEAKER_TYPE.SPEAKER_HEADPHONE, 0);
            releaseAudioFocus();
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            unwatchHeadset();
            unwatchPhoneCallState();
            mAudioStarted = false;
            CRLog.i("%s stopAudioMgr mSavedAudioMode:%d", TAG, mSavedAudioMode);
        }
    }

    /**
     * Reports the applied route, not the preference: with a headset routed this is false even if
     * the loudspeaker was asked for.
     */
    public boolean getSpeakerphoneOn() {
        return mSpeakType == SPEAKER_TYPE.SPEAKER_OUT;
    }

    /**
     * Stores the preference and reroutes with notifyType 1, so the callback runs only if the route
     * changes.
     */
    public void setSpeakerphoneOn(boolean on) {
        mSpeakerOut = on;
        setSpeakerOut(on, 1);
    }

    /**
     * Does nothing when neither flag changes. The flags are stored before rerouting so
     * setSpeakerOut sees the new devices.
     */
    private void headsetStateChanged(boolean hasWiredHeadset, boolean hasBTHeadset) {
        if (mHasBTHeadset == hasBTHeadset && mHasWiredHeadset == hasWiredHeadset) {
            return;
        }
        if (mHasBTHeadset != hasBTHeadset) {
            CRLog.d("%s BluetoothHeadset %s", TAG, hasBTHeadset ? "connected" : "disconnect");
        }
        if (mHasWiredHeadset != hasWiredHeadset) {
            CRLog.d("%s WiredHeadset %s", TAG, hasWiredHeadset ? "connected" : "disconnect");
        }
        boolean noChangeSpeaker = false;
        // On the loudspeaker, removing a headset keeps the loudspeaker. Example: route
        // HEADSET_WIRED, wired removed, mSpeakerOut false: noChangeSpeaker stays false and
        // setSpeakerOut(false) yields HEADPHONE.
        if (mSpeakType == SPEAKER_TYPE.SPEAKER_OUT) {
            if (mHasBTHeadset && !hasBTHeadset) {
                noChangeSpeaker = true;
            }
            if (mHasWiredHeadset && !hasWiredHeadset) {
                noChangeSpeaker = true;
            }
        }
        mHasWiredHeadset = hasWiredHeadset;
        mHasBTHeadset = hasBTHeadset;

        if (!noChangeSpeaker && mAudioStarted) {
            setSpeakerOut(false, 1);
        }
    }

    public void setEnableBTHeadset(boolean enableBTHeadset) {
        this.mEnableBTHeadset = enableBTHeadset;
    }

    /**
     * Returns true and changes nothing when not started. notifyType 0 never notifies, 1 notifies
     * on change, 2 always. Example: speakerOut false with wired and Bluetooth present and
     * Bluetooth enabled gives HEADSET_BT, since that check runs last; with no headset and
     * mSpeakerOut true it gives SPEAKER_OUT.
     */
    boolean setSpeakerOut(boolean speakerOut, int notifyType) {
        if (!mAudioStarted) {
            return true;
        }
        SPEAKER_TYPE speakerType = speakerOut ? SPEAKER_TYPE.SPEAKER_OUT : SPEAKER_TYPE.SPEAKER_HEADPHONE;
        if (!speakerOut) {
            if (mHasWiredHeadset) {
                speakerType = SPEAKER_TYPE.SPEAKER_HEADSET_WIRED;
            }
            if (mEnableBTHeadset && mHasBTHeadset) {
                speakerType = SPEAKER_TYPE.SPEAKER_HEADSET_BT;
            }
        }
        if (speakerType == SPEAKER_TYPE.SPEAKER_HEADPHONE && mSpeakerOut) {
            speakerType = SPEAKER_TYPE.SPEAKER_OUT;
        }
        return setSpeakerType(speakerType, notifyType);
    }

    /**
     * 判断是否是扬声器模式
     * @return 是否扬声器
     */
    boolean getSpeakerOut() {
        return mSpeakType == SPEAKER_TYPE.SPEAKER_OUT;
    }

    /**
     * The new type is stored even without focus, so it can be applied later by
     * requestAudioFocusSuccess or resetSpeaker. With focus, Bluetooth opens SCO; other routes
     * close SCO and use MODE_NORMAL for the loudspeaker or AUDIO_MANAGER_MODE otherwise.
     * AudioManager failures are logged and the method still returns true.
     */
    boolean setSpeakerType(SPEAKER_TYPE speakType, int notifyType) {
        long curTime = SystemClock.elapsedRealtime();
        boolean sameType = mSpeakType == speakType;
        SPEAKER_TYPE oldType = mSpeakType;
        mSpeakType = speakType;
        try {
            if (mAudioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
                boolean speakerOut = speakType == SPEAKER_TYPE.SPEAKER_OUT;
                if (speakType == SPEAKER_TYPE.SPEAKER_HEADSET_BT) {
                    openBTSCO();
                } else {
                    closeBTSCO();
                    if (speakerOut) {
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    } else {
                        mAudioManager.setMode(AUDIO_MANAGER_MODE);
                    }
                    mAudioManager.setSpeakerphoneOn(speakerOut);
                }
            }
        } catch (Exception ex) {
            String msg = "CRAudioHelper setSpeakerType ex:" + ex.getMessage();
            CRLog.w(msg);
        }
        // Example: HEADPHONE to HEADPHONE with notifyType 1 is sameType, so no notification;
        // notifyType 2 notifies anyway.
        boolean needNotify = notifyType == 2 || (notifyType == 1 && !sameType);
        if (!sameType || needNotify) {
            CRLog.d("CRAudioHelper setSpeakerType:" + speakType + " oldType:" + oldType + " mSpeakerOut:" + mSpeakerOut +
                    " mHasWiredHeadset:" + mHasWiredHeadset + " mHasBTHeadset:" + mHasBTHeadset + " mEnableBTHeadset:" + mEnableBTHeadset +
                    " needNotify:" + needNotify + " notifyType:" + notifyType + " mAudioFocusState:" + mAudioFocusState + " audioMode:" + mAudioManager.getMode() +
                    " interValTime:" + (SystemClock.elapsedRealtime() - curTime));
        }
        if (needNotify && mSpeakerCallback != null) {
            mSpeakerCallback.notifySpeakerChanged(speakType.ordinal() + 1);
        }
        return true;
    }

    /**
     * Acts only while focus is GAIN. Example: a headset connected 300 ms ago puts the attempt off
     * by 700 ms. If the route is no longer Bluetooth, opening stops and the retry is cancelled;
     * otherwise SCO is started and a retry is posted 2000 ms later.
     */
    private void openBTSCO() {
        if (mAudioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
            int btHeadsetConnectTime = (int) (SystemClock.elapsedRealtime() - mBTHeadsetConnectTime);
            if (btHeadsetConnectTime >= 0 && btHeadsetConnectTime < OPEN_BTSCO_INVAL_CONNECTED) {
                mMainHandler.removeCallbacks(mOPenBTSCO);
                mMainHandler.postDelayed(mOPenBTSCO, OPEN_BTSCO_INVAL_CONNECTED - btHeadsetConnectTime);
            } else if (mSpeakType != SPEAKER_TYPE.SPEAKER_HEADSET_BT) {
                mOpeningBTSCO = false;
                mMainHandler.removeCallbacks(mOPenBTSCO);
            } else {
                try {
                    CRLog.d("%s openBTSCO btHeadsetConnectTime:%d isBluetoothScoOn:%d AudioMode:%d",
                            TAG, btHeadsetConnectTime, mAudioManager.isBluetoothScoOn() ? 1 : 0, mAudioManager.getMode());
                    mAudioManager.setSpeakerphoneOn(false);
                    mAudioManager.setMode(AUDIO_MANAGER_MODE);
                    mAudioManager.setBluetoothScoOn(true);
                    mAudioManager.startBluetoothSco();
                    // A new opening run starts its attempt count from zero; a retry within the
                    // same run increments it.
                    if (!mOpeningBTSCO) {
                        mOpenBTSCOCount = 0;
                    }
                    mOpenBTSCOCount++;
                    mOpeningBTSCO = true;
                } catch (Exception e) {
                    String msg = "CRAudioHelper openBTSCO ex:" + e.getMessage();
                    CRLog.d(msg);
                }
                mMainHandler.removeCallbacks(mOPenBTSCO);
                mMainHandler.postDelayed(mOPenBTSCO, OPEN_BTSCO_TIMEOUT);
            }
        }
    }

    /**
     * Stops SCO and turns its flag off, resets the opening state when the route is not Bluetooth,
     * and cancels any pending retry.
     */
    private void closeBTSCO() {
        try {
            CRLog.d("%s closeBTSCO isBluetoothScoOn:%d AudioMode:%d", TAG, mAudioManager.isBluetoothScoOn() ? 1 : 0, mAudioManager.getMode());
            mAudioManager.setMode(AUDIO_MANAGER_MODE);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
        } catch (Exception ex) {
            String msg = "CRAudioHelper:closeBTSCO ex:" + ex.getMessage();
            CRLog.d(msg);
        }
        if (mSpeakType != SPEAKER_TYPE.SPEAKER_HEADSET_BT) {
            mOpeningBTSCO = false;
            mOpenBTSCOCount = 0;
        }
        mMainHandler.removeCallbacks(mOPenBTSCO);
    }

    /**
     * Ignored unless routed to Bluetooth, started and still opening, so a drop of SCO after it
     * connected does not restart opening here.
     */
    private void onBTSCOStateChanged(int newState, int scoPreviousState) {
        if (mSpeakType != SPEAKER_TYPE.SPEAKER_HEADSET_BT) {
            return;
        }
        if (!mAudioStarted) {
            return;
        }
        if (!mOpeningBTSCO) {
            return;
        }
        // Connected ends the run: the retry is cancelled and mode, speakerphone and SCO flag are
        // applied again.
        if (newState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            CRLog.d("%s BTSCO Connected mSpeakType:%s", TAG, mSpeakType);
            mMainHandler.removeCallbacks(mOPenBTSCO);
            mOpeningBTSCO = false;
            try {
                mAudioManager.setMode(AUDIO_MANAGER_MODE);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.setBluetoothScoOn(true);
            } catch (Exception ex) {
                String msg = "CRAudioHelper setBluetoothScoOn ex: " + ex.getMessage();
                CRLog.w(msg);
            }
        } else if (newState == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
            CRLog.d("%s BTSCO Connecting mSpeakType:%s", TAG, mSpeakType);
            mMainHandler.removeCallbacks(mOPenBTSCO);
            mMainHandler.postDelayed(mOPenBTSCO, CONNECT_BTSCO_TIMEOUT);
        } else {
            CRLog.d("%s BTSCO State Changed newState:%d mSpeakType:%s", TAG, newState, mSpeakType);
            mMainHandler.removeCallbacks(mOPenBTSCO);
            // Other states such as disconnected: after only the first attempt (count 1) it retries
            // at once, otherwise it waits 2000 ms.
            if (mOpenBTSCOCount > 1) {
                mMainHandler.postDelayed(mOPenBTSCO, OPEN_BTSCO_TIMEOUT);
            } else {
                openBTSCO();
            }
        }
    }

    /**
     * -1 means no focus; the listener stores each focus change here, and only AUDIOFOCUS_GAIN lets
     * routing touch the AudioManager.
     */
    private int mAudioFocusState = -1;
    /**
     * Kept for abandonAudioFocusRequest on API 26 and later.
     */
    private AudioFocusRequest mFocusRequest = null;
    private OnAudioFocusChangeListener mAFChangeListener = null;

    public void requestAudioFocus() {
        if (!mAppForground) {
            return;
        }
        if (!mAudioStarted) {
            return;
        }
        if (mPhoneCallState != TelephonyManager.CALL_STATE_IDLE) {
            return;
        }
        // A non-null listener means focus was already granted. Only routing lost to a call or a
        // transient focus loss is reapplied.
        if (mAFChangeListener != null) {
            resetSpeaker();
            setAudioMute(false);
        } else {
            // Unmutes before asking, undoing the mute applied while a call was off-hook.
            setAudioMute(false);
            int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            CRLog.d("CRAudioHelper request audioFocus");
            try {
                mAudioManager.setMode(AUDIO_MANAGER_MODE);
                mAFChangeListener = new CRAudioFocusChangeListener();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes playbackAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    // Transient exclusive focus for voice communication; with
                    // setWillPauseWhenDucked(true) a duck arrives as a focus change instead of
                    // being applied by the system, and it is stored in mAudioFocusState like any
                    // other.
                    mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).setAudioAttributes(playbackAttributes)
                            .setWillPauseWhenDucked(true).setOnAudioFocusChangeListener(mAFChangeListener).build();
                    result = mAudioManager.requestAudioFocus(mFocusRequest);
                } else {
                    result = mAudioManager.requestAudioFocus(mAFChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                }
                // Any result other than FAILED counts as a grant and applies the default route.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    CRLog.d("CRAudioHelper:requestAudioFocus fail");
                } else {
                    requestAudioFocusSuccess();
                }
            } catch (Exception e) {
                // An exception before the request returns leaves result at FAILED, so the listener
                // is dropped below as well.
                String msg = "CRAudioHelper requestAudioFocus ex:" + e.getMessage();
                CRLog.w(msg);
            }
            // A request that was not granted leaves no listener, so the next call asks again.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                mAFChangeListener = null;
            }
        }
    }

    /**
     * Loudspeaker is the default only when there is no wired headset and no usable Bluetooth
     * headset; notifyType 2 always tells the callback. Example: wired present gives false, so the
     * route becomes HEADSET_WIRED.
     */
    private void requestAudioFocusSuccess() {
        CRLog.w("CRAudioHelper request audioFocus success");
        mAudioFocusState = AudioManager.AUDIOFOCUS_GAIN;
        boolean defaultSpeakerOut = !mHasWiredHeadset && (!mEnableBTHeadset || !mHasBTHeadset);
        setSpeakerOut(defaultSpeakerOut, 2);
    }

    /**
     * Runs only when a reset is pending, audio is started and focus is GAIN; the flag is cleared
     * only after reapplying, so a reset asked for without focus waits until focus returns.
     */
    private void resetSpeaker() {
        if (mAudioNeedReset && mAudioStarted && mAudioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
            CRLog.w("CRAudioHelper resetSpeaker");
            boolean speakerOut = getSpeakerOut();
            // switch the output away and back to reapply the routing
            setSpeakerOut(speakerOut ? false : true, 0);
            setSpeakerOut(speakerOut, 2);
            mAudioNeedReset = false;
        }
    }

    /**
     * Only acts while a listener exists. Focus state is cleared even if abandoning fails, so the
     * next requestAudioFocus starts a new request.
     */
    public void releaseAudioFocus() {
        if (mAFChangeListener != null) {
            CRLog.d("CRAudioHelper releaseAudioFocus");
            int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            try {
                mAudioManager.setMode(AUDIO_MANAGER_MODE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = mAudioManager.abandonAudioFocusRequest(mFocusRequest);
                } else {
                    result = mAudioManager.abandonAudioFocus(mAFChangeListener);
                }
            } catch (Exception e) {
                CRLog.d("CRAudioHelper releaseAudioFocus Exception:" + e.getMessage());
            }
            mFocusRequest = null;
            mAFChangeListener = null;
            mAudioFocusState = -1;
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                CRLog.d("CRAudioHelper releaseAudioFocus fail");
            }
        }
    }

    /**
     * Permanent loss releases focus entirely, so focus is asked for again only when the app
     * returns to the foreground or a call goes idle.
     */
    private class CRAudioFocusChangeListener implements OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            CRLog.d("CRAudioHelper onAudioFocusChange focusChange:" + focusChange);
            mAudioFocusState = focusChange;
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (mAudioStarted) {
                    mAudioNeedReset = true;
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                resetSpeaker();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseAudioFocus();
            }
        }
    }

    /**
     * The state is stored before acting so the idle check in requestAudioFocus sees it. Idle asks
     * for focus again, or reapplies the route and unmutes if focus is still held; off-hook mutes
     * and marks a reset; ringing is only logged.
     */
    private class PhoneCallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            mPhoneCallState = state;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    CRLog.d("CRAudioHelper onCallStateChanged idle, mAppForground:" + mAppForground + " mAudioStarted:" + mAudioStarted);
                    requestAudioFocus();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    CRLog.d("CRAudioHelper onCallStateChanged:" + state + " incomingNumber:" + incomingNumber);
                    if (mAudioStarted) {
                        mAudioNeedReset = true;
                    }
                    setAudioMute(true);
                    break;
                default:
                    CRLog.d("CRAudioHelper onCallStateChanged:" + state + " incomingNumber:" + incomingNumber);
                    break;
            }
        }
    }

    /**
     * Converts device broadcasts into headsetStateChanged calls with the other device's flag
     * unchanged; any exception, including a null action, is swallowed.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            try {
                if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                    if (intent.hasExtra("state")) {
                        int state = intent.getIntExtra("state", 0);
                        // The plug extra uses 1 for inserted and 0 for removed; other values are
                        // ignored.
                        if (state == 1) {
                            headsetStateChanged(true, mHasBTHeadset);
                        } else if (state == 0) {
                            headsetStateChanged(false, mHasBTHeadset);
                        }
                    }
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    if (intent.hasExtra(BluetoothHeadset.EXTRA_STATE)) {
                        int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                        if (state == BluetoothHeadset.STATE_CONNECTED) {
                            // Stamped before rerouting, so the openBTSCO reached through
                            // setSpeakerOut waits the 1000 ms delay.
                            mBTHeadsetConnectTime = SystemClock.elapsedRealtime();
                            headsetStateChanged(mHasWiredHeadset, true);
                        } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                            headsetStateChanged(mHasWiredHeadset, false);
                        }
                    }
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    if (intent.hasExtra(BluetoothAdapter.EXTRA_STATE)) {
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        CRLog.d("CRAudioHelper:BluetoothAdapter state:" + state);
                        // Bluetooth being turned off is treated as the headset disconnecting.
                        if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                            headsetStateChanged(mHasWiredHeadset, false);
                        }
                    }
                } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                    // bluetooth connect state changed
                    int scoState = 0;
                    int scoPreviousState = 0;
                    try {
                        // Missing extras read as -1, which matches none of the branches but the
                        // last in onBTSCOStateChanged.
                        scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                        scoPreviousState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);
                        onBTSCOStateChanged(scoState, scoPreviousState);
                    } catch (Exception ex) {
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    // ACL connect and disconnect are only logged; headset presence comes from the
                    // headset profile and adapter broadcasts.
                    String msg = "CRAudioHelper AudioManager ACTION_ACL_DISCONNECTED";
                    CRLog.d(msg);
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    String msg = "CRAudioHelper AudioManager ACTION_ACL_CONNECTED";
                    CRLog.d(msg);
                }
            } catch (Exception ex) {
            }
        }
    }
}
