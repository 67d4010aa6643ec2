/*
 * Compound view that inflates a hot-section layout with a title row, a list and a "more" row, and
 * feeds the list through a HotSectionAdapter. init() inflates the layout, adds it as this view's
 * child at full width, then connects the adapter and the click listeners. update() hands a new
 * list to the adapter. Clicks on the title and "more" rows go through a DotOnclickListener wrapper
 * before they reach onClick.
 */
package com.quanorio.tougu.module.zhinengxuangu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quanorio.tougu.bean.HotSectionItem;
import com.quanorio.tougu.module.zhinengxuangu.adapter.HotSectionAdapter;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;

public class HotSectionView extends LinearLayout implements View.OnClickListener {
    // Marker field of the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    private View rootView;
    private Context context;
    private HotSectionAdapter adapter;
    private ListView listview;
    private RelativeLayout title;
    private RelativeLayout more;

    /**
     * Only the one- and two-argument constructors set context and call init(). Views built with
     * the three-argument one have no inflated content and no adapter.
     */
    public HotSectionView(Context context) {
        super(context, null);
        this.context = context;
        init();
    }

    public HotSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HotSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        // Inflated with a null parent, so the layout's own root layout params are ignored and the
        // MATCH_PARENT by WRAP_CONTENT params built next are the ones used when it is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.jrj_view_index_hot_section, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listview = (ListView) rootView.findViewById(R.id.xl_hot_section);
        title = (RelativeLayout) rootView.findViewById(R.id.title);
        more = (RelativeLayout) rootView.findViewById(R.id.rl_go_all_detail);

        // The adapter is created only after the inflated content is attached, and it uses the same
        // context that was used for inflation.
        addView(rootView, params);
        adapter = new HotSectionAdapter(context);
        // A divider height of 0 removes the gaps between rows.
        listview.setDividerHeight(0);
        listview.setAdapter(adapter);
        // Each row gets a wrapper built by DotOnclickListener around this view rather than this
        // view itself, so the clicks pass through the wrapper first.
        title.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        more.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears them, because setData
     * replaces the adapter's contents.
     */
    public void update(ArrayList<HotSectionItem> list) {
        if (list == null) {
            return;
        }
        adapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                break;
            case R.id.rl_go_all_detail:
                break;
            default:
                break;
        }
    }
}
