/*
 * Draws an animated ring chart with a centre caption and, for each slice, a marker dot, a leader
 * line and three stacked text lines placed in one of six label slots around the ring. setData
 * turns values into rates and picks a start angle that centres the adjacent pair with the smallest
 * combined share at the bottom. It then assigns label slots, resolving clashes through
 * adjustPosition and changePos on the shared tagPos map. onSizeChanged calls computeSize to set
 * the radii and the three label rows. onDraw sweeps the slices up to the angle given by
 * curAnimValue, which the ValueAnimator raises from 0 to 1 while onDraw keeps asking for frames.
 */
package com.quanorio.myviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.utils.DensityUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data must be given through setData, because the slice angles, rates and label slots that onDraw
 * reads are all computed there.
 */
public class PieGraph extends View
{
	/* 自定义 */
	private float innerCircleRatio;
	/**
	 * Inset from the view edges; it also sets the top and bottom label rows and where the leader
	 * lines end horizontally.
	 */
	private float padding;
	/**
	 * When not blank, replaces centerText as the caption drawn in the middle.
	 */
	private String graphName;
	private float titleSize;// 中央文字字体大小
	private float rateSize;// 项目占比字体大小
	private float valueSize;// 项目数额字体大小
	private float keySize;// 项目标题字体大小

	/* 固定值 */
	private final int SPACE_TEXT = DensityUtil.dp2px(getContext(), 3);// 文字间隔
	private final int SPACE_GRAM = DensityUtil.dp2px(getContext(), 4);// 圆点大小
	private final float FIXED_SIZE = DensityUtil.dp2px(getContext(), 38);// 图像指示线固定长度
	private final float LINE_SIZE = DensityUtil.dp2px(getContext(), 1);// 线的宽度
	/* 布局值 */
	private int height;// 整个图像高度
	private int width;// 整个图像宽度
	private float radius;// 外圆半径
	private float centerX;// 圆心的横坐标
	private float centerY;// 圆心的纵坐标
	private float midRadius;// 图像绘制范围的半径
	private float innerRadius;// 圆环（扇形）的内圆半径
	private float arcSize;// 圆环（扇形）的宽度
	/**
	 * Baseline of the top label row; label text is stacked upward from this line.
	 */
	private float y1;
	/**
	 * Baseline of the middle label row, half the label block height below the centre.
	 */
	private float y2;
	/**
	 * Baseline of the bottom label row.
	 */
	private float y3;
	private float startAngle = -90;// 第一个值的起始角度，为-90度表示从正上方开始

	/* 成员对象 */
	private List<Val> vals = new ArrayList<>();// 数值转为百分比的数值,初始化列表
	private Paint mPaint;// 画笔
	private RectF rectF = new RectF();// 绘制范围
	/**
	 * Space kept on each side of the ring for leader lines; computeSize subtracts it twice from
	 * each dimension before taking the radius.
	 */
	private float fixSize = FIXED_SIZE;
	private float curAnimValue = 0;// 非常之重要，影响绘图。当curAnimValue在0和1之间时，动画正在进行
	private ValueAnimator valueAnimator;// 动画更新对象
	private static final long ANIM_DURING = 2000L;
	private static final float MAX_ANIM_VALUE = 1F;
	private static final int COLOR_SUB_CIRCLE = 0xff878c92;
	private static final int COLOR_TITLE = 0xff333333;
	private static final int OFFSET_TEXT = 3;
	private String centerText;
	/**
	 * Maps a label slot (1 to 6) to the Val that holds it; it is only filled during setData and is
	 * cleared at the end of it.
	 */
	private Map<Integer, Val> tagPos = new HashMap<>();
	private int pieGraphLableColor = COLOR_TITLE;
	private int itemTitleColor = COLOR_TITLE;
	private boolean drawFrame = true;
	private boolean drawLabel = true;
	private boolean forceStartZeroArg = false;

	public PieGraph(Context context)
	{
		super(context);
		init(context, null);
	}

	public PieGraph(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public PieGraph(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	// 默认值
	public void defaultValues()
	{
		innerCircleRatio = 0.68f;
		padding = DensityUtil.dp2px(getContext(), 10);
		titleSize = DensityUtil.sp2px(getContext(), 14);// 中央文字字体大小
		keySize = DensityUtil.sp2px(getContext(), 12);// 项目标题字体大小
		valueSize = DensityUtil.sp2px(getContext(), 10);// 项目数额字体大小
		rateSize = DensityUtil.sp2px(getContext(), 21);// 项目占比字体大小
	}

	/**
	 * defaultValues runs first, so the attribute fallbacks for keySize, valueSize and rateSize
	 * reuse its values.
	 */
	private void init(Context context, AttributeSet attrs)
	{
		defaultValues();
		if (attrs != null)
		{
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PieGraph);
			innerCircleRatio = typedArray.getFloat(R.styleable.PieGraph_pieGraph_innerCircleRatio, 0.68f);
			padding = DensityUtil.dp2px(getContext(), typedArray.getFloat(R.styleable.PieGraph_pieGraph_padding, 10));
			titleSize = DensityUtil.sp2px(getContext(), typedArray.getFloat(R.styleable.PieGraph_pieGraph_titleSize, 16));
			itemTitleColor = typedArray.getColor(R.styleable.PieGraph_pieGraph_item_title_color, COLOR_TITLE);
			keySize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_keySize, keySize);
			valueSize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_valueSize, valueSize);
			rateSize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_rateSize, rateSize);
			pieGraphLableColor = typedArray.getColor(R.styleable.PieGraph_pieGraph_label_font_color, COLOR_TITLE);
			fixSize = typedArray.getFloat(R.styleable.PieGraph_pieGraph_fix_size, FIXED_SIZE);
			drawFrame = typedArray.getBoolean(R.styleable.PieGraph_draw_frame, true);
			drawLabel = typedArray.getBoolean(R.styleable.PieGraph_draw_label, true);
			forceStartZeroArg = typedArray.getBoolean(R.styleable.PieGraph_draw_forceStartZeroArg, false);
			typedArray.recycle();
		}
		// Shown only while graphName is blank.
		centerText = "今日资金";

		// 初始化动画
		valueAnimator = ValueAnimator.ofFloat(0, MAX_ANIM_VALUE);// 从0到1
		valueAnimator.setDuration(ANIM_DURING);// 设置持续时间
		// The listener only stores the value; redrawing is driven by onDraw posting invalidations
		// until the value reaches 1.
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()// 添加刷新监听
				{
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator)
					{
						curAnimValue = (float) valueAnimator.getAnimatedValue();// 获取刷新得到的值

					}
				});

		mPaint = new Paint();
		mPaint.setAntiAlias(true);// 消除锯齿
	}

	// 设置中央文字
	public void setCenterText(String centerText)
	{
		this.centerText = centerText;
		invalidate();// 重新绘制
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		computeSize();// 计算布局参数，更新绘图
	}

	private void computeSize()
	{
		width = getWidth();
		height = getHeight();

		centerX = width / 2;
		centerY = height / 2;

		// Height of one label block: title, rate and value text plus four gaps.
		float totalHeight = keySize + rateSize + valueSize + 4 * SPACE_TEXT;// 计算指示线边上文字总高度
		// Text grows upward from y1, so the top row sits one full block below the padding to keep
		// it inside the view.
		y1 = padding + totalHeight;// 指示线起点y坐标
		y2 = centerY + totalHeight / 2;
		y3 = height - padding;

		float xOffset = padding + fixSize;
		float yOffset = padding + fixSize;

		// Example: width 400, height 300, padding 10 and fixSize 38 give offsets of 48, so the
		// radius is min(304, 204) / 2 = 102.
		radius = Math.min(width - 2 * xOffset, height - 2 * yOffset) / 2;// 大圆的半径
		innerRadius = radius * innerCircleRatio;// 内圆半径
		midRadius = (radius + innerRadius) / 2;// 图像绘制范围半径
		// The arc stroke is centred on midRadius, so this width leaves a SPACE_GRAM gap inside
		// each frame circle.
		arcSize = radius - innerRadius - 2 * SPACE_GRAM;

		// Oval of the stroke centreline, which drawArc uses in onDraw.
		rectF.set(centerX - midRadius, centerY - midRadius, centerX + midRadius, centerY + midRadius);// 设置绘图范围
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		mPaint.setStyle(Paint.Style.FILL);
		// This overrides the start angle computed in setData on every frame.
		if(forceStartZeroArg) this.startAngle = -90;
		// Example: a start of -90 and curAnimValue 0.5 give an end angle of 90, so only the first
		// half turn is swept.
		float endAngle = startAngle + 360 * curAnimValue / MAX_ANIM_VALUE;// 现在所显示的角度

		// 画中间部分
		mPaint.setColor(pieGraphLableColor);// 文字颜色
		mPaint.setTextSize(titleSize);// 字体大小
		mPaint.setTextAlign(Paint.Align.CENTER);// 字体对齐方式
		if (StringUtils.isBlank(getGraphName()))
		{
			canvas.drawText(centerText, centerX, centerY + (titleSize / 2) - OFFSET_TEXT, mPaint);// 绘制中央文字
		}
		else
		{
			canvas.drawText(getGraphName(), centerX, centerY + (titleSize / 2) - OFFSET_TEXT, mPaint);
		}

		if (drawFrame)
		{

			//画框
			mPaint.setStyle(Paint.Style.STROKE);// 画笔属性是空心圆
			mPaint.setStrokeWidth(0);// 空心圆的边框
			mPaint.setColor(COLOR_SUB_CIRCLE);//边线颜色
			canvas.drawCircle(centerX, centerY, radius, mPaint);//在画布上画圆形，定好中点坐标、半径、画笔
			canvas.drawCircle(centerX, centerY, innerRadius, mPaint);
			
		}
		// 画线和扇形
		float lastAngle = startAngle;
		float currentAngle;
		for (Val val : vals)
		{
			if (lastAngle > endAngle)// 由于小数操作产生误差，这里不一定能恰好等于endAngle，所以需要增加大于的判断条件。
				break;
			// Slices under 0.5% still advance lastAngle so later slices keep their places, but
			// they get no arc or label.
			if(val.rate < 0.005) { lastAngle += val.rate * 360; continue; }// 占比过小的项不绘制
			float angle = val.rate * 360;
			// Clips the slice the sweep is currently inside to the part already revealed.
			currentAngle = Math.min(endAngle - lastAngle, angle);
			// 扇形
			mPaint.setColor(val.color);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(arcSize);
			// Starting one degree early and sweeping one more overlaps the previous slice, so no
			// gap shows between them.
			canvas.drawArc(rectF, lastAngle - 1, currentAngle + 1, false, mPaint);
			// A label appears only once the sweep has passed the slice's midline angle.
			if (val.pointAngle > endAngle)// 由于小数操作产生误差，这里不一定能恰好等于endAngle，所以需要增加大于的判断条件。
				break;

			mPaint.setTextSize(valueSize);
			float textWidth = mPaint.measureText(val.drawValue);

			double radian = Math.toRadians(val.pointAngle);
			float sinV = (float) Math.sin(radian);
			float cosV = (float) Math.cos(radian);
			// The marker sits on the outer circle, not on the arc.
			float pointX = cosV * radius + centerX;// 点在圆上的坐标
			float pointY = sinV * radius + centerY;

			if (drawLabel)
			{// 饼图外加标签开始
				// 是否为右侧
				boolean isRight = pointX >= centerX;
				boolean isBottom = pointY > centerY;// 点是否在水平中线下方

				float line2_x;// 水平线起始坐标
				float line2_y;
				float sx;// 水平线终点坐标

				// 根据tag位置计算参数
				switch (val.tagPosition)
				{
				// The top and bottom rows end half of FIXED_SIZE in from the padding, while the
				// middle row runs to the padding edge.
				case Val.TAG_POSITION_RIGHT_TOP: // 1
				case Val.TAG_POSITION_LEFT_TOP: // 6
					line2_y = y1;
					line2_x = padding + FIXED_SIZE/2;
					if (isRight)
						line2_x = width - line2_x;
					break;
				case Val.TAG_POSITION_RIGHT_MID: // 2
				case Val.TAG_POSITION_LEFT_MID: // 5
					line2_y = y2;
					line2_x = isRight ? width - padding : padding;
					break;
				case Val.TAG_POSITION_RIGHT_BOTTOM: // 3
				case Val.TAG_POSITION_LEFT_BOTTOM: // 4
					line2_y = y3;
					line2_x = padding + FIXED_SIZE/2;
					if (isRight)
						line2_x = width - line2_x;
					break;
				default:
					line2_x = 0;
					line2_y = 0;
				}

				// The horizontal segment runs from the row end inward by the width of the value
				// text.
				sx = line2_x;// 线二起点
				if (isRight)
					sx -= textWidth; // 水平线向内延伸文字宽度
				else
					sx += textWidth;

				// 横线
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setStrokeWidth(LINE_SIZE);

				// Uses a single straight line when the marker lies on the centre side of its row,
				// when it sits on the horizontal axis, or when the direct line is no steeper than
				// |cosV/sinV|, the steepness of the circle's tangent at the marker.
				if ((isBottom && pointY - line2_y < 0) || (!isBottom && pointY - line2_y > 0) || sinV == 0 || Math.abs((pointY - line2_y)/(pointX - sx)) <= Math.abs(cosV/sinV) )
				{// 指示线不会穿过圆环时，直接用一条直线连接到水平线终点
					canvas.drawLine(pointX, pointY, sx, line2_y, mPaint);
				}
				else
				{// 先沿半径方向画到弯折点，再连接到水平线终点
					// The bend x lies two thirds of the way from the marker to the ring's
					// outermost x on that side.
					float bendX = ((isRight ? centerX + radius : centerX - radius) - pointX) * 2 / 3 + pointX;
					float yOffset = Math.abs((bendX - pointX) * cosV / sinV);
					// Moves the bend vertically toward the row by |dx·cosV/sinV|.
					float bendY = pointY - line2_y > 0 ? pointY - yOffset : pointY + yOffset;
					canvas.drawLine(pointX, pointY, bendX, bendY, mPaint);
					canvas.drawLine(bendX, bendY, sx, line2_y, mPaint);
				}

				canvas.drawLine(line2_x, line2_y, sx, line2_y, mPaint);
				mPaint.setStyle(Paint.Style.STROKE);// 画笔属性是空心圆
				mPaint.setStrokeWidth(0);// 空心圆的边框
				// The lines and the dot keep the slice colour set at the arc, because the colour
				// is not changed until the text is drawn.
				canvas.drawCircle(pointX, pointY, 0.8f * SPACE_GRAM, mPaint);

				mPaint.setStyle(Paint.Style.FILL);// 画笔属性是实心圆
				canvas.drawCircle(pointX, pointY, 0.5f * SPACE_GRAM, mPaint);// 小标记实心部分
				if (isRight)
					sx = line2_x - textWidth / 2;// 绘制字符串中心位置
				else
					sx = line2_x + textWidth / 2;

				// 文字
				float line2_y_offet = line2_y - SPACE_TEXT - OFFSET_TEXT;// 当前文字的基线位置
				// 字符串
				mPaint.setTextAlign(Paint.Align.CENTER);
				mPaint.setColor(pieGraphLableColor);
				mPaint.setTextSize(valueSize);
				canvas.drawText(val.drawValue, sx, line2_y_offet, mPaint);// 执行画数额的字符串
				line2_y_offet -= valueSize + SPACE_TEXT + OFFSET_TEXT;
				mPaint.setColor(val.color);
				mPaint.setTextSize(rateSize);
				canvas.drawText(val.drawRate, sx, line2_y_offet, mPaint);// 执行画占比的字符串
				line2_y_offet -= rateSize + SPACE_TEXT + OFFSET_TEXT;
				mPaint.setColor(itemTitleColor);
				mPaint.setTextSize(keySize);
				canvas.drawText(val.title, sx, line2_y_offet, mPaint);// 执行画值标题的字符串
			}

			// Advances by the full slice angle, not the clipped one, so positions match setData.
			lastAngle += angle;
		}

		// Keeps requesting frames while curAnimValue is below 1, so the sweep follows the
		// animator.
		if (curAnimValue < MAX_ANIM_VALUE)// 动画未结束时继续刷新
		{
			postInvalidate();// 刷新界面
		}
	}

	public String getGraphName()
	{
		return graphName;
	}

	/**
	 * No invalidate is requested here, so the new name shows on the next redraw.
	 */
	public void setGraphName(String graphName)
	{
		this.graphName = graphName;
	}

	// 调用动画
	public void doAnim()
	{
		// With no data there is nothing to sweep.
		if (vals.size() == 0)
			return;
		notifyDataChangedWithAnim();
	}

	private void notifyDataChangedWithAnim()
	{
		valueAnimator.start();// 开启动画
		postInvalidate();// 刷新界面
	}

	private void notifyDataChangedWithoutAnim()
	{
		// Jumps straight to the full sweep, with no animation.
		curAnimValue = MAX_ANIM_VALUE;
		postInvalidate();
	}

	public void clearGraph()
	{
		// Resets the sweep to nothing, so only the caption and frame are drawn; the data is kept.
		curAnimValue = 0;
		postInvalidate();
	}

	/*
	 * 设置数据：计算各项占比，并让相邻两项占比之和最小的一对位于饼图正下方
	 */
	public void setData(List<Val> vals, boolean animate)
	{
		if (vals == null)
			return;
		// The list is stored by reference: rate, drawRate, pointAngle and tagPosition are written
		// into the caller's Val objects, and clear() below empties the caller's list.
		this.vals = vals;

		float sum = 0;// 求所有数值总值

		final int count = vals.size();
		for (int i = 0; i < count; ++i)
		{
			sum += vals.get(i).value;
		}

		if (sum <= 0)
		{
			this.vals.clear();
			postInvalidate();
			return;
		}

		float pEnd = 0;// 前一个值的百分比
		float currPos = 0;
		int indexEnd = 0;
		// Example: rates 0.4, 0.3, 0.2 and 0.1 give pair sums 0.7, 0.5, 0.3 and a wrap-around sum
		// of 0.5, so indexEnd is 3 and tEnd is 0.3. The strict comparison keeps the earliest pair
		// on a tie.
		float tEnd = 1;// 相邻两项百分比之和的最小值
		for (int i = 0; i < count; i++)
		{
			Val val = vals.get(i);
			val.rate = val.value / sum;// 计算占比，保留一位小数
			// Only the text is rounded; for example, 0.1234 becomes "12.3%" while rate keeps the
			// full value.
			val.drawRate = String.format("%.1f%%", val.rate * 100);
			if (i > 0)
			{
				float t = val.rate + pEnd;
				if (tEnd > t)
				{
					tEnd = t;
					indexEnd = i;
				}
			}
			pEnd = val.rate;
		}

		// 最后一个与第一个也算相邻
		float t = vals.get(0).rate + pEnd;
		if (tEnd > t)
		{
			tEnd = t;
			indexEnd = 0;
		}
		int indexStart = indexEnd;
		if (indexStart == 0)
			indexStart = count - 1;
		else
			indexStart--;

		for (int i = 0; i <= indexEnd; i++)
		{
			// 累计到最小相邻对后一项末尾的百分比
			currPos += vals.get(i).rate;
		}
		// 设置起始位置
		this.startAngle = (tEnd / 2 + 0.25f - currPos) * 360;

		if (forceStartZeroArg)
		{
			this.startAngle = -90;
		}
		tagPos.clear();// 清空tagPos
		currPos = this.startAngle;
		for (int i = 0; i < count; i++)
		{
			// 设置各个扇形的角度
			Val val = vals.get(i);
			float pStartRadian = currPos;
			currPos += val.rate * 360;

			// 计算扇形文字位置
			float pc = (pStartRadian + currPos) / 2;// 扇形中线的角度
			if (i == indexStart)
			{// 最小相邻对中的前一项
				// When the pair totals under 1%, the two midlines are pushed one degree apart so
				// their markers don't overlap.
				if (tEnd < 0.01)
				{
					pc -= 1;
				}
			}
			else if (i == indexEnd)
			{// 最小相邻对中的后一项
				if (tEnd < 0.01)
				{
					pc += 1;
				}
			}
			val.pointAngle = pc;
			val.tagPosition = Val.getPosition(pc);// 计算标签位于哪个区域
			// Must run in slice order, because clashes are settled against the slices already
			// recorded in tagPos.
			adjustPosition(val);// 调整标签开始位置
		}

		// Clearing here lets the next setData start with every slot free.
		tagPos.clear();
		// 是否使用动画
		if (animate)
			notifyDataChangedWithAnim();
		else
			notifyDataChangedWithoutAnim();
	}

	/**
	 * 调整标签的位置
	 * 也即是改变pos
	 */
	private void adjustPosition(Val val)
	{
		// Slots run 1 to 6 clockwise from right-top. For slots 1, 2, 4 and 5, the label with the
		// smaller normalised angle keeps the slot and the other moves to pos + 1 recursively; end
		// slots 3 and 6 push earlier occupants back instead.
		int pos = val.tagPosition;
		int pre;
		if (tagPos.containsKey(pos))
		{
			Val v = tagPos.get(pos);

			// Angles are normalised into [0, 360) before comparing; this holds for any angle above
			// -360.
			boolean down = (val.pointAngle + 360) % 360 < (v.pointAngle + 360) % 360;
			switch (pos)
			{
			case 1:
			case 2:
			case 4:
			case 5:
				if (down)
				{ // 向下移一格
					tagPos.put(pos, val);
					v.tagPosition = pos + 1;
					adjustPosition(v);
				}
				else
				{
					val.tagPosition = pos + 1;
					adjustPosition(val);
				}
				break;
			case 3:
			case 6:
				// If both preceding slots are also taken, nothing changes: val keeps pos but is
				// not recorded, so two labels share that slot.
				pre = pos - 1;
				if (tagPos.containsKey(pre))
				{
					pre -= 1;
					if (!tagPos.containsKey(pre))
					{
						if (down)
						{
							if ((val.pointAngle + 360) % 360 < (tagPos.get(pre + 1).pointAngle + 360) % 360)
							{
								val.tagPosition = pre;
								tagPos.put(pre, val);
							}
							else
							{
								changePos(pre + 1, pre);
								val.tagPosition = pre + 1;
								tagPos.put(pre + 1, val);
							}
						}
						else
						{
							changePos(pre + 1, pre);
							changePos(pos, pre + 1);
							tagPos.put(pos, val);
						}
					}
				}
				else if (down)
				{
					// 往上移一格
					val.tagPosition = pre;
					tagPos.put(pre, val);
				}
				else
				{
					changePos(pos, pre);
					tagPos.put(pos, val);
				}
			}
		}
		else
		{
			tagPos.put(pos, val);
		}

	}

	/**
	 * 改变标签位置
	 */
	private void changePos(int from, int to)
	{
		// Callers must overwrite from afterwards, as every call here does, because the old key
		// still points to the moved Val.
		Val v = tagPos.get(from);
		v.tagPosition = to;
		tagPos.put(to, v);
	}

	/**
	 * One slice: the caller sets color, value and title, and setData fills in the rest.
	 */
	public static class Val
	{
		protected static final int TAG_POSITION_RIGHT_TOP = 1;
		protected static final int TAG_POSITION_RIGHT_MID = 2;
		protected static final int TAG_POSITION_RIGHT_BOTTOM = 3;
		protected static final int TAG_POSITION_LEFT_BOTTOM = 4;
		protected static final int TAG_POSITION_LEFT_MID = 5;
		protected static final int TAG_POSITION_LEFT_TOP = 6;
		/**
		 * Default slice colour, replaced by the constructor.
		 */
		protected int color = 0xFF33B5E5;

		/**
		 * 值
		 */
		protected float value;

		/**
		 * 描述（关键字）
		 */
		protected String title;

		/*
		 * 占比
		 */
		protected float rate;

		/*
		 * 要显示的比率值
		 */
		protected String drawRate;
		/*
		 * 显示在饼图旁边的值
		 */
		protected String drawValue;
		/*
		 * 标签指示点所在的角度
		 */
		protected float pointAngle;

		/*
		 * 标签位置
		 * 也即是pos
		 */
		protected int tagPosition;

		/**
		 * 
		 * @param color 这块饼图的颜色
		 * @param value 这块饼图的数额（万元）
		 * @param title 这块饼图的标题
		 */
		public Val(int color, float value, String title)
		{
			this.color = color;
			this.value = value;
			this.title = title;
			if (value >= 10000)
			{
				// Example: 12345 becomes "1.23亿元", while 250 becomes "250.0万元".
				drawValue = String.format("%.2f亿元", value / 10000);
			}
			else
			{
				drawValue = String.format("%.1f万元", value);
			}
		}

		/*
		 * 计算此点落在那个区域
		 */
		protected static int getPosition(float angle)
		{
			// Ranges: (345, 45] is slot 2, (45, 90] is 3, (90, 135] is 4, (135, 195] is 5, (195,
			// 270] is 6, and everything else is 1. So 90° (straight down) is 3 and 90.5° is 4.
			angle = (angle + 360) % 360;
			if (angle <= 45 || angle > 345)
				return TAG_POSITION_RIGHT_MID; // 正右方
			if (angle <= 90 && angle > 45)
				return TAG_POSITION_RIGHT_BOTTOM; // 右下方
			if (angle <= 135 && angle > 90)
				return TAG_POSITION_LEFT_BOTTOM; // 左下方
			if (angle <= 195 && angle > 135)
				return TAG_POSITION_LEFT_MID; // 正左方
			if (angle <= 270 && angle > 195)
				return TAG_POSITION_LEFT_TOP; // 左上方
			return TAG_POSITION_RIGHT_TOP; // 右上方
		}

	}
}
