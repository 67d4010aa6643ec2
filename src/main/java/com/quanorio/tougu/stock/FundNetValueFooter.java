/*
 * Month footer for the fund chart whose label spacing starts at two months; KFooter.draw sets that
 * spacing again on each draw.
 */
package com.quanorio.tougu.stock;

import android.content.Context;

public class FundNetValueFooter extends KFooter{

	public FundNetValueFooter(Context c, Diagram diagram) {
		super(c, diagram);
		monthCountForDraw=2;
	}

}
