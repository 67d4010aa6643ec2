/*
 * ViewGroup that places children left to right and wraps to a new row when the next child and its
 * margins would pass the right edge. onMeasure measures the children and calls compute, which
 * gives each child a Rect stored as its tag and returns the overall size. onLayout only reads
 * those tags, so it relies on a measure pass having run since children last changed. Children's
 * layout params must be MarginLayoutParams, because compute casts them. setFlowLayout fills the
 * layout with clickable TextViews built from a list of strings.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowLayout extends ViewGroup {
  int _talking_data_codeless_plugin_modified;

  public FlowLayout(Context context) {
    super(context);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 这里先measure所有的子元素，否则子元素的宽高是0
    measureChildren(widthMeasureSpec, heightMeasureSpec);

    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

    // 计算流布局总共需要占用的宽度和高(拿AT_MOST来计算的数据,这是子view内容本身需要占用的宽度和高)计算所有子元素时已经去掉了padding
    Map<String, Integer> rectInfo = compute(sizeWidth - getPaddingRight());
    int allChildWidth = rectInfo.get("allChildWidth");
    int allChildHeight = rectInfo.get("allChildHeight");

    int measureWidth;
    switch (modeWidth) {
    case MeasureSpec.EXACTLY:
      measureWidth = sizeWidth;
      break;
    case MeasureSpec.AT_MOST:
      // Content width: in a single row this is the right edge of the last margin box; once rows
      // wrap it is the full limit passed to compute.
      measureWidth = allChildWidth;
      break;
    case MeasureSpec.UNSPECIFIED:
    default:
      measureWidth = 0;
      break;
    }

    int measureHeight;
    switch (modeHeight) {
    case MeasureSpec.EXACTLY:
      measureHeight = sizeHeight;
      break;
    case MeasureSpec.AT_MOST:
      measureHeight = allChildHeight;
      break;
    case MeasureSpec.UNSPECIFIED:
    default:
      measureHeight = allChildHeight;
      break;
    }

    setMeasuredDimension(measureWidth, measureHeight);
  }

  /**
   * Layout 遍历子元素对其赋值
   */

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      // The Rect was set as this child's tag by compute during onMeasure; a child added without a
      // later measure pass has no Rect here.
      Rect rect = (Rect) getChildAt(i).getTag();
      child.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

  }

  private Map<String, Integer> compute(int stardWidth) {
    int height = 0;
    boolean newLine = false;
    // 累计占用的高度
    int allChildHeight = 0;
    // 定义子元素的 左，上，右，下坐标
    int left = getPaddingLeft();
    int right;
    int top = getPaddingTop();
    int bottom;

    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      // 得到子元素的宽高
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      // 得到子元素的margin信息
      MarginLayoutParams marginParam = (MarginLayoutParams) child.getLayoutParams();
      // 计算上下左右的margin
      int marginLeft = marginParam.leftMargin;
      int marginRight = marginParam.rightMargin;
      int marginTop = marginParam.topMargin;
      int marginBottom = marginParam.bottomMargin;
      // 加上margin的子元素宽高
      int childWidthOfMargin = childWidth + marginLeft + marginRight;
      int childHeightOfMargin = childHeight + marginTop + marginBottom;
      // 判断是否需要跳到下一行 条件：当前布局宽度超出可用宽度
      if (childWidthOfMargin + left > stardWidth) {
        newLine = true;
        left = getPaddingLeft();
        top += height;
        // 初始化高度
        height = childHeightOfMargin;
      }
      // 修改当前行的占用高度为最高的子元素高度
      height = Math.max(height, childHeightOfMargin);
      left += childWidthOfMargin;
      right = left - marginRight;
      bottom = top + childHeightOfMargin - marginBottom;
      // 为子元素赋值位置坐标 需要注意坐标是包含margin在内的 左上右下
      Rect rect = new Rect(left - childWidthOfMargin + marginLeft, top + marginTop, right, bottom);
      child.setTag(rect);

    }
    Map<String, Integer> map = new HashMap<String, Integer>();
    // 只有一行时宽度为内容宽度，换行后占满可用宽度
    if (!newLine) {
      map.put("allChildWidth", left);
    } else {
      map.put("allChildWidth", stardWidth);
    }
    // 最后占用的总体高度要加上padding
    allChildHeight = top + height + getPaddingBottom();
    map.put("allChildHeight", allChildHeight);
    return map;
  }

  /**
   * Replaces every existing child, one TextView per string. Every TextView shares the same params
   * object, so changing its margins changes all of them.
   */
  public void setFlowLayout(List<String> list, final OnItemClickListener onItemClickListener) {
    removeAllViews();
    MarginLayoutParams layoutParam = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // A 5 dp margin on each side puts 10 dp between neighbouring items, both across a row and
    // between rows.
    layoutParam.leftMargin = LUtils.dip2px(getContext(), 5);
    layoutParam.rightMargin = LUtils.dip2px(getContext(), 5);
    layoutParam.topMargin = LUtils.dip2px(getContext(), 5);
    layoutParam.bottomMargin = LUtils.dip2px(getContext(), 5);
    for (int i = 0; i < list.size(); i++) {
      final TextView tv = new TextView(getContext());
      tv.setText(list.get(i));
      tv.setLayoutParams(layoutParam);
      // The id is the item's list index; the click handler passes it back as the position.
      tv.setId(i);
      tv.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text_color_323232));
      tv.setBackgroundResource(R.drawable.bg_f5f5f5_click_selector);
      tv.setTextSize(13);
      int padding = LUtils.dip2px(getContext(), 7);
      tv.setPadding(padding, padding, padding, padding);
      addView(tv);

      tv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Passes the trimmed text and the list index. A null listener throws
          // NullPointerException here on the first click, not when setFlowLayout runs.
          onItemClickListener.onItemClick(tv.getText().toString().trim(), view.getId());
        }
      }));
    }
  }

  public interface OnItemClickListener {
    void onItemClick(String text, int position);
  }
}
