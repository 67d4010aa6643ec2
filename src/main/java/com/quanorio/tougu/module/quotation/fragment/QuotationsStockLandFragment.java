/*
 * Landscape chart for a single stock: it turns on the CPX line in the minute chart, identifies the
 * type as "stock" with price type "s", and fixes Shanghai-market prices to two decimals.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class QuotationsStockLandFragment extends QuotationsLandBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);

        minChartView.setShowCPX(true);

        return view;
    }
    @Override
    protected String getStockType() {
        return "stock";
    }
    @Override
    protected int getStockDecimalNum() {
        // The market "cn.sh" always uses 2 decimals; any other market uses the base class default.
        if (m_strStockMarket.equals("cn.sh")) {//上证小数点后面2位
            return 2;
        }
        return super.getStockDecimalNum();
    }

    @Override
    protected String getStockPriceType() {
        return "s";
    }
}
