/*
 * Batch-edit screen for a list of chosen stocks that arrives by intent. The user can drag rows to
 * reorder them, tick rows, delete the ticked rows or clear them all, then submit the final list to
 * the server. The rows live in MyStocksAdapter, and its data list is the state that every click
 * handler and the submit step read. A PublicStringEvent with key UPDATE_STOCK_EDIT makes onEvent
 * recount the ticked rows into tvDeleteNum, and the delete handler reads that text back to choose
 * its path. Pressing tv_left sends the remaining codes as one string, and a status 0 reply closes
 * the screen.
 */
package com.tech.galvetec.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyStocksAdapter;
import com.tech.galvetec.ui.view.ListViewInterceptor;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyStockManagerActivity extends BaseActivity {
    TextView tv_title;
    ImageView img_callback;
    TextView tvLeft;
    ListViewInterceptor stocklist;
    ImageView ivChecked;
    LinearLayout llAllChecked;
    TextView tvDelete;
    TextView tvDeleteNum;
    LinearLayout llDelete;

    private MyStocksAdapter myStocksAdapter;
    private CofDialog dialog;
    private String type;
    private List<ChooseStock> m_list = new ArrayList<>();
    private List<ChooseStock> deleteList = new ArrayList<>();
    /**
     * Select-all state; only the ll_all_checked handler flips it.
     */
    private boolean isCheck = false;

    /**
     * Called by the list when a dragged row is dropped; the adapter moves the row from position
     * from to position to.
     */
    private ListViewInterceptor.DropListener onDrop = new ListViewInterceptor.DropListener() {

        @Override
        public void drop(int from, int to) {
            myStocksAdapter.moves(from, to);
        }
    };

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_stock_manager;
    }

    @Override
    protected void initUtils() {
        // Paired with unregister in onDestroy. onEvent only receives PublicStringEvent posts while
        // this registration is active.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setTextColor(ContextCompat.getColor(MyStockManagerActivity.this, R.color.text_color_ff2326));
        img_callback.setVisibility(View.GONE);
        tv_title.setText("\u6279\u91cf\u7f16\u8f91");
        myStocksAdapter = new MyStocksAdapter(this);
        stocklist.setDropListener(onDrop);
        stocklist.setAdapter(myStocksAdapter);

        // The list arrives as a Serializable extra under "mystocklist" and replaces the empty list
        // set at declaration.
        m_list = (List<ChooseStock>) getIntent().getSerializableExtra("mystocklist");

        // Gives the rows descending sn values, two apart, in their incoming order: three rows get
        // 100000, 99998 and 99996.
        for (int i = 0; i < m_list.size(); i++) {
            m_list.get(i).setSn(100000 - 2 * i);
        }

        myStocksAdapter.setData(m_list);
    }

    /**
     * Acts only on the UPDATE_STOCK_EDIT key. It counts the rows whose isCheck is set and writes
     * that number into tvDeleteNum, so two ticked rows out of five show "2". An empty or missing
     * adapter list leaves the text unchanged.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.UPDATE_STOCK_EDIT.equals(event.getKey())) {
            if (myStocksAdapter != null && myStocksAdapter.getData() != null && myStocksAdapter.getData().size() > 0) {
                int count = 0;
                for (int i = 0; i < myStocksAdapter.getData().size(); i++) {
                    if (myStocksAdapter.getData().get(i).isCheck) {
                        count++;
                    }
                }
                tvDeleteNum.setText(count + "");
            }
        }
    }


    @Override
    protected void initListener() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                submitRequest();
                break;
            case R.id.ll_all_checked:
                // Flips isCheck, shows the matching icon and sets the counter to 0 or to the row
                // count. It then copies the flag onto every row and redraws the list. With no
                // rows, a toast is shown instead.
                if (myStocksAdapter.getData() != null && myStocksAdapter.getData().size() > 0) {
                    if (isCheck) {
                        ivChecked.setImageResource(R.drawable.stock_checked_false);
                        isCheck = false;
                        tvDeleteNum.setText(0 + "");
                    } else {
                        ivChecked.setImageResource(R.drawable.stock_checked_true);
                        isCheck = true;
                        tvDeleteNum.setText(myStocksAdapter.getData().size() + "");
                    }
                    for (int i = 0; i < myStocksAdapter.getData().size(); i++) {
                        myStocksAdapter.getData().get(i).isCheck = isCheck;
                    }
                    myStocksAdapter.notifyDataSetChanged();
                } else {
                    alertToast("\u5f53\u524d\u6ca1\u6709\u81ea\u9009\u80a1");
                }
                break;
            case R.id.ll_delete:
                if (myStocksAdapter.getData() != null && myStocksAdapter.getData().size() > 0) {
                    // The counter text decides the path. "0" means nothing is ticked, and the
                    // handler stops here. A count equal to the row count, such as "5" with 5 rows,
                    // opens the clear-all dialog instead of deleting rows one by one.
                    if (!TextUtils.isEmpty(tvDeleteNum.getText().toString()) && tvDeleteNum.getText().toString().equals("0")) {
                        alertToast("\u672a\u9009\u62e9\u81ea\u9009\u80a1");
                        return;
                    }
                    if (tvDeleteNum.getText().toString().equals(String.valueOf(myStocksAdapter.getData().size()))) {
                        showClearDialog();
                        return;
                    }
                    // Otherwise the ticked rows are gathered first and removed with one removeAll,
                    // so removal never shifts the indexes the loop is walking. The counter is then
                    // reset to 0.
                    deleteList.clear();
                    for (int i = 0; i < myStocksAdapter.getData().size(); i++) {
                        if (myStocksAdapter.getData().get(i).isCheck) {
                            deleteList.add(myStocksAdapter.getData().get(i));
                        }
                    }

                    myStocksAdapter.getData().removeAll(deleteList);
                    myStocksAdapter.notifyDataSetChanged();
                    tvDeleteNum.setText(0 + "");
                } else {
                    alertToast("\u5f53\u524d\u6ca1\u6709\u81ea\u9009\u80a1");
                }
                break;

        }
    }

    /**
     * Confirm dialog for deleting every row. The positive button empties the adapter through
     * deleteData and resets the counter; the negative button only closes the dialog. Nothing
     * reaches the server until tv_left is pressed.
     */
    private void showClearDialog() {
        dialog = new CofDialog(MyStockManagerActivity.this, R.layout.dialog_talrinex_txt);
        dialog.dialog_message.setText("\u786e\u5b9a\u8981\u6e05\u7a7a\u81ea\u9009\u80a1?");
        dialog.positive.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                myStocksAdapter.deleteData();
                tvDeleteNum.setText(0 + "");
            }
        }));

        dialog.negative.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    /**
     * Sends the current row order to optZixuangu as request 1075, with type "4" when the list is
     * empty and "5" otherwise, plus the user id from the application. The progress indicator shown
     * here is stopped in both onHttpSuccess and onHttpFailure.
     */
    private void submitRequest() {
        GalveTecTools.showProgress(MyStockManagerActivity.this);
        if (myStocksAdapter.getData().size() == 0 || myStocksAdapter.getData() == null) {
            type = "4";
        } else {
            type = "5";
        }

        MyApplication myApplication = MyApplication.getApplication();
        postRequest(1075,
                Statics.URL_PHP + "optZixuangu",
                new BasicNameValuePair("stock_code", getStockCodeValue()),
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()));

    }

    @Override
    protected void onHttpSuccess(int requestID, String data) {
        GalveTecTools.stopProgress();
        // Replies to 1058 and 1075 both go to setData; there the request id only decides whether
        // the screen finishes.
        switch (requestID) {
            case 1058:
                setData(data, requestID);
                break;
            case 1075:
                setData(data, requestID);
                break;
        }
        super.onHttpSuccess(requestID, data);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(requestCode);
    }


    /**
     * Parses the reply with Gson; a parse error is printed and the reply is ignored. Status 0
     * shows info and, for request 1075, closes the screen; any other status only shows info.
     */
    public void setData(String data, int requestCode) {
        BaseReasultBean baseReasultBean;
        try {
            baseReasultBean = new Gson().fromJson(data, BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // an empty response parses to null
        if (baseReasultBean == null) {
            return;
        }
        if (baseReasultBean.status == 0) {
            alertToast(baseReasultBean.info);
            if (requestCode == 1075) {
                finish();
            }
        } else {
            alertToast(baseReasultBean.info);
        }
    }

    /**
     * 获取到提交新的数据
     */
    private String getStockCodeValue() {
        // Appends each row's stock type and then its code, in list order, each followed by a
        // comma. The "%+%" marker lets one replace remove the trailing comma: rows (A,1) and (B,2)
        // give "A1,B2,%+%" and then "A1,B2". With no rows the result stays "%+%", because no comma
        // comes before the marker.
        StringBuffer stringBuffer = new StringBuffer();
        List<ChooseStock> list = myStocksAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i).getStockType());
            stringBuffer.append(list.get(i).getStockCode()).append(",");
        }
        stringBuffer.append("%+%");
        return stringBuffer.toString().replace(",%+%", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
