/*
 * Shows a cancelable dialog holding a paged instruction view with a circle indicator. The
 * constructor inflates the layout and wires the ViewFlow to its adapter and indicator once, so
 * each later call to show(int) only picks the starting page before displaying.
 */
package com.tech.galvetec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.AssetAnalyzeDialogAdapter;
import com.tech.galvetec.ui.widiget.CircleFlowIndicator;
import com.tech.galvetec.ui.widiget.ViewFlow;

public class AssetAnalyzeInstroctionnDialog extends Dialog {
	private Context context;
	private View baseView;
	private CircleFlowIndicator mFlowIndicator;
	private ViewFlow mViewFlow;
	private LayoutInflater inflater;

	public AssetAnalyzeInstroctionnDialog(Context context) {
		super(context, R.style.Theme_loading_dialog);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		initView();
	}

	private void initView() {
		baseView=inflater.inflate(R.layout.asset_analyze_bottom_instruction, null);
		mViewFlow = (ViewFlow) baseView.findViewById(R.id.asset_analyze_viewflow);
		mFlowIndicator = (CircleFlowIndicator) baseView.findViewById(R.id.asset_analyze_viewflowindic);

		setContentView(baseView);
		
		initBanner();
	}

	private void initBanner() {
		// The indicator is sized to three circle widths from the dimension resource, the same
		// count passed to setmSideBuffer below.
		mFlowIndicator.getLayoutParams().width = (int) (3 * (context.getResources().getDimension(R.dimen.home_banner_circle_with)));
		mViewFlow.setAdapter(new AssetAnalyzeDialogAdapter(context));
		mViewFlow.setmSideBuffer(3);
		mViewFlow.setFlowIndicator(mFlowIndicator);
		mViewFlow.setTimeSpan(7000);
		mViewFlow.stopAutoFlowTimer();
	}
	public void show(int type){
		// The page must be selected before super.show() so the dialog opens on it; type is passed
		// straight through as the page index.
		mViewFlow.setSelection(type);
		super.show();
	}

}
