package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.List;

public class DapanYiDongResult {
    public static class Data {
        public static class DapanYiDongData {
            public static class StockInfo {
            }
        }
    }
}
