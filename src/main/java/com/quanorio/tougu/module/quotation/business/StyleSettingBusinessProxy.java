/*
 * Keeps the quotation chart's indicator settings: a list of sub-chart indicators, a list of
 * main-chart overlays, and two single items for the price-adjustment (RightStyle) choice and the
 * MA toggle. A lazily built singleton holds them. Its initIndex runs once under a shared lock and
 * either restores the fields from a serialized copy of this class in the app cache dir or builds
 * defaults. saveIndex writes the object back and posts an Rx bus event. Lookups match an enum's
 * ordinal against each item's stored curGuide, and the "next" methods step through list order and
 * wrap around.
 */
package com.quanorio.tougu.module.quotation.business;

import android.util.Log;

import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.utils.next.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mh.quotationchart.stock.ChartData;

/**
 * Serializable because saveIndex writes this whole instance to disk and initIndex casts what it
 * loads back to this class.
 */
public class StyleSettingBusinessProxy implements StyleSettingInterface,Serializable {
    public final static String TAG="nhc";
    /**
     * volatile, so the unlocked first check in getInstance sees either null or a fully initialized
     * proxy.
     */
    private static volatile StyleSettingBusinessProxy instance;
    private List<QuotationSettingItem> subIndexList;
    private QuotationSettingItem rsIndex;
    private QuotationSettingItem maIndex;
    /**
     * One static lock shared by getInstance and initIndex, so creation and loading never
     * interleave.
     */
    private static Object lock = new Object();
    /**
     * Static flag: once set, any later initIndex call on any instance returns at once; nothing
     * here clears it.
     */
    private static boolean isInitAllGuide;
    /**
     * Names for rsIndex (entry 0) and maIndex (entry 1), read by initRsIndex and initMaIndex.
     */
    private final static String[] MainIndexListNameDefault={
            "除复权",      //rsPrior,
            "MA均线",        //MaAlwaysEnable
    };

    /**
     * Parallel to MainGuidListStyleDefault; defaultMainGuidSetting indexes both by the same i, so
     * the two arrays must keep equal length and order.
     */
    private static String[] MainGuidListNameDefault = new String[]{
            "Z点操盘",
            "MA均线",
            "趋势分析",
            "拐点预判",
    };
    private static ChartData.MainDiagramGuide[] MainGuidListStyleDefault = new ChartData.MainDiagramGuide[]{
            ChartData.MainDiagramGuide.JYCZ,
            ChartData.MainDiagramGuide.MA,
            ChartData.MainDiagramGuide.QSYP,
            ChartData.MainDiagramGuide.GDTY,
    };
    /**
     * Parallel to SubIndexListStyleDefault (ten entries each); defaultSetting pairs them by index.
     */
    private static String[] SubIndexListNameDefault = new String[]{
            "成交量",
            "历史趋势",
            "MACD",
            "KDJ",
            "RSI",
            "BIAS",
            "DMI",
            "WR",
            "BOLL",
            "SAR"
    };
    private static ChartData.GuideStyle[] SubIndexListStyleDefault = new ChartData.GuideStyle[]{
            ChartData.GuideStyle.VOLUMN,
            ChartData.GuideStyle.HISTORYTENDENCY,
            ChartData.GuideStyle.MACD,
            ChartData.GuideStyle.KDJ,
            ChartData.GuideStyle.RSI,
            ChartData.GuideStyle.BIAS,
            ChartData.GuideStyle.DMI,
            ChartData.GuideStyle.WR,
            ChartData.GuideStyle.BOLL,
            ChartData.GuideStyle.SAR
    };
    private List<QuotationSettingItem> mainGuidList;

    private StyleSettingBusinessProxy(){}
    /**
     * Double-checked creation: initIndex runs on a local proxy before it is published, so other
     * threads never see half-loaded lists.
     */
    public static StyleSettingBusinessProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    StyleSettingBusinessProxy proxy = new StyleSettingBusinessProxy();
                    proxy.initIndex();
                    instance = proxy;
                }
            }
        }
        return instance;
    }

    @Override
    public void initIndex() {
        Log.e(TAG,"thread->"+Thread.currentThread()+" instance->"+this+" time->"+System.currentTimeMillis());
        synchronized (lock) {
            // Inside the lock, so concurrent calls load the settings at most once.
            if (isInitAllGuide)return;
            Log.e(TAG,"thread->"+Thread.currentThread()+" instance->"+this+" time->"+System.currentTimeMillis()+ " begin");
            // A null result, or a loaded copy with no subIndexList, falls through to the full
            // default build below.
            StyleSettingBusinessProxy businessProxy = (StyleSettingBusinessProxy) FileUtil.loadDataFromSDCard(JrjMyApplication.getInstance(),getCacheDirFile().getAbsolutePath(), getCacheName());
            if (businessProxy != null && businessProxy.subIndexList != null) {
                subIndexList = businessProxy.subIndexList;
                rsIndex = businessProxy.rsIndex;
                maIndex = businessProxy.maIndex;
                // A cached copy without mainGuidList gets default main guides while keeping its
                // stored sub list, rs and MA items.
                if (businessProxy.mainGuidList == null) {
                    defaultMainGuidSetting();
                } else {
                    mainGuidList = businessProxy.mainGuidList;
                }
            } else {
                initRsIndex();
                initMaIndex();
                defaultSetting();
                defaultMainGuidSetting();
            }
            // Set only after every field is assigned, so a later caller that sees it finds
            // complete lists.
            isInitAllGuide=true;
            Log.e(TAG,"thread->"+Thread.currentThread()+" instance->"+this+" time->"+System.currentTimeMillis()+ "end business->"+businessProxy+" subIndexList->"+subIndexList);
        }
    }

    @Override
    public void saveIndex() {
        Log.e(TAG,"thread->"+Thread.currentThread()+" instance->"+this+" time->"+System.currentTimeMillis()+"save");
        // Writes this instance, including all four settings fields. The static init flag is not
        // part of Java serialization.
        FileUtil.saveDataToSDCard(JrjMyApplication.getInstance(),this,getCacheDirFile().getAbsolutePath(), getCacheName());
        JRJRxBus.getInstance().post(new JRJUserEvent(19));

    }


    @Override
    public boolean subIndexIsEnable(ChartData.GuideStyle style) {
        QuotationSettingItem item;
        for (int i = 0; i < subIndexList.size(); i++) {
            item = subIndexList.get(i);
            if (style.ordinal() == item.getCurGuide()){
                return  subIndexIsEnable(item);
            }
        }
        return true;
    }


    @Override
    public boolean subIndexIsEnable(QuotationSettingItem item) {
       // Enabled means indexValue exactly 1; a null item is disabled.
       return item!=null?item.getIndexValue()==1: false;
    }


    /**
     * Appends the ten defaults to an existing list rather than replacing it. Item 1 is flagged
     * VIP.
     */
    private void defaultSetting() {
        if (subIndexList == null) {
            subIndexList = new ArrayList<>();
        }
        QuotationSettingItem item = null;
        for (int i = 0; i < SubIndexListNameDefault.length; i++) {
            item = new QuotationSettingItem();
            item.setIndexName(SubIndexListNameDefault[i]);
            item.setGuideStyle(SubIndexListStyleDefault[i]);
            // curGuide stores the enum ordinal, and later lookups turn it back with
            // values()[curGuide], so saved caches depend on the enum order.
            item.setCurGuide(SubIndexListStyleDefault[i].ordinal());
            item.setIndexValue(1);
            if(i==1){
                item.setVip(true);
            }
            subIndexList.add(item);
        }

    }

    /**
     * Builds the four default main overlays with the same append-and-enable pattern as
     * defaultSetting.
     */
    private void defaultMainGuidSetting() {
        if (mainGuidList == null) {
            mainGuidList = new ArrayList<>();
        }
        QuotationSettingItem item = null;
        for (int i = 0; i < MainGuidListNameDefault.length; i++) {
            item = new QuotationSettingItem();
            item.setIndexName(MainGuidListNameDefault[i]);
            item.setMainDiagramGuide(MainGuidListStyleDefault[i]);
            item.setCurGuide(MainGuidListStyleDefault[i].ordinal());
            item.setIndexValue(1);
            mainGuidList.add(item);
        }

    }

    @Override
    public ChartData.RightStyle getRsStyle() {
        if (rsIndex != null) {
            return ChartData.RightStyle.values()[rsIndex.getIndexValue()];
        }
        return ChartData.RightStyle.rsPrior;
    }

    @Override
    public void setRsStatus(ChartData.RightStyle style) {
        // Writes only on change and does not persist; saveIndex must be called to keep it.
        if (rsIndex != null && rsIndex.getIndexValue() != style.ordinal()) {
            rsIndex.setIndexValue(style.ordinal());
        }
    }


    @Override
    public boolean isMaAlwaysEnable() {
        return maIndex != null ? maIndex.getIndexValue() == 1 : true;
    }

    @Override
    public void setMAAlwysEnable(boolean enable) {
        if (maIndex != null) {
            if (enable) {
                if (maIndex.getIndexValue() != 1) {
                    maIndex.setIndexValue(1);
                }
            } else {
                if (maIndex.getIndexValue() != 2) {
                    maIndex.setIndexValue(2);
                }
            }
        }
    }


    @Override
    public List<QuotationSettingItem> getSubIndexList() {
        // Returns the live list, so a caller's edits change the settings and are saved on the next
        // saveIndex.
        return subIndexList;
    }
    @Override
    public List<QuotationSettingItem> getMainIndexList() {
        return mainGuidList;
    }


    @Override
    public int getCurrentStyleIndexInList(ChartData.GuideStyle style) {
        QuotationSettingItem item = null;
        for (int i = 0; i < subIndexList.size(); i++) {
            item = subIndexList.get(i);
            if (style.ordinal() == item.getCurGuide()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ChartData.GuideStyle getChartStyleByGuideOrdinal(int ordinal) {
        // No bounds check; an ordinal outside GuideStyle's range throws
        // ArrayIndexOutOfBoundsException.
        return ChartData.GuideStyle.values()[ordinal];
    }

    @Override
    public ChartData.GuideStyle getNextGuideStyle(ChartData.GuideStyle currentStyle) {
        ChartData.GuideStyle rs = ChartData.GuideStyle.VOLUMN;
        if (currentStyle == null) return rs;
        int index = getCurrentStyleIndexInList(currentStyle);
        if (index == -1)return rs;
        index++;
        index = index % subIndexList.size();
        QuotationSettingItem quotationSettingItem = subIndexList.get(index);
        rs = ChartData.GuideStyle.values()[quotationSettingItem.getCurGuide()];
        return rs;
    }


    @Override
    public int getCurrentMainStyleIndexInList(ChartData.MainDiagramGuide style) {
        QuotationSettingItem item = null;
        for (int i = 0; i < mainGuidList.size(); i++) {
            item = mainGuidList.get(i);
            if (style.ordinal() == item.getCurGuide()) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public ChartData.MainDiagramGuide getNextMainGuideStyle(ChartData.MainDiagramGuide currentStyle) {
        ChartData.MainDiagramGuide rs = ChartData.MainDiagramGuide.MA;
        if (currentStyle == null) return rs;
        int index = getCurrentMainStyleIndexInList(currentStyle);
        if (index == -1)return rs;
        index++;
        index = index % mainGuidList.size();
        QuotationSettingItem quotationSettingItem = mainGuidList.get(index);
        ChartData.MainDiagramGuide[] values = ChartData.MainDiagramGuide.values();
        rs = values[quotationSettingItem.getCurGuide()];
        return rs;
    }

    /**
     * Creates the item only when absent and sets its value to rsPrior's ordinal, which getRsStyle
     * reads back.
     */
    private void initRsIndex() {
        if (rsIndex == null) {
            rsIndex = new QuotationSettingItem();
            rsIndex.setIndexName(MainIndexListNameDefault[0]);
            rsIndex.setIndexValue(ChartData.RightStyle.rsPrior.ordinal());
        }
    }

    private void initMaIndex() {
        if (maIndex == null) {
            maIndex = new QuotationSettingItem();
            maIndex.setIndexName(MainIndexListNameDefault[1]);
            maIndex.setIndexValue(1);
        }
    }
    /**
     * File name of the serialized settings inside the app's internal cache directory from
     * getCacheDirFile.
     */
    private String getCacheName(){
        return "quotationstyle.cache";
    }

    private File getCacheDirFile(){
        return JrjMyApplication.getInstance().getCacheDir();
    }

}
