/*
 * Performs the one-tap authorization login. It shows a progress indicator, posts the user id to
 * GET_USER_INFO_AUTHORIZATION under MY_BASE_URL, and returns the Call that OkHttpClientManger
 * hands back. The callbacks stop the progress indicator and pass all toasts, parsing and
 * navigation to TalrinexFuturesInitializer.uiHandler. On success the login data is stored and
 * MainActivity opens on the requested page.
 */
package com.talrinex.futures.api;

import android.content.Context;
import android.content.Intent;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.R;
import com.talrinex.futures.activity.MainActivity;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.LoginBean;
import com.talrinex.futures.network.http.OkHttpClientManger;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 一些登录请求的请求
 */

public class Api {

    /**
     * 快捷登录接口
     *
     * @param context  上下文对象
     * @param uuid     用户id
     * @param intIndex 指定跳转的页面
     * @return 返回请求对象
     */
    public static Call authorizationLogin(final Context context, String uuid, final int intIndex) {
        GalveTecTools.showProgress(context);
        // uuid + "" yields the text "null" when uuid is null, so the request is still sent.
        Param[] param = new Param[]{
                new Param("talrinex_user_id", uuid + ""),//用户id
        };
        String url = ApiUrl.MY_BASE_URL + ApiUrl.GET_USER_INFO_AUTHORIZATION;
        return OkHttpClientManger.getInstance(context).postAsyn(ApiUrl.TAG_USER_INFO_AUTHORIZATION, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The progress indicator is stopped on both the failure path and the response
                // path, before any UI work is posted.
                GalveTecTools.stopProgress();
                TalrinexFuturesInitializer.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GalveTecTools.showToast(context, context.getResources().getString(R.string.qh_error_nonet));
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                GalveTecTools.stopProgress();

                // The body is read here, and only the resulting string is passed to the UI
                // handler. An OkHttp response body can be read only once.
                final String result = response.body().string();
                TalrinexFuturesInitializer.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoginBean loginBean;
                        // Unparseable JSON is logged and a null result is dropped. Neither case
                        // shows a toast.
                        try {
                            loginBean = new Gson().fromJson(result, LoginBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (loginBean == null) {
                            return;
                        }
                        // Only status 0 with non-null data counts as success. Any other outcome
                        // toasts the server's info text.
                        if (loginBean.status == 0 && loginBean.data != null) {
                            GalveTecTools.loginSuccessSetting(context, loginBean.data);
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("go_home_show", intIndex);
                            context.startActivity(intent);
                        } else {
                            GalveTecTools.showToast(context, loginBean.info);
                        }
                    }
                });
            }
        }, "", param);
    }

}
