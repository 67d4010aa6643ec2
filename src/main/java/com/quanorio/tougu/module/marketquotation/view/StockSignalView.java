/*
 * Shows one stock signal row: fillSignal copies a SemaphoreBean into the time, price-and-change
 * and signal-name views, colouring them by the sign of the change and by the lookRise flag. The
 * bean is kept so later clicks can use it. Both clickable views go through onClick, which first
 * notifies the optional StockSignalViewAddPointInterface callback and then opens either an
 * explanation dialog or the quotation screen. initView must run before fillSignal, because it
 * finds the child views and loads the two border drawables.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.dialog.CustomDialog;
import com.quanorio.tougu.module.marketquotation.MarketSignalIndexConfig;
import com.quanorio.tougu.module.marketquotation.responsebean.MarketSignalIndexResponse;
import com.quanorio.tougu.module.marketquotation.responsebean.SemaphoreBean;
import com.quanorio.tougu.module.marketquotation.responsebean.ZSTipMessageResponse;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.SpanableUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 * 股票信号View
 */
public class StockSignalView extends BaseSelfView implements View.OnClickListener {

    /**
     * Last bean passed to fillSignal, possibly null; the click handlers read it and skip their
     * action when it is null.
     */
    SemaphoreBean semaphoreBean;
    View signally;
    TextView date;
    TextView price;
    TextView signal;
    /**
     * Border drawables for the signal label, loaded once in initView: red when lookRise == 1,
     * green otherwise.
     */
    Drawable GreenDrawable, RedDrawable;
    /**
     * Optional click callback; when it is null, clicks only perform their own action.
     */
    StockSignalViewAddPointInterface stockSignalViewAddPointInterface;

    public StockSignalView(Context context) {
        super(context);
    }

    public StockSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_item_market_stocksignal;
    }

    int _talking_data_codeless_plugin_modified;

    @Override
    protected void initView() {
        super.initView();
        signally = JRJViewUtils.getView(this, R.id.signally);
        date = (TextView) JRJViewUtils.getView(this, R.id.time);
        price = (TextView) JRJViewUtils.getView(this, R.id.price);
        signal = (TextView) JRJViewUtils.getView(this, R.id.signal);
        // Both clickable views pass this as the listener through DotOnclickListener, so onClick
        // receives the click and tells the views apart by id.
        signal.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        RedDrawable = getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_ff4040_1px);
        GreenDrawable = getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_26be6a_1px);

        signally.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }


    /**
     * The bean is stored even when it is null, so a null call disables later clicks but leaves the
     * texts already shown in place.
     */
    public void fillSignal(SemaphoreBean pSemaphoreBean) {
        this.semaphoreBean = pSemaphoreBean;
        if (pSemaphoreBean != null) {
            date.setText(pSemaphoreBean.getTime());
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // The price is concatenated into the format pattern and only the ratio fills %.2f%%.
            // Price 10.50 with ratio 1.234 gives "10.50   +1.23%" in red. Ratio -0.5 gives "10.50
            // -0.50%" in green, with the minus sign coming from the number itself. Ratio 0 gives
            // "10.50   0.00%" in dark grey.
            if (pSemaphoreBean.getAdvanceDeclineRatio() > 0) {
                ssb.append(getSpanableString(1, String.format(pSemaphoreBean.getPrice() + "   +%.2f%%", pSemaphoreBean.getAdvanceDeclineRatio())));
            } else if (pSemaphoreBean.getAdvanceDeclineRatio() < 0) {
                ssb.append(getSpanableString(-1, String.format(pSemaphoreBean.getPrice() + "   %.2f%%", pSemaphoreBean.getAdvanceDeclineRatio())));
            } else {
                ssb.append(getSpanableString(0, String.format(pSemaphoreBean.getPrice() + "   %.2f%%", pSemaphoreBean.getAdvanceDeclineRatio())));
            }
            price.setText(ssb);
            signal.setText(pSemaphoreBean.getSemaphoreName());

            // Only lookRise == 1 counts as rising; every other value gets the green style.
            if (pSemaphoreBean.getLookRise() == 1) {
                signal.setTextColor(0xffff4040);
                signal.setBackgroundDrawable(RedDrawable);
            } else {
                signal.setTextColor(0xff26be6a);
                signal.setBackgroundDrawable(GreenDrawable);
            }
        }
    }

    /**
     * Maps flag 1 to red, -1 to green and 0 to dark grey text; any other flag yields null.
     */
    private Spannable getSpanableString(int flag, String content) {
        if (flag == 0) {
            return SpanableUtil.getFrountColorSpanStr(content, Color.parseColor("#333333"));
        } else if (flag == 1) {
            return SpanableUtil.getFrountColorSpanStr(content, Color.parseColor("#ffff4040"));
        } else if (flag == -1) {
            return SpanableUtil.getFrountColorSpanStr(content, Color.parseColor("#ff26be6a"));
        }
        return null;
    }

    /**
     * Needs semaphoreBean to be set, because its code fills the semaphoreCode query parameter. The
     * dialog appears only in the success callback; a null result or null data shows nothing, and
     * showSignalDialog drops a blank tipInfo.
     */
    protected void requestZSSignalInfo() {
        String url = "https://api.example/zxhq/sapi/zs/tip_info?semaphoreCode=%s";
        String format = String.format(url, semaphoreBean.getSemaphoreCode());
        JsonRequest<ZSTipMessageResponse> request = new JsonRequest<>(Request.GET, format, new RequestHandlerListener<ZSTipMessageResponse>(this.getContext()) {

            @Override
            public void onSuccess(String msg, ZSTipMessageResponse result) {
                if (result != null && result.getData() != null) {
                    showSignalDialog(result.getData().getTipInfo());
                }
            }
        }, new TypeToken<ZSTipMessageResponse>() {
        }.getType());
        NetManager.init(this.getContext()).send(request);
    }

    @Override
    public void onClick(View v) {
        // The callback fires before the null check on semaphoreBean, so a click is reported even
        // when no bean has been filled.
        int id = v.getId();
        if (id == R.id.signal) {
            if (getStockSignalViewAddPointInterface() != null) {
                getStockSignalViewAddPointInterface().onClickXHMC();
            }
            // 点击信号，弹出解释窗口
            if (semaphoreBean != null) {
                // The bean's own desc wins. A blank desc falls back to the MarketSignalIndexConfig
                // entry for the same semaphore code, and if there is no entry no dialog is shown.
                if (!StringUtils.isBlank(semaphoreBean.getDesc())) {
                    showSignalDialog(semaphoreBean.getDesc());
                } else {
                    //当无描述时，去配置里找
                    MarketSignalIndexResponse.SignalTipInfoBean signalTipInfoBean = MarketSignalIndexConfig.getInstance().getSignalTipInfoBean(semaphoreBean.getSemaphoreCode());
                    if (signalTipInfoBean != null) {
                        showSignalDialog(signalTipInfoBean.getTipInfo());
                    }
                }
            }
        } else if (id == R.id.signally) {
            if (getStockSignalViewAddPointInterface() != null) {
                getStockSignalViewAddPointInterface().onClickGPMC();
            }
            // 进入股票详情
            if (semaphoreBean != null) {
                // The third argument is passed as null, and gotoQuotationDetail always passes the
                // kind "stock".
                gotoQuotationDetail(semaphoreBean.getStockName(), semaphoreBean.getStockCode(), null);
            }
        }

    }

    /**
     * Blank or null text returns early, so callers may pass values without checking them.
     */
    public void showSignalDialog(String signal) {
        if (StringUtils.isBlank(signal)) {
            return;
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(signal);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    protected void gotoQuotationDetail(String name, String code, String zjjlrData) {
        if (getContext() != null) {
            QuotationActivity.launch(this.getContext(), name, code, zjjlrData, "stock");
        }
    }

    public StockSignalViewAddPointInterface getStockSignalViewAddPointInterface() {
        return stockSignalViewAddPointInterface;
    }

    public void setStockSignalViewAddPointInterface(StockSignalViewAddPointInterface stockSignalViewAddPointInterface) {
        this.stockSignalViewAddPointInterface = stockSignalViewAddPointInterface;
    }

    /**
     * Hooks for reporting the two clicks: onClickXHMC fires for the signal label and onClickGPMC
     * for the stock area, each before that click's own action.
     */
    public static interface StockSignalViewAddPointInterface {
        /**
         * 点击信号名称
         */
        void onClickXHMC();

        /**
         * 点击股票名称
         */
        void onClickGPMC();
    }

}
