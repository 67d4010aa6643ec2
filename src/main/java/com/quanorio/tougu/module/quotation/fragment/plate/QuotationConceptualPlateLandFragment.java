/*
 * Landscape plate screen for concept plates, reporting "plateconceptual" as both its stock type
 * and its price type.
 */
package com.quanorio.tougu.module.quotation.fragment.plate;

public class QuotationConceptualPlateLandFragment extends QuotationsBasePlateLandFragment {
    @Override
    protected String getStockType() {
        return "plateconceptual";
    }

    @Override
    protected String getStockPriceType() {
        return "plateconceptual";
    }
}
