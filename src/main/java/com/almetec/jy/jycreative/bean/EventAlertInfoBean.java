/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.almetec.jy.jycreative.bean;

public class EventAlertInfoBean {
}
