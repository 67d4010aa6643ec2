/*
 * Shows a block of description text: initView binds the TextView from the layout attachLayoutResId
 * names, and fillData sets its text.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.renroren.jrjsdkdemo.R;

/**
 * 资料页描述页
 * 
 *
 */
public class QuotationGuideDesView extends BaseSelfView {
	private TextView des;

	public QuotationGuideDesView(Context context) {
		super(context);
	}

	public QuotationGuideDesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int attachLayoutResId() {
		return R.layout.jrj_quotation_guide_describe;
	}

	@Override
	protected void initView() {
		super.initView();
		des = (TextView) JRJViewUtils.getView(this, R.id.quotation_tv_describe);
	}

	/**
	 * Null content is ignored and the previous text stays; an empty sequence clears it.
	 */
	public void fillData(CharSequence content) {
		if (content != null) {
			des.setText(content);
		}
	}
}
