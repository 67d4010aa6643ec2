/*
 * Builds a focusable popup holding a list of filter labels read from a string array resource. The
 * types argument picks the array: 1 selects official_competition_select and any other value
 * selects competition_select. No item click listener is set here; listView is public and outside
 * code attaches one.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CompetitionSelectPopAdapter;

import java.util.Arrays;

/**
 * 赛事筛选PopView
 *
 */
public class CompetitionSelectPopupWindow extends PopupWindow{
	private View mMenuView;
    public ListView listView;
    private CompetitionSelectPopAdapter arr_adapter;
    
	/**
	 * Everything is built in the constructor, so the list content is fixed once the window exists.
	 */
	public CompetitionSelectPopupWindow(Context context,int types) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_competition_select, null);
        
        listView = (ListView) mMenuView.findViewById(R.id.listview);
        if(types == 1){
        	//官方赛
        	arr_adapter = new CompetitionSelectPopAdapter(context, Arrays.asList(context.getResources()
                    .getStringArray(R.array.official_competition_select)));
        }else{
        	arr_adapter = new CompetitionSelectPopAdapter(context, Arrays.asList(context.getResources()
                    .getStringArray(R.array.competition_select)));
        }
        
        // The adapter is in place before the view becomes the window content. The width set below
        // is a fixed 420 pixels, not scaled by density, while the height wraps the content.
        listView.setAdapter(arr_adapter);
        
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(420);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.competition_select_pop_bg));
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            // The lift position is compared with the root view's own top. Only an ACTION_UP above
            // it dismisses, and returning true consumes every event on the root view.
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
	
	
	
	
	
	
}
