/*
 * Builds a chip (holding-cost) distribution bar by bar from a K-line series. For each bar it first
 * shrinks every existing price level by the bar's volume relative to floating shares. It then
 * spreads the bar's volume as two triangles over the low-to-high range, peaking at the bar's
 * average traded price. Prices are integer ticks (price × priceRatio). After each bar, a ChipData
 * snapshot with scaled chips and summary prices is stored under the bar's date, in input order.
 */
package com.quanorio.tougu.module.quotation.business.chip;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import mh.quotationchart.stock.data.KLineData;

public class ChipCalculator {
    public static final int CHIPUNIT=10000;
    public ChipCalculator() {
    }

    /**
     * Returns null when the snapshot or bar list is missing or empty. The LinkedHashMap keeps the
     * results in bar order.
     */
    public static Map<String,ChipData> calc_v6_0(List<KLineData> kLineDatas, QuotationSnapshot snapshot) {
        Map<String, ChipData> rs = new LinkedHashMap<>();
        if (snapshot == null || kLineDatas == null || kLineDatas.size()<=0) {
            return null;
        }
        Long pfshare = (long) snapshot.getLlPFShare();
        // Reversed comparator: levels iterate from the highest price down. The cumulative sums in
        // the snapshot loop rely on this order.
        Map<Integer, Long> chipMapCurrent = new TreeMap<Integer, Long>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return 0-o1.compareTo(o2);
            };
        });
        Chip chip;
        long times = System.currentTimeMillis();
        double curVolGgl;
        long curVol;
        ChipInfo chipInfo;
        Double percentOfProfit=null;
        int maxPrice = 0;
        int minPrice=0;
        int rvMaxBox;
        int priceRatio;
        //确定中间点价格
        int avgPrice;
        int usePrice;
        Set<Map.Entry<Integer, Long>> entries;
        int front_yBottom_V5;
        long sumCostPerUnit;
        long rvCost;
        // Tick size comes from the first close's magnitude: close 5.3 gives (int)log10 = 0, ratio
        // 100 (0.01 ticks); 23.5 gives 1, ratio 10; 150 gives 2, ratio 1. It applies to the whole
        // series.
        Integer integer = Integer.valueOf((int) Math.log10(kLineDatas.get(0).getClose()));
        switch (integer.intValue()){
            case 0:
                priceRatio=100;
                break;
            case 1:
                priceRatio=10;
                break;
            default:
                priceRatio=1;
        }
        for (KLineData kLineData : kLineDatas) {
            times=System.currentTimeMillis();
            // Decay factor: volume×100 over floating shares. For example, volume 5000 against
            // 1,000,000 shares gives 0.5, halving every level.
            curVolGgl = ((100.0* kLineData.getVolumn())/pfshare);
            // Scaled by 100×CHIPUNIT so per-tick shares keep precision as longs.
            curVol = (long)(kLineData.getVolumn()*100.0*CHIPUNIT);
            // Decay runs before today's volume is added, so the current bar is not shrunk.
            for (Map.Entry<Integer, Long> mm : chipMapCurrent.entrySet()) {
                // (筹码*(1-k线成交量/总流通股本)
                mm.setValue(Math.round(mm.getValue() * (1-curVolGgl)));
            }
            times=System.currentTimeMillis();
            minPrice=(Math.round(kLineData.getLow()* priceRatio));
            maxPrice=(Math.round(kLineData.getHigh()* priceRatio));
            rvMaxBox =maxPrice-minPrice+1;
            // A bar whose high and low round to the same tick adds no volume; its average is just
            // that tick.
            if(rvMaxBox > 1) {
                //avgprice in  minprice,maxprice
                avgPrice = Long.valueOf(Math.round((kLineData.getValue()/100.0) * priceRatio / kLineData.getVolumn())).intValue();
                if (avgPrice > maxPrice) {
                    avgPrice = (maxPrice+minPrice)/2;
                } else if (avgPrice < minPrice) {
                    avgPrice = (maxPrice+minPrice)/2;
                }
                //base on start
                //front
                usePrice = avgPrice - minPrice;
                front_yBottom_V5 = usePrice + 1 + 1;
                // The lower triangle takes the share of curVol proportional to
                // (avg−min)/(max−min). For example, min 500, avg 505, max 510 gives usePrice 5 and
                // half of curVol (V/2). The base is 7, so fmaxVol = V/7 and step = V/42; ticks 505
                // down to 500 get V/7, decreasing by one step each.
                sumCostPerUnit = Math.round(curVol * usePrice * 1D / (maxPrice - minPrice));
                if(front_yBottom_V5 > 0) {
                    final long fminVol = 0;
                    final long fmaxVol = sumCostPerUnit * 2L / front_yBottom_V5;//最大交易量
                    long steup = (front_yBottom_V5 > 1) ? (fmaxVol - fminVol) / (front_yBottom_V5 - 1) : 0;
                    for (int vPrice = 0; vPrice <= usePrice; vPrice++) {
                        int maxPrices=avgPrice-vPrice;
                        chipMapCurrent.put(maxPrices, getOrDefault(chipMapCurrent, maxPrices, 0L) + (fmaxVol - (vPrice * steup)));
                    }
                }
                //back
                rvCost = curVol-sumCostPerUnit;
                usePrice = maxPrice-avgPrice+1;
                if(usePrice > 0) {
                    final long fminVol = 0;
                    final long fmaxVol = rvCost * 2L / usePrice;//最大交易量
                    long steup = (usePrice > 1) ? (fmaxVol - fminVol) / (usePrice - 1) : 0;
                    int curAvgPrice=avgPrice+1;
                    for (int vPrice = curAvgPrice; vPrice <= maxPrice; vPrice++) {
                        chipMapCurrent.put(vPrice, getOrDefault(chipMapCurrent, vPrice, 0L) + (fmaxVol - ((vPrice-curAvgPrice) * steup)));
                    }
                }
            }else{
                avgPrice = maxPrice;
            }
            times=System.currentTimeMillis();
            KLineData kLineDatas_i=kLineData;
            ChipData chipData = new ChipData();
            chipData.setPriceRatio(priceRatio);
            chipInfo = chipData.getChipInfo();
            chipInfo.setKlineDate(kLineDatas_i.getDate()+"");
            // Ticks convert back to ×100 units by ×100/priceRatio. For example, tick 235 at ratio
            // 10 becomes 2350.
            chipInfo.setHighPx(maxPrice*100/priceRatio);
            chipInfo.setLowPx(minPrice*100/priceRatio);
            chipInfo.setAvgPx(avgPrice*100/priceRatio);
            chipInfo.setClosePx(Math.round(100 * kLineDatas_i.getClose()));
            long sumVolLong=0;
            long maxVolLong=0;
            // Total and largest level volume; both are denominators in the next loop.
            for (Map.Entry<Integer, Long> ma : chipMapCurrent.entrySet()) {
                sumVolLong+=ma.getValue();
                if(maxVolLong< ma.getValue()){
                    maxVolLong=ma.getValue();
                }
            }
            chipInfo.setSumVolLong(sumVolLong);
            chipInfo.setMaxVolLong(maxVolLong);
            times=System.currentTimeMillis();
            entries = chipMapCurrent.entrySet();
            long sumVol=0;
            long sumCost=0;
            // Walking down from the top, sumVol includes the current level, so 1 − sumVol/total is
            // the share held strictly below this price. Levels under 1% of the maximum, or at
            // price 0, are skipped as chips but still counted in the sums.
            for (Map.Entry<Integer, Long> t : entries) {
                Integer price = t.getKey();
                sumVol+=t.getValue();
                sumCost+=(price*t.getValue());
                long chipNum=chipInfo.getMaxVolLong()!=0?(t.getValue()*100/chipInfo.getMaxVolLong()):0L;
                if(chipNum < 1 || price ==0) continue;
                chip = new Chip();
                chip.setPrice(price*100/priceRatio);
                chip.setVol(chipNum);
                percentOfProfit=chipInfo.getSumVolLong()!=0?(1-sumVol*1D/chipInfo.getSumVolLong()):0;
                chip.setPercentOfProfit(percentOfProfit);
                // 0 means not yet set. percent95Price is the highest level with at most 95% below
                // it. percent5Price is the first level with under 5% below it, stored one tick
                // higher.
                if (percentOfProfit <= 0.95 && chipInfo.getPercent95Price() == 0) {
                    chipInfo.setPercent95Price(price*100/priceRatio);
                } else if (percentOfProfit < 0.05 && chipInfo.getPercent5Price() == 0) {
                    chipInfo.setPercent5Price((price+1)*100/priceRatio);
                }
                // percentProfit is taken at the first level at or below the close, both in ×100
                // units.
                if (chip.getPrice() <= chipInfo.getClosePx() && chipInfo.getPercentProfit() == 0) {
                    chipInfo.setPercentProfit((float) (double) percentOfProfit);
                }
                chipData.getChipMap().put(chip.getPrice(), chip);
            }

            if(chipInfo.getSumVolLong()==0){
                chipInfo.setAvgCost(0);
            }else {
                // Average cost is sumCost/sumVol in ticks (long division truncates), then
                // converted to ×100 units. avgCostVol is set only if a chip exists at exactly that
                // price.
                chipInfo.setAvgCost(Math.round(sumCost/chipInfo.getSumVolLong()*100L/priceRatio));
                Chip chip2 = chipData.getChipMap().get(chipInfo.getAvgCost());
                if (chip2 != null) {
                    chipInfo.setAvgCostVol(chip2.getVol());
                }
            }
            // Keyed by the date string. A repeated date overwrites the earlier snapshot but keeps
            // its original position.
            rs.put(kLineDatas_i.getDate()+"",chipData);
        }
        return rs;
    }
    /**
     * Converts a tick price to ×100 units. A ratio of 0 is treated as 100 (no change), and price 0
     * returns 0.
     */
    public static Integer exchangePriceToUnitFen(Integer price,int priceRatio){
        if(priceRatio==0)priceRatio=100;
        if(price ==0) return 0;
        return price*100/priceRatio;
    }
    /**
     * Map.getOrDefault for raw maps: a key explicitly mapped to null returns null, not the
     * default.
     */
    public static <V> V getOrDefault(Map map,Object key, V defaultValue) {
        Object v;
        return ((v = map.get(key)) != null || map.containsKey(key))
                ? (V) v
                : defaultValue;
    }


    /**
     * Groups chips into buckets of width num (price rounded down to a multiple of num), sums their
     * volumes, and builds a dash string per bucket whose length is its percent of the largest
     * bucket. num must be nonzero, or the modulo throws.
     */
    public static void drawAsciiZip(ChipData chipData, int num) {
        int priceRatio = chipData.getPriceRatio();
        long volNum;
        Map<Integer,Long> tempMap=new LinkedHashMap<>();
        Integer yPrice;
        for (Map.Entry<Integer, Chip> t: chipData.getChipMap().entrySet()) {
            yPrice=(t.getKey()-t.getKey()%num);
            tempMap.put(yPrice,getOrDefault(tempMap,yPrice,0L)+t.getValue().getVol());
        }
        Long max=0L;
        for (Map.Entry<Integer, Long> t: tempMap.entrySet()) {
            if(max<t.getValue()){
                max=t.getValue();
            }
        }
        String prePrice;
        for (Map.Entry<Integer, Long> t: tempMap.entrySet()) {
            volNum = Math.round((t.getValue()*1D/max)*100);
            yPrice = t.getKey() ;
            prePrice = "";
            for (int j = 0; j < volNum; j++) {
                prePrice += "-";
            }
        }
    }

    public static void main(String[] args)  {
    }
}
