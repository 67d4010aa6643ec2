/*
 * Flattens sections into one list for ListView: each section takes one row for its header,
 * followed by one row per item. Subclasses supply counts, data and views by section and in-section
 * index. Each flat-position method walks the sections from the start and recomputes the boundaries
 * on every call, so lookup cost grows with the number of sections. The final overrides keep
 * ListView and the pinned header agreeing on that layout.
 */
package com.tech.galvetec.answer.view.pinnedListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组适配器：每组先是一个头部，再是该组的子项。子类只按(组, 组内位置)提供数据和视图。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        // Each section adds its item count plus one header row, so sections of 2 and 3 items give
        // 7 rows.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /**
     * 列表位置对应的组；超出末尾时为最后一组
     */
    @Override
    public final int getSectionForPosition(int position) {
        // Section i covers the half-open range [start, end). With counts 2 and 3, positions 0 to 2
        // fall in section 0 and positions 3 to 6 in section 1. With no sections at all this
        // returns -1.
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return i;
            }
            start = end;
        }
        return getSectionCount() - 1;
    }

    /**
     * 列表位置在组内的序号；头部为-1
     */
    @Override
    public final int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // The header sits at start, so it yields -1 and the first item yields 0. Position
                // 4 with counts 2 and 3 gives 4 - 3 - 1 = 0.
                return position - start - 1;
            }
            start = end;
        }
        // Positions past the last row also yield -1, so isSectionHeader reports them as headers.
        return -1;
    }

    @Override
    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // Two view types keep ListView from recycling a header view into an item slot or the
        // reverse. The count returned below must stay at 2 to match.
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
