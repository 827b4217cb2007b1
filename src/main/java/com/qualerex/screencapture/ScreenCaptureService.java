/*
 * Runs as a foreground service with a notification, so that screen capture may proceed. It reports
 * to ScreenCapture whether it started, and forwards configuration changes and its own destruction.
 * Before the service is created, the host app can shape the notification through two static
 * callbacks.
 */
package com.qualerex.screencapture;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import com.qualerex.tool.AndroidTool;
import com.qualerex.tool.CRLog;

public class ScreenCaptureService extends Service {
    /**
     * Same id for startForeground and for the cancel in hideNotification.
     */
    private static final int NOTIFICATION_ID = 1003;
    private static String TAG = "ScreenCaptureService";

    private NotificationManager notificationManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        // The notification must come up in onCreate because a service started with
        // startForegroundService has to call startForeground promptly. On failure the service
        // stops itself and reports null.
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (showNotification()) {
            ScreenCapture.getInstance().onNotificationShow(this);
        } else {
            stopSelf();
            ScreenCapture.getInstance().onNotificationShow(null);
        }
    }

    @SuppressLint("NewApi")
    private boolean showNotification() {
        // Clears any previous notification before posting a new one.
        hideNotification();
        try {
            // Used only as the notification channel id string.
            int NF_ID = 139810;
            Context context = getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = null;
            Notification notification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(String.valueOf(NF_ID), "chanel_name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
                builder = new Notification.Builder(context, String.valueOf(NF_ID));
            } else {
                builder = new Notification.Builder(context);
            }
            // Both callbacks get the same builder in turn, so mCallback1 can override what
            // mCallback set.
            if (mCallback != null) {
                mCallback.configNotification(builder);
            }
            if (mCallback1 != null) {
                mCallback1.configNotification(builder);
            }
            builder.setAutoCancel(false);
            notification = builder.build();
            // From API 29, a service holding a media projection must declare the mediaProjection
            // foreground service type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            CRLog.i(TAG + ":showNotification success");
            return true;
        } catch (Exception ex) {
            CRLog.i(TAG + ":showNotification ex:" + AndroidTool.throwable2String(ex));
        }
        return false;
    }

    /**
     * Failures here are ignored, so teardown always continues.
     */
    private void hideNotification() {
        CRLog.i(TAG + ":hideNotification");
        try {
            notificationManager.cancel(NOTIFICATION_ID);
            stopForeground(true);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The notification is removed before ScreenCapture drops its reference to this service.
        hideNotification();
        ScreenCapture.getInstance().onNotificationHide();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenCapture.getInstance().onConfigurationChanged(newConfig);
        CRLog.i("%s onConfigurationChanged:%d", TAG, newConfig.orientation);
    }

    /**
     * Read only when the notification is built in onCreate, so they must be set before the service
     * starts.
     */
    public static ScreenCallback mCallback = null;
    public static ScreenCallback mCallback1 = null;

    public interface ScreenCallback {
        public void configNotification(Notification.Builder builder);
    }
}
