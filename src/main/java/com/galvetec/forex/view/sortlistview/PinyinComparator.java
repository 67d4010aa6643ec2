package com.galvetec.forex.view.sortlistview;

import com.galvetec.forex.model.TradeCategoryBean;

import java.util.Comparator;

/**
 * Orders trade categories by their letter (A to Z, with "#" after all letters), and within a
 * letter by the pinyin spelling of the Chinese name.
 */
public class PinyinComparator implements Comparator<TradeCategoryBean.DataBean> {

    @Override
    public int compare(TradeCategoryBean.DataBean o1, TradeCategoryBean.DataBean o2) {
        boolean other1 = "#".equals(o1.sortLetters);
        boolean other2 = "#".equals(o2.sortLetters);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = String.valueOf(o1.sortLetters).compareTo(String.valueOf(o2.sortLetters));
        if (result != 0) {
            return result;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.symbol_cn).compareToIgnoreCase(parser.getSelling(o2.symbol_cn));
    }
}
