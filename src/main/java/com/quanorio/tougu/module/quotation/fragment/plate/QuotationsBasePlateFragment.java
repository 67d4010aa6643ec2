/*
 * Portrait detail screen shared by plate quotations, built on QuotationsBaseFragment through its
 * override hooks. initHead binds the head fields and initStockPopup binds the popup fields, and
 * onSnapShot then writes each incoming snapshot into both sets, colouring open, high and low
 * against the previous close. The title hooks build the name-and-code title and the snapshot time,
 * while addTitleView and dealPopGuideView hide average labels and three guide buttons that the
 * base class lays out. Subclasses supply the pages, their titles and a more specific stock type.
 */
package com.quanorio.tougu.module.quotation.fragment.plate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.module.quotation.fragment.QuotationsBaseFragment;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData;

public abstract class QuotationsBasePlateFragment extends QuotationsBaseFragment {

    /**
     * Head fields bound in initHead; onSnapShot writes all of them except tvPreClose without a
     * null check, so initHead must have run before the first snapshot.
     */
    private TextView tvOpen;
    private TextView tvHigh;
    private TextView tvLow;
    /**
     * Popup field, bound in initStockPopup only when mPopStockView exists and left null otherwise.
     */
    private TextView tvLB;
    private TextView tvVolumn;
    private TextView tvAmount;
    private TextView tvPreClose;

    //涨、跌、平
    private TextView tvUpCount;
    private TextView tvDownCount;
    private TextView tvEqualCount;

    //振幅
    private TextView tvZhenFu;

    @Override
    protected String getStockType() {
        return "plate";
    }

    @Override
    protected String getAlarmStockType() {
        return "zs";
    }

    @Override
    protected boolean hasHorNum() {
        return false;
    }

    @Override
    protected boolean hasPrice() {
        return false;
    }

    @Override
    protected boolean hasHuanshou() {
        return false;
    }

    @Override
    protected int getStockHeadViewResId() {
        return R.layout.jrj_quotation_head_index;
    }

    @Override
    protected boolean showTradeView() {
        return false;
    }

    @Override
    protected View generatePopStockView() {
        // Inflated with no parent, so the caller decides where the popup view is attached.
        return LayoutInflater.from(getContext()).inflate(R.layout.jrj_popup_index, null);
    }

    @Override
    protected void initStockPopup(View vv) {

        // Views are looked up in mPopStockView, so nothing is bound if it has not been created
        // yet, and onSnapShot then skips the popup values as well.
        if (null != mPopStockView) {
            this.tvLB       = (TextView)mPopStockView.findViewById(R.id.quotation_tv_liangbi);
            this.tvUpCount      = (TextView)mPopStockView.findViewById(R.id.quotation_tv_upcount);
            this.tvDownCount    = (TextView)mPopStockView.findViewById(R.id.quotation_tv_downcount);
            this.tvEqualCount   = (TextView)mPopStockView.findViewById(R.id.quotation_tv_equalcount);
            this.tvZhenFu      = (TextView)mPopStockView.findViewById(R.id.quotation_tv_zhenfu);
        }
    }

    @Override
    protected void initHead(View v) {

        this.tvOpen       = (TextView)v.findViewById(R.id.quotation_tv_open);
        this.tvHigh       = (TextView)v.findViewById(R.id.quotation_tv_high);
        this.tvLow        = (TextView)v.findViewById(R.id.quotation_tv_low);
        this.tvAmount     = (TextView)v.findViewById(R.id.quotation_tv_amount);
        this.tvVolumn     = (TextView)v.findViewById(R.id.quotation_tv_volumn);
        this.tvPreClose   = (TextView)v.findViewById(R.id.quotation_tv_preclose);
    }

    @Override
    protected void initBottomButton() {
        super.initBottomButton();
    }

    protected void addTitleView(int w, int h, final LinearLayout llTitle){

        super.addTitleView(w, h, llTitle);

        // Only the MLine and FiveMLine styles get the average labels hidden; other styles keep the
        // base title unchanged.
        if(ChartData.DiagramStyle.MLine == curDiagramStyle || ChartData.DiagramStyle.FiveMLine == curDiagramStyle){

            if(null == layoutTitle){
                return;
            }

            // Each missing view ends the method early, so if tv_m_avg_lb is absent, tv_m_avg stays
            // visible too; GONE also frees the space the labels took.
            if(null == layoutTitle.findViewById(R.id.tv_m_avg_lb)){
                return;
            }

            ((TextView)layoutTitle.findViewById(R.id.tv_m_avg_lb)).setVisibility(View.GONE);

            if(null == layoutTitle.findViewById(R.id.tv_m_avg)){
                return;
            }

            ((TextView)layoutTitle.findViewById(R.id.tv_m_avg)).setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTitleStr() {

        // Both parts must be non-blank: name Chips with code bk01 gives Chips(BK01), while a blank
        // code gives an empty title.
        if(StringUtils.isBlank(m_strStockName) || StringUtils.isBlank(m_strStockCode)){

            return "";
        }
        return m_strStockName + "(" + m_strStockCode.toUpperCase() + ")";
    }

    @Override
    protected String getTimeTitleStr() {

        // Falls back to an empty string until a snapshot has arrived.
        return null != snapshot ? snapshot.getTimeString() : "";
    }

    @Override
    public void onSnapShot(QuotationSnapshot sp) {

        // The base class handles the snapshot first; sp must be non-null because it is read
        // directly below.
        super.onSnapShot(sp);

        if(this.tvPreClose != null){
            this.tvPreClose.setText(CommonUtils.FormatFloat(sp.getPreClosePx(), DecimalNum));
        }

        this.tvOpen.setText(CommonUtils.FormatFloat(sp.getOpenPx(), DecimalNum));
        // Open, high and low are each coloured by CommonUtils.getColor against the same reference,
        // the previous close.
        this.tvOpen.setTextColor(CommonUtils.getColor(sp.getOpenPx(), sp.getPreClosePx()));
        this.tvHigh.setText(CommonUtils.FormatFloat(sp.getHighPx(), DecimalNum));
        this.tvHigh.setTextColor(CommonUtils.getColor(sp.getHighPx(), sp.getPreClosePx()));
        this.tvLow.setText(CommonUtils.FormatFloat(sp.getLowPx(), DecimalNum));
        this.tvLow.setTextColor(CommonUtils.getColor(sp.getLowPx(), sp.getPreClosePx()));

        // Volume is shown as an integer followed by the 手 unit; the amount uses its own formatter
        // with no suffix added here.
        this.tvVolumn.setText(CommonUtils.doubleToStringVolInteger(sp.getTradeVolume()) + "手");
        this.tvAmount.setText(CommonUtils.doubleToStringAmount(sp.getTradeValue()));

        // Liangbi, amplitude and counts are written only when the popup view exists.
        if(mPopStockView != null){

            // Liangbi is fixed at two decimals, while amplitude is a fraction scaled by 100, so
            // 0.0345 becomes 3.45 before DecimalNum formatting and the percent sign.
            this.tvLB.setText(CommonUtils.FormatFloat(sp.getNLiangbi(), 2));
            this.tvZhenFu.setText(CommonUtils.FormatFloat(sp.getPxAmplitude() * 100, DecimalNum) + "%");

            this.tvEqualCount.setText(sp.getEqualCount() + "");
            this.tvUpCount.setText(sp.getUpCount() + "");
            this.tvDownCount.setText(sp.getDownCount() + "");
        }
    }

    @Override
    protected void dealPopGuideView(View vv) {

        super.dealPopGuideView(vv);

        //隐藏三个指引按钮
        vv.findViewById(R.id.tv_qsyp).setVisibility(View.INVISIBLE);
        vv.findViewById(R.id.tv_jycz).setVisibility(View.INVISIBLE);
        vv.findViewById(R.id.tv_gdty).setVisibility(View.INVISIBLE);
    }
}
