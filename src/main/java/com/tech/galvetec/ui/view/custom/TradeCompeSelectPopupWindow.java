/*
 * A focusable dropdown that lists competition entries plus one extra row that opens a web page.
 * The constructor keeps the caller's list, which serves both as the adapter's data and as the
 * lookup for clicks, so the two must stay in the same order. Tapping a list item dismisses the
 * popup and passes the bean at that position to the callback set through setClickItemCallBack.
 * Tapping the extra row opens the URL supplied by setData. If no URL has been set, it shows a
 * toast instead. A touch listener on the content closes the popup when a touch is released above
 * the content's top edge.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.TradeMyCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.TradeCompetitionSelectAdater;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class TradeCompeSelectPopupWindow extends PopupWindow implements View.OnClickListener,AdapterView.OnItemClickListener {
    
    private Context context;
    private View mMenuView;
    private ListView listView;
    private LinearLayout allTv;
    private TradeCompetitionSelectAdater selectAdater;
    /**
     * This starting empty list is replaced in the constructor by whatever the caller passes, which
     * may be null.
     */
    private List<TradeMyCompetitionDataBean.DataBean> dataBeanList = new ArrayList<>();
    private SelectCompetitionCallBack callBack;
    private String urlString;
    
    public TradeCompeSelectPopupWindow(Context context,List<TradeMyCompetitionDataBean.DataBean> dataBeanList) {
        super(context);
        this.context = context;
        // The field must be assigned before initView, because initView hands it to the adapter.
        // initPopupWindow must run after initView, because it attaches a listener to mMenuView.
        this.dataBeanList = dataBeanList;
        initView();
        initPopupWindow();
    }
    
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_trade_competition_select, null);
        setContentView(mMenuView);
        listView = (ListView) mMenuView.findViewById(R.id.listview_trade_competition_select);
        allTv = (LinearLayout) mMenuView.findViewById(R.id.ll_trade_competition_select_my);
        listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        allTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        selectAdater = new TradeCompetitionSelectAdater(context);
        listView.setAdapter(selectAdater);
        selectAdater.addDataList(dataBeanList);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_trade_competition_select_my:
                // urlString stays null until setData is called, and TextUtils.isEmpty treats null
                // and "" alike. In either case the popup stays open and a toast asks the user to
                // pull down to refresh.
                if (!TextUtils.isEmpty(urlString)) {
                    // The popup is dismissed before the browser opens, so it isn't left showing
                    // when the user comes back.
                    dismiss();
                    GalveTecTools.goBrower(context,urlString);
                }else {
                    GalveTecTools.showToast(context,"数据加载失败，请下拉刷新");
                }
                break;
        }
    }
    
    public void setData(String urlString){
        this.urlString = urlString;
    }
    
    private void initPopupWindow() {
        // 设置popWindow的宽
        this.setWidth(LUtils.dip2px(context,291));
        // 设置popWindow的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置popWindow可获得焦点
        this.setFocusable(true);
        //设置背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_bg));
        // getTop is the content's top edge inside its parent, and the popup closes only when
        // ACTION_UP has y below that value. Returning true consumes every touch that reaches the
        // content view.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
    
    public void setClickItemCallBack(SelectCompetitionCallBack callBack) {
        this.callBack = callBack;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If the list is null or empty, or no callback is set, the click is ignored and the popup
        // stays open. Otherwise position is used directly as the index into dataBeanList.
        if (dataBeanList != null && dataBeanList.size() > 0 && callBack != null) {
            dismiss();
            callBack.clickCompetitionItem(dataBeanList.get(position));
        }
    }
    
    /**
     * Implemented by the caller to receive the bean that was tapped, after the popup has already
     * been dismissed.
     */
    public interface SelectCompetitionCallBack{
        void clickCompetitionItem(TradeMyCompetitionDataBean.DataBean dataBean);
    }
}
