/*
 * Result whose data member is a LinkedList of ChooseStock.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.LinkedList;

public class OptionalStockDataListBean extends BaseReasultBean {


    public LinkedList<ChooseStock> data;
}
