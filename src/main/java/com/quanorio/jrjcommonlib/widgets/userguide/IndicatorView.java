/*
 * Vertical LinearLayout that builds a guide callout from XML attributes: a small marker, a thin
 * connector line and a message box, all drawn with one background drawable. The style attribute
 * picks the order: marker, line, then message (1); message, line, then marker (2); or the message
 * alone (3). Children are created once, during construction, so changing fields later does not
 * rebuild them.
 */
package com.quanorio.jrjcommonlib.widgets.userguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.R;

public class IndicatorView extends LinearLayout {
  public static final int styleUp=1;   //消息提示在下面 包含圆点
  public static final int styleDown=2; //消息提示在上面 包含圆点

  public static final int styleOnlyText=3; //只显示文字


  private static final String TAG = "IndicatorView";
  /**
   * Default drawable behind every piece when the XML sets none.
   */
  public static final int DEFAULT_BACKGROUND_ID=R.drawable.buttonshape_ff9c00_circle;

  private int lineHeight;

  private int lineLeftMargin;

  public int backgroundId=DEFAULT_BACKGROUND_ID;

  private int lineBackgroundColor= Color.parseColor("#ff9c00");

  private Drawable filledColor;


  private int pointCircleWidth;

  private int pointCircleLeftMargin;

  private int lineWidth;
  private String indicatorMsg;

  private int indicatorMsgHeight;
  private int styleType;



  public IndicatorView(Context context) {
    // Only this constructor skips initParams, so an IndicatorView created in code has no children,
    // and its sizes stay zero.
    super(context);
  }

  public IndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initParams(context, attrs);
  }

  public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initParams(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Log.e("IndicatorView","onMeasure");
  }

  public  void initParams(Context context, AttributeSet attrs){
    TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
    // Defaults to 1, marker then line then message, when the attribute is absent.
    styleType=mTypedArray.getInt(R.styleable.IndicatorView_indicatorViewStyle,1);

    // Defaults are raw pixels, not dp: the marker is 10 px square with a 5 px left margin.
    pointCircleWidth=mTypedArray.getDimensionPixelSize(R.styleable.IndicatorView_pointCircleWidth,10);
    pointCircleLeftMargin=mTypedArray.getDimensionPixelSize(R.styleable.IndicatorView_pointCircleLeftMargin,5);

    lineWidth=mTypedArray.getDimensionPixelSize(R.styleable.IndicatorView_indicarotLineWidth,1);
    lineHeight=mTypedArray.getDimensionPixelSize(R.styleable.IndicatorView_indicarotLineHeight,10);
    // With the defaults, the marker spans 5 to 15 px and the 1 px line starts at 10 px, which
    // centres it under the marker.
    lineLeftMargin=mTypedArray.getDimensionPixelSize(R.styleable.IndicatorView_LineLeftMargin,10);

    indicatorMsg=mTypedArray.getString(R.styleable.IndicatorView_indicatorMsg);
    indicatorMsgHeight=mTypedArray.getDimensionPixelSize(R.styleable.IndicatorView_indicatorMsgHeight,22);

    // The same drawable backs the marker, the line and the message box.
    backgroundId=mTypedArray.getResourceId( R.styleable.IndicatorView_indicatorDrawable , DEFAULT_BACKGROUND_ID);

    // All attribute reads must come before recycle; only then are the children built from the
    // stored values.
    mTypedArray.recycle();
    initView();
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    Log.e("IndicatorView","onLayout");
  }

  private void initView(){
    setOrientation(LinearLayout.VERTICAL);
    // A style value other than 1, 2 or 3 matches no case and leaves the view empty.
    switch (styleType){
      case styleDown:
        styleDown();
        break;
      case styleUp:
        styleUp();
        break;
      case styleOnlyText:
        styleOnlyText();
        break;

    }

  }

  private void styleUp(){
    View filledPointCircle = getCircle();
    // LayoutParams here resolves to LinearLayout.LayoutParams, which is why leftMargin is honoured
    // by this vertical layout.
    LayoutParams params=new LayoutParams(pointCircleWidth,pointCircleWidth);
    params.leftMargin=pointCircleLeftMargin;
    filledPointCircle.setLayoutParams(params);
    addView(filledPointCircle);

    View indicatroLine = getLine();
    LayoutParams indicatroLineparams=new LayoutParams(lineWidth,lineHeight);
    indicatroLineparams.leftMargin=lineLeftMargin;
    indicatroLine.setLayoutParams(indicatroLineparams);
    addView(indicatroLine);
    LinearLayout msgView=getMsgView();
    addView(msgView,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private void styleDown(){
    LinearLayout msgView=getMsgView();
    addView(msgView,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    View indicatroLine = getLine();
    LayoutParams indicatroLineparams=new LayoutParams(lineWidth,lineHeight);
    indicatroLineparams.leftMargin=lineLeftMargin;
    indicatroLine.setLayoutParams(indicatroLineparams);
    addView(indicatroLine);
    View filledPointCircle = getCircle();
    LayoutParams params=new LayoutParams(pointCircleWidth,pointCircleWidth);
    params.leftMargin=pointCircleLeftMargin;
    filledPointCircle.setLayoutParams(params);
    addView(filledPointCircle);
  }

  /**
   * No marker or line is added, so the size and margin attributes have no effect in this style.
   */
  private void styleOnlyText(){
    LinearLayout msgView=getMsgView();

    addView(msgView,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private View getCircle(){
    View filledPointCircle=new View(getContext());

    // Padding does not change a childless view's size; the layout params set by the caller decide
    // it.
    filledPointCircle.setPadding(1,1,1,1);
    filledPointCircle.setBackgroundResource(backgroundId);

    return  filledPointCircle;
  }
  private View getLine(){
    View indicatroLine=new View(getContext());

    indicatroLine.setBackgroundResource(backgroundId);

    return  indicatroLine;
  }

  private LinearLayout getMsgView(){
    TextView mTextview = new TextView(getContext());
    mTextview.setTextColor(Color.parseColor("#ffffff"));
    // Text size is 12 dp, scaled by density, while the container padding below is raw pixels.
    mTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
    // If the message attribute is absent, indicatorMsg is null and the text shows empty.
    mTextview.setText(indicatorMsg);
    LinearLayout linearLayout=new LinearLayout(getContext());
    LayoutParams textParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Raw pixels: 15 left, 8 top, 8 right, 15 bottom.
    linearLayout.setPadding(15,8,8,15);
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setBackgroundResource(backgroundId);
    linearLayout.addView(mTextview,textParams);

    // Each call builds a new text view and container, so no instance is shared between calls.
    return linearLayout;
  }




}
