/*
 * Hosts a web page whose back navigation walks the WebView history with special rules, and offers
 * static launchers that pack the title, URL and display options into the starting Intent. onCreate
 * reads the group, pay-type, goods-type, close-button and exit-mode extras. The back key, the
 * title_left1 button and onBackPressed all lead into goWebviewBack. That method finishes the
 * activity outright while loading is shown or when an exit-mode extra is set. Otherwise it
 * inspects the back-forward list to close on data: and about:blank entries and to skip pages
 * marked _replace=true.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class WebViewActivity extends SimpleWebViewActivity {

    private static final String TAG = "WebViewActivity_TouGu";

    public static final String BUNDLE_GROUP_ID = "group_id";
    public static final String BUNDLE_PAY_TYPE = "pay_type";
    public static final String BUNDLE_SHOW_CLOSE = "SHOW_BTN_CLOSE";

    private boolean isShowBtnClose ;
    private int mClientPayType = -1;

    private long mGroupId = -1;

    private int payBizType = -1;
    private long lastRequestPayTime = 0;

    private long lastRequestShareTime = 0;

    private int flag = 0;
    /**
     * Static, so it holds the goods type of the most recently created instance and is shared by
     * every instance of the class.
     */
    public static int PAY_GOODS_TYPE = -1;
    public static String GOODS_TYPE = "goods_type";

    /**
     * Set from the from_cft extra; when true, back closes the activity instead of walking web
     * history, the same as leftFinish.
     */
    private boolean fromcft;

    private boolean leftFinish = false;

    @Override
    @JavascriptInterface
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupId = getIntent().getLongExtra(BUNDLE_GROUP_ID, -1);
        PAY_GOODS_TYPE = getIntent().getIntExtra(GOODS_TYPE, -1);
        mClientPayType = getIntent().getIntExtra(BUNDLE_PAY_TYPE, -1);
        // Defaults to true, so the close button is shown unless a launcher puts SHOW_BTN_CLOSE as
        // false.
        isShowBtnClose = getIntent().getBooleanExtra(BUNDLE_SHOW_CLOSE, true);
        fromcft = getIntent().getBooleanExtra("from_cft", false);
        leftFinish = getIntent().getBooleanExtra("left_finish", false);

        if (isShowBtnClose) {
            titleLeft2.setBackgroundResource(R.drawable.jrj_add_channels_close_white);
            // The close button finishes at once and skips the history walk in goWebviewBack.
            titleLeft2.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            }));
        }
    }

    @Override
    protected void initWebViewSetting() {
        super.initWebViewSetting();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromcft = getIntent().getBooleanExtra("from_cft", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected WebViewClient getWebViewClient() {

        return new SimpleWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading the URL itself; a tel: link is
                // handed to whatever app handles ACTION_VIEW for it, normally the dialer.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // URLs that StringUtils.withComment accepts open in a separate NewsWebViewActivity
                // instead of this page.
                if (!StringUtils.isEmpty(url) && StringUtils.withComment(url)) {
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }



    /**
     * Same as the four-argument form with getPageTitle set to true.
     */
    public static void gotoWebViewActivity(Context context, String title, String url) {
        gotoWebViewActivity(context, true, title, url);
    }

    public static void gotoWebViewActivity(Context context, boolean getPageTitle, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("GET_PAGE_TITLE", getPageTitle);
        context.startActivity(intent);
    }

    public static void gotoWebViewActivity(Context context, boolean getPageTitle, String title, String url, boolean showRight, String rightTitle,
                                           String rightTitleFunction) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("GET_PAGE_TITLE", getPageTitle);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showright", showRight);
        intent.putExtra("right_title", rightTitle);
        intent.putExtra("right_title_function", rightTitleFunction);
        context.startActivity(intent);
    }

    public static void gotoWebViewActivity(Context context, boolean getPageTitle, String title, String url, boolean showBtnClose) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra(BUNDLE_SHOW_CLOSE, showBtnClose);
        intent.putExtra("GET_PAGE_TITLE", getPageTitle);
        context.startActivity(intent);

    }

    /**
     * Also sets with_level_Two and goods_type; onCreate copies goods_type into the static
     * PAY_GOODS_TYPE.
     */
    public static void gotoWebViewActivityWithLevelTwo(Context context, String title, String url, int goodsType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("with_level_Two", true);
        intent.putExtra("GET_PAGE_TITLE", true);
        intent.putExtra(GOODS_TYPE, goodsType);
        context.startActivity(intent);
    }

    /**
     * Sets z_strategy and the close-button flag but does not put GET_PAGE_TITLE.
     */
    public static void gotoWebViewActivityZStrategy(Context context,String title, boolean showBtnClose,String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("z_strategy",true);
        intent.putExtra(BUNDLE_SHOW_CLOSE, showBtnClose);
        context.startActivity(intent);
    }

    public static void gotoWebViewActivity(Context context, String title, String url, int goodsType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("GET_PAGE_TITLE", true);
        intent.putExtra(GOODS_TYPE, goodsType);
        context.startActivity(intent);

    }

    public static void gotoWebViewActivity(Context context, String title, String url, boolean showRight, String rightTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);

        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showright", showRight);
        intent.putExtra("right_title", rightTitle);
        context.startActivity(intent);
    }



    /**
     * Carries the group id and pay type that onCreate stores in mGroupId and mClientPayType;
     * GET_PAGE_TITLE is not put here.
     */
    public static void gotoWebViewActivity(Context context, String title, String url, long groupId, int payType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);

        intent.putExtra(BUNDLE_GROUP_ID, groupId);
        intent.putExtra(BUNDLE_PAY_TYPE, payType);
        context.startActivity(intent);
    }


    /**
     * 加载视图可见时返回 true，返回键直接关闭页面
     */
    private boolean needFinish() {
        if (loadVg != null && loadVg.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The title's left button goes through onBackPressed, so the sign-order guard and the
            // history rules apply to it too.
            case R.id.title_left1:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    private void startDownload(final String url) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the key only when the WebView has an earlier page; otherwise the key falls
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && null != webView && webView.canGoBack()) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        String url = webView.getUrl();
        // On the sign-order page the back press is swallowed and the user stays on it.
        if (null != url && url.startsWith("http://order.example/order/signorder.jspa")) {
            return;
        }
        (WebViewActivity.this).goWebviewBack();
    }

    @Override
    public void goWebviewBack() {
        // While loading is shown, or when launched with from_cft or left_finish, back closes the
        // activity without touching web history.
        if (needFinish() || fromcft || leftFinish) {
            finish();
            return;
        }

        if (checkGoBack()) {
            try {
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                // At index 0 there is no earlier entry, and this branch does nothing.
                if (webBackForwardList.getCurrentIndex() > 0) {
                    int currentIndex = webBackForwardList.getCurrentIndex();
                    String currentUrl = webBackForwardList.getItemAtIndex(currentIndex).getUrl();
                    if (currentIndex >= 1) {
                        WebHistoryItem preItem = webBackForwardList.getItemAtIndex(currentIndex - 1);
                        // If the previous entry is an inline data: page, going back would show it,
                        // so the activity closes instead.
                        if (preItem != null && preItem.getUrl().startsWith("data:text/html")) {
                            finish();
                            return;
                        }
                    }
                    if ("about:blank".equals(currentUrl) || currentUrl.startsWith("data:text/html")) {
                        finish();
                    } else {
                        // Checks the inherited url field rather than the WebView's current URL.
                        if (this.url != null && this.url.startsWith("http://order.example/order/signorder.jspa")) {
                            return;
                        } else {
                            // Pages marked _replace=true are skipped. Going back from one steps
                            // back past every marked page in a row and then one page more, in a
                            // single history jump.
                            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("_replace=true")) { // 带 _replace=true 的页面需继续回退
                                // Example: currentIndex 5 with entries 4 and 3 marked and entry 2
                                // unmarked: target falls 4, 3, 2 and stops at 2, so the jump is 1
                                // - 5 = -4 and lands on index 1. With entry 4 unmarked, target
                                // stays 4 and the jump lands on 3. If target reaches 0, the jump
                                // lands on index 0.
                                int target = currentIndex - 1;
                                while (target > 0 && String.valueOf(webBackForwardList.getItemAtIndex(target).getUrl()).contains("_replace=true")) {
                                    target--;
                                }
                                webView.goBackOrForward((target > 0 ? target - 1 : target) - currentIndex);
                            } else {
                                webView.goBack();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the history closes the activity.
                e.printStackTrace();
                finish();
            }
        } else {
            // This branch runs when checkGoBack() is false: the activity finishes unless the
            // current page is the sign-order page.
            String url = webView.getUrl();
            if (null != url && url.startsWith("http://order.example/order/signorder.jspa")) {
                return;
            }
            finish();
        }
    }
}
