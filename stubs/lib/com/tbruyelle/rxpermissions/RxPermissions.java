// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions, RxJava 1 line), written for
// this project because the library can't be had here. It holds only the members the app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

/**
 * Reports whether permissions are granted. It does not show the system request dialog: request
 * emits, once, whether every given permission is granted right now, then completes.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits true when all of permissions are granted (false as soon as one is not), then
     * completes. The check runs when the observable is subscribed to.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
