package com.quanorio.tougu.stock;

/**
 * The bar of the older chart package; it is the one of mh.quotationchart.
 */
public class KLineData extends mh.quotationchart.stock.data.KLineData {

	private static final long serialVersionUID = 1L;
}
