/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package com.almetec.jy.jycreative.bean;

public interface Item {

}
