/*
 * Displays a card of six cells, each with the TextViews blockName, zhangfu, stockname and
 * stockdetail, plus a card title and a more icon. The two-argument constructor looks up all of
 * these views once, hides every cell's detail text and routes clicks on the cells, the title and
 * the icon to this view. onClick sorts those clicks into onItemClick for a cell and onMoreClick
 * for the title or icon. Both are empty hooks for subclasses, and getBlockCardName supplies the
 * title text.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 * 描述：板块
 */
public class BasicBlockView extends BaseSelfView implements View.OnClickListener {
    public TextView blockCardName;
    public ImageView blockCardMore;
    public View layoutBlock;
    /**
     * blockViews[i] holds the texts of cell i+1 and blockUnit[i] holds that cell's clickable
     * layout; initGaiNianGu is the only code that fills either array.
     */
    public BlockHold blockViews[]=new BlockHold[6];
    public View blockUnit[]=new View[6];


    /**
     * This constructor does not call initGaiNianGu, so both arrays keep null entries and the
     * public view fields stay null when the view is built this way.
     */
    public BasicBlockView(Context context) {
        super(context);
    }

    public BasicBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super(context, attrs) returns, so every lookup in initGaiNianGu expects the
        // card layout's views to be in place by then.
        initGaiNianGu();
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_blockcard;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing BasicBlockView.
     */
    public class BlockHold{
        public TextView blockName;
        public TextView zhangfu;
        public TextView stockname;
        public TextView stockdetail;
    }
    private void initGaiNianGu() {
        // The holders must exist before the assignments below write view references into their
        // fields.
        for(int i=0;i<blockViews.length;i++){
            blockViews[i]=new BlockHold();
        }

        blockViews[0].blockName= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_name_1);
        blockViews[0].zhangfu= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_zf_1);
        blockViews[0].stockname= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stock_1);
        blockViews[0].stockdetail= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stockdetail_1);
        // The detail text is hidden in all six cells, and nothing in this class shows it again.
        blockViews[0].stockdetail.setVisibility(View.GONE);

        blockViews[1].blockName= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_name_2);
        blockViews[1].zhangfu= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_zf_2);
        blockViews[1].stockname= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stock_2);
        blockViews[1].stockdetail= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stockdetail_2);
        blockViews[1].stockdetail.setVisibility(View.GONE);

        blockViews[2].blockName= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_name_3);
        blockViews[2].zhangfu= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_zf_3);
        blockViews[2].stockname= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stock_3);
        blockViews[2].stockdetail= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stockdetail_3);
        blockViews[2].stockdetail.setVisibility(View.GONE);

        blockViews[3].blockName= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_name_4);
        blockViews[3].zhangfu= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_zf_4);
        blockViews[3].stockname= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stock_4);
        blockViews[3].stockdetail= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stockdetail_4);
        blockViews[3].stockdetail.setVisibility(View.GONE);

        blockViews[4].blockName= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_name_5);
        blockViews[4].zhangfu= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_zf_5);
        blockViews[4].stockname= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stock_5);
        blockViews[4].stockdetail= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stockdetail_5);
        blockViews[4].stockdetail.setVisibility(View.GONE);

        blockViews[5].blockName= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_name_6);
        blockViews[5].zhangfu= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_zf_6);
        blockViews[5].stockname= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stock_6);
        blockViews[5].stockdetail= (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.tv_stockdetail_6);
        blockViews[5].stockdetail.setVisibility(View.GONE);

        blockUnit[0]=JRJViewUtils.getView(BasicBlockView.this,R.id.layout_1);
        blockUnit[1]=JRJViewUtils.getView(BasicBlockView.this,R.id.layout_2);
        blockUnit[2]=JRJViewUtils.getView(BasicBlockView.this,R.id.layout_3);
        blockUnit[3]=JRJViewUtils.getView(BasicBlockView.this, R.id.layout_4);
        blockUnit[4]=JRJViewUtils.getView(BasicBlockView.this,R.id.layout_5);
        blockUnit[5]=JRJViewUtils.getView(BasicBlockView.this,R.id.layout_6);

        blockUnit[0].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        blockUnit[1].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        blockUnit[2].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        blockUnit[3].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        blockUnit[4].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        blockUnit[5].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        blockCardName = (TextView) JRJViewUtils.getView(BasicBlockView.this,R.id.blockcardname);
        // getBlockCardName is called during construction, so an override runs before the
        // subclass's own field initializers and must not rely on them.
        blockCardName.setText(getBlockCardName());
        blockCardName.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        blockCardMore= (ImageView) JRJViewUtils.getView(BasicBlockView.this,R.id.blockcardmore);
        blockCardMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        layoutBlock=JRJViewUtils.getView(BasicBlockView.this,R.id.layout_block);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on any of the six cells goes to onItemClick with the clicked view, whose id
        // tells which cell it was; the title and the more icon share onMoreClick, and any other id
        // is ignored.
        if (id == R.id.layout_1 || id == R.id.layout_2 || id == R.id.layout_3
                || id == R.id.layout_4 || id == R.id.layout_5 || id == R.id.layout_6) {
            onItemClick(v);
        } else if (id == R.id.blockcardname || id == R.id.blockcardmore) {
            onMoreClick();
        }
    }
    /**
     * Empty by default, so cell clicks do nothing unless overridden.
     */
    protected void onItemClick(View view){};
    protected String getBlockCardName(){return "概念板块";}
    protected void onMoreClick(){};
}
