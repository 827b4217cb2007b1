/*
 * Extends ListView with two row views built in code: a hidden header that touch handling reveals
 * while the top of the list is pulled down, and a tappable footer. Pulling past PULL_TO_REFRESH
 * pixels and releasing calls onRefresh; a footer tap, or reaching the end while auto load is on,
 * calls onLoadMore. mRefreshing and mLoading stop either call from repeating until the owner calls
 * stopRefresh or stopLoadMore.
 */
package pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. The header is always the first
 * row, so item positions in click listeners are shifted by 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** How far, in pixels, the header must be pulled before release refreshes. */
    private static final int PULL_TO_REFRESH = 60;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private TextView mFooter;
    /**
     * Pull refresh is on by default; load more stays off until setPullLoadEnable(true) is called.
     */
    private boolean mPullRefresh = true;
    private boolean mPullLoad;
    private boolean mAutoLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mFooterAdded;
    /**
     * Raw screen Y of the last touch event; -1 between gestures.
     */
    private float mLastY = -1;
    /**
     * Downward distance pulled during the current gesture, never below 0.
     */
    private float mPulled;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderTime = new TextView(context);
        header.addView(mHeaderHint);
        header.addView(mHeaderTime);
        header.setVisibility(View.GONE);
        // Added as a non-selectable row with no data, before any adapter is set.
        addHeaderView(header, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, 24, 0, 24);
        mFooter.setText("查看更多");
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // super is called because the list listens to its own scrolling; an outside
        // setOnScrollListener call would replace this listener and stop auto load.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in before the adapter, so the adapter is wrapped once with both.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooter, null, false);
        }
        super.setAdapter(adapter);
        // On each setAdapter call, the footer's visibility is brought back in line with mPullLoad.
        mFooter.setVisibility(mPullLoad ? View.VISIBLE : View.GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Loads more on its own when the list is scrolled to its end. */
    public void setAutoLoadEnable(boolean enable) {
        mAutoLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新:" + time);
    }

    public void stopRefresh() {
        mRefreshing = false;
        ((View) mHeaderHint.getParent()).setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("查看更多");
    }

    private void startRefresh() {
        // Returns early if a refresh is already running or pull refresh is off, so onRefresh fires
        // only once per refresh.
        if (mRefreshing || !mPullRefresh) {
            return;
        }
        mRefreshing = true;
        ((View) mHeaderHint.getParent()).setVisibility(View.VISIBLE);
        mHeaderHint.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mLoading || !mPullLoad) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Counts only while the first row is on screen; once a pull has begun, upward
                // moves shrink it too. Example: moves of +40 then +30 give 70, which is over 60,
                // so the hint asks for release; a following move of -20 drops it back to 50.
                if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || mPulled > 0)) {
                    mPulled = Math.max(0, mPulled + deltaY);
                    ((View) mHeaderHint.getParent()).setVisibility(mPulled > 0 ? View.VISIBLE : View.GONE);
                    mHeaderHint.setText(mPulled > PULL_TO_REFRESH ? "松开刷新数据" : "下拉刷新");
                }
                break;
            default:
                // Any action other than down or move ends the gesture, up and cancel included. A
                // release beyond the threshold starts a refresh; otherwise the header hides unless
                // a refresh is already running.
                if (mPulled > PULL_TO_REFRESH) {
                    startRefresh();
                } else if (!mRefreshing) {
                    ((View) mHeaderHint.getParent()).setVisibility(View.GONE);
                }
                mPulled = 0;
                mLastY = -1;
                break;
        }
        // The list still receives every event, so it scrolls as usual during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so once setAdapter has added the footer,
        // this fires when scrolling stops with the footer row in view.
        if (mAutoLoad && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    /**
     * Required by the listener interface; nothing happens on each scroll step.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
