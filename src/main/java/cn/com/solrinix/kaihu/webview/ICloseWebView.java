package cn.com.solrinix.kaihu.webview;

/**
 * Called when the page asks to close the account-opening screen.
 */
public interface ICloseWebView {
    void closeWebView();
}
