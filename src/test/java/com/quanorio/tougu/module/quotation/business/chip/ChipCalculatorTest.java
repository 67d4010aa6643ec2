package com.quanorio.tougu.module.quotation.business.chip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mh.quotationchart.stock.data.KLineData;

/** The chip (cost) distribution of the stock detail screen, built day by day from the K lines. */
public class ChipCalculatorTest {

    private static KLineData day(int date, float low, float high, float close, double volume, double value) {
        KLineData k = new KLineData();
        k.setDate(date);
        k.setLow(low);
        k.setHigh(high);
        k.setClose(close);
        k.setVolumn(volume);
        k.setValue(value);
        return k;
    }

    @Test
    public void oneDaySpreadsItsVolumeOverTwoTrianglesAroundTheAveragePrice() {
        QuotationSnapshot snapshot = new QuotationSnapshot();
        snapshot.setLlPFShare(125);
        // Prices of 100 and more are counted in whole units (ratio 1); the day's average is
        // value / 100 / volume = 104, and a volume of 0.125 makes 125000 chips.
        List<KLineData> days = new ArrayList<>();
        days.add(day(20240102, 100, 110, 105, 0.125, 1300));
        // A day of one price adds nothing: the chips held shrink by 100 * 0.125 / 125 = 10%.
        days.add(day(20240103, 105, 105, 105, 0.125, 1312.5));

        Map<String, ChipData> result = ChipCalculator.calc_v6_0(days, snapshot);
        assertEquals(Arrays.asList("20240102", "20240103"), new ArrayList<>(result.keySet()));

        ChipData first = result.get("20240102");
        ChipInfo info = first.getChipInfo();
        assertEquals(1, first.getPriceRatio());
        assertEquals(Integer.valueOf(11000), info.getHighPx());
        assertEquals(Integer.valueOf(10000), info.getLowPx());
        assertEquals(Integer.valueOf(10400), info.getAvgPx());
        assertEquals(Integer.valueOf(10500), info.getClosePx());
        // Low side 50000 (4/10 of the volume), high side the rest, each a falling triangle.
        assertEquals(125003, info.getSumVolLong());
        assertEquals(21428, info.getMaxVolLong());
        assertArrayEquals(new Integer[]{11000, 10900, 10800, 10700, 10600, 10500, 10400, 10300, 10200, 10100, 10000},
                first.getChipMap().keySet().toArray(new Integer[0]));
        assertEquals(Long.valueOf(100), first.getChipMap().get(10500).getVol());
        assertEquals(Long.valueOf(16), first.getChipMap().get(11000).getVol());
        // Counting down from the top: 9% of the chips lie above 109, 97% above 101.
        assertEquals(10900, info.getPercent95Price());
        assertEquals(10200, info.getPercent5Price());
        assertEquals(0.4f, info.getPercentProfit(), 0.001f);
        assertEquals(Integer.valueOf(10500), info.getAvgCost());
        assertEquals(Long.valueOf(100), info.getAvgCostVol());

        ChipInfo second = result.get("20240103").getChipInfo();
        assertEquals(19285, second.getMaxVolLong());
        assertEquals(Integer.valueOf(10500), second.getAvgPx());
        assertEquals(Integer.valueOf(10500), second.getHighPx());
        assertEquals(Integer.valueOf(10500), second.getLowPx());
    }

    @Test
    public void noSnapshotOrNoKLinesGivesNoDistribution() {
        assertNull(ChipCalculator.calc_v6_0(Arrays.asList(day(20240102, 100, 110, 105, 1, 100)), null));
        assertNull(ChipCalculator.calc_v6_0(new ArrayList<KLineData>(), new QuotationSnapshot()));
    }
}
