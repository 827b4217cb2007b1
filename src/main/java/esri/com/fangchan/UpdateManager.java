/*
 * Fetches a JSON version description from the server's version address on a worker thread, then
 * passes the reply to the main thread, where it is compared with the installed versionCode. A
 * newer version opens a dialog that cannot be cancelled, and its buttons report UPDATE or CANCEL
 * to the caller's IDialogControl. No newer version, or any failure along the way, reports
 * NO_UPDATE. onShowDialog fires as soon as the dialog is on screen.
 */
package esri.com.fangchan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import bean.Path;
import webservice.StreamTool;

/**
 * Checks the server for a newer version of the app and offers its download.
 */
public class UpdateManager {

    /** No newer version, or the check failed. */
    public static final int NO_UPDATE = 0;
    /** The download address was opened. */
    public static final int UPDATE = 1;
    /** The user declined the update. */
    public static final int CANCEL = 2;

    /**
     * Used to build the dialog, look up the package and start the browser; an AlertDialog needs an
     * Activity context.
     */
    private Context mContext;
    /**
     * Bound to the main looper, so the reply is handled and any dialog is built on the UI thread,
     * whichever thread called checkUpdate.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface IDialogControl {
        /**
         * Called once the update dialog is on screen.
         */
        void onShowDialog();

        /**
         * Receives NO_UPDATE, UPDATE or CANCEL.
         */
        void getPosition(int position);
    }

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * Asks the server for its newest version and compares it with the app's own. Every outcome,
     * failures included, ends in control.getPosition.
     */
    public void checkUpdate(final IDialogControl control) {
        new Thread() {
            @Override
            public void run() {
                // Stays null when the request fails; parsing it in onReply then throws, and the
                // catch reports NO_UPDATE.
                String reply = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(Path.getBase() + "version").openConnection();
                    // Connect and read each wait up to 60 seconds, so an unreachable server can
                    // delay the NO_UPDATE answer by a minute or more.
                    conn.setConnectTimeout(60 * 1000);
                    conn.setReadTimeout(60 * 1000);
                    InputStream is = conn.getInputStream();
                    try {
                        reply = new String(StreamTool.read(is), "UTF-8");
                    } finally {
                        is.close();
                    }
                } catch (Exception e) {
                    Utils.LogUtils(e.getMessage());
                }
                // Copied into a final local so that the Runnable can capture it.
                final String result = reply;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onReply(result, control);
                    }
                });
            }
        }.start();
    }

    private void onReply(String reply, IDialogControl control) {
        try {
            // The reply must be a JSON object holding an int versionCode, a versionName and a url;
            // a missing key throws and ends as NO_UPDATE.
            JSONObject json = new JSONObject(reply);
            int own = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // The test is strictly greater, so equal codes count as up to date: server 12 against
            // installed 11 shows the dialog, and 11 against 11 reports NO_UPDATE.
            if (json.getInt("versionCode") > own) {
                showNoticeDialog(json.getString("versionName"), json.getString("url"), control);
                // Returning here skips NO_UPDATE, because the dialog's buttons report the outcome
                // instead.
                return;
            }
        } catch (Exception e) {
            Utils.LogUtils(e.getMessage());
        }
        control.getPosition(NO_UPDATE);
    }

    private void showNoticeDialog(String versionName, final String url, final IDialogControl control) {
        // Not cancellable, so back presses and outside taps cannot close it, and the outcome
        // always comes from one of the two buttons.
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage("发现新版本V" + versionName + "，是否更新？")
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the download url in whatever app handles ACTION_VIEW; this class
                        // downloads nothing itself.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        control.getPosition(UPDATE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        control.getPosition(CANCEL);
                    }
                })
                .show();
        // Called after show(), so the caller learns the dialog is up before either button can be
        // pressed.
        control.onShowDialog();
    }
}
