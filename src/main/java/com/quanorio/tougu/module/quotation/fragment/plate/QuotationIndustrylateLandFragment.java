/*
 * Landscape plate screen for industry plates, reporting "plateindustry" as both its stock type and
 * its price type.
 */
package com.quanorio.tougu.module.quotation.fragment.plate;

public class QuotationIndustrylateLandFragment extends QuotationsBasePlateLandFragment {

    @Override
    protected String getStockType() {
        return "plateindustry";
    }

    @Override
    protected String getStockPriceType() {
        return "plateindustry";
    }
}
