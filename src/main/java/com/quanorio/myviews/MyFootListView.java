/*
 * A ListView whose footer holds an inflated empty-state block of an image and text, sized to the
 * display height minus 120 dip. The footer is hidden by a negative top padding equal to that
 * height and shown by resetting the padding to zero. showEmpty and hideEmpty toggle the inner
 * layout separately. The private helpers measure items through fresh adapter views and store the
 * result in footHeight, which hideFootView then uses as its offset.
 */
package com.quanorio.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.renroren.jrjsdkdemo.R;

/**
 * 底部带空数据提示的 ListView
 * 
 */

public class MyFootListView extends ListView {

    LinearLayout foot;

    TextView emptyTv;
    View emptyLy;
    ImageView emptyIv;

    Context ctx;
    int scrollBottom;
    int footHeight;

    public MyFootListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        init();
    }

    public void init() {
        foot = new LinearLayout(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View v = inflater.inflate(R.layout.jrj_empty, null);

        emptyTv = (TextView) v.findViewById(R.id.empty_txt);
        emptyIv = (ImageView) v.findViewById(R.id.empty_img);
        emptyLy = v.findViewById(R.id.empty_ly);

        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();

        // Based on the raw display height, not on the list's own size.
        footHeight = d.getHeight() - AppInfo.dip2px(ctx, 120);

        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, footHeight);

        v.setLayoutParams(lp);
        foot.addView(v);

        // Negative top padding equal to the block's height pulls it out of view, so the footer
        // starts hidden.
        foot.setPadding(0, -footHeight, 0, 0);
        addFooterView(foot);

    }

    public void setEmptyText(String str) {
        if (emptyTv != null)
            emptyTv.setText(str);
    }

    public void setEmptyImg(int imgId) {
        if (emptyIv != null)
            emptyIv.setImageResource(imgId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void hideFootView() {
        foot.setPadding(0, -footHeight, 0, 0);
        foot.invalidate();
    }

    public void showFootView() {
        foot.setPadding(0, 0, 0, 0);
        foot.invalidate();
    }

    public void showEmpty() {
        if (emptyLy != null)
            emptyLy.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        if (emptyLy != null)
            emptyLy.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void actionOnScroll(int firstVisibleItem, int totalItem) {
        if (this.getAdapter() == null)
            return;
        int height = getItemsHeight(firstVisibleItem, totalItem);

        View end = getChildAt(totalItem);
        if (end == null) {
            System.out.println("end is null");
        }

        View tt2 = getChildAt(0);
        // Subtracts the first visible child's top offset from the summed item heights.
        height = height - tt2.getTop();

        // Overwrites the height that hideFootView uses as its negative padding.
        footHeight = height;

        System.out.println(footHeight);
    }

    private int getItemsHeight(int firstVisibleItem, int totalItem) {
        int height = 0;
        ListAdapter adapter = this.getAdapter();
        // Returns 0 for a negative start, an end beyond the adapter's count or an empty range.
        if (firstVisibleItem < 0 || totalItem > adapter.getCount()
                || firstVisibleItem >= totalItem)
            return 0;

        int position = firstVisibleItem;
        while (position < totalItem) {
            // Each item is built anew without a recycled view and measured with unspecified specs,
            // then one divider is added for it; three 50 px rows with 1 px dividers give 153.
            View view = adapter.getView(position, null, MyFootListView.this);
            view.measure(0, 0);
            height += view.getMeasuredHeight() + MyFootListView.this.getDividerHeight();
            position++;
        }
        return height;
    }

}
