/*
 * Inflates a layout holding one text view and lets callers replace its text through fillData. A
 * null argument is ignored, so the previous text stays on screen.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.renroren.jrjsdkdemo.R;

public class QuotationMainGuideDesView extends BaseSelfView {

    private TextView des;

    public QuotationMainGuideDesView(Context context) {
        super(context);
    }

    public QuotationMainGuideDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_quotation_main_guide_describe;
    }

    @Override
    protected void initView() {
        super.initView();
        // fillData writes to this field, so it relies on this lookup having run.
        des = JRJViewUtils.getView(this, R.id.quotation_tv_describe);
    }

    public void fillData(CharSequence sequence) {
        if (sequence != null) {
            des.setText(sequence);
        }
    }
}
