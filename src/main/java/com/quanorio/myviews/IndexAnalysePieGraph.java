/*
 * Draws an animated ring chart whose slices are sized by each item's share of the total, with a
 * leader line, end dot, title and value label for each slice placed in one of six slots around the
 * ring. setData computes each share and rotates the ring so the smallest pair of neighbouring
 * slices is centred straight down. It then gives each slice a label slot, and adjustPosition and
 * changePos resolve slot clashes. onSizeChanged fixes the radii and the three label rows. onDraw
 * sweeps the slices up to the fraction held in curAnimValue, which the ValueAnimator advances
 * while onDraw keeps requesting redraws until it reaches 1.
 */
package com.quanorio.myviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.utils.DensityUtil;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 饼形图
 * 
 */
public class IndexAnalysePieGraph extends View {

	/**
	 * 内圈占外圈的比例，外圈宽度为 1-innerCircleRatio
	 */
	private float innerCircleRatio;
	/** 内边距 */
	private float padding;
	/** 标题文字大小 */
	private float titleSize;
	/** key文字大小 */
	private float keySize;
	/** value文字大小 */
	private float valueSize;
	/** 百分比文字大小 */
	private float rateSize;

	/**
	 * 上、中、下三档文字标记的纵坐标
	 */
	private float y1, y2, y3;

	/**
	 * Items in draw order, clockwise from startAngle; setData stores the caller's list itself and
	 * writes rate, pointAngle and tagPosition into its entries.
	 */
	private List<Val> vals = new ArrayList<Val>();

	/**
	 * Ring geometry set by computeSize: the ring spans innerRadius to radius, arcs are stroked
	 * along midRadius with width arcSize, and leader lines start on the outer radius.
	 */
	private float centerX, centerY, radius, innerRadius, midRadius, arcSize;

	private Paint mPaint;

	private int width, height;
	/**
	 * Field initializers run after the View constructor, so getContext is already available here;
	 * SPACE_GRAM is both the gap kept inside each edge of the ring and the radius of the dot at
	 * each label's end.
	 */
	private final int SPACE_TEXT = DensityUtil.dp2px(getContext(), 3), SPACE_GRAM = DensityUtil.dp2px(getContext(), 4);
	/**
	 * Margin kept on every side between the ring and the view edge for labels; it is taken twice
	 * per dimension from the radius, and top and bottom label dots sit half of it in from the side
	 * edges.
	 */
	private final float FIXED_SIZE = DensityUtil.dp2px(getContext(), 38);
	/**
	 * Degrees each arc is started early and extended, so neighbouring slices overlap by a sliver
	 * instead of leaving a seam.
	 */
	private final float LINE_SIZE = 1;

	/** 从-90度开始 */
	private float startAngle = -90;
	private RectF rectF = new RectF();

	/** 动画执行时间 */
	private static final long ANIM_DURING = 2000;
	/** 最大动画值 */
	private static final float MAX_ANIM_VALUE = 1f;
	private ValueAnimator valueAnimator;
	/**
	 * Animation progress from 0 to MAX_ANIM_VALUE; onDraw turns it into the swept angle.
	 */
	private float curAnimValue = 0;

	private static final int OFFSET_TEXT = 3;
	/** 副圆的颜色 */
	private static final int COLOR_SUB_CIRCLE = 0xff878C92;
	private static final int COLOR_TITLE = 0xff000000;

	/**
	 * 不同位置的对应的关系，并且防止文字重叠
	 */
	private Map<Integer, Val> tagPos = new HashMap<Integer, IndexAnalysePieGraph.Val>();

	public IndexAnalysePieGraph(Context context) {
		super(context);
		init(context, null);
	}

	public IndexAnalysePieGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public IndexAnalysePieGraph(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Attribute defaults match the no-attrs branch except titleSize, which defaults to
			// 16sp here and 14sp there.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PieGraph);
			innerCircleRatio = typedArray.getFloat(R.styleable.PieGraph_pieGraph_innerCircleRatio, 0.4f);
			padding = typedArray.getDimension(R.styleable.PieGraph_pieGraph_padding, DensityUtil.dp2px(getContext(), 10));
			titleSize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_titleSize, DensityUtil.sp2px(getContext(), 16));
			keySize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_keySize, DensityUtil.sp2px(getContext(), 12));
			valueSize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_valueSize, DensityUtil.sp2px(getContext(), 14));
			rateSize = typedArray.getDimension(R.styleable.PieGraph_pieGraph_rateSize, DensityUtil.sp2px(getContext(), 14));
			typedArray.recycle();
		} else {
			innerCircleRatio = 0.4f;
			padding = DensityUtil.dp2px(getContext(), 10);
			titleSize = DensityUtil.sp2px(getContext(), 14);
			keySize = DensityUtil.sp2px(getContext(), 12);
			valueSize = DensityUtil.sp2px(getContext(), 14);
			rateSize = DensityUtil.sp2px(getContext(), 14);
		}

		valueAnimator = ValueAnimator.ofFloat(0, MAX_ANIM_VALUE);
		valueAnimator.setDuration(ANIM_DURING);
		// The listener only stores the progress; onDraw, not the listener, requests each next
		// frame.
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				curAnimValue = (Float) animation.getAnimatedValue();
			}
		});

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		computeSize();
	}

	private void computeSize() {
		width = getWidth();
		height = getHeight();

		// 绘制的中心
		centerX = width / 2;
		// Integer division: an odd width or height puts the centre half a pixel left or up.
		centerY = height / 2;

		// 文字的高度+间隔
		float textSizeAll = keySize + rateSize + valueSize + SPACE_TEXT * 4;
		// y1, y2 and y3 are the underline rows for top, middle and bottom labels; text is stacked
		// above each row, so y1 leaves a full text block below padding and y2 sits half a block
		// below the centre.
		y3 = height - padding;
		y2 = centerY + textSizeAll / 2;
		y1 = padding + textSizeAll;

		// Example at density 1 with a 38 px margin and 10 px padding: a 400 by 300 px view gives
		// radius min(304, 204) / 2 = 102, innerRadius 40.8 at ratio 0.4, midRadius 71.4 and stroke
		// width 102 - 40.8 - 8 = 53.2.
		radius = (Math.min(width - 2 * FIXED_SIZE - 2 * padding, height - 2 * FIXED_SIZE - 2 * padding)) / 2;

		// 内径为半径 innerCircleRatio
		innerRadius = innerCircleRatio * radius;
		// 中径为 内外径的和的一半
		midRadius = (radius + innerRadius) / 2;
		arcSize = radius - innerRadius - 2 * SPACE_GRAM;

		// The stroke extends arcSize/2 on each side of this midRadius circle.
		rectF.set(centerX - midRadius, centerY - midRadius, centerX + midRadius, centerY + midRadius);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制扇形
		mPaint.setStyle(Paint.Style.FILL);
		// 绘制的角度为提前的大的角度
		float angle = 360 * curAnimValue / MAX_ANIM_VALUE;
		// The sweep limit is startAngle + angle; slices and labels beyond it wait for later
		// frames.
		float curAngle = startAngle;

		boolean isRight, isUp;

		for (Val val : vals) {
			if (curAngle > startAngle + angle) {
				break;
			}
			// Slices under 0.5% draw nothing but still advance curAngle.
			if (val.rate < 0.005) {
				curAngle += val.rate * 360;
				continue;
			}

			// The last visible slice is clipped to the limit: at progress 0.5 from -90 the limit
			// is 90, so a slice from 60 to 150 draws only 30 degrees.
			float drawAngle = val.rate * 360;
			// 具体绘制的角度
			float sweepAngle = Math.min(startAngle + angle - curAngle, drawAngle);

			mPaint.setColor(val.color);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(arcSize);
			canvas.drawArc(rectF, curAngle - LINE_SIZE, sweepAngle + LINE_SIZE, false, mPaint);

			// A label appears only after the sweep passes its slice's middle angle, and the loop
			// stops there until a later frame.
			if (val.pointAngle > startAngle + angle) {
				break;
			}

			mPaint.setTextSize(valueSize);
			// The label width is the wider of value and title, both measured at valueSize,
			// although the title is drawn at keySize.
			float len = mPaint.measureText(val.drawValue);
			float len1 = mPaint.measureText(val.title);
			len = Math.max(len, len1);

			double rad = Math.toRadians(val.pointAngle);
			float sin = (float) Math.sin(rad), cos = (float) Math.cos(rad);
			// Angles follow the canvas convention, clockwise from the positive x axis with y
			// pointing down, so isUp is true for anchors in the lower half; the side comes from
			// the anchor's x, not from the slot's left or right name.
			float pointX = radius * cos + centerX, pointY = radius * sin + centerY;
			float startPointX = pointX, startPointY = pointY;
			isRight = pointX >= centerX;
			isUp = pointY > centerY;
			float y = 0f, startX = padding + FIXED_SIZE / 2;

			// 使文字位置限制在图表内部
			// 若向右的话由右边留出位置，向左直接由左边留出 padding
			switch (val.tagPosition) {
			case Val.TAG_POSITION_RIGHT_TOP:
			case Val.TAG_POSITION_LEFT_TOP:
				y = y1;
				if (isRight) {
					startX = width - startX;
				}
				break;
			case Val.TAG_POSITION_LEFT_MID:
			case Val.TAG_POSITION_RIGHT_MID:
				y = y2;
				if (isRight) {
					startX = width - padding;
				} else {
					startX = padding;
				}
				break;
			case Val.TAG_POSITION_RIGHT_BOTTOM:
			case Val.TAG_POSITION_LEFT_BOTTOM:
				y = y3;
				if (isRight) {
					startX = width - startX;
				}
				break;
			default:
				startX = 0f;
				break;
			}
			float endX;
			if (isRight) {
				endX = startX - len;
			} else {
				endX = startX + len;
			}

			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(1f);
			// Vertical distance from the anchor to the label row, positive when the row is above
			// the anchor.
			float txt_arc_spins = pointY - y;
			// 判断是否在可移动范围内
			// 若文字在上部，点在上部、文字在下部、点在下部、点在180度时、文字与点的关系，可以直接画直线
			if ((isUp && txt_arc_spins < 0) || (!isUp && txt_arc_spins > 0) || sin == 0 || Math.abs(txt_arc_spins / (pointX - endX)) <= Math.abs(cos / sin)) {
				// A straight leader is used when the row lies vertically beyond the anchor away
				// from the centre, when the anchor is level with the centre, or when the straight
				// line is no steeper than |cos/sin|, the ring's tangent slope at the anchor.
				canvas.drawLine(pointX, pointY, endX, y, mPaint);
			} else {
				// 以下为画折线的代码

				// 若文字在点之下，则 看做： 点——折点——文字位置
				float finl_x = (isRight ? (centerX + radius) : (centerX - radius)) - pointX;
				// 求出折线点的X坐标
				pointX += 2 * finl_x / 3;
				// The bend sits two thirds of the way from the anchor toward the ring's widest x
				// on that side, shifted toward the row by that horizontal distance times the
				// tangent slope.
				float fieldP_y = Math.abs((pointX - startPointX) * cos / sin);
				pointY = txt_arc_spins > 0 ? (pointY - fieldP_y) : (pointY + fieldP_y);

				canvas.drawLine(startPointX, startPointY, pointX, pointY, mPaint);
				canvas.drawLine(pointX, pointY, endX, y, mPaint);
			}
			canvas.drawLine(startX, y, endX, y, mPaint);

			// 画行尾的圆
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(2);
			// A stroked circle in the slice colour, then a white fill 2 px smaller inside it,
			// leaves a coloured ring dot.
			canvas.drawCircle(startX, y, SPACE_GRAM, mPaint);
			mPaint.setColor(Color.WHITE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(startX, y, SPACE_GRAM - 2, mPaint);

			// 居中显示文字
			float startTxtY = y - SPACE_TEXT * 2 - 3;
			// Text is centred on the middle of the underline: the title in grey just above it at
			// keySize, the value one valueSize line higher, with the unit character 只 appended.
			float txtlen = len / 2;
			float txtstartx = isRight ? (startX - txtlen) : (startX + txtlen);

			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setColor(0xff888888);
			mPaint.setTextSize(keySize);
			canvas.drawText(val.title, txtstartx, (startTxtY - 4), mPaint);
			startTxtY -= valueSize + SPACE_TEXT + 3;
			mPaint.setColor(COLOR_TITLE);
			mPaint.setTextSize(valueSize);
			canvas.drawText(val.drawValue + "只", txtstartx, startTxtY, mPaint);

			curAngle += drawAngle;
		}

		// Keeps requesting frames while progress is below 1; each frame draws whatever
		// curAnimValue holds then.
		if (curAnimValue < MAX_ANIM_VALUE) {
			postInvalidate();
		}
	}

	/**
	 * 开始动画
	 */
	public void doAnim() {
		// Does nothing with no items; otherwise restarts the sweep from 0 without recomputing
		// rates or slots.
		if (vals.size() == 0) {
			return;
		}
		notifyDataChangedWithAnim();
	}

	/**
	 * 重新添加数据，开始动画
	 */
	private void notifyDataChangedWithAnim() {
		valueAnimator.start();
		postInvalidate();
	}

	/**
	 * 重新添加数据，禁止动画
	 */
	private void notifyDataChangedWithoutAnim() {
		// Jumps to full progress so the whole ring draws on the next frame.
		curAnimValue = MAX_ANIM_VALUE;
		postInvalidate();
	}

	/**
	 * 清空数据，清空动画
	 */
	public void clearGraph() {
		// Resets progress to 0 but keeps the items, so a later doAnim sweeps them in again.
		curAnimValue = 0;
		postInvalidate();
	}

	/**
	 * Ignored for null. For a zero or negative total, the list is stored, but no rates, angles or
	 * slots are computed and no redraw is requested.
	 */
	public void setData(List<Val> val, boolean isAnim) {
		if (val == null) {
			return;
		}

		vals = val;

		int len = vals.size();
		float sum = 0;
		for (int i = 0; i < len; i++) {
			sum += vals.get(i).value;
		}

		if (sum <= 0)
			return;

		// 计算每项的比例，并找出相邻两项之和最小的位置
		float lastRate = 0;
		// smallBlock starts at 1, the whole circle, so any neighbouring pair with a smaller
		// combined share replaces it; on ties the first pair found stays.
		float smallBlock = 1;
		int smallIndex = 0;
		for (int i = 0; i < len; i++) {
			Val p = vals.get(i);
			p.rate = p.value / sum;
			p.drawRate = String.format("%.1f%%", p.rate * 100);

			if (i > 0) {
				float n = p.rate + lastRate;
				if (smallBlock > n) {
					smallBlock = n;
					smallIndex = i;
				}
			}
			lastRate = p.rate;
		}

		// Also checks the wrap-around pair of last and first items, which the loop cannot see.
		float n = vals.get(0).rate + lastRate;
		if (smallBlock > n) {
			smallBlock = n;
			smallIndex = 0;
		}

		int smallLastIndex = smallIndex == 0 ? (len - 1) : (smallIndex - 1);

		n = 0;
		for (int i = 0; i <= smallIndex; i++) {
			n += vals.get(i).rate;
		}
		// Rotates the ring so the chosen pair's middle lands at 90 degrees, straight down.
		// Example: values 50, 30, 20 give rates .5, .3, .2, the pair is items 1 and 2 with
		// smallBlock .5 and n = 1, so startAngle = (.25 + .25 - 1) * 360 = -180 and the slices
		// span -180 to 0, 0 to 108 and 108 to 180.
		startAngle = (smallBlock / 2f + 1f / 4 - n) * 360;

		tagPos.clear();
		float lastNewCurAngle, newCurAngle = startAngle;
		for (int i = 0; i < len; i++) {
			Val val2 = vals.get(i);

			lastNewCurAngle = newCurAngle;
			newCurAngle = lastNewCurAngle + val2.rate * 360;

			n = lastNewCurAngle;
			val2.pointAngle = (n + newCurAngle) / 2;

			// 若为最小的两项之一，且余量很少，调整文字的位置
			if (i == smallLastIndex) {
				// When the pair is under 1% combined, their anchors are pushed 1 degree apart on
				// either side of the straight-down point.
				if (smallBlock < 0.01d) {
					val2.pointAngle -= 1;
				}
			} else if (i == smallIndex) {
				if (smallBlock < 0.01d) {
					val2.pointAngle += 1;
				}
			}

			val2.tagPosition = Val.getPosition(val2.pointAngle);

			// Slots are settled in item order against tagPos, which is cleared before and after
			// this loop, so clashes are resolved only within one setData.
			adjustPosition(val2);
		}
		tagPos.clear();

		if (isAnim) {
			notifyDataChangedWithAnim();
		} else {
			notifyDataChangedWithoutAnim();
		}
	}

	/**
	 * 调整文字坐标位置，防止文字重叠
	 * 
	 * @param p
	 */
	private void adjustPosition(Val p) {
		// The local int shadows the map field, hence this.tagPos below. Slots run clockwise: 1
		// right top, 2 right mid, 3 right bottom, 4 left bottom, 5 left mid, 6 left top.
		int tagPos = p.tagPosition;
		// 说明前一个点已经存在在这个位置了
		if (this.tagPos.containsKey(tagPos)) {
			// 说明前一个点比这个点大，应该把这个点向后移动一格
			Val lastVal = this.tagPos.get(tagPos);

			// 现根据比较角度两者谁该往后移动
			// 上一个角度位于这个角度后方，则在上方的移动
			boolean iftappMove = (p.pointAngle + 360) % 360 < (lastVal.pointAngle + 360) % 360;

			// For slots 1, 4, 2 and 5, the item whose angle, normalised to 0..360, is smaller
			// keeps the slot, and the other moves to the next slot number and is placed again
			// recursively.
			if (tagPos == Val.TAG_POSITION_RIGHT_TOP || tagPos == Val.TAG_POSITION_LEFT_BOTTOM) {
				if (iftappMove) {
					this.tagPos.put(tagPos, p);
					lastVal.tagPosition = tagPos + 1;
					adjustPosition(lastVal);
				} else {
					p.tagPosition = tagPos + 1;
					adjustPosition(p);
				}
			} else if (tagPos == Val.TAG_POSITION_LEFT_TOP || tagPos == Val.TAG_POSITION_RIGHT_BOTTOM) {
				// Slots 6 and 3 push toward lower numbers, into 5 or 2 if free, or else also shift
				// that slot's occupant into 4 or 1, ordering items by angle; if all three are
				// taken, p gets no map entry.
				if (!this.tagPos.containsKey(tagPos - 1)) {
					if (iftappMove) {
						p.tagPosition = tagPos - 1;
						this.tagPos.put(tagPos - 1, p);
					} else {
						changePos(tagPos, tagPos - 1);
						this.tagPos.put(tagPos, p);
					}
				} else {
					if (!this.tagPos.containsKey(tagPos - 2)) {
						if (iftappMove) {
							if ((p.pointAngle + 360) % 360 < (this.tagPos.get(tagPos - 1).pointAngle + 360) % 360) {
								p.tagPosition = tagPos - 2;
								this.tagPos.put(tagPos - 2, p);
							} else {
								changePos(tagPos - 1, tagPos - 2);
								p.tagPosition = tagPos - 1;
								this.tagPos.put(tagPos - 1, p);
							}
						} else {
							changePos(tagPos - 1, tagPos - 2);
							changePos(tagPos, tagPos - 1);
							this.tagPos.put(tagPos, p);
						}
					}
				}
			} else if (tagPos == Val.TAG_POSITION_LEFT_MID || tagPos == Val.TAG_POSITION_RIGHT_MID) {
				if (iftappMove) {
					this.tagPos.put(tagPos, p);
					lastVal.tagPosition = tagPos + 1;
					adjustPosition(lastVal);
				} else {
					p.tagPosition = tagPos + 1;
					adjustPosition(p);
				}
			}
		} else {
			this.tagPos.put(tagPos, p);
		}

	}

	/**
	 * 将 oldPos 位置上的标记移动到 newPos
	 * 
	 * @param oldPos
	 * @param newPos
	 */
	private void changePos(int oldPos, int newPos) {
		// The old key still maps to the same item; every caller then overwrites it.
		Val val = this.tagPos.get(oldPos);
		val.tagPosition = newPos;
		this.tagPos.put(newPos, val);
	}

	/**
	 * One slice: the caller supplies colour, value and title; setData fills in rate, drawRate,
	 * pointAngle and tagPosition.
	 */
	public static class Val {

		// 右边上部
		protected static final int TAG_POSITION_RIGHT_TOP = 1;
		// 右边中部
		protected static final int TAG_POSITION_RIGHT_MID = 2;
		// 右边下部
		protected static final int TAG_POSITION_RIGHT_BOTTOM = 3;
		// 左边下部
		protected static final int TAG_POSITION_LEFT_BOTTOM = 4;
		// 左边中部
		protected static final int TAG_POSITION_LEFT_MID = 5;
		// 左边上部
		protected static final int TAG_POSITION_LEFT_TOP = 6;

		/**
		 * 颜色
		 */
		protected int color = 0xff33B5E5;
		/**
		 * 值
		 */
		protected float value;

		/**
		 * 信息
		 */
		protected String title;
		/**
		 * 绘制时，value的转换值
		 */
		protected String drawValue;
		protected String drawRate;
		/**
		 * 各项相占比例
		 */
		protected float rate;

		/**
		 * Canvas angle in degrees of the slice's middle, where its leader line starts; it may be
		 * negative until normalised.
		 */
		protected float pointAngle;
		/**
		 * 文字标记所在的位置
		 */
		protected int tagPosition;

		public Val(int color, float value, String title) {
			this.color = color;
			this.value = value;
			this.title = title;

			// Value rounded to a whole number for display, so 12.6 shows as 13.
			this.drawValue = String.format("%.0f", value);
		}

		protected static int getPosition(float pointAngle) {
			// Shifts negative angles into 0..360, so -120 becomes 240, the left top slot.
			pointAngle = (pointAngle + 360) % 360;

			// Ranges: up to 45 or above 345 right mid, to 90 right bottom, to 135 left bottom, to
			// 195 left mid, to 270 left top, and 270 to 345 right top.
			if (pointAngle <= 45) {
				return Val.TAG_POSITION_RIGHT_MID;
			} else if (pointAngle > 345) {
				return Val.TAG_POSITION_RIGHT_MID;
			} else if (pointAngle <= 90 && pointAngle > 45) {
				return Val.TAG_POSITION_RIGHT_BOTTOM;
			} else if (pointAngle <= 135 && pointAngle > 90) {
				return Val.TAG_POSITION_LEFT_BOTTOM;
			} else if (pointAngle <= 195 && pointAngle > 135) {
				return Val.TAG_POSITION_LEFT_MID;
			} else if (pointAngle <= 270 && pointAngle > 195) {
				return Val.TAG_POSITION_LEFT_TOP;
			} else
				return Val.TAG_POSITION_RIGHT_TOP;
		}
	}

}
