package com.almetec.jy.jycreative.bean;

import com.almetec.jy.jycreative.MyApplication;

import java.io.Serializable;

/**
 * One entry of the multi-language table kept in the "languageKey" preference: the Chinese and
 * English texts of a key.
 */
public class Language implements Serializable {
    private String chineseName;
    private String englishName;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     * The text in the current language (code 2 is English, anything else Chinese). An empty entry
     * falls back to the key text itself.
     */
    public String getShowText(String java) {
        String text = MyApplication.getMyApplication().getLanguageCode() == 2 ? englishName : chineseName;
        return text == null || text.isEmpty() ? java : text;
    }
}
