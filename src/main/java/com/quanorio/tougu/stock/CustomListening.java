/*
 * Groups the callback interfaces that chart components use to report selection, the drawn index
 * range, draw events, touch-driven cross moves, indicator changes, reaching the end index and
 * finished data downloads. Each is a single-method interface. Diagram holds IDrawIndexChanged and
 * IOnEndIndexListener references, which are set through its setters.
 */
package com.quanorio.tougu.stock;

import java.util.List;

/**
 * 自定义事件监听接口集合
 */
public class CustomListening
{
    public interface ISelectedIndexChangedListening
    {
        public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs selectedChangedEventArgs);
    }
    public interface IDrawIndexChanged
    {
        public void OnDrawIndexChanged( int startIndex, int endIndex);
    }
    public interface IDrawDiagramListening
    {
        public void OnDrawDiagram(EventArgs.DrawEventArgs drawEventArgs);
    }

    /**
     * 手势滑动导致十字星改变后的通知事件
     */
    public interface ITouchMoveListening
    {
        public void OnTouchMoveListening(float x, float y);
    }
    public interface IGuideChangedListening
    {
        public void OnGuideChangedListening(Stock.GuideStyle guideStyle);
    }

    public interface IOnEndIndexListener
    {
        public void OnEndIndex();
    }
    /**
     * 数据下载完成后的通知
     */
    public interface IDataDownLoadFinishedListening
    {
        public void OnDataDownLoadFinishedListening(List models);
    }
}
