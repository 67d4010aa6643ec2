/*
 * Shows one horizontally scrolling row of plate items by inflating a layout that holds a
 * RecyclerView, backed by a PlateAdapter. update hands the adapter a new list and selects the
 * first item, and tapping an item moves the selection to it.
 */
package com.quanorio.tougu.module.zixun.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanorio.tougu.module.zixun.adapter.PlateAdapter;
import com.quanorio.tougu.module.zixun.jsonbean.InformationHomeResult;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

/**
 * #文件描述：水平的板块view
 */

public class HorizontalPlatView extends LinearLayout {

	private Context context;

	private LinearLayout switchView;
	private RecyclerView indexRV;
	private StaggeredGridLayoutManager layoutManager;
    private PlateAdapter plateAdapter;
	public HorizontalPlatView(Context context) {
		super(context, null);
		initView(context);
	}

	public HorizontalPlatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;

		// Inflated with no parent, so the root's layout_* attributes are ignored; addView below
		// gives it default LinearLayout parameters.
		switchView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.jrj_common_horizontal_plat_layout, null);
		indexRV = (RecyclerView) switchView.findViewById(R.id.indexRV);
		// Tells the RecyclerView that adapter changes do not change its own size, so it can skip
		// re-measuring.
		indexRV.setHasFixedSize(true);
		if (layoutManager == null) {
			// A staggered grid with one span in the horizontal direction lays the items out as a
			// single scrolling row.
			layoutManager = new StaggeredGridLayoutManager(1,
					StaggeredGridLayoutManager.HORIZONTAL);
		}
		indexRV.setLayoutManager(layoutManager);
        
        if (plateAdapter == null) {
            plateAdapter = new PlateAdapter(context);
            indexRV.setAdapter(plateAdapter);
            plateAdapter.setOnItemClickListener(new PlateAdapter.PlateItemClickListener() {

                @Override
                public void onPlateItemClick(View view, InformationHomeResult.ExclusiveNews item, int position) {
                    // The highlight follows the tapped position.
                    plateAdapter.setSelectedPos(position);
                    StringUtils.isEmpty(item.getUrl());
                }
            });
        }
        addView(switchView);
        
	}

    /**
     * plateAdapter is created in initView, so it exists here; a null or empty list leaves the
     * current selection unchanged, and otherwise the first item is selected.
     */
    public void update(List<InformationHomeResult.ExclusiveNews> list) {
        plateAdapter.setData(list);
        if (list != null && list.size() > 0) {
            plateAdapter.setSelectedPos(0);
        }
    }
}
