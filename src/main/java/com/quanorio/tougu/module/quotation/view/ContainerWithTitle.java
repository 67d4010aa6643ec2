/*
 * A vertical LinearLayout that inflates a title bar over a child container and forwards child add,
 * remove and lookup calls to that inner container. The two-argument constructor applies XML
 * attributes for title, colour, size, description, indicator image, visibility flags and gravity.
 * The one-argument constructor keeps the layout's defaults. Each visibility setter updates its
 * flag field and the matching view together. Clicks on the title bar go to OnTitleClickListener,
 * while clicks on the indicator image or the description go to OnRightIndicatorClickListener
 * together with this container.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class ContainerWithTitle extends LinearLayout{

	private String title ;
	private int titleColor;
	
	private OnTitleClickListener onTitleClickListener;
	private TextView tvTitle;
	private TextView tvDesc;
	
	private ImageView imgIndicator;
	
	private boolean showIndicatorImg = true;
	
	private boolean showTitleDivider = true;
	
	private boolean showLeftIndicator = true;
	
	private boolean showContainerDesc = true;
	
	private LinearLayout layoutTitle;
	private LinearLayout layoutContainer;
	private View dividerTitle;
	private View leftIndicator;
	
	/**
	 * Kept from the constructor; the methods here use getContext() instead.
	 */
	private Context context;
	
	private OnRightIndicatorClickListener onRightIndicatorClickListener;
	
	private Drawable indicatorSrc;
	
	/**
	 * The last gravity code passed in: 0 means vertically centred and 1 means fully centred.
	 */
	private int type;

	public ContainerWithTitle(Context context) {
		super(context,null);
		this.context = context;
		// The layout is inflated without a parent, so its root layout params are dropped; the
		// explicit MATCH_PARENT width and WRAP_CONTENT height replace them.
		View view = LayoutInflater.from(context).inflate(R.layout.jrj_view_containerwithtitle, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		initView(view);
	}
	
	public ContainerWithTitle(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.jrj_view_containerwithtitle, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		initView(view);
		// initView has already run, so every view that the attribute handlers touch exists at this
		// point.
		if(attrs != null){
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContainerWithTitle, 0, 0);
			title = a.getString(R.styleable.ContainerWithTitle_containerTitle);
			tvTitle.setText(title);
			
			// This colour is applied to the text only and is not stored in titleColor, so
			// getTitleColor reflects only setTitleColor.
			int color = a.getColor(R.styleable.ContainerWithTitle_titleColor, Color.BLACK);
			
			tvTitle.setTextColor(color);
			
			// getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX;
			// the fallback is the jrj_font_size_15 dimension.
			float titleSize = a.getDimension(R.styleable.ContainerWithTitle_titleSize,
					getResources().getDimension(R.dimen.jrj_font_size_15));
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
			
			showIndicatorImg = a.getBoolean(R.styleable.ContainerWithTitle_showIndicatorImg, true);
			this.setShowIndicatorImg(showIndicatorImg);
			
			showTitleDivider = a.getBoolean(R.styleable.ContainerWithTitle_showTitleDivider, true);
			setShowTitleDivider(showTitleDivider);
			
			showLeftIndicator = a.getBoolean(R.styleable.ContainerWithTitle_showLeftIndicator, true);
			this.setShowLeftIndicator(showLeftIndicator);
			
			showContainerDesc = a.getBoolean(R.styleable.ContainerWithTitle_showContainerDesc, true);
			this.setShowContainerDesc(showContainerDesc);
			
			String desc = a.getString(R.styleable.ContainerWithTitle_containerDesc);
			tvDesc.setText(desc);
			
			indicatorSrc = a.getDrawable(R.styleable.ContainerWithTitle_indicator_src);
			if(indicatorSrc != null){
				imgIndicator.setImageDrawable(indicatorSrc);
			}
			
			type = a.getInt(R.styleable.ContainerWithTitle_titleGravity, 0);
			// Recycled before setTitleGravity because the gravity code has already been copied
			// into type.
			a.recycle();
			setTitleGravity(type);
		}
	}
	
	private void initView(View view) {
		this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		this.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		this.imgIndicator = (ImageView) view.findViewById(R.id.img_indicator);
		this.dividerTitle = view.findViewById(R.id.divider_title);
		this.layoutContainer = (LinearLayout) view.findViewById(R.id.layout_container);
		this.layoutTitle = (LinearLayout) view.findViewById(R.id.layout_title);
		// The tag lets an OnTitleClickListener get this container back through v.getTag().
		this.layoutTitle.setTag(this);
		
		this.layoutTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener field is read at click time, so a later call to
				// setOnTitleClickListener takes effect without re-binding the click handler.
				if(onTitleClickListener != null){
					onTitleClickListener.titleClick(v);
				}
			}
		}));
		
		this.leftIndicator = view.findViewById(R.id.view_leftindicator);
	}
	
	public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener){
		this.onTitleClickListener = onTitleClickListener;
	}
	
	/**
	 * The image and the description share one callback. Passing null re-binds both to wrappers
	 * built from null instead of leaving the earlier handlers, while a non-null listener is looked
	 * up again on each click.
	 */
	public void setOnRightIndicatorClickListener(OnRightIndicatorClickListener onRightIndicatorClickListener ){
		this.onRightIndicatorClickListener = onRightIndicatorClickListener;
		
		if(onRightIndicatorClickListener == null){
			imgIndicator.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
			
			tvDesc.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
		}else{
			imgIndicator.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(ContainerWithTitle.this.onRightIndicatorClickListener != null){
						ContainerWithTitle.this.onRightIndicatorClickListener.click(v, ContainerWithTitle.this);
					}
				}
			}));
			
			tvDesc.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(ContainerWithTitle.this.onRightIndicatorClickListener != null){
						ContainerWithTitle.this.onRightIndicatorClickListener.click(v, ContainerWithTitle.this);
					}
				}
			}));
		}
	}
	
	public void setTitleGravity(int type){
		this.type = type;
		// Any code other than 0 or 1 is stored but leaves the current gravity unchanged.
		if(type == 0){
			layoutTitle.setGravity(Gravity.CENTER_VERTICAL);
		}else if(type ==1){
			layoutTitle.setGravity(Gravity.CENTER| Gravity.CENTER_HORIZONTAL);
		}
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		this.tvTitle.setTextColor(titleColor);
	}

	private void showIndicatorImage(){
		if(imgIndicator != null){
			imgIndicator.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideIndicatorImage(){
		if(imgIndicator != null){
			imgIndicator.setVisibility(View.GONE);
		}
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		tvTitle.setText(title);
	}

	/**
	 * Calls toString first, so a null title throws NullPointerException here, while the String
	 * overload passes null through to the view.
	 */
	public void setTitle(CharSequence title) {
		this.title = title.toString();
		tvTitle.setText(title);
	}
	
	public void setDesc(String desc){
		tvDesc.setText(desc);
	}

	public void setDescColor(int descColor){
		tvDesc.setTextColor(descColor);
	}
	
	/**
	 * The size is in sp, unlike the XML title size, which is in pixels.
	 */
	public void setDescTextSize(int size){
		tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public boolean isShowIndicatorImg() {
		return showIndicatorImg;
	}

	/**
	 * Only flips visibility; the indicator's drawable and click binding are kept.
	 */
	public void setShowIndicatorImg(boolean showIndicatorImg) {
		this.showIndicatorImg = showIndicatorImg;
		if(showIndicatorImg){
			showIndicatorImage();
		}else{
			hideIndicatorImage();
		}
	}
	
	public boolean isShowContainerDesc() {
		return showContainerDesc;
	}

	public void setShowContainerDesc(boolean showContainerDesc) {
		this.showContainerDesc = showContainerDesc;
		if(showContainerDesc){
			tvDesc.setVisibility(View.VISIBLE);
		}else{
			tvDesc.setVisibility(View.GONE);
		}
	}

	public boolean isShowTitleDivider() {
		return showTitleDivider;
	}

	public void setShowTitleDivider(boolean showTitleDivider) {
		this.showTitleDivider = showTitleDivider;
		if(showTitleDivider){
			dividerTitle.setVisibility(View.VISIBLE);
		}else{
			dividerTitle.setVisibility(View.GONE);
		}
	}


	public void setShowLeftIndicator(boolean showLeftIndicator) {
		this.showLeftIndicator = showLeftIndicator;
		
		if(showLeftIndicator){
			leftIndicator.setVisibility(View.VISIBLE);
		}else{
			leftIndicator.setVisibility(View.GONE);
		}
	}
	
	public void removeAllChildViews(){
		layoutContainer.removeAllViews();
	}

	public void removeChildView(View view){
		layoutContainer.removeView(view);
	}
	
	public void removeChildView(int index){
		layoutContainer.removeViewAt(index);
	}
	
	public void addChildView(View view){
		layoutContainer.addView(view);
	}
	
	public void addChildView(View view ,LayoutParams layoutParams){
		layoutContainer.addView(view,layoutParams);
	}
	
	/**
	 * Returns null for an index outside the child range, as ViewGroup.getChildAt does.
	 */
	public View getChildViewAt(int index){
		return layoutContainer.getChildAt(index);
	}
	
	public void setContainerPadding(int left, int top, int right, int bottom){
		layoutContainer.setPadding(left, top, right, bottom);
	}
	
	/**
	 * Hides or shows only the child container; the title bar is unaffected.
	 */
	public void showChild(){
		layoutContainer.setVisibility(View.VISIBLE);
	}
	
	public void hideChild(){
		layoutContainer.setVisibility(View.GONE);
	}
	
	public int getChildViewCount(){
		return layoutContainer.getChildCount();
	}
	
	public void setTitleLeftDrawlable(int imgResId){
		// Replaces all four compound drawables, so any right drawable set earlier is cleared.
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(imgResId), null, null, null);
	}
	
	public void setTitleRightDrawable(int imgResId , final View.OnClickListener listener){
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null, getContext().getResources().getDrawable(imgResId), null);
		// A null listener leaves any existing click handler on the title text in place; the call
		// also clears a left drawable.
		if(listener != null){
			tvTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
				}
			}));
		}
	}

	public interface OnTitleClickListener {
		public void titleClick(View v);
	}
	
	public interface OnRightIndicatorClickListener {
		public void click(View v,ContainerWithTitle containerWithTitle);
	}

	/**
	 * Hides the divider together with the title bar; showTitle shows it again even if
	 * showTitleDivider was false, without changing that flag.
	 */
	public void hideTitle() {
		layoutTitle.setVisibility(View.GONE);
		dividerTitle.setVisibility(View.GONE);
	}
	
	public void showTitle(){
		layoutTitle.setVisibility(View.VISIBLE);
		dividerTitle.setVisibility(View.VISIBLE);
	}
	
	public void setLeftIndicatorColor(int color) {
		
		leftIndicator.setBackgroundColor(color);
		
	}
}
