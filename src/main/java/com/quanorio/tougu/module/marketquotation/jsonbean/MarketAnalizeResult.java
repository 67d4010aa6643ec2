package com.quanorio.tougu.module.marketquotation.jsonbean;

import java.util.List;

public class MarketAnalizeResult {
    public static class DataBean {
    }
}
