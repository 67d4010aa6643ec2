package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.List;

public class QuotationStockAnalyseResult {
    public static class QuotationStockAnalyseChart {
    }

    public static class QuotationStockAnalyseKlineItem {
    }

    public static class QuotationStockAnalyseLong {
    }

    public static class QuotationStockAnalyseLongInstitutionRate {
    }

    public static class QuotationStockAnalyseLongItem {
    }

    public static class QuotationStockAnalyseMiddle {
    }

    public static class QuotationStockAnalyseShort {
    }

    public static class QuotationStockAnalyseShortFlowItem {
    }

    public static class QuotationStockAnalyseToday {
    }

    public static class QuotationStockAnalyseTodaySignal {
    }

    public static class QuotationStockAnalyseZS {
    }

    public static class ZSDetailItem {
    }
}
