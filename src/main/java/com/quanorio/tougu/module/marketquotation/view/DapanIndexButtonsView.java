/*
 * Shows four entry buttons on the market page and opens each one's page in NewsWebViewActivity.
 * findViews looks up the four LinearLayouts, tags each with an integer code and attaches one
 * shared listener wrapped by DotOnclickListener. On a click the listener reads the code back from
 * the tag and picks the title and address to open.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.marketquotation.Urls;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 * description：
 * 行情中直击涨停、风云榜、融资融券和大宗交易的入口控件
 */
public class DapanIndexButtonsView extends BaseSelfView {
    private LinearLayout ztzjLinearLayout;
    private LinearLayout tiggerdrgonLinearLayout;
    private LinearLayout rzzqLinearLayout;
    private LinearLayout dzjyLinearLayout;

    public DapanIndexButtonsView(Context context) {
        super(context);
        findViews();
    }

    public DapanIndexButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_hangqing_buttonsview;
    }

    /**
     * Both constructors call this after super() returns, so the listener field below has already
     * been initialized by then; calling it any earlier would register null listeners on all four
     * buttons.
     */
    public void findViews() {
        ztzjLinearLayout = (LinearLayout) JRJViewUtils.getView(this, R.id.zhangtingzhuiji);
        tiggerdrgonLinearLayout = (LinearLayout) JRJViewUtils.getView(this, R.id.tiggerDragon);
        rzzqLinearLayout = (LinearLayout) JRJViewUtils.getView(this, R.id.ll_market_rzrq);
        dzjyLinearLayout = (LinearLayout) JRJViewUtils.getView(this, R.id.ll_market_dzjy);
        // These tag values are the codes the listener switches on (11, 12, 20, 21); changing one
        // here without changing the matching case makes that button do nothing when clicked.
        ztzjLinearLayout.setTag(11);
        tiggerdrgonLinearLayout.setTag(12);
        rzzqLinearLayout.setTag(20);
        dzjyLinearLayout.setTag(21);
        ztzjLinearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(listener));
        tiggerdrgonLinearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(listener));
        rzzqLinearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(listener));
        dzjyLinearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(listener));
    }

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer set in findViews; a view with no tag would throw here, so only
            // the four tagged containers should share this listener.
            int typeOfWhatByBtn = (int) v.getTag();
            switch (typeOfWhatByBtn){
                case 11:
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "直击涨停", Urls.ZhangTingZhuiJiURL);
                    break;
                case 12:
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "风云榜", "http://mobile.example/stock/lhb/getLhbIndex");
                    break;
                case 20: //融资融券
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "融资融券", "http://advisor.example/h5/equity-trading");
                    break;
                case 21: //大宗交易
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "大宗交易", "http://advisor.example/h5/block-trade");
                    break;
            }

        }
    };
}
