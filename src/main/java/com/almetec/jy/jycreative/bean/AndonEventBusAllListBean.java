/*
 * Declares a class with no fields or methods, so its instances carry only their type.
 */
package com.almetec.jy.jycreative.bean;

public class AndonEventBusAllListBean {
}
