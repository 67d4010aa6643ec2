/*
 * Checks that CharacterParser spells Chinese names in pinyin and that PinyinComparator orders
 * trade categories for the letter-indexed list. The helper gives each name its first pinyin letter
 * in upper case, or "#" when that is not A to Z. Sorting puts names in letter order, ties by their
 * full spelling, with "#" names after all letters.
 */
package com.galvetec.forex.view.sortlistview;

import static org.junit.Assert.assertEquals;

import com.galvetec.forex.model.TradeCategoryBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinSortTest {

    /** Letters as AddTradeCategoryActivity gives them: the pinyin's first letter, or "#". */
    private static TradeCategoryBean.DataBean bean(String symbolCn) {
        TradeCategoryBean.DataBean bean = new TradeCategoryBean.DataBean();
        bean.symbol_cn = symbolCn;
        String letter = CharacterParser.getInstance().getSelling(symbolCn).substring(0, 1).toUpperCase();
        // A name starting with a digit, such as 3号原油, spells as "3..." and so is filed under "#".
        bean.sortLetters = letter.matches("[A-Z]") ? letter : "#";
        return bean;
    }

    @Test
    public void chineseNamesAreSpelledInPinyin() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("meiyuan", parser.getSelling("美元"));
        // Spaces are dropped and digits are kept as they are.
        assertEquals("huangjin100", parser.getSelling("黄金 100"));
        // Null text gives an empty string rather than failing.
        assertEquals("", parser.getSelling(null));
    }

    @Test
    public void categoriesSortByLetterThenSpellingWithOthersLast() {
        List<TradeCategoryBean.DataBean> list = new ArrayList<TradeCategoryBean.DataBean>();
        for (String name : new String[]{"黄金", "3号原油", "欧元美元", "恒生指数", "布伦特原油", "美元指数"}) {
            list.add(bean(name));
        }
        Collections.sort(list, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (TradeCategoryBean.DataBean bean : list) {
            order.append(bean.sortLetters).append(bean.symbol_cn).append(' ');
        }
        // Under H, hengsheng sorts before huangjin by spelling, and the "#" entry comes after O.
        assertEquals("B布伦特原油 H恒生指数 H黄金 M美元指数 O欧元美元 #3号原油 ", order.toString());
    }
}
