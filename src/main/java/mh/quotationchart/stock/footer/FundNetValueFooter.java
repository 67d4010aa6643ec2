/*
 * Month labels for fund net value charts, reusing KFooter with monthCountForDraw set to 2 at
 * construction.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;

import mh.quotationchart.stock.diagram.Diagram;

public class FundNetValueFooter extends KFooter {

    public FundNetValueFooter(Context context, Diagram diagram) {
        super(context, diagram);
        monthCountForDraw = 2;
    }
}
