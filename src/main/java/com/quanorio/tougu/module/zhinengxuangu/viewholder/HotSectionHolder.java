/*
 * Builds and fills one list row for a hot-section item. The constructor stores the context and
 * adapter and then calls init, which inflates the row layout and looks up the name text, the stock
 * text and the circular progress view inside it. updateData copies the item's plate name, stock
 * text and intensity into those views and sets the row's click listener. updateData depends on
 * init having run, which the constructor guarantees.
 */
package com.quanorio.tougu.module.zhinengxuangu.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.market.viewholder.BaseViewHolder;
import com.quanorio.tougu.bean.HotSectionItem;
import com.quanorio.tougu.views.CircleProgressBar;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class HotSectionHolder extends BaseViewHolder {

    private BaseAdapter adapter;
    private Context context;

    private TextView sectionName;

    private TextView sectionSuperStock;

    private ImageView sectionStateImg;

    private TextView sectionStateNum;

    private CircleProgressBar circleProgressbar;

    public HotSectionHolder(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        init();
    }

    /**
     * Runs from the constructor. layout must be inflated first because findViewById searches its
     * children, and updateData uses only the views assigned here.
     */
    public void init() {
        // layout is the root view held by BaseViewHolder, used by findViewById
        layout = LayoutInflater.from(context).inflate(R.layout.jrj_hot_section_item, null, false);

        sectionName = (TextView) findViewById(R.id.mystock_tv_name);

        sectionSuperStock = (TextView) findViewById(R.id.mystock_tv_super_stock);

        circleProgressbar = (CircleProgressBar) findViewById(R.id.circleProgressbar);
    }


    public void updateData(HotSectionItem hotSectionItem) {
        // A null item skips every update, so the row keeps whatever text, progress and listener it
        // held before.
        if (hotSectionItem != null) {
            sectionName.setText(hotSectionItem.plateName);
            sectionSuperStock.setText(hotSectionItem.cocksStock);
            // The listener is wrapped by DotOnclickListener.getDotOnclickListener before it is
            // set, and each call to updateData replaces the previous listener with a new one.
            layout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }));
            circleProgressbar.setProgressNotInUiThread(hotSectionItem.plateIntensity);
        }
    }
}
