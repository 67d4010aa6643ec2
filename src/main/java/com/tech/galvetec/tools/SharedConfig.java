/*
 * Gives access to a "config" preferences file and manages a login record, kept as one
 * comma-separated string under the key islogin in a separate file. The record holds an id, a
 * password field, a status flag, a time and extra text. setLoginStatus writes it with flag 1,
 * clearLoginStatus rewrites it with flag 0, and the two readers split it back into fields.
 */
package com.tech.galvetec.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedConfig {
	SharedPreferences shared;
	Context context;
	public SharedConfig(Context context) {
		this.context = context;
		shared=this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取配置文件属性
	 * @return
	 */
	public SharedPreferences GetConfig(){
		return shared;
	}
	/**
	 * 清除配置文件
	 */
	public void ClearConfig(){
		shared.edit().clear().commit();
	}

	public static String[] getLoginStatus(Context context){
		SharedPreferences shared = context.getSharedPreferences("cofoo_u_login", Context.MODE_PRIVATE);
		String r = shared.getString("islogin", "-1");
		if(!r.equals("-1")){
			// The limit of 5 keeps commas inside the extra text: "7,p,1,9,a,b" gives five parts
			// ending in "a,b". A record with flag 0 makes this method return null.
			String[] rs = r.split(",", 5);
			if(rs.length == 5 && rs[2].equals("1")){
				rs[1] = TalriNexAes.aesEncode(rs[1], "AES_KEY_PLACEHOLDER");
				return rs;
			}
		}
		return null;//没有登陆
	}
	
	public static void setLoginStatus(Context context,String id,String pwd,long datetime,String extra){
		SharedPreferences shared = context.getSharedPreferences("cofoo_u_login", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = shared.edit();
		String pwdDecode = TalriNexAes.aesDecode(pwd, "AES_KEY_PLACEHOLDER");
		mEditor.putString("islogin", id+","+pwdDecode+",1,"+datetime+","+extra);
		mEditor.commit();
	}
	
	public static void clearLoginStatus(Context context){
		SharedPreferences shared = context.getSharedPreferences("cofoo_u_login", Context.MODE_PRIVATE);
		String strIsLogin = shared.getString("islogin", "");
		if(!strIsLogin.equals("")){
			String[] rs = strIsLogin.split(",");
			SharedPreferences.Editor mEditor = shared.edit();
			// Expects at least two fields. The ",,," padding lets a flag-0 record still split into
			// five parts in getLoginStatus.
			mEditor.putString("islogin", rs[0]+","+rs[1]+",0,"+System.currentTimeMillis()+",,,");
			mEditor.commit();
		}
	}
	
	public static String[] getLoginShares(Context context){
		SharedPreferences shared = context.getSharedPreferences("cofoo_u_login", Context.MODE_PRIVATE);
		String r = shared.getString("islogin", null);
		if(r!=null){
			// There is no status check and no split limit, so trailing empty fields drop:
			// "7,p,0,9,,," yields four parts.
			String[] rs = r.split(",");
			rs[1] = TalriNexAes.aesEncode(rs[1], "AES_KEY_PLACEHOLDER");
			return rs;
		}
		return null;//没有登陆
	}

}
