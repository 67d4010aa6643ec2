/*
 * Lays a model's items into a rectangle, and also reports a name and a description.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

public interface MapLayout {

	void layout(MapModel node, Rect bounds);
    public String getName();
    public String getDescription();
}
