package com.galvetec.forex.view.sortlistview;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音: spells Chinese characters in pinyin without tones or spaces ("美元" gives
 * "meiyuan"); other characters stay as they are. Uses ICU's Han-Latin transliteration.
 */
public class CharacterParser {

    private static CharacterParser characterParser;
    private final Transliterator transliterator;

    private CharacterParser() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 获取一个字符串的拼音; null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        synchronized (transliterator) {
            return transliterator.transliterate(chs).replaceAll("\\s+", "");
        }
    }
}
