/*
 * Serializable language entry: a display string, an integer code and a selection flag. The
 * no-argument constructor leaves language null, code 0 and isSelect false. The three-argument
 * constructor takes code before isSelect, which is not the order the fields are declared in.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class LanguageBean implements Serializable{

    private static final long serialVersionUID = -7896927598129919126L;
    private String language;
    private boolean isSelect;
    private int code;

    public LanguageBean() {
    }

    public LanguageBean(String language, int code, boolean isSelect) {
        this.language = language;
        this.code = code;
        this.isSelect = isSelect;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
