/*
 * Wraps an inflated guide_item layout and the TextView inside it, so callers can set the shown
 * name and color and track which guide the item stands for. The inflated view carries this object
 * as its tag, so a handler given only the view can reach the wrapper through getTag. guideType
 * starts as DIAGRAMGUIDE and curGuide as 0.
 */
package mh.quotationchart.stock.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import mh.quotationchart.R;

public class GuideItemView {

	/**
	 * Values for guideType; setGuideType stores any int without checking.
	 */
	public static final int MAINDIAGRAMGUIDE = 1;
	public static final int DIAGRAMGUIDE = 2;

	private int guideType = DIAGRAMGUIDE;
	private View innerView;
	private Context context;
	private TextView tvName;
	private int curGuide = 0;
	private String guideName;
	public GuideItemView(Context context) {
		this.context = context;
		// Inflated with a null parent, so the root's XML layout params are not applied here.
		innerView = LayoutInflater.from(context).inflate(R.layout.guide_item,
				null);
		innerView.setTag(this);
		tvName = (TextView) innerView.findViewById(R.id.tv_name);

	}

	/**
	 * Kept in a field as well as the TextView, so getGuideName returns the last string set, or
	 * null before any call.
	 */
	public void setGuideName(String guideName) {
		this.guideName = guideName;
		tvName.setText(guideName);
	}
	public String getGuideName(){
		return guideName;
	}
	public int getGuideType() {
		return guideType;
	}

	public void setGuideType(int guideType) {
		this.guideType = guideType;
	}

	public View getInnerView() {
		return innerView;
	}
	
	public int getCurGuide() {
		return curGuide;
	}

	public void setCurGuide(int curGuide) {
		this.curGuide = curGuide;
	}

	public void setTextColor(int color){
		tvName.setTextColor(color);
	}
}
