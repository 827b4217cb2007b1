// Stand-in for the popup menu library (me.kareluo.ui), written for this project because the
// library can't be had here. It holds only the members the app calls.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A PopupWindow listing OptionMenu titles as clickable rows next to an anchor view. A click calls
 * the listener with the row's position and menu, and closes the popup when the listener returns
 * true.
 */
public class PopupMenuView extends PopupWindow {
    // Sides of the anchor, as passed to setSites.
    private static final int SITE_LEFT = 0;
    private static final int SITE_TOP = 1;
    private static final int SITE_RIGHT = 2;
    private static final int SITE_BOTTOM = 3;

    private final OptionMenuView menuView;
    private final List<OptionMenu> menuItems = new ArrayList<>();
    private OptionMenuView.OnOptionMenuClickListener listener;
    private int orientation = LinearLayout.VERTICAL;
    private int[] sites = {SITE_BOTTOM};

    public PopupMenuView(Context context) {
        super(context);
        menuView = new OptionMenuView(context);
        menuView.setBackgroundColor(Color.WHITE);
        menuView.setOnOptionMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
            @Override
            public boolean onOptionMenuClick(int position, OptionMenu menu) {
                if (listener != null && listener.onOptionMenuClick(position, menu)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    public void setMenuItems(List<OptionMenu> items) {
        menuItems.clear();
        if (items != null) {
            menuItems.addAll(items);
        }
    }

    /**
     * Sides of the anchor to try, in order of preference: 0 left, 1 top, 2 right, 3 bottom. The
     * popup goes on the first side where it fits on the screen, or on the first side if it fits
     * nowhere.
     */
    public void setSites(int... sites) {
        if (sites != null && sites.length > 0) {
            this.sites = sites.clone();
        }
    }

    /**
     * LinearLayout.VERTICAL lays the rows out one under another, LinearLayout.HORIZONTAL side by
     * side.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Shows the menu items next to anchor. Does nothing while the popup is already showing.
     */
    public void show(View anchor) {
        if (isShowing()) {
            return;
        }
        menuView.setOrientation(orientation);
        menuView.setOptionMenus(menuItems);
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = menuView.getMeasuredWidth();
        int height = menuView.getMeasuredHeight();

        DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int[] position = null;
        for (int site : sites) {
            int[] candidate = place(site, location, anchor, width, height, metrics);
            if (candidate != null && fits(candidate, width, height, metrics)) {
                position = candidate;
                break;
            }
        }
        if (position == null) {
            position = place(sites[0], location, anchor, width, height, metrics);
        }
        if (position == null) {
            position = place(SITE_BOTTOM, location, anchor, width, height, metrics);
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    /**
     * The screen position of the popup's top left corner on the given side of the anchor,
     * centred along that side and kept on the screen across it; null for an unknown side.
     */
    private static int[] place(int site, int[] anchorLocation, View anchor, int width, int height,
            DisplayMetrics metrics) {
        int ax = anchorLocation[0];
        int ay = anchorLocation[1];
        int centreX = clamp(ax + (anchor.getWidth() - width) / 2, metrics.widthPixels - width);
        int centreY = clamp(ay + (anchor.getHeight() - height) / 2, metrics.heightPixels - height);
        switch (site) {
            case SITE_LEFT:
                return new int[]{ax - width, centreY};
            case SITE_TOP:
                return new int[]{centreX, ay - height};
            case SITE_RIGHT:
                return new int[]{ax + anchor.getWidth(), centreY};
            case SITE_BOTTOM:
                return new int[]{centreX, ay + anchor.getHeight()};
            default:
                return null;
        }
    }

    private static boolean fits(int[] position, int width, int height, DisplayMetrics metrics) {
        return position[0] >= 0 && position[1] >= 0
                && position[0] + width <= metrics.widthPixels
                && position[1] + height <= metrics.heightPixels;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
