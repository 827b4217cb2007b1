// Stand-in for the popup menu library (me.kareluo.ui), written for this project because the
// library can't be had here. It holds only the members the app calls.
package me.kareluo.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a popup menu: one clickable TextView per OptionMenu, holding its title.
 * PopupMenuView uses it as its content view.
 */
public class OptionMenuView extends LinearLayout {

    public interface OnOptionMenuClickListener {
        /**
         * Called with the clicked row's position and menu. Returning true closes the popup.
         */
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }

    private final List<OptionMenu> menus = new ArrayList<>();
    private OnOptionMenuClickListener listener;

    OptionMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    void setOnOptionMenuClickListener(OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with one TextView per menu, in list order. Call setOrientation first:
     * vertical rows take the full width, horizontal ones their own.
     */
    void setOptionMenus(List<OptionMenu> items) {
        menus.clear();
        if (items != null) {
            menus.addAll(items);
        }
        removeAllViews();
        int padH = dp(16);
        int padV = dp(10);
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(menus.get(i).getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padH, padV, padH, padV);
            row.setClickable(true);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptionMenuClick(position, menus.get(position));
                    }
                }
            });
            int width = getOrientation() == VERTICAL
                    ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            addView(row, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
