/*
 * Extends an intraday minute chart to mark unusual-movement events. setYiDongDatas indexes every
 * event by its id in a string-keyed map, keeps in reverse order those whose sfjx is 1, then
 * schedules a redraw and calls doLocal. localPaint draws each kept event as a marker at the chart
 * point found through the first minute series' timeline, catching and printing any error. When the
 * crossing is drawn, a lazily created detail layer shows the timeline entry and any event at
 * m_nPosPlumb. Taps either forward to that layer or reset it, depending on isShowPlumb.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带异动标注的分时走势
 *
 */
public class TgMinChartYiDong extends TgMinChart {

    /**
     * 异动的数据列表
     */
    List<DapanYiDongResult.Data.DapanYiDongData> yiDongJingxuan;

    /**
     * 异动
     */
    Map<String, DapanYiDongResult.Data.DapanYiDongData> yiDongDataMap;

    /**
     * 异动的图层
     */
    YiDongPointDetailDiagram yiDongPointDetailDiagram;

    public TgMinChartYiDong(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off several superclass drawing features and lets a click toggle the crossing
        // display.
        setSupportDrawAvgLine(false);
        setSupportDrawChg(false);
        setSupportDrawTimeRule(false);
        setSupportDrawBling(false);
        setSupportDrawCrossingLine(false);

        setSupportClickCrossingShowAndDissmiss(true);
    }

    @Override
    protected void onDrawCrossing(Canvas canvas) {
        super.onDrawCrossing(canvas);
        // The detail is drawn after the superclass crossing so it appears on top.
        drawYiDongDetail(canvas);
    }

    @Override
    public void localPaint(Canvas canvas) {
        super.localPaint(canvas);
        // 最基本的画布这里绘制异动即可
        try {
            // 画异动的点
            drawYiDong(canvas);
        } catch (Exception e) {
            // A failure while drawing markers is printed rather than thrown out of the paint pass.
            e.printStackTrace();
        }
    }

    // 画异动
    private void drawYiDong(Canvas canvas) {
        if (yiDongJingxuan == null || (yiDongJingxuan != null && yiDongJingxuan.size() <= 0)) {
            return;
        }

        // Markers get their own copy of the price rectangle rather than m_rectPrice itself.
        RectF tempRectPrice = new RectF(m_rectPrice.left, m_rectPrice.top, m_rectPrice.right, m_rectPrice.bottom);
        if (minDatas == null || (minDatas != null && minDatas.size() <= 0)) {
            return;
        }

        // Sets the field that drawYiDongDetail also reads for timeline entries and the previous
        // close.
        tgMinData = minDatas.get(0);

        for (int index = 0; index < yiDongJingxuan.size(); index++) {
            DapanYiDongResult.Data.DapanYiDongData yidongData = yiDongJingxuan.get(index);
            // 获取异动的角标
            int i = yidongData.getId();

            QuotationDayTimeLine.QuotationTimeLine item = tgMinData.getTimeLineAt(i);
            // The event id is a timeline index, and the timeline item's id is the row into tgPxy,
            // which holds the x and y of that minute.
            int m_nPos = item.getId() + 0;
            YiDongPointDiagram mYidongImpl = new YiDongPointDiagram(getContext());
            mYidongImpl.setTendency(1);
            String content = yidongData.getPlatName();
            if (index == yiDongJingxuan.size() - 1) {
                // Because setYiDongDatas reverses the input, the last kept event is the earliest
                // qualifying one in the list it was given.
                mYidongImpl.setNew(true);
            }
            // Even and odd positions pass 1 and 2 respectively as the last argument, alternating
            // the marker layout. Tendency is 1 when the event's color is 1 and 2 otherwise.
            if (index % 2 == 0) {
                if (1 == yidongData.getColor()) {
                    mYidongImpl.setTendency(1);
                } else {
                    mYidongImpl.setTendency(2);
                }
                mYidongImpl.drawYiDong(canvas, tempRectPrice, tgPxy[m_nPos][0], tgPxy[m_nPos][1], content, 1);
            } else {
                if (1 == yidongData.getColor()) {
                    mYidongImpl.setTendency(1);
                } else {
                    mYidongImpl.setTendency(2);
                }
                mYidongImpl.drawYiDong(canvas, tempRectPrice, tgPxy[m_nPos][0], tgPxy[m_nPos][1], content, 2);
            }
        }
    }

    @Override
    protected boolean onActionDown(float x, float y) {
        // With the plumb line showing, the tap goes to the detail layer; otherwise its rectangle
        // is cleared. The superclass handles the event either way.
        if (isShowPlumb) {
            if (getYiDongPointDetailDiagram() != null) {
                getYiDongPointDetailDiagram().onActionDown(x, y);
            }
        } else {
            // 重置坐标
            if (getYiDongPointDetailDiagram() != null) {
                getYiDongPointDetailDiagram().clearRect();
            }
        }
        return super.onActionDown(x, y);
    }

    /**
     * 获取点击的详情绘制实现类
     * 
     * @return
     */
    private YiDongPointDetailDiagram getYiDongPointDetailDiagram() {
        // Created on first use and reused, so state such as the cleared rectangle lives in one
        // instance.
        if (yiDongPointDetailDiagram == null) {
            yiDongPointDetailDiagram = new YiDongPointDetailDiagram(getContext());
        }
        return yiDongPointDetailDiagram;
    }

    /**
     * 通过索引对应的位置获取异动的数据
     * 
     * @param index
     * @return
     */
    private DapanYiDongResult.Data.DapanYiDongData getYiDongDataByIndex(int index) {
        if (yiDongDataMap != null && yiDongDataMap.size() > 0) {
            // Keys are id strings, so the index is turned into one; for example, 57 looks up "57".
            // The result is null when there is no map, the map is empty, or nothing is stored at
            // that position.
            return yiDongDataMap.get(index + "");
        }
        return null;
    }

    // 画异动信息
    private void drawYiDongDetail(Canvas canvas) {
        RectF tempRectPrice = new RectF(m_rectPrice.left, m_rectPrice.top, m_rectPrice.right, m_rectPrice.bottom);

        // Positions below 0 or above MAX_NUM have no point to draw at.
        if (m_nPosPlumb < 0) {
            return;
        }

        if (m_nPosPlumb > MAX_NUM) {
            return;
        }

        YiDongPointDetailDiagram yiDongPointDetailDiagram = getYiDongPointDetailDiagram();
        QuotationDayTimeLine.QuotationTimeLine item = tgMinData.getTimeLineAt(m_nPosPlumb);
        // 获取对应的异动
        DapanYiDongResult.Data.DapanYiDongData yiDongData = getYiDongDataByIndex(m_nPosPlumb);

        float preClosePrice = tgMinData.getPreClose();
        // Positions up to 119 pass 1 as the last argument and later ones pass 2.
        if (m_nPosPlumb <= 119) {
            yiDongPointDetailDiagram.drawYiDongDetail(canvas, tempRectPrice, tgPxy[m_nPosPlumb][0],
                    tgPxy[m_nPosPlumb][1], preClosePrice, item, yiDongData, 1);
        } else {
            yiDongPointDetailDiagram.drawYiDongDetail(canvas, tempRectPrice, tgPxy[m_nPosPlumb][0],
                    tgPxy[m_nPosPlumb][1], preClosePrice, item, yiDongData, 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setYiDongDatas(List<DapanYiDongResult.Data.DapanYiDongData> yiDongDatas) {
        // Null or empty input returns early and leaves the previously set events in place.
        if (yiDongDatas == null || (yiDongDatas != null && yiDongDatas.size() <= 0)) {
            return;
        }
        if (yiDongDataMap == null) {
            yiDongDataMap = new HashMap<>();
        }
        if (yiDongJingxuan == null) {
            yiDongJingxuan = new ArrayList<>();
        }

        yiDongDataMap.clear();
        yiDongJingxuan.clear();

        // Walks backward, so both the map and the kept list are filled in reverse input order. For
        // duplicate ids, the entry nearer the start of the input is put last and stays in the map.
        for (int index = yiDongDatas.size() - 1; index >= 0; index--) {
            DapanYiDongResult.Data.DapanYiDongData dapanYiDongData = yiDongDatas.get(index);
            yiDongDataMap.put(dapanYiDongData.getId() + "", dapanYiDongData);
            if (1 == dapanYiDongData.getSfjx()) {
                yiDongJingxuan.add(dapanYiDongData);
            }
        }

        // Requests a redraw from any thread, then calls doLocal.
        postInvalidate();
        doLocal();
    }

}
