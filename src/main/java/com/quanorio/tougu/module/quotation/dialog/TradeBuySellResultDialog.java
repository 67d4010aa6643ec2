/*
 * Shows the result of a just-placed buy or sell order in a full-width dialog at the bottom of the
 * screen, and routes its four clickable areas to navigation, sharing or refresh. The constructor
 * loads the layout, stretches the window to screen width and builds a spinning animation.
 * showDialog then stores the order data, fills the text views, colours them by order direction and
 * shows the dialog if it is hidden. onClick reads the stored dataBean, so showDialog must run
 * before the buttons can act. Closing and refreshing are handed to the ClickBtnCallBack set
 * through setClickRevokeCallBack.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.quotation.jsonbean.TradeBuySellResultBean;
import com.quanorio.tougu.utils.CommonUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class TradeBuySellResultDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout llRefresh;
    public ImageView imageBack;
    private TextView tvBuyType, tvStockName, tvTradeState, tvWtPrice, tvWtNum, tvWtType, tvSuccessPrice;
    public Button btnRevoke;
    public Button btnShare;
    private RotateAnimation animation;
    public ImageView imageRefresh;

    /**
     * May stay null; then back does nothing and refresh clicks are ignored entirely, spinner
     * included, while share still opens.
     */
    private ClickBtnCallBack callBack;

    public void setClickRevokeCallBack(ClickBtnCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * clickCloseAllDialog runs on back and just before sharing; clickRefersh receives the
     * non-empty id of the stored order.
     */
    public interface ClickBtnCallBack {
        void clickCloseAllDialog();

        void clickRefersh(String id);
    }

    public TradeBuySellResultDialog(Context context) {
        super(context, R.style.JrjMyDialog);
        this.context = context;
        setContentView(R.layout.jrj_dialog_trade_buy_sell_result);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Display.getWidth gives the full screen width in pixels, so the dialog spans edge to
        // edge.
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        // initView needs setContentView above to have run, since findViewById searches the
        // inflated layout.
        initView();
        initAnima();
    }

    private void initView() {
        imageBack = findViewById(R.id.image_trade_buy_sure_back);
        llRefresh = findViewById(R.id.ll_trade_buy_result_refresh);
        imageRefresh = findViewById(R.id.image_trade_buy_result_refresh);
        tvBuyType = findViewById(R.id.tv_trade_buy_result_buy_type);
        tvStockName = findViewById(R.id.tv_trade_buy_result_stock_name);
        tvTradeState = findViewById(R.id.tv_trade_buy_result_state);
        tvWtPrice = findViewById(R.id.tv_trade_buy_result_wt_price);
        tvWtNum = findViewById(R.id.tv_trade_buy_result_wt_num);
        tvWtType = findViewById(R.id.tv_trade_buy_result_wt_type);
        tvSuccessPrice = findViewById(R.id.tv_trade_buy_result_success_price);
        btnRevoke = findViewById(R.id.btn_trade_buy_result_revoke);
        btnShare = findViewById(R.id.btn_trade_buy_result_share);
        // All four views share this dialog's onClick, which branches on the view id.
        imageBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        llRefresh.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnRevoke.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_trade_buy_sure_back) {  //全部关闭dialog 回到原界面
            if (callBack != null) {
                callBack.clickCloseAllDialog();
            }
        } else if (id == R.id.btn_trade_buy_result_revoke) {  //撤单 或持仓
            try {
                // Without a status there is no way to choose the page to open, so a toast is shown
                // and nothing is launched.
                if (dataBean == null || TextUtils.isEmpty(dataBean.statusX)) {
                    JrjMyApplication.getInstance().makeShortToast("数据返回为空");
                    return;
                }
                // The target activity is looked up by class name at runtime; if the class cannot
                // be loaded, the ClassNotFoundException is only printed and no screen opens.
                Intent intent = new Intent(context, Class.forName("com.tech.galvetec.ui.activity.MockTradeDetailsActivity"));
                // '已报' opens the details with fragment_type 2 and '已成' with 3; any other status
                // starts the activity without a fragment_type extra.
                if ("已报".equals(dataBean.statusX)) {
                    intent.putExtra("fragment_type", 2);
                } else if ("已成".equals(dataBean.statusX)) {
                    intent.putExtra("fragment_type", 3);
                }
                intent.putExtra("area_from", dataBean.areaString);
                intent.putExtra("webId", dataBean.webIdString);
                intent.putExtra("userXId", dataBean.uidString);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btn_trade_buy_result_share) {  //分享
            // Sharing needs both a URL and a title; share_desc is passed on even when empty.
            if (dataBean == null || TextUtils.isEmpty(dataBean.share_url) || TextUtils.isEmpty(dataBean.share_title)) {
                JrjMyApplication.getInstance().makeShortToast("分享数据返回为空");
                return;
            }
            if (callBack != null) {
                callBack.clickCloseAllDialog();
            }
            // The cast requires the dialog to have been built with an Activity context, otherwise
            // it throws ClassCastException.
            CommonUtils.shareShow((Activity) context, dataBean.share_title, dataBean.share_desc, dataBean.share_url);

        } else if (id == R.id.ll_trade_buy_result_refresh) {//刷新
            if (callBack != null) {
                // The spinner starts before the id check, so a missing id gives a start, an
                // immediate clear and an error toast. On a valid id it keeps spinning until
                // clearAnimation is called on the public imageRefresh.
                imageRefresh.startAnimation(animation);
                if (dataBean == null || TextUtils.isEmpty(dataBean.id)) {
                    imageRefresh.clearAnimation();
                    JrjMyApplication.getInstance().makeShortToast("数据返回错误");
                    return;
                }
                callBack.clickRefersh(dataBean.id);
            }
        }
    }


    private void initAnima() {
        // One full turn (0 to 359 degrees) around the image centre every 300 ms at constant speed;
        // repeat count -1 means it restarts indefinitely.
        animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//旋转
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
    }

    /**
     * The order last passed to showDialog; every click branch reads it, and each call replaces it.
     */
    private TradeBuySellResultBean.DataBean dataBean;

    public void showDialog(TradeBuySellResultBean.DataBean dataBean, String stockCode, String stockName) {
        this.dataBean = dataBean;
        tvTradeState.setText(dataBean.statusX);
        tvStockName.setText(String.format("%s  %s", stockCode, stockName));
        tvWtPrice.setText(dataBean.price);
        tvWtNum.setText(dataBean.amount);
        // A null or empty deal price shows the '--' placeholder.
        if (!TextUtils.isEmpty(dataBean.cj_price)) {
            tvSuccessPrice.setText(dataBean.cj_price);
        } else {
            tvSuccessPrice.setText("--");
        }
        if (dataBean != null && !TextUtils.isEmpty(dataBean.statusX)) {
            // The button label follows the status; for any other status it keeps the text from the
            // layout or from the previous call.
            if ("已报".equals(this.dataBean.statusX)) { //已报显示撤单 已成显示查看持仓
                btnRevoke.setText("撤单");
            } else if ("已成".equals(this.dataBean.statusX)) {
                btnRevoke.setText("查看持仓");
            }
        } else {
            JrjMyApplication.getInstance().makeShortToast("数据返回为空");
        }

        // Only type '0' is a limit order; any other value, null included, is shown as a market
        // order.
        if ("0".equals(dataBean.type)) {
            tvWtType.setText("限价委托");
        } else {
            tvWtType.setText("市价委托");
        }
        // entrust_bs 'r' marks a buy and uses the title-bar colour; any other value is shown as a
        // sell with the 0485fd colour and drawable.
        if ("r".equals(dataBean.entrust_bs)) { //买入
            tvBuyType.setText("买入");
            tvBuyType.setBackgroundColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            tvWtPrice.setTextColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            tvWtNum.setTextColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            btnRevoke.setBackgroundColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            btnShare.setTextColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            btnShare.setBackgroundResource(R.drawable.jrj_shape_ff2326);

        } else {
            tvBuyType.setText("卖出");
            tvBuyType.setBackgroundColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            tvWtPrice.setTextColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            tvWtNum.setTextColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            btnRevoke.setBackgroundColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            btnShare.setTextColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            btnShare.setBackgroundResource(R.drawable.jrj_shape_0485fd);
        }
        // Calling this while the dialog is visible only refreshes its content.
        if (!isShowing()) {
            show();
        }
    }
}
