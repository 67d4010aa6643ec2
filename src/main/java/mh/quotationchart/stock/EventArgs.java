/*
 * Payload types handed to the listeners in CustomListening: one carries what a draw callback
 * needs, the other describes a selection change. Both are inner, non-static classes, so creating
 * one takes an enclosing instance, as in new EventArgs().new DrawEventArgs(sender).
 */
package mh.quotationchart.stock;

import android.graphics.Canvas;
import android.graphics.Rect;

public class EventArgs {
	
	public class DrawEventArgs {

		private Object _sender;
		private Canvas canvas; // 画布
		private Rect drawRect; // 绘制区域

		/**
		 * Only the sender is set here; canvas and drawRect stay null until their setters run, so
		 * fill them before dispatching.
		 */
		public DrawEventArgs(Object sender) {
			_sender = sender;
		}

		public Object get_sender() {
			return _sender;
		}

		public Canvas getCanvas() {
			return canvas;
		}

		public void setCanvas(Canvas canvas) {
			this.canvas = canvas;
		}

		public Rect getDrawRect() {
			return drawRect;
		}

		public void setDrawRect(Rect drawRect) {
			this.drawRect = drawRect;
		}

	}
	
	public class SelectedChangedEventArgs {
		/**
		 * These package-private fields start as null and 0, and any class in this package may set
		 * them directly without the setters.
		 */
		Object startItem; // 开始Item（数组中的第一个Item)
		Object selectedItem;// 选择的Item
		int startIndex;// 开始索引
		int selectedIndex;// 选择的索引

		public int getSelectedIndex() {
			return selectedIndex;
		}

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}

		public Object getSelectedItem() {
			return selectedItem;
		}

		public void setSelectedItem(Object selectedItem) {
			this.selectedItem = selectedItem;
		}

		public int getStartIndex() {
			return startIndex;
		}

		public void setStartIndex(int startIndex) {
			this.startIndex = startIndex;
		}

		public Object getStartItem() {
			return startItem;
		}

		public void setStartItem(Object startItem) {
			this.startItem = startItem;
		}
	}

}
