/*
 * Wraps one SharedPreferences file and a single Editor for typed reads and writes. The Context
 * constructor opens the file named by spName, and the no-argument one opens the file named by sp
 * through the application context, so the two constructors read different data. put writes at
 * once, while remove and clear only stage changes on the shared editor until commit, or a later
 * put, flushes them.
 */
package com.tech.galvetec.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.tech.galvetec.MyApplication;

import java.util.Map;

public class SharePreferenceUtils {
    /**
     * Public and non-final, so changing either name affects only instances built afterwards.
     */
    public static String spName = "talrinex_hweprefrence";
    public static String sp = "talrinex_sp";

    private SharedPreferences mySp;
    private SharedPreferences.Editor mEditor;

    public SharePreferenceUtils(Context context) {
        this.mySp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        this.mEditor = this.mySp.edit();
    }

    public SharePreferenceUtils() {
        this.mySp = MyApplication.getContext().getSharedPreferences(sp, Context.MODE_PRIVATE);
        this.mEditor = this.mySp.edit();
    }

    //返回boolean类型
    public boolean getBoolean(String key, boolean defValue){
        return mySp.getBoolean(key, defValue);
    }

    //返回int类型
    public int getInt(String key, int defValue){
        return mySp.getInt(key, defValue);
    }

    //返回long类型
    public long getLong(String key, long defValue){
        return mySp.getLong(key, defValue);
    }

    //返回float类型
    public float getFloat(String key, float defValue){
        return mySp.getFloat(key, defValue);
    }

    //返回String类型
    public String getString(String key, String defValue){
        return mySp.getString(key, defValue);
    }

    //返回所有值
    public Map<String, ?> getAll(){
        return mySp.getAll();
    }

    //储存
    public SharePreferenceUtils put(String key, Object object){

        // Each branch commits synchronously. A Byte is widened to an int, and any other type,
        // including null or Double, is not stored, while the method still returns this.
        if (object instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean)object).commit();
        } else if (object instanceof Integer || object instanceof Byte) {
            mEditor.putInt(key, ((Number)object).intValue()).commit();
        } else if (object instanceof Long) {
            mEditor.putLong(key, (Long)object).commit();
        } else if (object instanceof Float) {
            mEditor.putFloat(key, (Float)object).commit();
        } else if (object instanceof String) {
            mEditor.putString(key, (String)object).commit();
        }
        return this;
    }

    //移除某个key值已经对应的值
    public SharePreferenceUtils remove(String key){
        // Staged only: without commit() the key stays in the file.
        mEditor.remove(key);
        return this;
    }

    //清除所有数据
    public SharePreferenceUtils clear(){
        mEditor.clear();
        return this;
    }

    //查询某个key是否存在
    public boolean contains(String key){
        return mySp.contains(key);
    }

    //提交
    public boolean commit(){
        return mEditor.commit();
    }
}
