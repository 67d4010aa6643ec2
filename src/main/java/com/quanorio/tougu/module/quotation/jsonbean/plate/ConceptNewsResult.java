package com.quanorio.tougu.module.quotation.jsonbean.plate;

import java.util.List;

public class ConceptNewsResult {
    public static class NewsBean {
    }
}
