/*
 * Keeps an in-memory map from semaphore code to tip info bean, filled first from a JSON copy of
 * the last response stored in SharedPreferences and then from a network GET. init() creates the
 * singleton, replays the stored response through updateSignalIndex, and then sends the request,
 * whose success callback runs updateSignalIndex again. updateSignalIndex merges only the basic tip
 * list into the map and writes the whole response back to preferences on a new thread.
 * getSignalTipInfoBean serves lookups by code from the map.
 */
package com.quanorio.tougu.module.marketquotation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.marketquotation.responsebean.MarketSignalIndexResponse;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.JSONUtils;
import com.quanorio.tougu.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MarketSignalIndexConfig {

    public static final String SignalGroupType_BASIC = "basic";
    public static final String SignalGroupType_VIP = "vip";

    // 页面红点提示信息
    private static MarketSignalIndexConfig instance;
    /**
     * Keyed by semaphore code. Entries are only put, never removed, so a code dropped from a later
     * response keeps its earlier bean, and a repeated code keeps the last bean seen.
     */
    private volatile Map<String, MarketSignalIndexResponse.SignalTipInfoBean> marketTipInfoMap = new HashMap<>();

    private MarketSignalIndexConfig() {
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new MarketSignalIndexConfig();
        }
        // The stored copy is applied before the request so lookups work before the network
        // answers; a missing copy returns null and updateSignalIndex ignores it.
        MarketSignalIndexResponse config = instance.getConfig();
        instance.updateSignalIndex(config);
        instance.requestMarketSignalIndexConfig();
    }

    public static synchronized MarketSignalIndexConfig getInstance() {
        if (instance == null) {
            instance = new MarketSignalIndexConfig();
        }
        return instance;
    }

    public void requestMarketSignalIndexConfig() {
        String url = String.format("https://api.quotes-service.example/zxhq/sapi/semaphore/dict");
        // 0 = GET
        JsonRequest postReq = new JsonRequest<MarketSignalIndexResponse>(Request.GET, url, new RequestHandlerListener<MarketSignalIndexResponse>(JrjMyApplication.get()) {
            @Override
            public void onSuccess(String method, MarketSignalIndexResponse response) {
                // Success both refreshes the map and, through updateSignalIndex, overwrites the
                // stored copy.
                updateSignalIndex(response);
            }
        }, new TypeToken<MarketSignalIndexResponse>() {
        }.getType());
        NetManager.init(JrjMyApplication.get()).send(postReq);
    }

    /**
     * Synchronized on the instance so the cached replay and the network callback cannot interleave
     * their puts. Beans with a null code are skipped.
     */
    public synchronized void updateSignalIndex(MarketSignalIndexResponse responseData) {
        if (responseData == null || responseData.getData() == null) {
            return;
        }
        if (responseData.getData().getBasicTipInfoList() != null) {
            for (MarketSignalIndexResponse.SignalTipInfoBean signalTipInfoBean : responseData.getData().getBasicTipInfoList()) {
                if (signalTipInfoBean.getSemaphoreCode() != null) {
                    marketTipInfoMap.put(signalTipInfoBean.getSemaphoreCode(), signalTipInfoBean);
                }
            }
        }
        // The write runs off the calling thread because commit() blocks on disk. Replaying the
        // stored copy from init() rewrites the same data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveConfig(responseData);
            }
        }).start();
    }

    /**
     * Blank codes and codes not in the map both return null.
     */
    public MarketSignalIndexResponse.SignalTipInfoBean getSignalTipInfoBean(String semaphoreCode) {
        if (StringUtils.isBlank(semaphoreCode)) {
            return null;
        }
        return marketTipInfoMap.get(semaphoreCode);
    }

    // 保存获取到到页面红点提示信息数据
    private void saveConfig(MarketSignalIndexResponse responseData) {
        // A response without a basic list is not stored, so the earlier stored copy survives.
        if (responseData == null || responseData.getData() == null || responseData.getData().getBasicTipInfoList() == null) {
            return;
        }
        SharedPreferences preferences = JrjMyApplication.get().getSharedPreferences(MarketSignalIndexConfig.MARKETSIGNAL_TYPE_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(OMARKETSIGNAL_TYPE_CONFIG_VALUE, JSONUtils.toJsonString(responseData));
        editor.commit();
    }

    // 获取页面红点提示信息配置
    private MarketSignalIndexResponse getConfig() {
        SharedPreferences preferences = JrjMyApplication.get().getSharedPreferences(MarketSignalIndexConfig.MARKETSIGNAL_TYPE_CONFIG, Context.MODE_PRIVATE);
        // The empty default marks "nothing stored yet" and yields null.
        String string = preferences.getString(MarketSignalIndexConfig.OMARKETSIGNAL_TYPE_CONFIG_VALUE, "");
        if (StringUtils.isEmpty(string)) {
            return null;
        }
        return JSONUtils.parseObject(string, MarketSignalIndexResponse.class);
    }

    /**
     * Preferences file name and the key under which the JSON text is kept.
     */
    private static final String MARKETSIGNAL_TYPE_CONFIG = "MARKETSIGNAL_TYPE_CONFIG";
    private static final String OMARKETSIGNAL_TYPE_CONFIG_VALUE = "MARKETSIGNAL_TYPE_CONFIG_VALUE";
}
