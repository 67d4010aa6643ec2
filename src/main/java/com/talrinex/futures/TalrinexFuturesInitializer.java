/*
 * Holds process-wide state for the futures module: a lazily created singleton, the stored
 * application context, a shared Handler and tab and screen-size fields. Loading the class runs a
 * static block that registers default header and footer factories for every SmartRefreshLayout.
 * Call initialze before getContext, clearCacheData or setFuturesUrl, because those read the stored
 * context, which stays null until then. checkAuthorization then either opens MainActivity for a
 * logged-in user or hands control to Api's authorization login, and setFuturesUrl persists and
 * applies new endpoint settings.
 */
package com.talrinex.futures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.talrinex.futures.activity.MainActivity;
import com.talrinex.futures.api.Api;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.common.GlideUtils;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.view.BallSpinFadeLoaderIndicator;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class TalrinexFuturesInitializer {
    public String instrument_id;
    public String instrument_name;

    /**
     * Created without a Looper argument, so it binds to the looper of whichever thread first loads
     * this class.
     */
    public static Handler uiHandler = new Handler();

    //默认启动市场选择
    public static String currentTabString = "tab_market";
    public static String marketTabString = "tab_market_choose";

    public static int screenWidth = -1;
    public static int screenHeight = -1;

    /** 上下文 */
    private static Context mContext;

    /** TalrinexFuturesInitializer单例 */
    private static TalrinexFuturesInitializer talrinexFuturesInitializer;

    /** 获得上下文 */
    public static Context getContext() {
        return mContext;
    }

    /** 静态构造块，初始化智能刷新、上啦加载更多的默认设置  */
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setHeaderHeight(70);
                // A new header is built on each call, so layouts never share one view instance;
                // the 70 height and 30 and 15 sizes apply wherever a layout sets no header of its
                // own.
                ClassicsHeader header = new ClassicsHeader(context);
                header.setEnableLastTime(false);
                header.setArrowResource(R.drawable.qh_ic_refresh_arrow);
                header.setDrawableArrowSize(30f);
                header.setProgressDrawable(new BallSpinFadeLoaderIndicator());
                header.setDrawableProgressSize(30);
                header.setTextSizeTitle(15);
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setFooterHeight(70);
                // Built the same way as the header: a fresh footer per layout, using the same
                // spinning indicator and sizes so both ends look alike.
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setProgressDrawable(new BallSpinFadeLoaderIndicator());
                footer.setDrawableProgressSize(30);
                footer.setTextSizeTitle(15);
                footer.setAccentColorId(R.color.qh_text_color_999999);
                footer.setPrimaryColorId(R.color.qh_white);
                return footer;
            }
        });
    }

    /** 初始化CofoolFuturesInitializer的运行环境 */
    public void initialze(Context context) {
        // Only the first context is kept, and it is converted to the application context so a
        // passed Activity is not retained; later calls keep that context but still re-read the
        // saved account into the shared FuturesUserInfo.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        //读取保存的账户信息
        FuturesUserInfo.readUserInfo(context, FuturesUserInfo.getInstance());
    }

    /** 获得CofoolFuturesInitializer的单例 */
    public static TalrinexFuturesInitializer getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (talrinexFuturesInitializer == null) {
            synchronized (TalrinexFuturesInitializer.class) {
                if (talrinexFuturesInitializer == null) {
                    talrinexFuturesInitializer = new TalrinexFuturesInitializer();
                }
            }
        }
        return talrinexFuturesInitializer;
    }

    /** 清除用户信息  */
    public void clearFuturesUserInfo(){
        FuturesUserInfo.getInstance().clearUserInfo();
    }

    /** 清除CofoolFutures的缓存 */
    public void clearCacheData() {
        //清除Glide缓存数据
        GlideUtils.clearImageDiskCache(mContext);
        GlideUtils.clearImageMemoryCache(mContext);
    }

    /** 修改期货的请求地址、port、host  */
    public void setFuturesUrl(String url,String host,String port){
        // Each non-empty argument is both saved under its key and applied to ApiUrl at once, while
        // null or empty arguments are skipped; for example setFuturesUrl(null, "", "9003") changes
        // only the port.
        if(!TextUtils.isEmpty(url)){
            Utils.saveCfFuturesVaulue(TalrinexFuturesInitializer.getContext(), "app_qh_url", url);
            ApiUrl.REAL_URL = url;
        }
        if(!TextUtils.isEmpty(host)){
            Utils.saveCfFuturesVaulue(TalrinexFuturesInitializer.getContext(), "app_qh_socket", host);
            ApiUrl.HOST = host;
        }
        if(!TextUtils.isEmpty(port)){
            Utils.saveCfFuturesVaulue(TalrinexFuturesInitializer.getContext(), "app_qh_port", CValueConvert.CInt.parseInt(port));
            ApiUrl.PORT = CValueConvert.CInt.parseInt(port);
        }
    }


    /** 检查用户信息，有用户则进入期货，没有用户则调起授权  */
    public void checkAuthorization(Activity context, String instrument_id, int go_eh_show) {
        // go_eh_show is forwarded in both branches, as the go_home_show extra here and as an
        // argument to the login call, while instrument_id is used only when no user is logged in.
        if (FuturesUserInfo.getInstance().isLogin()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("go_home_show", go_eh_show);
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Api.authorizationLogin(context,instrument_id,go_eh_show);
        }
    }

}
