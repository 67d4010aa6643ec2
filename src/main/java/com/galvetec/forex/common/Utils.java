/*
 * Static helpers for the forex screens: a network check, number, money and date formatting, dp and
 * px conversion, screen and keyboard handling, symbol-name helpers, persisted server address, port
 * and account values, and sending quote subscription frames through SocketThreadManager. Every
 * preference helper creates a new SharePreferenceUtils and stores it in the static utils field, so
 * that field only ever holds the one made last.
 */
package com.galvetec.forex.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galvetec.forex.model.QuoteModel;
import com.galvetec.forex.network.tcp.SocketThreadManager;
import com.galvetec.forex.view.ForexDialog;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Utils {

	/**
	 * Every method that uses this field assigns it first, so none relies on a value left by an
	 * earlier call.
	 */
	private static SharePreferenceUtils utils;
	/**
	 * Returns false for a null context or when there is no active network.
	 */
	public static boolean isNetworkConnected(Context mContext) {
		if (mContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 根据 价格格式化价格
	 * @param price 具体价格
	 * @return
	 */
	public static String getFormatterPrice(float price){
		// Pads prices to about six digits around the point. For example, 1.2345f gives "1.2345"
		// with the point at 1, so 5 decimals and "1.23450"; 12345.6f has the point at 5, giving
		// "12345.6". With the point at index 6 or later, the float's own decimal count is used.
		String str = price +"";
		int index = str.indexOf(".");
		int digitsCount = index < 6 ? (6-index) : getDigitsLength(price);
		return getFormatterFloat(price, digitsCount);
	}

	/**
	 * 获取小数长度
	 * @param f
	 * @return
	 */
	public static int getDigitsLength(float f){
		String str = f +"";
		// Counts the characters after the point in the float's string form, e.g. 2.5f gives "2.5",
		// so 1; whole values like 3f give "3.0", also 1.
		return (str.length()-1) - str.indexOf(".");
	}

	/***
	 * 根据长度动态确定小数位数
	 * @param f
	 * @param digits
	 * @return
	 */
	public static String getFormatterFloat(float f, int digits) {
		StringBuilder sb = new StringBuilder();
		// For example, 3 digits builds "###0.000", so 2.5 prints "2.500". Zero or negative digits
		// build "#0" and round to a whole number with DecimalFormat's default half-even rounding.
		if (digits>0){
			sb.append("###0.");
			for (int i = 0; i < digits; i++) {
				sb.append("0");
			}
		}else{
			sb.append("#0");
		}
		DecimalFormat df2 = new DecimalFormat(sb.toString());
		return df2.format(f);
	}

	/**
	 * 格式化float
	 * @param f
	 * @param precision
	 * @return
	 */
	public static String formatterFloat(float f, int precision) {
		String str;
		// Precision 0 to 6 rounds with String.format in the default locale; any other value falls
		// back to String.valueOf, e.g. precision 7 on 1.5f gives "1.5" without padding.
		switch (precision) {
		case 0:
			str = String.format("%.0f", f);
			break;
		case 1:
			str = String.format("%.1f", f);
			break;
		case 2:
			str = String.format("%.2f", f);
			break;
		case 3:
			str = String.format("%.3f", f);
			break;
		case 4:
			str = String.format("%.4f", f);
			break;
		case 5:
			str = String.format("%.5f", f);
			break;
		case 6:
			str = String.format("%.6f", f);
			break;
		default:
			str = String.valueOf(f);
			break;
		}
		return str;
	}

	/**
	 * 格式化金额,格式为：$9927.01
	 * @param f
	 * @return
	 */
	public static String formatterMoney(double f) {
		String str;
		// The sign goes before the dollar mark, e.g. -3.456 gives "-$3.46". A tiny negative such
		// as -0.001 still prints "-$0.00".
		if (f >= 0) {
			str = String.format("$%.2f", f);
		} else {
			str = String.format("-$%.2f", -f);
		}
		return str;
	}

		/**
		 * Negative amounts get the down colour, positive ones the up colour and zero a neutral
		 * colour; the formatted money text is then set on the same view.
		 */
		public static void textViewColor(Context context, double change_money,TextView money_change_tv){
		    if (change_money < 0) {
                money_change_tv.setTextColor(context.getResources()
                        .getColor(R.color.forex_down_color_bc470));
            } else if (change_money > 0) {
                money_change_tv.setTextColor(context.getResources().getColor(R.color.forex_up_color_ff4950));
            } else {
                money_change_tv.setTextColor(context.getResources()
                        .getColor(R.color.forex_trade_color_323232));
            }
		    money_change_tv.setText(formatterMoney(change_money));
	}

	public final static int getColor(Context context, int id) {
		// ContextCompat is used from Android M on and the Resources call on earlier versions, so
		// both return the colour for the id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.getColor(context, id);
		} else {
			return context.getResources().getColor(id);
		}
	}

	/**
	 * 获得一个UUID
	 * @return String UUID
	 */
	public static String getGUID(){
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	/**
	 * 获取当前时间是年－月－日 时：分：秒
	 * @return
	 */
	public static String getCurrentDateStr(){
		Date date = new Date();
		// A new formatter is made on each call and uses the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}
	
	/**
	 * 成交量单位换算
	 */
	public static String getVolUnit(float vol){
		String ret="";
		// The unit comes from the power of ten. For example, 25000 gives 4, so "万手", and 3e8 gives
		// 8, so "亿手". A volume of 0 gives negative infinity, which casts to Integer.MIN_VALUE and
		// yields "手". A negative volume gives NaN, which casts to 0 and also yields "手".
		int unit =(int) Math.floor(Math.log10(vol));
		if(unit >= 8){
			ret = "亿手";
		}else if(unit >= 4){
			ret = "万手";
		}else{
			ret = "手";
		}
	
		return ret;
		
	}

	  /**
     * 获取手机屏幕分辨率
     * @param activity
     * @return [0] 高 [1]宽
     */
    public static int[] getScreenHightAndWidth(Activity activity) {
        // Index 0 holds the height and index 1 the width, in pixels.
        int[] hw = new int[2];

        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        hw[0] = outMetrics.heightPixels;
        hw[1] = outMetrics.widthPixels;
        return hw;
    }
    
    
    /**
     * 根据手机的分辨率dp 从 px(像素)
     * 
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest, e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * 根据手机的分辨率从 px(像素)dp
     * 
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    
    /**
	 * 根据symbolnam品种名称，获取英文名称
	 * @param name
	 * @return
	 */
	public static String getSymbol_en(String name){
		// Strips every ASCII digit, e.g. "XAUUSD2" becomes "XAUUSD"; null or empty gives "".
		return TextUtils.isEmpty(name)?"":name.replaceAll("[0-9]", "");
	}
	/**
	 * 是否存在直接的计价货币
	 * @param currency
	 * @return
	 */
	public static int selectFormula(String currency){
		// Returns 1 when the text starts with USD (e.g. "USDJPY") and 2 when it ends with it (e.g.
		// "EURUSD"). It returns 0 for empty input, plain "USD", or text with USD at neither end.
		if (TextUtils.isEmpty(currency)||"USD".equals(currency)){
			return 0;
		}
		if (currency.startsWith("USD")){
			return 1;
		}else if (currency.endsWith("USD")){
			return 2;
		}else {
			return 0;
		}
	}

	public static void saveForexMT4ID(Context mContext, String mt4_id) {  //外汇mt4账号
		utils = new SharePreferenceUtils(mContext);
		utils.put("mt4_id", mt4_id);
	}

	public static String getForexMT4ID(Context mContext) {  //外汇mt4账号
		utils = new SharePreferenceUtils(mContext);
		return utils.getString("mt4_id", "");
	}

	public static void saveForexPhotoStatus(Context mContext, String photo_auth) {  //是否有上传照片
		utils = new SharePreferenceUtils(mContext);
		// The status is stored as an int; getForexPhotoStatus returns -1 when nothing has been
		// saved.
		utils.put("photo_auth", CValueConvert.CInt.parseInt(photo_auth, 0));
	}

	public static int getForexPhotoStatus(Context mContext) {  //是否有上传照片
		utils = new SharePreferenceUtils(mContext);
		return utils.getInt("photo_auth",-1);
	}

	public static void saveCfForexUrl(Context mContext, String forex_url) {  //外汇地址
		utils = new SharePreferenceUtils(mContext);
		utils.put("forex_url", forex_url);
	}

	public static String getCfForexUrl(Context mContext) {  //外汇地址
		utils = new SharePreferenceUtils(mContext);
		// When no address has been saved, the app key value named TALRINEX_WH_URL is returned.
		return utils.getString("forex_url", LUtils.getAppKeyValue(MyApplication.getContext(), "TALRINEX_WH_URL"));
	}

	/**
	 * 外汇地址
	 * @param mContext
	 * @return
     */
	public static String getForexTcpUrl(Context mContext) {
		utils = new SharePreferenceUtils(mContext);
		// This default (the manifest's FOREX_TCP_HOST) applies only when no address has been saved.
		// Constants.HOST reads it once.
		return utils.getString("forex_tcp_address", LUtils.getAppKeyValue(MyApplication.getContext(), "FOREX_TCP_HOST"));
	}
	public static void saveForexTcpUrl(Context mContext, String url){
		utils = new SharePreferenceUtils(mContext);
		utils.put("forex_tcp_address", url);
	}

	public static int getForexTcpPort(Context mContext) {
		utils = new SharePreferenceUtils(mContext);
		// Returns 7777 when no port has been saved.
		return utils.getInt("forex_tcp_port", 7777);
	}
	public static void saveForexTcpPort(Context mContext, int port){
		utils = new SharePreferenceUtils(mContext);
		utils.put("forex_tcp_port", port);
	}
	/**
	 * 获取EditText中输入的数字
	 */
	public static int currentCountNum(EditText et){
		// Returns 0 for empty text and for text Integer.parseInt rejects, e.g. "12a" or a value
		// too large for an int.
		try {
			if(!TextUtils.isEmpty(et.getText().toString())){
				return Integer.parseInt(et.getText().toString());
			}else{
				return 0;
			}
		}catch (Exception e){
			return 0;
		}
	}

    /*
	 * 移除后台重复品种名称
	 * @param array
	 * @return
	 */
    public static String[] removeDuplicate(String[] array) {
        // HashSet keeps no order, so the returned array may list names in a different order from
        // the input.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length; i++) {
            set.add(array[i]);
        }
        return set.toArray(new String[set.size()]);

    }

	/**
	 * 发送消息
	 * @param symbol_names
	 */
    public static void sendMessage(String[] symbol_names){
		// Duplicates are removed first, so each symbol appears once in the request.
		String[] symbol_name=removeDuplicate(symbol_names);
        QuoteModel data = new QuoteModel(symbol_name, "0","00001");
        byte[] body = data.getBodyBytes();
        // The last two header bytes hold the body length, high byte then low byte, e.g. 300 bytes
        // gives 1 and 44. This means the body must stay under 65536 bytes to be described
        // correctly.
        byte header[] = new byte[] { 0X01, 0X03, 0X03,
                (byte) (body.length / 256), (byte) (body.length % 256) };
        byte[] sendBytes = new byte[header.length + body.length];
        System.arraycopy(header, 0, sendBytes, 0, header.length);
        System.arraycopy(body, 0, sendBytes, header.length, body.length);
        SocketThreadManager.getInstance().sendMsg(sendBytes,null);
    }

	public static void hideSoftInput(Activity activity){
		// peekDecorView returns null when the window has no decor view yet, and then nothing is
		// hidden.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	 public static void setFullScreen(Activity activity) {
	        activity.getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	 public static void quitFullScreen(Activity activity)
	 {
	 	final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
	     // Clears the fullscreen bit through the attributes, then also clears
	     // FLAG_LAYOUT_NO_LIMITS so the layout goes back to normal bounds.
	     attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     activity.getWindow().setAttributes(attrs);
	     activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	 }

	/**
	 * 止盈止损距离提示
	 * @param mContext
	 * @param stopsLevel
	 */
	public static void hintDialog(Context mContext,int stopsLevel) {
		// The stopsLevel value is put into the txt_tp_or_sl_hint resource string by String.format
		// before the dialog is shown.
		ForexDialog dialog = new ForexDialog(mContext, String.format(mContext.getResources().getString(R.string.txt_tp_or_sl_hint),stopsLevel),2);
		dialog.show();
	}
}
