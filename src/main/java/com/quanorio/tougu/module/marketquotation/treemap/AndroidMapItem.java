package com.quanorio.tougu.module.marketquotation.treemap;

import android.graphics.RectF;

import com.quanorio.tougu.module.marketquotation.jsonbean.StockSector;

/**
 * One cell of the market treemap: its size (the market value of the sector or stock), the item it
 * shows and what its value line shows (state 0: net inflow, otherwise the change ratio).
 */
public class AndroidMapItem implements AndroidMappable {
    private double size;
    private Rect bounds = new Rect();
    private int order = 0;
    private int depth;
    private final StockSector.DataBean.ItemsBean label;
    /** 0: the cell shows the net inflow; otherwise the change ratio. */
    public int state;

    public AndroidMapItem(double size, StockSector.DataBean.ItemsBean label) {
        this(size, label, 0);
    }

    public AndroidMapItem(double size, StockSector.DataBean.ItemsBean label, int state) {
        this.size = size;
        this.label = label;
        this.state = state;
    }

    @Override
    public RectF getBoundsRectF() {
        return new RectF((float) bounds.x, (float) bounds.y, (float) (bounds.x + bounds.w), (float) (bounds.y + bounds.h));
    }

    @Override
    public StockSector.DataBean.ItemsBean getLabel() {
        return label;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public double getSize() {
        return size;
    }

    @Override
    public void setBounds(Rect newBounds) {
        this.bounds = newBounds;
    }

    @Override
    public void setBounds(double x, double y, double w, double h) {
        bounds.setRect(x, y, w, h);
    }

    @Override
    public void setSize(double newSize) {
        this.size = newSize;
    }

    @Override
    public void setOrder(int i) {
        this.order = i;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setDepth(int d) {
        this.depth = d;
    }

    @Override
    public int getDepth() {
        return depth;
    }
}
