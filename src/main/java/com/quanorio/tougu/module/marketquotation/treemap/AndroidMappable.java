/*
 * Extends a treemap item with its bounds as an Android RectF and the data label it draws.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

import android.graphics.RectF;

import com.quanorio.tougu.module.marketquotation.jsonbean.StockSector;

public interface AndroidMappable extends Mappable{

     public RectF getBoundsRectF();

    public StockSector.DataBean.ItemsBean getLabel();
}
