/*
 * Shows a small list popup holding a fixed first option plus a second option chosen by
 * chargeOrWithdraw. It hands that list to the adapter, together with the entry that currentMode
 * selects, and sizes and styles the window from resources. A touch released above the top edge of
 * the pop_layout view dismisses the popup.
 */
package com.galvetec.forex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.AnalyzeTimeSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChargeModeSelectPopupWindow extends PopupWindow {
    private View mMenuView;
    public ListView listView;
    //数据源
    private List<String> dataList=new ArrayList<>();

    public ChargeModeSelectPopupWindow(Context context, int currentMode, int chargeOrWithdraw) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.public_custom_listview, null);
        listView = (ListView) mMenuView.findViewById(R.id.public_customlistview);

        // When chargeOrWithdraw is neither 0 nor 1, no second entry is added and the list holds
        // only this one option.
        dataList.add("零钱包");
        if (chargeOrWithdraw == 0){
            dataList.add("银行卡");
        }else if (chargeOrWithdraw == 1){
            dataList.add("交易账户");
        }
        AnalyzeTimeSelectAdapter arr_adapter = new AnalyzeTimeSelectAdapter(context, dataList);
        // Any currentMode other than 0 or 1 leaves the adapter's currentTime unassigned. Mode 1
        // needs chargeOrWithdraw to be 0 or 1; otherwise the list has one entry and get(1) throws
        // IndexOutOfBoundsException.
        if (currentMode == 0){
            arr_adapter.currentTime = dataList.get(0);
        }else if (currentMode == 1){
            arr_adapter.currentTime = dataList.get(1);
        }
        listView.setAdapter(arr_adapter);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth((int) context.getResources().getDimension(R.dimen.with_120));
        //设置弹出窗体的高
        this.setHeight((int)context.getResources().getDimension(R.dimen.height_90));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.asset_analyze_select_time));

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // event.getY() is relative to mMenuView, so it can be compared directly with
                // pop_layout's top inside it. Only ACTION_UP above that edge dismisses. Returning
                // true consumes every touch on the content view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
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
