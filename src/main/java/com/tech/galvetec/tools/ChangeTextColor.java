/*
 * Colors the first occurrence of each given substring inside a text with one foreground color.
 * changeColor applies the result to a TextView and getChangeColorStyle returns it. Both methods
 * build a fresh SpannableStringBuilder on every call, store it in the shared static field, then
 * add one ForegroundColorSpan per substring found.
 */
package com.tech.galvetec.tools;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ChangeTextColor {
    /**
     * Reassigned by every call to either method; a builder already returned by getChangeColorStyle
     * is not touched by later calls, because each call assigns a new object here.
     */
    private static SpannableStringBuilder style; //包含需要更改颜色的区域的SpannableStringBuilder，SpannableString 的带编辑功能的版本
    /**
     * 改变textView中某些文字的颜色
     * @param tv 显示文字的TextView
     * @param changeColor 需要设置的颜色, 比如:getResources().getColor(R.color.skin_txt_six1)
     * @param selectTxt 文字，包含所有需要改色的文字
     * @param chengColorStr 需要变色的文字，可以有多个
     */
    public static void changeColor(TextView tv, int changeColor, String selectTxt, String... chengColorStr ) {
        style = new SpannableStringBuilder(selectTxt);
        int[] starts = new int[chengColorStr.length];
        // indexOf finds only the first match, so a repeated word is colored once: for "Total 3
        // items" and "3" the start is 6 and the span covers 6 to 7. A substring that is not
        // present gives -1 and is skipped by the check below.
        for (int i =0; i < chengColorStr.length; i++ ) {
            //需要更改颜色的区域
            starts[i] = selectTxt.indexOf(chengColorStr[i]);
            //设置选中区域的颜色
            // Flags为Spanned.SPAN_EXCLUSIVE_INCLUSIVE时，在区域末尾输入的新字符沿用该颜色，在区域开头输入的不沿用。
            if (starts[i] >= 0) style.setSpan(new ForegroundColorSpan(changeColor),starts[i],starts[i]+chengColorStr[i].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tv.setText(style);
    }

    /**
     * 改变textView中某些文字的颜色
     * @param changeColor 需要设置的颜色, 比如:getResources().getColor(R.color.skin_txt_six1)
     * @param selectTxt 文字，包含所有需要改色的文字
     * @param chengColorStr 需要变色的文字，可以有多个
     */
    public static SpannableStringBuilder getChangeColorStyle(int changeColor, String selectTxt, String... chengColorStr ) {
        style = new SpannableStringBuilder(selectTxt);
        int[] starts = new int[chengColorStr.length];
        for (int i =0; i < chengColorStr.length; i++ ) {
            //需要更改颜色的区域
            starts[i] = selectTxt.indexOf(chengColorStr[i]);
            //设置选中区域的颜色
            // Flags为Spanned.SPAN_EXCLUSIVE_INCLUSIVE时，在区域末尾输入的新字符沿用该颜色，在区域开头输入的不沿用。
            if (starts[i] >= 0) style.setSpan(new ForegroundColorSpan(changeColor),starts[i],starts[i]+chengColorStr[i].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return style;
    }
}
