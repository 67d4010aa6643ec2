package com.quanorio.tougu.layout.self;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings list, built in code: an image at the head, the title, and an image at the
 * right end (an arrow, or a check mark for the chosen row). Sizes are in fit pixels (getFitPx).
 */
public class BarItem extends LinearLayout {

    private final ImageView headImageView;
    private final TextView titleView;
    private final ImageView rightImageView;

    public BarItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xffffffff);
        int margin = Function.getFitPx(context, 40);

        headImageView = new ImageView(context);
        headImageView.setVisibility(GONE);
        LayoutParams headParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headParams.leftMargin = margin;
        addView(headImageView, headParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = margin;
        addView(titleView, titleParams);

        rightImageView = new ImageView(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.rightMargin = margin;
        addView(rightImageView, rightParams);
    }

    public void setHeadImageVisible(boolean visible) {
        headImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The title's text size in fit pixels. */
    public void setTitleFontSize(int fitPx) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Function.getFitPx(getContext(), fitPx));
    }

    public void setTitleFontColor(int color) {
        titleView.setTextColor(color);
    }

    /** View.VISIBLE, INVISIBLE or GONE for the image at the right end. */
    public void setRightArrowVisible(int visibility) {
        rightImageView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }
}
