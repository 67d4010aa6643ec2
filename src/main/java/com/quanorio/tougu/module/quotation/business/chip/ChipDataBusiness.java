/*
 * Keeps a quote snapshot and a list of k-line bars, and whenever either is set with the other
 * already present, cancels any running task, drops the cached result and starts a new AsyncTask
 * that reverses a copy of the bars and hands them with the snapshot to ChipCalculator.calc_v6_0.
 * The resulting map is stored in calc1Result on the main thread in onPostExecute. getChipDataById
 * answers a request at once when no calculation is running, or parks the callback in callBacks
 * until the task finishes. When the task finishes, every parked callback is answered from the new
 * map, the parked set is emptied and a JRJUserEvent(32) is posted on JRJRxBus.
 */
package com.quanorio.tougu.module.quotation.business.chip;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mh.quotationchart.stock.data.KLineData;

/**
 * 筹码分布业务类
 */
public class ChipDataBusiness {
    //实时行情快照
    QuotationSnapshot snapshot;
    //k线
    List<KLineData> klineList;

    //计算线程
    CalculatorTask calculatorTask = new CalculatorTask();

    //结果缓存
    public Map<String, ChipData> calc1Result = null;

    //回调
    Map<String, IChipDataBusinessCallBack> callBacks = new HashMap<>();

    /**
     * Runs only once both inputs are non-null. Clearing the result before execute means requests
     * made during the new run are parked rather than answered from a stale map. A copy of
     * klineList is passed, so later set or add calls that change the field do not change the list
     * the worker thread reads.
     */
    public void calculator() {
        if (snapshot != null && klineList != null) {
            cancelCalculator();

            calculatorTask = createNewTask();

            clearResult();
            getCalculatorTask().execute(snapshot, new ArrayList<>(klineList));
        }
    }

    //取消任务
    public void cancelCalculator() {
        // cancel(true) is used only while the calculating flag is up, which onPreExecute raises
        // and onPostExecute lowers. A cancelled AsyncTask skips onPostExecute, so callbacks parked
        // before the cancel stay parked until a later task finishes.
        if (getCalculatorTask() != null) {
            if (calculatorTask.isCalculating()) {
                calculatorTask.cancel(true);
            }

            calculatorTask = null;
        }
    }

    //创建新任务
    private CalculatorTask createNewTask() {
        return new CalculatorTask();
    }

    /**
     * Fetches bars and a snapshot over HTTP for a fixed code on a plain thread, converts the bars
     * and writes calc1Result directly from that thread. This path skips CalculatorTask, so it does
     * not reverse the bars, answer callbacks or post the bus event.
     */
    public void testThread() {
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();

                HqInterface.KlineList kl = HqQueryUtils.getKline("sz.000725");

                HqInterface.Snapshot s = HqQueryUtils.getSnapShot("sz.000725");
                QuotationSnapshot snapshot = new QuotationSnapshot(s);

                List<KLineData> klines = new ArrayList<KLineData>();
                for (HqInterface.Kline k : kl.getKlineList()) {
                    if (k.getHighPx() == k.getLowPx() && k.getLowPx() == 0.0F) {
                        continue; // 停牌的k线，去除
                    }

                    KLineData kLineData = new KLineData();
                    // A non-numeric id makes parseInt throw, which ends the thread with no result;
                    // time is parsed only when the field is non-empty.
                    kLineData.setDate(Integer.parseInt(k.getId()));// day
                    if (!TextUtils.isEmpty(k.getTime()))
                        kLineData.setTime(Integer.parseInt(k.getTime()));// min
                    kLineData.setOpen(k.getOpenPx());
                    kLineData.setHigh(k.getHighPx());
                    kLineData.setLow(k.getLowPx());
                    kLineData.setClose(k.getLastPx());
                    kLineData.setPreClose(k.getPreClosePx());
                    kLineData.setVolumn(k.getTradeVolume());
                    kLineData.setValue(k.getTradeValue());
                    // The change is the close minus the previous close, e.g. 5.2 - 5.0 gives about
                    // 0.2 as a float.
                    kLineData.setDiff(k.getLastPx() - k.getPreClosePx());
                    kLineData.setDiffrate(k.getPxChgRatio());
                    kLineData.setMinIndex(k.getMinIndex());
                    kLineData.setTrend(k.getTrend());

                    klines.add(kLineData);
                }

                calc1Result = calculator(snapshot, klines);
            }
        };

        t.start();
    }

    public ChipDataBusiness() {
    }

    public QuotationSnapshot getSnapshot() {
        return snapshot;
    }

    /**
     * 设置快照，并自动调运算法
     *
     * @param snapshot
     */
    public void setSnapshot(QuotationSnapshot snapshot) {
        // Setting any snapshot, even the same one, restarts the calculation if bars are present; a
        // null snapshot only stores the null and starts nothing.
        this.snapshot = snapshot;
        calculator();
    }

    public List<KLineData> getKlineList() {
        return klineList;
    }

    /**
     * 设置日线数据，并自动调运算法
     */
    public void setKlineList(List<KLineData> klineList) {
        // A null or empty list is ignored, so the previous bars and result remain.
        if (klineList == null || klineList.size() <= 0)
            return;

        if (this.klineList != null)
            this.klineList.clear();
        else
            this.klineList = new ArrayList<>();

        // Copies the elements into the list the class owns, so later changes to the caller's list
        // do not reach klineList.
        this.klineList.addAll(klineList);

        calculator();
    }

    //增量设置kline
    public void addKlineList(List<KLineData> klineList) {
        if (klineList == null || klineList.size() <= 0)
            return;

        if (this.klineList == null)
            this.klineList = new ArrayList<>();
        else if (this.klineList.size() > 0) {
            // The last stored bar is dropped before appending, e.g. incoming [a, b] onto stored
            // [d1, d2, d3] gives [d1, d2, a, b].
            this.klineList.remove(this.klineList.size() - 1);
        }

        this.klineList.addAll(klineList);
        calculator();
    }

    //获得计算线程实体
    public CalculatorTask getCalculatorTask() {
        return calculatorTask;
    }

    public void setCalculatorTask(CalculatorTask calculatorTask) {
        this.calculatorTask = calculatorTask;
    }

    public Map<String, ChipData> calculator(QuotationSnapshot snapshot, List<KLineData> daylnList) {
        // Runs on the worker thread when called from doInBackground, and on the test thread when
        // called from testThread.
        return ChipCalculator.calc_v6_0(daylnList, snapshot);
    }

    //获得所有筹码成本简单集合数据
    public float[] getChipAvgCostData() {
        if (calc1Result == null || calc1Result.size() <= 0)
            return null;

        float[] fs = new float[calc1Result.size()];

        // Fills the array from the last index down, in the map's entry-set order, and divides
        // avgCost by 100, e.g. 1234 becomes 12.34; returns null when there is no result.
        int i = calc1Result.size() - 1; //这里逆序
        for (Map.Entry<String, ChipData> entry : calc1Result.entrySet()) {
            fs[i] = Float.valueOf(entry.getValue().getChipInfo().getAvgCost() / 100f);
            i--;
        }

        return fs;
    }

    /**
     * 获得对应日期筹码数据，带回调
     *
     * @param chipKey chipKey有值后取chipKey对应数据，为空后取klineList第一条的数据
     * @param back
     */
    public void getChipDataById(String chipKey, IChipDataBusinessCallBack back) {
        // With no task, e.g. after cancelCalculator, the callback is never invoked.
        if (getCalculatorTask() == null)
            return;

        if (getCalculatorTask().isCalculating()) {
            // Only one callback is kept per key, so a later request for the same key replaces the
            // earlier one; a null key or null callback is dropped without any call.
            addToCallBacks(chipKey, back);
        } else {
            onGetChipData(chipKey, back);
        }
    }

    public void addToCallBacks(String chipKey, IChipDataBusinessCallBack back) {
        if (chipKey != null && back != null)
            this.callBacks.put(chipKey, back);
    }

    public void removeFromCallBacks() {
        this.callBacks.clear();
    }

    /**
     * An empty chipKey falls back to the date of the first stored bar, as a string. The callback
     * receives null when there is no result or no matching entry.
     */
    public void onGetChipData(String chipKey, IChipDataBusinessCallBack back) {
        ChipData chip = null;
        if (calc1Result != null && calc1Result.size() > 0) {
            if (!StringUtils.isEmpty(chipKey)) {
                chip = calc1Result.get(chipKey);
            } else {
                if (klineList != null && klineList.size() > 0)
                    chip = calc1Result.get("" + klineList.get(0).getDate());
            }
        }

        if (back != null)
            back.onGetChipData(chipKey, chip);
    }

    //清空缓存
    public void clearResult() {
        // clear() empties the map object itself, so any code still holding that reference through
        // the public field sees it empty.
        if (calc1Result != null)
            calc1Result.clear();
        calc1Result = null;
    }

    /**
     * 回调接口
     */
    public interface IChipDataBusinessCallBack {
        /**
         * chipChipData may be null when no entry was found.
         */
        public void onGetChipData(String chipKey, ChipData chipChipData);
    }

    /**
     * 筹码分布运算线程
     */
    class CalculatorTask extends AsyncTask<Object, Object, Map<String, ChipData>> {
        boolean calculating = false;
        boolean timeOut = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Set on the main thread before doInBackground starts, so getChipDataById parks
            // requests from this point on.
            calculating = true;
        }

        @Override
        protected Map<String, ChipData> doInBackground(Object[] params) {
            // The order of params matches execute(snapshot, list) in calculator().
            QuotationSnapshot snapshot = (QuotationSnapshot) params[0];
            List<KLineData> list = (List<KLineData>) params[1];
            List<KLineData> daylnList = new ArrayList<>();
            // Reverses the bar order, e.g. [d1, d2, d3] becomes [d3, d2, d1].
            for (int i = list.size() - 1; i >= 0; i--)
                daylnList.add(list.get(i));

            return calculator(snapshot, daylnList);
        }

                @Override
                protected void onPostExecute(Map<String, ChipData> result) {
                    super.onPostExecute(result);

                    // Runs on the main thread, so the new map and the cleared flag are in place
                    // before the parked callbacks below read them.
                    calc1Result = result;

                    calculating = false;

                    for (Map.Entry<String, IChipDataBusinessCallBack> entry : callBacks.entrySet()) {
                        onGetChipData(entry.getKey(), entry.getValue());
                    }

                    removeFromCallBacks();

                    JRJRxBus.getInstance().post(new JRJUserEvent(32));
                }

        public boolean isCalculating() {
            return calculating;
        }
    }
}
