/*
 * Holds the payload classes passed to CustomListening callbacks. DrawEventArgs carries the sender,
 * plus a canvas and a draw rect that are set afterward. SelectedChangedEventArgs carries a
 * selected index and a selected item. Both are non-static inner classes, so creating one needs an
 * enclosing EventArgs instance.
 */
package com.quanorio.tougu.stock;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 事件参数类
 */
public class EventArgs
{
	
	public class DrawEventArgs
	{
		private Object _sender;
		private Canvas canvas;
		private Rect drawRect;
		
		public Object get_sender()
		{
			return _sender;
		}
		public DrawEventArgs(Object _sender)
		{
			this._sender = _sender;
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

	public  class SelectedChangedEventArgs
	{
		int selectedIndex;
		Object selectedItem;
		
		public int getSelectedIndex()
		{
		    return selectedIndex;
		}  
		  
		public void setSelectedIndex(int value)
		{
		    selectedIndex = value;
		}  
		
		public Object getSelectedItem()
		{
			return selectedItem;
		}
		
		public void setSelectedItem(Object value)
		{
			selectedItem = value;
		}
	}
}
