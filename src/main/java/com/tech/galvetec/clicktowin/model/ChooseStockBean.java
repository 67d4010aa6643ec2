/*
 * Plain Serializable holder for one stock, with no base result class; all six fields start empty.
 */
package com.tech.galvetec.clicktowin.model;

import java.io.Serializable;

public class ChooseStockBean implements Serializable{

    public String stockcode = "";
    public String stockname = "";
    public String zqlb = "";
    public String addtime = "";
    public String nowPrice = "";
    public String stock_type = "";
}
