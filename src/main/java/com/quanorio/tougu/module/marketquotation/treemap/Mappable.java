/*
 * One treemap item: a size that layouts read, bounds that they write, and order and depth values.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

public interface Mappable {

    Rect getBounds();
    double getSize();
    void setBounds(Rect newBounds);
    void setBounds(double x, double y, double w, double h);
    void setSize(double newSize);
    void setOrder(int i);
    int getOrder();
    void setDepth(int d);
    int getDepth();
}
