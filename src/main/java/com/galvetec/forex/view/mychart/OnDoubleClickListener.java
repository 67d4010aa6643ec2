package com.galvetec.forex.view.mychart;

import android.util.Log;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A run starts at a click more than getMultiTouchInterval() ms (400 by default) after the run's
 * first click; later clicks are measured from that first one. onDoubleClick fires once per run, on
 * the second click, with clickCount 2.
 * Clicks at 0, 300 and 500 ms fire at 300, and the click at 500 starts a new run.
 */
public abstract class OnDoubleClickListener  implements View.OnClickListener{
    private long lastTouchTime = 0L;
    private AtomicInteger touchCount = new AtomicInteger(0);
    private Runnable mRun = null;
    public abstract void onDoubleClick(View view, int clickCount);
    @Override
    public void onClick(View v) {
        long current =  System.currentTimeMillis();
        if(current == 0L){
            lastTouchTime = current;
            touchCount.incrementAndGet();
        }else{
            Log.e("double click", "onClick: " );
            //在指定间隔内的才算双击
            if(current - lastTouchTime > getMultiTouchInterval()){
                //如果距离上一次点击事件超过指定时间，则重新开始一次计算
                touchCount.set(1);
                lastTouchTime = current;
            }else{
                //达到双击标准了
                touchCount.incrementAndGet();
                if(touchCount.get() == 2){
                    //回调点击事件，并传递点击次数
                    onDoubleClick(v, touchCount.get());
                }
            }
        }
    }
    /**
     * 获取点击间隔，小于该间隔则为双击，大于该间隔则为单击
     * @return
     */
    protected int getMultiTouchInterval(){
        return 400;
    }
}
