/*
 * Mutable holder for an id, a name and a list of LanguageConfigBean entries, read and written
 * through plain getters and setters. It has only the implicit no-argument constructor, so each
 * field starts at 0 or null until it is set.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

public class LanguageValueBean {

    private long id;
    private List<LanguageConfigBean> languageConfigs;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<LanguageConfigBean> getLanguageConfigs() {
        return languageConfigs;
    }

    public void setLanguageConfigs(List<LanguageConfigBean> languageConfigs) {
        this.languageConfigs = languageConfigs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
