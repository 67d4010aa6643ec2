// Part of the stand-in for TableFixHeaders com.inqbarna.tablefixheaders (not served by Maven Central), written from
// the app's calls: a table whose header row (row -1) and header column (column -1) stay in place while the body
// scrolls.
// The table view: it asks the adapter for every cell, places the cells by the adapter's widths and heights, and
// scrolls the body (and the headers along their axis) with a drag.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.TableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TableFixHeaders extends ViewGroup {
    private TableAdapter adapter;
    private final List<int[]> cells = new ArrayList<int[]>();
    private final int touchSlop;
    private int scrollX;
    private int scrollY;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollX = 0;
        scrollY = 0;
        rebuild();
    }

    /** Adds the body cells first and the headers last, so that the headers are drawn over the scrolled body. */
    private void rebuild() {
        removeAllViews();
        cells.clear();
        if (adapter == null) {
            requestLayout();
            return;
        }
        int rows = adapter.getRowCount();
        int columns = adapter.getColumnCount();
        // Views are built for every row and column at once, while the library builds only the
        // cells that fit on screen.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                addCell(r, c);
            }
        }
        for (int c = 0; c < columns; c++) {
            addCell(-1, c);
        }
        for (int r = 0; r < rows; r++) {
            addCell(r, -1);
        }
        addCell(-1, -1);
        requestLayout();
    }

    private void addCell(int row, int column) {
        // Every call passes null as convertView, so the adapter inflates a new view for each cell,
        // while the library hands back a recycled view of the same item view type.
        View view = adapter.getView(row, column, null, this);
        if (view == null) {
            return;
        }
        cells.add(new int[]{row, column});
        addView(view);
    }

    private int columnLeft(int column) {
        int x = 0;
        for (int c = -1; c < column; c++) {
            x += adapter.getWidth(c);
        }
        return x;
    }

    private int rowTop(int row) {
        int y = 0;
        for (int r = -1; r < row; r++) {
            y += adapter.getHeight(r);
        }
        return y;
    }

    private int maxScrollX() {
        return adapter == null ? 0 : Math.max(0, columnLeft(adapter.getColumnCount()) - getWidth());
    }

    private int maxScrollY() {
        return adapter == null ? 0 : Math.max(0, rowTop(adapter.getRowCount()) - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (adapter != null) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = columnLeft(adapter.getColumnCount());
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int tableHeight = rowTop(adapter.getRowCount());
                height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                        ? Math.min(height, tableHeight) : tableHeight;
            }
            for (int i = 0; i < getChildCount(); i++) {
                int[] cell = cells.get(i);
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(adapter.getWidth(cell[1]), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(adapter.getHeight(cell[0]), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        scrollX = Math.max(0, Math.min(scrollX, maxScrollX()));
        scrollY = Math.max(0, Math.min(scrollY, maxScrollY()));
        for (int i = 0; i < getChildCount(); i++) {
            int[] cell = cells.get(i);
            int x = columnLeft(cell[1]) - (cell[1] == -1 ? 0 : scrollX);
            int y = rowTop(cell[0]) - (cell[0] == -1 ? 0 : scrollY);
            getChildAt(i).layout(x, y, x + adapter.getWidth(cell[1]), y + adapter.getHeight(cell[0]));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollX = Math.max(0, Math.min(scrollX + (int) (lastX - event.getX()), maxScrollX()));
                scrollY = Math.max(0, Math.min(scrollY + (int) (lastY - event.getY()), maxScrollY()));
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                requestLayout();
                return true;
            // When the finger lifts, the table stops where the drag left it, while the library
            // keeps scrolling with a fling at the drag's speed.
            default:
                return true;
        }
    }
}
