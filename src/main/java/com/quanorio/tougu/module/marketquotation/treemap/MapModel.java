/*
 * Supplies the array of items that a layout positions.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

public interface MapModel {

    Mappable[] getItems();
}
