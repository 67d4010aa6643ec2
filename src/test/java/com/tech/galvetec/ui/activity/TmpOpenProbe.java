package com.tech.galvetec.ui.activity;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.model.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpOpenProbe {
    static { new java.io.File("/data/data/com.tech.galvetec").mkdirs(); }
    private void open(Class<? extends Activity> c, Intent i) {
        i.setClass(RuntimeEnvironment.getApplication(), c);
        Robolectric.buildActivity(c, i).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("OPENED " + c.getName());
    }
    @Test public void level2() {
        com.tech.galvetec.tools.GalveTecTools.saveCurrentDomainConfig(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8080");
        System.out.println("BASEDDZ " + com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl.BASEDDZURL + " STATICS " + com.tech.galvetec.tools.Statics.BASEURL_CLICKTOWIN);
        open(MyLevelTwoActivity.class, new Intent());
    }
    @Test public void competition() {
        MyCompetitionDataBean b = new MyCompetitionDataBean(); b.group_id = "5"; b.web_id = "3"; b.name = "c";
        open(CompetitionDetailActivity.class, new Intent().putExtra("cgBean", b));
    }
    @Test public void stockManager() {
        ArrayList<ChooseStock> l = new ArrayList<>(); ChooseStock s = new ChooseStock(); s.stock_name = "a"; s.stock_code = "600000"; l.add(s);
        open(MyStockManagerActivity.class, new Intent().putExtra("mystocklist", l));
    }
    @Test public void remind() {
        ChooseStock s = new ChooseStock(); s.stock_name = "a"; s.stock_code = "600000"; s.new_price = "10.00"; s.zdf = "1.00";
        open(StockPriceRemindSettingActivity.class, new Intent().putExtra("stock_bean", s));
    }
    @Test public void myPage() {
        MyApplication.getApplication().mUserInfo = new UserInfo();
        MyApplication.getApplication().mUserInfo.allMoney = "100"; MyApplication.getApplication().mUserInfo.canUseMoney = "50"; MyApplication.getApplication().mUserInfo.beginMoney = "80";
        open(com.tech.galvetec.ui.activity.menu.MyPageActivity.class, new Intent());
    }
}
