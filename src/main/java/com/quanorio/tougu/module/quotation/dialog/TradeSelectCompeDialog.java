/*
 * Lets the user pick one competition from a list in a full-width dialog at the bottom of the
 * screen. showDialog sets the title, builds a new adapter with the given competition id, attaches
 * it, loads the list and shows the dialog. Tapping a row passes that row's data bean to the
 * registered SelectCompetitionCallBack. The back image or the title dismiss the dialog, but
 * choosing a row does not dismiss it here.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorio.tougu.module.quotation.adapter.TradeCompetitionSelectAdater;
import com.quanorio.tougu.module.quotation.jsonbean.TradeMyCompetitionDataBean;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class TradeSelectCompeDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context context;
    private ImageView backImageView;
    private TextView compeNameTv;
    private ListView listView;
    private TradeCompetitionSelectAdater selectAdater;
    /**
     * May stay null; row taps are then ignored.
     */
    private SelectCompetitionCallBack callBack;

    public void setClickItemCallBack(SelectCompetitionCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectCompetitionCallBack {
        void clickCompetitionItem(TradeMyCompetitionDataBean.DataBean dataBean);
    }

    public TradeSelectCompeDialog(Context context) {
        super(context, R.style.JrjMyDialog);
        this.context = context;
        setContentView(R.layout.jrj_trade_select_competition_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        backImageView = findViewById(R.id.image_trade_select_compe_back);
        compeNameTv = findViewById(R.id.text_trade_select_compe_title);
        listView = findViewById(R.id.listview_trade_competition_select);
        // The title is clickable too and closes the dialog just like the back image.
        compeNameTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter is null until showDialog has run with a non-empty list; position indexes the
        // adapter's data list directly.
        if (selectAdater != null && selectAdater.getdatas().size() > 0) {
            if (callBack != null) {
                callBack.clickCompetitionItem(selectAdater.getdatas().get(position));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_trade_select_compe_back || id == R.id.text_trade_select_compe_title) {
            this.dismiss();
        }
    }

    public void showDialog(List<TradeMyCompetitionDataBean.DataBean> list,String scoketCompetioId,String compeName) {
        // A null or empty list returns early, leaving the title, the adapter and the visibility as
        // they were.
        if (list == null || list.size() == 0) {
            return;
        }
        compeNameTv.setText(compeName);
        // A fresh adapter is made on every call, seeded with scoketCompetioId; the list is loaded
        // after it is attached to the ListView.
        selectAdater = new TradeCompetitionSelectAdater(context,scoketCompetioId);
        listView.setAdapter(selectAdater);
        selectAdater.setDataList(list);
        if (!isShowing()) {
            show();
        }
    }
}
