package cn.com.solrinix.kaihu.h5request;

/**
 * Runs a "javascript:" url in the page's web view.
 */
public interface IInvokeJs {
    void loadUrl(String url);
}
