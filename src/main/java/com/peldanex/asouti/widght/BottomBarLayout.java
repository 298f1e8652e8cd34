/*
 * Keeps a row of BottomBarItem children and a ViewPager in step. A tap calls setCurrentItem, which
 * marks the tab and moves the pager without animation; a swipe reaches select through the
 * page-change listener. Both paths share mCurrentItem, so the selection listener fires only when
 * the position actually changes. Every direct child must be a BottomBarItem and at least one must
 * exist, because onFinishInflate casts each child and marks index 0 as selected.
 */
package com.peldanex.asouti.widght;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：与 ViewPager 联动，点标签切页，翻页选中对应标签
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private ViewPager mViewPager;
    private OnItemSelectedListener mListener;
    /**
     * Index of the selected tab, starting at 0; select compares against it to avoid repeated
     * callbacks.
     */
    private int mCurrentItem;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Captured once per child so each click listener targets its own index.
            final int position = i;
            BottomBarItem item = (BottomBarItem) getChildAt(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            mItems.add(item);
        }
        // Tab 0 starts selected without calling the listener.
        mItems.get(mCurrentItem).setSelected(true);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The listener is added and never removed; a repeated onPageSelected for the current
        // position only re-marks the tabs.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // select runs first, so the listener fires once. The pager's onPageSelected then calls
        // select again with the same position, which only re-marks the tabs.
        select(position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * 未读数为 0 时隐藏角标
     */
    public void setUnread(int position, int count) {
        // position indexes the children in layout order, and an index outside them throws.
        mItems.get(position).setUnreadNum(count);
    }

    private void select(int position) {
        // Every tab is updated, not just the old and new ones, so exactly one tab ends up
        // selected.
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == position);
        }
        if (position != mCurrentItem) {
            mCurrentItem = position;
            if (mListener != null) {
                mListener.onItemSelected(mItems.get(position), position);
            }
        }
    }
}
