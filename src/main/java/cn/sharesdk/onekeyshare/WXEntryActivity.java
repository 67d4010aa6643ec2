package cn.sharesdk.onekeyshare;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//微信分享到朋友圈，需要的相关类
public class WXEntryActivity extends WXCallbackActivity {
}
