/*
 * Sends a click-statistics POST whose result is never used. reqCountClickNum builds form pairs
 * from the category, the params string and the caller's class name. It posts them through the
 * shared OkHttpClientManger to the statisticsUserData endpoint and returns the Call to the caller.
 */
package com.tech.galvetec.api;

import android.content.Context;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.OkHttpClientManger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.http.message.BasicNameValuePair;

public class Api {

	public static Call reqCountClickNum(Context context,int category,String params, final String className) {
	    MyApplication application = MyApplication.getApplication();
        BasicNameValuePair[] param =new BasicNameValuePair[3];
        // Category 1 replaces the array with a two-pair one: user_id, and region set to params
        // itself.
        if(category==1) {
            param = new BasicNameValuePair[]{new BasicNameValuePair("user_id", application.getDigitalid()),
                    new BasicNameValuePair("region", params)};
        }else if(category==2){
            param[0] = new BasicNameValuePair("user_id", application.getDigitalid());
            // Category 2 fills three slots. region comes from className ("3" or "1"), and params
            // is sent as userType instead.
            if("TrainingAreaTradeFragment".equals(className)){
                param[1] = new BasicNameValuePair("region",  "3");
            } else if ("MainContentFragment".equals(className)){
                param[1] = new BasicNameValuePair("region", "1");
            }
            param[2] = new BasicNameValuePair("userType", params);
        }

        String url = Statics.LOG_URL + "statisticsUserData";
        return OkHttpClientManger.getInstance(context).postAsyn(1179, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and dropped, and failures are ignored.
                response.body().string();
            }
        }, className, param);

    }
}
