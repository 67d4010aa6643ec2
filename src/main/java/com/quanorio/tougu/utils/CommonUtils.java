/*
 * Static helpers used across the app: dip-to-pixel conversion, a storage check, and text builders
 * for trade messages. They also supply a character-count watcher, stock lookup through the quote
 * database manager, and number formatting. Further helpers map between security codes, security
 * types and market strings, and two share panels are built on the Umeng share SDK. The only state
 * is one shared DecimalFormat used by formatPrice.
 */
package com.quanorio.tougu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.db.JRJQuodicDbManager;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.MessageItemResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;

/**
 * Description:工具类
 **/

public class CommonUtils {








    /**
     * Returns dipValue unchanged when context is null. Otherwise the result is truncated toward
     * zero: 10 dip at density 1.5 gives 15, and 3 dip gives 4 from 4.5.
     */
    public static int dipToPixels(Context context,int dipValue) {
        if (context == null)
            return dipValue;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Float variant with the same null rule but no truncation.
     */
    public static float dipToPixels(Context context,float dipValue) {
        if (context == null)
            return dipValue;
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }


    /**
     * True only for the fully mounted state; read-only mounts and every other state return false.
     */
    public static boolean isSdCardMounted(){
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }


    /**
     * portfolio 对象
     * @param msgBean
     * @return
     */
    public static String getPortfolio(MessageItemResult.MsgBean msgBean){
        // For price 12.5 and dealtype 1 the text starts "12.5元 买入", followed by name(code) with no
        // space. Every dealtype other than 1 reads as 卖出.
        StringBuilder builder=new StringBuilder();
        builder.append(msgBean.getPrice()+"元");
        if(msgBean.getDealtype()==1){
            builder.append(" 买入");
        }else{
            builder.append(" 卖出");
        }
        builder.append(msgBean.getStockname()+"("+msgBean.getStockcode()+")");
        return builder.toString();
    }

    /**
     * Joins with an underscore, so "u1" and "t9" give "u1_t9"; swapping the ids gives a different
     * key.
     */
    public static String getConversationDbId(String userId,String targetId){
        return userId+"_"+targetId;
    }


    /**
     * Each change writes the current length over max into textView, so 12 characters with max 140
     * shows "12/140". Input is not limited to max.
     */
    public static TextWatcher getTextWnWacher(final TextView textView, final int max) {
       return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                textView.setText(s.toString().length() + "/" + max);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }


    /**
     * context is not used; the lookup goes to the JRJQuodicDbManager singleton by stock code.
     */
    public static Stock getStockFromDb(Context context,String stockcode) {
        Stock stock = JRJQuodicDbManager.getInstance().getStockFromDb(stockcode);
        return stock;
    }



    /**
     *
     * @param loc
     * @param len  保留小数的位数
     * @return
     */
    public static  String FormatFloat(float loc, int len){
        // len zeros follow the point: len 3 gives "0.000", so 3.14159f formats as "3.142". A len
        // of 0 or less gives "0", an integer.
        String pattern = len>0 ? String.format("0.%0"+String.valueOf(len)+"d", 0) : "0";
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(loc);
    }
    /**
     * Narrows to float first, so digits beyond float precision are lost before formatting.
     */
    public static  String FormatFloat(double loc, int len){
        return FormatFloat((float)loc,len);
    }


    /**
     * Decides by the first letter only: "s" is stock, "f" is fund, and anything else, including an
     * empty string, is index. A null code throws.
     */
    public static HqInterface.SecurityType convertToSecurityType(String code) {
        if (code.startsWith("s")) {
            return HqInterface.SecurityType.SECURITY_TYPE_STOCK;
        } else if (code.startsWith("f")) {
            return HqInterface.SecurityType.SECURITY_TYPE_FUND;
        } else {
            return HqInterface.SecurityType.SECURITY_TYPE_INDEX;
        }
    }

    /**
     * The results feed back into convertToSecurityType consistently: "stock" starts with s, "f"
     * with f, and "i" falls to index.
     */
    public static String convertSecurityTypeToString(HqInterface.SecurityType securityType) {
        if (securityType == HqInterface.SecurityType.SECURITY_TYPE_STOCK) {
            return "stock";
        } else if (securityType == HqInterface.SecurityType.SECURITY_TYPE_FUND) {
            return "f";
        } else {
            return "i";
        }
    }

    /**
     * Any market other than SH and SZ yields null, which callers must handle.
     */
    public static String convertMarketTypeToString(HqInterface.MarketType marketType) {
        if (marketType == HqInterface.MarketType.SH) {
            return "cn.sh";
        } else if (marketType == HqInterface.MarketType.SZ) {
            return "cn.sz";
        }
        return null;
    }


    /**
     * Codes starting with 6 map to "cn.sh"; all others, including an empty string, map to "cn.sz".
     */
    public static String convertMarketTypeFromCode(String code) {
        if (code.startsWith("6")) {
            return "cn.sh";
        } else {
            return "cn.sz";
        }
    }

    public static String convertToSimpleStockType(String code) {
        // Returns the first character; an empty code throws StringIndexOutOfBoundsException.
        return code.substring(0,1);
    }



    /**
     * Shared by every formatPrice call. "#.##" keeps at most two decimals and drops trailing
     * zeros, so 10.50 gives "10.5" and 3.0 gives "3".
     */
    private static DecimalFormat df = new DecimalFormat("#.##");

    /**
     * format price
     * @param price
     */
    public static String formatPrice(float price) {
        return df.format(price);
    }

    /**
     * Shares a bitmap, using the same bitmap as both the image and its thumbnail. A null or empty
     * title becomes empty text, and the panel lists the four targets in setDisplayList.
     */
    public static void shareShow(final Activity activity,String title_text, Bitmap bitmap) {
        String text="";
        if (!TextUtils.isEmpty(title_text)) {
            text = title_text;
        }


        UMImage image = new UMImage(activity, bitmap);
        UMImage thumb = new UMImage(activity, bitmap);
        image.setThumb(thumb);

        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN,//进入页面先显示的分享图标选项
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .withText(text)
                .withMedia(image)//分享的图片
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // With the client missing, WEIXIN targets and QQ targets each get a
                        // message naming their app. Any other missing target, or any error with
                        // the client installed, shows the generic failure text. Start, result and
                        // cancel do nothing.
                        boolean isInstall = UMShareAPI.get(activity).isInstall(activity,share_media);
                        if(!isInstall){
                            if(SHARE_MEDIA.WEIXIN.equals(share_media)||SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)){
                                JrjMyApplication.getInstance().makeShortToast( "未安装微信客户端");
                            }else if(SHARE_MEDIA.QQ.equals(share_media)||SHARE_MEDIA.QZONE.equals(share_media)){
                                JrjMyApplication.getInstance().makeShortToast( "未安装QQ客户端");
                            }else{

                                JrjMyApplication.getInstance().makeShortToast( "分享失败啦");
                            }
                        }else{
                            JrjMyApplication.getInstance().makeShortToast( "分享失败啦");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }


    /**
     * Shares a web link: url becomes the page and the bundled share logo the thumbnail. The
     * description also serves as the share text, and a null or empty title or description becomes
     * an empty string. Error handling matches the bitmap variant.
     */
    public static void shareShow(final Activity activity, String title_text, String desc_edit, String url) {
        String title="";
        if (!TextUtils.isEmpty(title_text)) {
            title = title_text;
        }
        String content="";
        if (!TextUtils.isEmpty(desc_edit)) {
            content = desc_edit;
        }

        UMWeb umWeb=new UMWeb(url);
        umWeb.setTitle(title);//标题
        UMImage thumb = new UMImage(activity, R.drawable.jrj_sharelogo);//缩略图
        umWeb.setThumb(thumb);
        umWeb.setDescription(content);//描述

        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN,//进入页面先显示的分享图标选项
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .withText(content)
                .withMedia(umWeb)//分享的网页
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {


                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        boolean isInstall = UMShareAPI.get(activity).isInstall(activity,share_media);
                        if(!isInstall){
                            if(SHARE_MEDIA.WEIXIN.equals(share_media)||SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)){
                                JrjMyApplication.getInstance().makeShortToast( "未安装微信客户端");
                            }else if(SHARE_MEDIA.QQ.equals(share_media)||SHARE_MEDIA.QZONE.equals(share_media)){
                                JrjMyApplication.getInstance().makeShortToast( "未安装QQ客户端");
                            }else{

                                JrjMyApplication.getInstance().makeShortToast( "分享失败啦");
                            }
                        }else{
                            JrjMyApplication.getInstance().makeShortToast( "分享失败啦");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }



    /**
     * 获取期限描述
     * @param type
     * @return
     */
    public static String getLimitDesc(int type){

        // Codes 1 to 4 map to 7 days and 1, 2 and 3 months; every other value, including 0 and
        // negatives, falls to 6 months.
        if(type==1){
            return "7日";
        }else if(type==2){
            return "1个月";
        }else if(type==3){
            return "2个月";
        }else if(type==4){
            return "3个月";
        }else{
            return "6个月";
        }
    }

    public static String getTradeType(int action){
        // 0 and 40 read as buy, 1 and 41 as sell, and any other action gives an empty string.
        if(action==0||action==40){
            return "买入";
        }else if(action==1||action==41){
            return "卖出";
        }else{
            return "";
        }

    }
}
