/*
 * Declares one callback through which an implementer supplies the current QuotationDayTimeLine on
 * demand.
 */
package com.quanorio.tougu.module.quotation.listener;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;

public interface QuotationTimeLineDataChangeInterface {
    public QuotationDayTimeLine onQuotationDayTimeLineChange();
}
