package com.tech.galvetec.ui.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.model.PkResultBean;
import com.tech.galvetec.model.UserDetailsTradeInfoBean;
import com.tech.galvetec.model.VersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogProbe {
    static { new java.io.File("/data/data/com.tech.galvetec").mkdirs(); }

    interface Step { void run() throws Exception; }

    static void tryIt(String name, Step s) {
        try { s.run(); shadowOf(Looper.getMainLooper()).idle(); System.out.println("OK   " + name); }
        catch (Throwable t) { System.out.println("FAIL " + name + ": " + t); Throwable c = t; while (c.getCause() != null) c = c.getCause(); System.out.println("   cause: " + c); for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.tech") || e.getClassName().startsWith("com.quanorio")) System.out.println("     at " + e); }
    }

    @Test
    public void probe() {
        final FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tryIt("AssetAnalyze", () -> new AssetAnalyzeInstroctionnDialog(a).show(1));
        tryIt("BuySellOrderResult", () -> new BuySellOrderResultDialog(a).showDialog("平安银行", 0));
        tryIt("CompetitionStatus", () -> new CompetitionStatusDialog(a).showDialog(3, "http://127.0.0.1/x", null));
        tryIt("ConfirmBuyAndSell", () -> { ConfirmBuyAndSellDialog d = new ConfirmBuyAndSellDialog(); d.m_canShowDialog = true; d.show(a, "市价买入", "平安银行", "000001", "--", "100", true, "500"); d.dismiss(); });
        tryIt("HomeUserAgreement", () -> { HomeUserAgreementDialog d = new HomeUserAgreementDialog(a); d.initDialog(); d.findViewById(com.tech.galvetec.R.id.tv_dialog_user_agreement_yes).performClick(); });
        tryIt("PkShow", () -> { UserDetailsTradeInfoBean.DataBean b = new UserDetailsTradeInfoBean.DataBean(); new PkShowDialog(a).showDialog(b, 1); });
        tryIt("PkResult", () -> { PkResultDialog d = new PkResultDialog(a, "1"); d.showDialog(new PkResultBean()); d.show(); d.dismiss(); });
        tryIt("RegisterPhoneShow", () -> new RegisterPhoneShowDialog(a).show());
        tryIt("RevokeOrder", () -> { StockDetailsListBean b = new StockDetailsListBean(); b.entrust_bs = "r"; b.stock_name = "x"; new RevokeOrderDialog(a).showDialog(b); });
        tryIt("TradeNews", () -> new TradeNewsDialog(a).showDialog("http://127.0.0.1:8080/n", "http://127.0.0.1:8080/c"));
        tryIt("UpdateSuccess", () -> new UpdateSuccessDialog(a).show());
        tryIt("Update", () -> { VersionBean v = com.alibaba.fastjson.JSON.parseObject("{\"status\":0,\"data\":{\"android\":{\"status\":0,\"isforce\":\"no\",\"submit_version\":\"2.0\",\"new_function\":\"x\",\"url\":\"http://127.0.0.1:8080/a.apk\"}}}", VersionBean.class); UpdateDialog d = new UpdateDialog(a, 0); d.show(v); });
        tryIt("WxContract", () -> new WxContractServiceDialog(a).showDialog("wx123"));
    }
}
