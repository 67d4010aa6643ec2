/*
 * On view creation, asks the server about the user's buy/sell signal access under request code
 * 1176. An unbound user is sent to BindMobMailActivity and the host activity finishes; otherwise
 * ll_signal_auth receives a child fragment, BuySellSignalsFragment when access is open,
 * TrainingCampFragment when not. The child transaction is begun in initUtils during onCreate and
 * committed only after a good reply.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.StockSignalAuthTimeDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BindMobMailActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 买卖信号权限判断：已开通显示信号页，未开通显示训练营页
 */

public class BuySellSignalAuthFragment extends BaseFragment {
    LinearLayout llSignalAuth;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_buy_sell_signal_auth;
    }

    @Override
    protected void initUtils() {
        // Begun during onCreate, before any view exists; it stays open until the 1176 reply adds a
        // child and commits it.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
    }

    @Override
    protected void initView(View view) {
        requestAuthSignalTime();
    }

    @Override
    protected void initListener() {

    }

    public void requestAuthSignalTime() {
        GalveTecTools.showProgress(parentContext);
        // The progress shown above is stopped in both onHttpFailure and onHttpSuccess; 1176 is the
        // code onHttpSuccess matches.
        postRequest(1176, Statics.URL_PHP + "stock_hqauth",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1176:
                try {
                    StockSignalAuthTimeDataBean dataBean = new Gson().fromJson(response, StockSignalAuthTimeDataBean.class);
                    // Only status 0 with data goes on; anything else shows the server's info text,
                    // which alertToast skips when null or empty.
                    if (0 == dataBean.status && null != dataBean.data) {
                        if (0 == dataBean.data.is_binding) {//未绑定手机号
                            Intent i = new Intent(parentContext, BindMobMailActivity.class);
                            i.putExtra("title", "绑定手机号");
                            startActivity(i);
                            // The host activity ends once the binding screen is started.
                            getActivity().finish();
                        } else {
                            if (1 == dataBean.data.is_open) {//开通
                                BuySellSignalsFragment buySellSignalsFragment = new BuySellSignalsFragment();
                                Bundle bundle = new Bundle();
                                if(null != dataBean.data.info) {
                                    // Read by BuySellSignalsFragment.initUtils under the same key;
                                    // when info is null the key is absent and that fragment falls
                                    // back to "".
                                    bundle.putString("auth_over_time", dataBean.data.info.over_time);
                                }
                                buySellSignalsFragment.setArguments(bundle);
                                fragmentTransaction.add(R.id.ll_signal_auth, buySellSignalsFragment);
                            } else {//未开通
                                TrainingCampFragment trainingCampFragment = new TrainingCampFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                trainingCampFragment.setArguments(bundle);
                                fragmentTransaction.add(R.id.ll_signal_auth, trainingCampFragment);
                            }
                            // Allowing state loss lets the commit go through even if the host's
                            // state was saved before the reply arrived.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        alertToast(dataBean.info);
                    }
                } catch (Exception e) {
                    // Parse errors and null fields end here with the error_json toast.
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }
}
