/*
 * Draws the header of the top visible section pinned over the list, and pushes it upward as the
 * next section's header scrolls into it. The view depends on an adapter that implements
 * PinnedSectionedHeaderAdapter, which maps each flat list position to a section, an index within
 * that section and a header flag. The adapter it is given is kept in mAdapter, unwrapped, so both
 * the drawing code and the nested click listener can reach it. The listener turns raw clicks into
 * a section number and an in-section index.
 */
package com.tech.galvetec.answer.view.pinnedListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的头部固定在列表顶部，下一组头部到达时把它推上去。
 */
public class PinnedHeaderListView extends ListView {

    /**
     * 分组适配器（SectionedBaseAdapter实现）
     */
    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        int getPositionInSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    /**
     * 点击子项时回调onItemClick（分组内位置），点击头部时回调onSectionClick
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            // Only null-checked here. The section lookup goes through mAdapter because ListView
            // wraps the adapter in a HeaderViewListAdapter once header or footer views are added,
            // and that wrapper does not implement the sectioned interface.
            ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
            PinnedSectionedHeaderAdapter sectioned = null;
            int position = rawPosition;
            if (adapterView instanceof ListView) {
                // The raw position counts the list's own header views, so subtracting them gives
                // the adapter position. A click on one of those header views leaves it negative,
                // and it is ignored below.
                position -= ((ListView) adapterView).getHeaderViewsCount();
                ListAdapter inner = ((PinnedHeaderListView) adapterView).mAdapter;
                if (inner instanceof PinnedSectionedHeaderAdapter) {
                    sectioned = (PinnedSectionedHeaderAdapter) inner;
                }
            }
            if (sectioned == null || position < 0 || adapter == null) {
                return;
            }
            int section = sectioned.getSectionForPosition(position);
            if (sectioned.isSectionHeader(position)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                // Items receive their index within the section. With sections of 2 and 3 items,
                // flat position 4 arrives as section 1, position 0.
                onItemClick(adapterView, view, section, sectioned.getPositionInSectionForPosition(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }

    private ListAdapter mAdapter;
    private View mCurrentHeader;
    private int mCurrentSection = -1;
    private float mHeaderOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Clearing the cached header and section forces dispatchDraw to fetch a header view from
        // the new adapter instead of reusing one built by the old adapter.
        mAdapter = adapter;
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the pinned header ends up painted on top of them.
        super.dispatchDraw(canvas);
        if (!(mAdapter instanceof PinnedSectionedHeaderAdapter) || mAdapter.getCount() == 0) {
            return;
        }
        PinnedSectionedHeaderAdapter adapter = (PinnedSectionedHeaderAdapter) mAdapter;
        // first is an adapter position. While a list header view is still the first visible row,
        // first is negative and no pinned header is drawn.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= mAdapter.getCount()) {
            return;
        }
        int section = adapter.getSectionForPosition(first);
        if (mCurrentHeader == null || section != mCurrentSection) {
            // The previous header view is passed back as convertView so the adapter can rebind it.
            // A view is only requested when the section changes.
            mCurrentHeader = adapter.getSectionHeaderView(section, mCurrentHeader, this);
            mCurrentSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The header is never attached as a child, so it is measured here to the padded width with
        // unbounded height and laid out at the origin; the canvas translation below positions it.
        mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mCurrentHeader.layout(0, 0, width, mCurrentHeader.getMeasuredHeight());

        // 下一组的头部顶到固定头部时，固定头部随之上移
        mHeaderOffset = 0;
        // Child i shows position first + i, and the loop stops at the first section header below
        // the top row. If that header's top is above the pinned header's bottom, the offset goes
        // negative: with a 40px header and the next header's top at 25px, mHeaderOffset is -15 and
        // the pinned header is drawn 15px higher.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < mAdapter.getCount() && adapter.isSectionHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < mCurrentHeader.getMeasuredHeight()) {
                    mHeaderOffset = top - mCurrentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        // Saving and restoring the canvas keeps the translation from shifting anything drawn after
        // the header.
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), mHeaderOffset);
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
