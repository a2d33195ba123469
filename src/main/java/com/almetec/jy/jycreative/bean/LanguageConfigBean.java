package com.almetec.jy.jycreative.bean;

/**
 * A language configuration entry of LanguageValueBean. No member is read by the app.
 */
public class LanguageConfigBean {
}
