/*
 * Builds a bottom sheet from a list of names. onCreate pins the window to the bottom edge at full
 * width, fills a ListView with one row per name, and wires up the row and cancel taps. A row tap
 * passes the AdapterView callback's arguments unchanged to the SelectDialogListener, so position
 * indexes the names list.
 */
package imagepickerdemo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import esri.com.fangchan.R;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: one row per name and a 取消 button. Tapping a row
 * closes the sheet and tells the listener which row it was.
 */
public class SelectDialog extends Dialog {
    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        // A tap outside the sheet closes it without calling the listener, the same as the cancel
        // button.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectdialog_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height wrapping the rows, so the sheet sits flush against
        // the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) findViewById(R.id.selectdialog_list);
        listView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.selectdialog_item, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the listener runs, so it is already closing
                // whatever the listener goes on to do.
                dismiss();
                mListener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.selectdialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
