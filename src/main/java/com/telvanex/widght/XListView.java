/*
 * ListView with a pull-down refresh row at position 0 and a load-more row at the end, both plain
 * TextViews added as non-selectable header and footer. onTouchEvent measures the vertical drag
 * from the finger-down point. Dragging down at the top grows the header, and releasing past the
 * threshold calls onRefresh. Releasing after an upward drag past the threshold while the last row
 * is visible calls startLoadMore, as does tapping the footer. The caller ends each phase with
 * stopRefresh or stopLoadMore.
 */
package com.telvanex.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头（第 0 行）和上拉加载尾的 ListView；头尾都不是可选的数据行
 */
public class XListView extends ListView {
    /**
     * Threshold in raw pixels of finger travel, compared with the full drag while the header grows
     * by half of it; at 120 the header is 60 pixels high.
     */
    private static final int PULL_DISTANCE = 120;

    private final TextView mHeader;
    private final TextView mFooter;
    private IXListViewListener mListener;
    private boolean mPullLoadEnable;
    private boolean mLoading;
    /**
     * Raw Y of the last finger-down event, which every drag distance is measured from.
     */
    private float mDownY = -1;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = row(context, "下拉刷新");
        // Height 0 hides the header until a pull grows it.
        mHeader.setHeight(0);
        // Added in the constructor, before any adapter is set, so the header and footer are in
        // place when the adapter is wrapped.
        addHeaderView(mHeader, null, false);
        mFooter = row(context, "加载更多");
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Enabling also resets the footer text, for example after "没有更多了".
        mFooter.setVisibility(enable ? VISIBLE : GONE);
        if (enable) {
            mFooter.setText("加载更多");
        }
    }

    public void stopRefresh() {
        // Collapses the header and restores its idle text.
        mHeader.setHeight(0);
        mHeader.setText("下拉刷新");
    }

    public void stopLoadMore(boolean hasMore) {
        // Clearing mLoading allows the next startLoadMore. hasMore changes only the footer text;
        // loading stays enabled until setPullLoadEnable(false).
        mLoading = false;
        mFooter.setText(hasMore ? "加载更多" : "没有更多了");
    }

    private void startLoadMore() {
        // Blocks a second load before stopLoadMore, and blocks loading while disabled or without a
        // listener.
        if (mPullLoadEnable && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a drag 300 pixels down from the down point sets the header height
                // to 150 and shows the release text, since 300 exceeds 120.
                float delta = ev.getRawY() - mDownY;
                // Applies only while the header row is visible; an upward drag leaves the header
                // unchanged.
                if (getFirstVisiblePosition() == 0 && delta > 0) {
                    mHeader.setHeight((int) delta / 2);
                    mHeader.setText(delta > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                float moved = ev.getRawY() - mDownY;
                // A release past the threshold keeps the header at its stretched height while
                // refreshing; any other release collapses it.
                if (getFirstVisiblePosition() == 0 && moved > PULL_DISTANCE && mListener != null) {
                    mHeader.setText("正在刷新...");
                    mListener.onRefresh();
                } else {
                    mHeader.setHeight(0);
                }
                // moved is negative for an upward drag, so loading needs more than 120 pixels of
                // upward travel while the last row, counting the footer, is in view.
                if (getLastVisiblePosition() >= getCount() - 1 && moved < -PULL_DISTANCE) {
                    startLoadMore();
                }
                break;
        }
        // The event is always passed on, so normal scrolling still happens during a pull.
        return super.onTouchEvent(ev);
    }
}
