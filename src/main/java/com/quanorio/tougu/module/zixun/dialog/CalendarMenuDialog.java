/*
 * Drop-down month picker built on PopupWindow that lists Date values as year-month text.
 * updateDialog fills menuList. The adapter draws each month and colors the one whose text equals
 * selectDate. An item tap dismisses the window, records the new index and text, redraws the old
 * and new rows, and reports the index through DialogCallBack. Every dismissal, whether from the
 * root view, an outside touch or an item, ends in OnDissmiss.
 */
package com.quanorio.tougu.module.zixun.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.ViewUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//月份选择弹窗
public class CalendarMenuDialog extends PopupWindow {
    /**
     * Both the row text and selectDate use this pattern, and highlighting compares the strings, so
     * setSelectDate must be given text in this pattern.
     */
    private static final String MENU_SHOW_FORMAT = "yyyy年MM月";
    int _talking_data_codeless_plugin_modified;
    private DialogCallBack mDialogCallBack;
    /**
     * Row redrawn as the previous selection on the next item tap; it starts at 1, and
     * setSelectDate does not change it.
     */
    private int selectIndex = 1;
    private Activity context;
    private String selectDate;

    public interface DialogCallBack {

        void OnClick(int postion);

        void OnDissmiss();
    }

    private ListView menuListView;
    private MenuListAdapter menuListAdapter;
    private List<Date> menuList = new ArrayList<>();

    public CalendarMenuDialog(Activity activity, DialogCallBack dialogCallBack) {
        super(LayoutInflater.from(activity).inflate(
                R.layout.jrj_zixun_layout_simple_list_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = activity;
        mDialogCallBack = dialogCallBack;
        initView(getContentView());
    }

    public void setSelectDate(String date){
        selectDate = date;
        // menuListAdapter exists as soon as the constructor returns, so this can be called right
        // after construction.
        menuListAdapter.notifyDataSetChanged();
    }

    private void initView(View contentView) {
        //移除Dialog
        contentView.findViewById(R.id.dialog_root_id).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

        menuListView = (ListView) contentView.findViewById(R.id.menulist);
        menuListAdapter = new MenuListAdapter(context, menuList);
        menuListView.setAdapter(menuListAdapter);

        menuListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dismiss();
                int lastIndex = selectIndex;
                selectIndex = i;
                // Reformats the tapped Date, so the highlight in getView follows text equality
                // rather than the index.
                selectDate = DateUtils.format(menuList.get(i),MENU_SHOW_FORMAT);
                // Redraws only the two affected rows through ViewUtils.updateListItem instead of
                // the whole list.
                ViewUtils.updateListItem(menuListView, menuListAdapter, lastIndex);
                ViewUtils.updateListItem(menuListView, menuListAdapter, i);
                mDialogCallBack.OnClick(i);
            }
        }));

        this.setFocusable(true);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key dismiss a focusable
        // PopupWindow on older platform versions; a fresh 1x1 ARGB_8888 bitmap is fully
        // transparent, so it draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogCallBack.OnDissmiss();
            }
        });

        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });
    }

    public void showDialog(View view) {
        // From API 24 the height is set to the screen space below the anchor instead of relying on
        // MATCH_PARENT. With a 1920-pixel screen and an anchor bottom at 400, the popup is 1520
        // pixels high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();

            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(h);
        }
        // 设置弹窗位置 x,y 基于anchor的偏移
        showAsDropDown(view, 0, 0);
    }

    public void setCustomHeight(int mCustomHeight){
        if(menuListView!=null) {
            ViewGroup.LayoutParams params = menuListView.getLayoutParams();
            // The existing params object is changed in place, so the new height shows on the next
            // layout pass.
            params.height = mCustomHeight;
        }
    }

    public void updateDialog(List<Date> list) {
        // A null list is ignored and leaves the current months; an empty list clears them.
        if (list == null) return;
        menuList.clear();
        menuList.addAll(list);

        menuListAdapter.notifyDataSetChanged();
    }

    // menulist适配器
    private class MenuListAdapter extends MyBaseAdapter<Date> {

        public MenuListAdapter(Context context, List<Date> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zixun_layout_newscalendar_menu_item);
            // Only a newly created view gets the holder stored as its tag.
            if (convertView == null) {
                convertView = holder.getView();
                convertView.setTag(holder);
            }

            TextView showText = (TextView) holder.getView(R.id.item_menu);
            String dateStr = DateUtils.format(getItem(position),MENU_SHOW_FORMAT);
            showText.setText(dateStr);

            // Red marks the month whose formatted text equals selectDate; all other rows are reset
            // to the normal color, because views are reused.
            if(dateStr.equals(selectDate)){
                showText.setTextColor(context.getResources().getColor(R.color.jrj_font_ff4040));
            }else{
                showText.setTextColor(context.getResources().getColor(R.color.jrj_color_333333));
            }
            return convertView;
        }
    }
}
