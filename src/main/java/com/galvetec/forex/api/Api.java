/*
 * Sends the forex user-info request through the app's shared OkHttp client and reports the result
 * as posted ForexStatusEvent objects rather than as a return value.
 */
package com.galvetec.forex.api;

import android.content.Context;
import android.text.TextUtils;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ForexStatusEvent;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.network.http.Param;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.utils.OkHttpClientManger;
import com.ypy.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外汇公共请求
 */
public class Api {

    /**
     * 查询外汇用户信息（是否开户）: saves the MT4 id and the photo status, then posts
     * ForexStatusEvent("getMT4Id", mt4_id); any failure posts ForexStatusEvent("getMT4Id_error", info).
     * The event is posted on OkHttp's thread; the screens move their work to the UI thread.
     */
    public static Call getForexUserIifo(final Context context, String pageId) {
        // MY_BASE_URL is fixed when ApiUrl loads, so a later change to the saved forex URL is not
        // seen here.
        String url = ApiUrl.MY_BASE_URL + "get_uc_user_info";
        return OkHttpClientManger.getInstance(context).postAsyn(1007, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new ForexStatusEvent("getMT4Id_error", ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets a body be read only once, so the text is kept here and parsed from
                // this copy.
                String result = response.body().string();
                OpenInfoBean infoBean = null;
                // A body that is not valid JSON leaves infoBean null, and the check below turns
                // that into the error event.
                try {
                    infoBean = new Gson().fromJson(result, OpenInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Short-circuit order matters: infoBean is null-checked before status and data are
                // read. A non-2xx reply is an error even if its JSON parsed.
                if (!response.isSuccessful() || infoBean == null || infoBean.status != 0 || infoBean.data == null) {
                    EventBus.getDefault().post(new ForexStatusEvent("getMT4Id_error", infoBean == null ? "" : infoBean.info));
                    return;
                }
                // Empty values are skipped, so an earlier saved value is kept.
                if (!TextUtils.isEmpty(infoBean.data.photo_auth)) {
                    Utils.saveForexPhotoStatus(context, infoBean.data.photo_auth);
                }
                if (!TextUtils.isEmpty(infoBean.data.mt4_id)) {
                    Utils.saveForexMT4ID(context, infoBean.data.mt4_id);
                }
                // Posted even when mt4_id is empty or null, in which case nothing was saved above.
                EventBus.getDefault().post(new ForexStatusEvent("getMT4Id", infoBean.data.mt4_id));
            }
        }, pageId, new Param("user_id", MyApplication.getApplication().getDigitalid()));
    }
}
