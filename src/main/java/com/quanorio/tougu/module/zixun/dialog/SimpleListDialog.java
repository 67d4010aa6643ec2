/*
 * Dialog with an optional title, a list without dividers and optional close buttons, shown at the
 * bottom by default. The constructor inflates the layout, sets it as content and then positions
 * the window, so the view fields are ready before any setter runs. Callers give the list its
 * BaseAdapter through setAdapter and its click handling through setOnItemClickListener.
 */
package com.quanorio.tougu.module.zixun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorio.tougu.utils.DensityUtil;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListDialog<T> extends Dialog {
    int _talking_data_codeless_plugin_modified;
    private View rootView;
    private Context context;
    private TextView dialogTitle;//Title
    /**
     * setDataList notifies only this field, and setAdapter does not assign it, so an adapter
     * passed to setAdapter has to be refreshed by whoever holds it.
     */
    protected BaseAdapter mAdapter;
    private View bottomSpace;
    private View titlePanel;
    private ListView listView;//listView
    /**
     * Refilled in place by setDataList; the list object itself is never replaced.
     */
    protected List<T> dataList = new ArrayList<>();//数据list

    private SimpleListDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        initView();
    }

    public SimpleListDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.jrj_simple_layout_list_dialog, null);
        dialogTitle = (TextView) rootView.findViewById(R.id.dialog_title);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        bottomSpace = rootView.findViewById(R.id.bottom_space);
        titlePanel = rootView.findViewById(R.id.title_panel);
        setContentView(rootView);
        // Runs after rootView is inflated, since the BOTTOM case sets rootView's background.
        setDialogGravity(Gravity.BOTTOM);
    }

    //设置Title
    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    //不显示标题
    public void hideDialogTitle() {
        titlePanel.setVisibility(View.GONE);
    }

    //设置ListAdapter
    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    //设置ListDataSet
    public void setDataList(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //ListView点击监听
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {

        listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(onItemClickListener));
    }

    //设置左边关闭按钮
    public void showLeftCloseBtn() {
        rootView.findViewById(R.id.btn_left_close).setVisibility(View.VISIBLE);
        // Each call adds a fresh listener that only dismisses; the button stays hidden until one
        // of these show methods runs.
        rootView.findViewById(R.id.btn_left_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
    }

    //设置右边关闭按钮
    public void showRightCloseBtn() {
        rootView.findViewById(R.id.btn_right_close).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_right_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
    }

    //隐藏底部空白
    public void hideBottomSpace() {
        bottomSpace.setVisibility(View.GONE);
    }

    // 设置view在对话框的显示位置，宽度满屏
    // Gravity.TOP 表示在顶部
    // Gravity.BOTTOM 表示在底部
    // Gravity.CENTER 表示在中间，宽度比屏幕少20
    public void setDialogGravity(int gravity) {
        // Width and height come from DensityUtil; lp.y then shifts the window by the full window
        // height, down for BOTTOM and up for TOP.
        int width = DensityUtil.getWinWidth(context);//默认满屏
        int height = DensityUtil.getWinHeight(context);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;// 设置窗口宽度

        if (Gravity.TOP == gravity) {
            lp.y = -height;// 新位置Y坐标
        } else if (Gravity.BOTTOM == gravity) {//显示在窗口底部
            // Only BOTTOM sets the white rounded background, so other gravities keep whatever
            // background the layout gives rootView.
            rootView.setBackgroundResource(R.drawable.jrj_bg_white_round_solid_shape);
            lp.y = height;// 新位置Y坐标
        } else if (Gravity.CENTER == gravity) {//显示在窗口中部
            // Twenty pixels narrower than the window, since lp.width is in pixels: a 1080-pixel
            // window gives 1060. Any other gravity value sets only the full width.
            lp.width = width - 20;
            lp.y = 0;
        }
        window.setAttributes(lp);
        // Applied on every call, so an outside touch cancels the dialog whichever gravity is
        // chosen.
        this.setCanceledOnTouchOutside(true);// 点击外边可取消

    }

}
