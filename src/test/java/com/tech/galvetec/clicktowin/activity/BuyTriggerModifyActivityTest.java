package com.tech.galvetec.clicktowin.activity;

import static com.tech.galvetec.ScreenWaits.await;
import static com.tech.galvetec.ScreenWaits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MyEntrustBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Click to win (job 19), buy checks on changing a pending buy trigger: a new trigger price is needed and must stay
 * within 8% of the old price the order details give; a price that passes goes out as a type-2 trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTriggerModifyActivityTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private LocalHttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        oldBase = ClickToWinApiUrl.BASEDDZURL;
        ClickToWinApiUrl.BASEDDZURL = server.url + "Home/App/";
        MyApplication.digitalid = "8";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        ClickToWinApiUrl.BASEDDZURL = oldBase;
        MyApplication.digitalid = "";
    }

    @Test
    public void triggerPriceMustBeGivenAndWithinEightPercentOfTheOldPrice() throws Exception {
        server.replies.put("entrustDetail", "{\"status\":0,\"data\":{\"old_price\":\"10.00\",\"report_price\":\"10.20\","
                + "\"stock_name\":\"浦发银行\",\"stock_code\":\"600000\",\"position_type\":\"1\"}}");
        MyEntrustBean.DataBean trigger = new MyEntrustBean().new DataBean();
        trigger.entrust_id = "77";
        BuyTriggerModifyActivity activity = Robolectric.buildActivity(BuyTriggerModifyActivity.class,
                new Intent().putExtra("trigger", trigger)).setup().get();
        TextView stock = (TextView) activity.findViewById(R.id.tv_trade_type);
        await(() -> stock.getText().length() > 0);
        assertEquals("77", server.forms.get("entrustDetail").get("entrust_id"));
        assertEquals("浦发银行(600000)", stock.getText().toString());
        assertEquals("T+1", ((TextView) activity.findViewById(R.id.tv_position_time)).getText().toString());

        activity.findViewById(R.id.cb_newtouch).performClick();
        activity.findViewById(R.id.btn_buy_commit).performClick();
        assertEquals("请输入触发价格", lastToast());
        EditText price = (EditText) activity.findViewById(R.id.et_newtouchprice);
        price.setText("10.81");
        activity.findViewById(R.id.btn_buy_commit).performClick();
        assertEquals("您设置的触发价不能超过昨收盘价±8%。", lastToast());
        assertNull(server.forms.get("trigger"));

        server.replies.put("trigger", "{\"status\":0,\"info\":\"修改成功\"}");
        price.setText("10.50");
        activity.findViewById(R.id.btn_buy_commit).performClick();
        assertFalse(activity.findViewById(R.id.btn_buy_commit).isEnabled());
        await(activity::isFinishing);
        Map<String, String> form = server.forms.get("trigger");
        assertEquals("2", form.get("report_type"));
        assertEquals("10.5", form.get("report_price"));
        assertEquals("77", form.get("entrust_id"));
        assertEquals("8", form.get("user_id"));
        assertEquals("修改成功", lastToast());
    }
}
