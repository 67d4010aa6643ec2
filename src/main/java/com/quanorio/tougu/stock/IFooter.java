package com.quanorio.tougu.stock;

/**
 * A footer under a chart of this package: give it data and a rect, then draw. It is the footer of
 * mh.quotationchart.
 */
public interface IFooter extends mh.quotationchart.stock.footer.IFooter {
}
