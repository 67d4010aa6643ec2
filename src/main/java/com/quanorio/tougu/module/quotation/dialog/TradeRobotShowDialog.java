/*
 * Bottom-sheet picker that lists robots from a HangQingDetailsBean in a grid, tracks the current
 * choice in dataBean, and reports it through SelectRobotCallBack when the trade button is pressed.
 * The selection lives in each bean's select field: showDialog reads the bean already marked "1",
 * and item taps move the "1" mark to the tapped bean while the adapter redraws from those same
 * bean objects. Because the adapter copies only the list and not the beans, these marks also
 * change the beans inside the detailsBean that was passed in.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.jsonbean.HangqingDetailsDataBean.HangQingDetailsBean;
import com.quanorio.tougu.jsonbean.HangqingDetailsDataBean.HangQingDetailsBean.RobotListBean.ListBean;
import com.quanorio.tougu.module.quotation.adapter.TradeRobotShowAdater;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class TradeRobotShowDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private ImageView backImageView;
    private TextView tvTopTitle;
    private GridView gridView;
    private TextView tvRobotTrade;
    private TradeRobotShowAdater selectAdater;
    /**
     * The chosen robot; null until showDialog finds a marked bean or an item is tapped.
     */
    private ListBean dataBean;
    private SelectRobotCallBack callBack;

    public void setClickItemCallBack(SelectRobotCallBack callBack) {
        this.callBack = callBack;
    }

    public TradeRobotShowDialog(Context context) {
        super(context, R.style.JrjMyDialog );
        this.context = context;
        setContentView(R.layout.jrj_trade_robot_show_dialog);

        Window window = getWindow(); window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        initView();

    }

    private void initView() {
        backImageView = (ImageView) findViewById(R.id.image_trade_robot_show_back);
        tvTopTitle = (TextView) findViewById(R.id.tv_trade_robot_show_top);
        tvRobotTrade = (TextView) findViewById(R.id.tv_trade_robot_show);
        gridView = (GridView) findViewById(R.id.gridview_trade_robot_show);

        tvRobotTrade.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        gridView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the first bean marked "1" and then marks the tapped one. For example, with A
        // marked and B tapped at position 1, A becomes "0", B becomes "1", and the title shows B's
        // msg. Only the first mark is cleared, which is enough while at most one bean is marked.
        if (selectAdater != null && selectAdater.getdatas().size() > 0) {

            for (ListBean competitionBean : selectAdater.getdatas()) {
                if ("1".equals(competitionBean.select)) {
                    competitionBean.select = "0";
                    break;
                }
            }
            dataBean = selectAdater.getdatas().get(position);
            dataBean.select = "1";
            // Redraws so the grid recolours both the old and the new selection.
            selectAdater.notifyDataSetChanged();
            tvTopTitle.setText(dataBean.msg);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_trade_robot_show_back:
                dismiss();
                break ;
            case R.id.tv_trade_robot_show:
                // With no callback set the press is ignored; with a callback set but nothing
                // chosen, a toast prompts the user and the callback is skipped.
                if (callBack != null) {
                    if (dataBean == null) {
                        JrjMyApplication.get().makeShortToast("请选择炒股机器人");
                        return;
                    }
                    callBack.clickCompetitionItem(dataBean);
                }
                break ;

        }
    }
    /**
     * Returns without showing anything if the bean, its robot_list or the list is null.
     */
    public void showDialog(HangQingDetailsBean detailsBean) {
        if (detailsBean == null || detailsBean.robot_list == null || detailsBean.robot_list.list == null) {
            return;
        }

        // Preselects the bean already marked "1". If none is marked, dataBean is left null.
        this.dataBean = null;
        for (ListBean competitionBean : detailsBean.robot_list.list) {
            if ("1".equals(competitionBean.select) ) {
                this.dataBean = competitionBean;
                break;
            }
        }

        // A new adapter is built on every call and attached before the data is set; setDataList
        // then calls notifyDataSetChanged so the grid fills with the passed list.
        selectAdater = new TradeRobotShowAdater(context,"");
        gridView.setAdapter(selectAdater);
        selectAdater.setDataList(detailsBean.robot_list.list);

        if (!this.isShowing()) {
            this.show();

        }

    }
    /**
     * Receives the bean object itself, with its select mark set to "1".
     */
    public interface SelectRobotCallBack {
        void clickCompetitionItem(ListBean dataBean);
    }
}
