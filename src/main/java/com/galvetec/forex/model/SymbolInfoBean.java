/*
 * Response bean that extends the shared result base and carries a list of symbol quote entries.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 獲取Symbol_Info
 *
 */

public class SymbolInfoBean extends BaseReasultBean{

    public List<SymbolQuoteInfo> data;
}
