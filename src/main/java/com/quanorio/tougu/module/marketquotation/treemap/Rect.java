package com.quanorio.tougu.module.marketquotation.treemap;

/**
 * A rectangle of the treemap layout in double precision: left x, top y, width w, height h.
 */
public class Rect {
    public double x;
    public double y;
    public double w;
    public double h;

    public Rect() {
        this(0, 0, 1, 1);
    }

    public Rect(double x, double y, double w, double h) {
        setRect(x, y, w, h);
    }

    public void setRect(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /** The longer side over the shorter one (1 for a square); infinite when a side is 0. */
    public double aspectRatio() {
        return Math.max(w / h, h / w);
    }

    public Rect copy() {
        return new Rect(x, y, w, h);
    }

    @Override
    public String toString() {
        return "Rect: " + x + ", " + y + ", " + w + ", " + h;
    }
}
