package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.List;

public class BigMomentsData {
    public static class RowsBean {
    }
}
