/*
 * Shows a focusable list popup of competition entries and reports the tapped entry to a callback
 * set by the caller. The constructor stores the context, list and group id. It then inflates the
 * layout and fills a BuySelectCompeAdapter, and finally sets size, focus, background and a touch
 * handler. A tap dismisses the window and then hands dataBeanList.get(position) to the callback;
 * with no callback set, taps do nothing and the window stays open.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.TradeMyCompetitionDataBean;
import com.tech.galvetec.ui.adapter.BuySelectCompeAdapter;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛列表弹窗
 *
 */
public class BuyCompeSelectPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private View mMenuView;
    private Context context;
    private BuySelectCompeAdapter selectAdater;
    private ListView listView;
    /**
     * The empty list is replaced by the constructor argument, so the adapter and onItemClick index
     * the same list object.
     */
    private List<TradeMyCompetitionDataBean.DataBean> dataBeanList = new ArrayList<>();
    private SelectCompetitionCallBack callBack;
    private String selectGroupId;

    public interface SelectCompetitionCallBack {
        void clickCompetitionItem(TradeMyCompetitionDataBean.DataBean bean);
    }

    public void setClickItemCallBack(SelectCompetitionCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The fields must be assigned before initView, which reads selectGroupId and dataBeanList.
     * initPopupWindow must follow initView because it uses the mMenuView that initView sets.
     */
    public BuyCompeSelectPopupWindow(Context context, List<TradeMyCompetitionDataBean.DataBean> lists, String group_id) {
        super(context);
        this.context = context;
        dataBeanList = lists;
        selectGroupId = group_id;
        initView();
        initPopupWindow();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_buy_compe, null);
        setContentView(view);

        mMenuView = view;
        listView = (ListView) mMenuView.findViewById(R.id.listview_buy_competition_select);
        // The window itself is the item listener, passed through
        // DotOnItemClickListener.getDotOnItemClickListener before being set on the list.
        listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        selectAdater = new BuySelectCompeAdapter(context, selectGroupId);
        listView.setAdapter(selectAdater);
        selectAdater.addDataList(dataBeanList);
    }

    private void initPopupWindow() {
        // The width comes from LUtils.dip2px with 200, while the height wraps the content.
        setWidth(LUtils.dip2px(context, 200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_bg));
        // Only ACTION_UP can dismiss, and only when the lift point lies above the root view's top.
        // With top 20, a lift at y 10 closes the window and one at y 30 does not. Returning true
        // consumes every touch the root view receives.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check also guards a null list passed to the constructor. Position comes from
        // the list view, which is fed the same list, so it indexes dataBeanList directly.
        if (dataBeanList != null && dataBeanList.size() > 0 && callBack != null) {
            dismiss();
            callBack.clickCompetitionItem(dataBeanList.get(position));
        }
    }
}
