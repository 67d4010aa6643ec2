/*
 * Groups the callback interfaces chart components use to report events: selection and draw events
 * carry EventArgs objects, while the others pass plain values such as touch coordinates, visible
 * index ranges, moving-average values, layout bounds, a new guide style or freshly loaded data.
 * The outer class has no members of its own; listeners implement the nested interfaces.
 */
package mh.quotationchart.stock;

import java.util.List;

public class CustomListening {

	/**
	 * 选择项改变事件
	 * 
	 */
	public interface ISelectedIndexChangedListening {
		public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs args);
	}

	/**
	 * 移动事件
	 */
	public interface ITouchMoveListening {
		public void OnTouchMoveListening(float x, float y);
	}

	/**
	 * 移动完成事件
	 */
	public interface IOnEndIndexListener {
		public void OnEndIndex();
	}

	/**
	 * 
	 * 绘制图表事件
	 * 
	 */
	public interface IDrawDiagramListening {
		public void OnDrawDiagram(EventArgs.DrawEventArgs args);
	}

	/**
	 * K线重新绘制Index改变事件
	 * 
	 */
	public interface IDrawIndexChanged {
		/**
		 * Receives the first and last index of the K-line range to redraw as plain ints.
		 */
		public void OnDrawIndexChanged(int StartIndex, int EndIndex);
	}

	/**
	 * MA改变事件
	 * 
	 */
	public interface IMAChangedListener {
		/**
		 * Four moving-average values are passed side by side with a flag; what each slot holds is
		 * up to the caller.
		 */
		public void onMADataChangedListener(boolean isCancel, float maValue1,
                                            float maValue2, float maValue3, float maValue4);
	}

	/**
	 * 布局改变事件
	 */
	public interface IOnViewLayoutListener {
		/**
		 * 
		 * @param left
		 *            最新的左边界
		 * @param top
		 *            最新的上边界
		 * @param right
		 *            最新的右边界
		 * @param bottom
		 *            最新的下边界
		 */
		public void onLayout(int left, int top, int right, int bottom);
	}

	/**
	 * K线图区域点击监听
	 * 
	 */
	public interface IKLineViewAreaClickListener {
		/**
		 * 主图区域点击触发
		 */
		public void onMainCharAreaClickListener();

		/**
		 * 副图区域点击触发
		 */
		public void onSubCharAreaClickListener();
	}

	/**
	 * 指标类型改变事件
	 * 
	 */
	public interface IGuideChangedListening {
		public void OnGuideChangedListening(ChartData.GuideStyle newValue);
	}

	/**
	 * 
	 * 数据加载完成事件
	 * 
	 */
	public interface IDataDownLoadFinishedListening {

		/**
		 * Uses a raw List, so implementers receive elements as Object and must cast them.
		 */
		public void OnDataDownLoadFinishedListening(List newdata);
	}

}
