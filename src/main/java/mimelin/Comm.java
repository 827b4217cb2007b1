package mimelin;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import esri.com.fangchan.ToastUtils;

public class Comm {

    public static void ToastUtils(Context context, String msg) {
        ToastUtils.ToastShow(context, msg);
    }

    /** Dismisses the busy dialog; null is ignored. */
    public static void cancelDialog(MyProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The time of a refresh, shown under the pull-to-refresh header. */
    public static String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getDateTimeFromMillisecond(Long millisecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millisecond));
    }

    /** A text for a row; null shows as empty. */
    public static String getData(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Makes a list inside a scrolling parent as tall as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 注册提示: shown when a job needs a user and nobody is logged in.
     */
    public static void ZhuCeTS(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("注册提示")
                .setMessage("您还没有登录，请先登录；没有账号请先注册")
                .setPositiveButton("确定", null)
                .show();
    }
}
