package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chart tabs of a quote screen (分时, 五日, 日K, ...). Each tab carries its diagram style as tag.
 * A click on a tab tells the listener; a selectable tab also becomes the selected one. A tab made
 * unselectable (the minute tab before a period is chosen) only reports the click.
 */
public class KLineTabIndicator extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private static final int SELECTED_COLOR = 0xFF3996F2;
    private static final int NORMAL_COLOR = 0xFF666666;

    private OnTabClickListener listener;
    private boolean[] selectable = new boolean[0];
    private int currentItem = -1;

    public KLineTabIndicator(Context context) {
        this(context, null);
    }

    public KLineTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** Builds one tab a name; tags[i] (when given) becomes the tag of tab i. */
    public void setTabs(String[] names, Object[] tags) {
        removeAllViews();
        selectable = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            tab.setPadding(0, pad, 0, pad);
            if (tags != null && i < tags.length) {
                tab.setTag(tags[i]);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectable[index]) {
                        setCurrentItem(index);
                    }
                    if (listener != null) {
                        listener.onTabClick(index);
                    }
                }
            });
            selectable[i] = true;
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        currentItem = -1;
        updateTabs();
    }

    public View getTabItemAt(int index) {
        return getChildAt(index);
    }

    public void setTabItemText(int index, String text) {
        View tab = getChildAt(index);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(text);
        }
    }

    /**
     * Puts an icon beside the text of a tab; position is the side as in
     * setCompoundDrawablesWithIntrinsicBounds: 0 left, 1 top, 2 right, 3 bottom.
     */
    public void setTabItemIcon(int index, int resId, int position) {
        View tab = getChildAt(index);
        if (!(tab instanceof TextView)) {
            return;
        }
        int[] res = new int[4];
        if (position >= 0 && position < 4) {
            res[position] = resId;
        }
        ((TextView) tab).setCompoundDrawablesWithIntrinsicBounds(res[0], res[1], res[2], res[3]);
    }

    public void setTabItemSelectable(int index, boolean canSelect) {
        if (index >= 0 && index < selectable.length) {
            selectable[index] = canSelect;
        }
    }

    /** Marks a tab as the selected one; it does not tell the listener. */
    public void setCurrentItem(int item) {
        currentItem = item;
        updateTabs();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == currentItem ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
        setBackgroundColor(Color.WHITE);
    }
}
