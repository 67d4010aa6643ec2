/*
 * Plain holder for one institutional holding record as text: quantities and scales per holder kind
 * (fund, securities company, insurance, QFII), the total count and overall ratio, the end date and
 * the stock identity. Nothing here parses, sums or validates these values, so JGCG_SUM and SCALE
 * are whatever the source supplied.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 机构持股
 * 
 */
public class F10JGCGData {
	public CharSequence MARKET_TYPE_ID;
	public CharSequence S_STKNAME;
	public CharSequence N_FUND_SCALE;
	public CharSequence S_STKCODE;
	public CharSequence N_SECURITIES_COMPANY_HOLD_QUANTITY;
	public CharSequence N_INSURANCE_COMMON_SCALE;
	public CharSequence N_INSURANCE_HOLD_QUANTITY;
	public CharSequence N_QFII_HOLD_QUANTITY;
	public CharSequence N_FUND_HOLD_QUANTITY;
	public CharSequence N_INSURANCE_COMMON_HOLD_QUANTITY;
	public CharSequence SCALE; // 机构持股比例
	public CharSequence N_QFII_SCALE;
	public CharSequence N_INSURANCE_SCALE;
	public CharSequence JGCG_SUM; // 机构持股总数
	public CharSequence N_SECURITIES_COMPANY_SCALE;
	public CharSequence D_END_DATE;
}
