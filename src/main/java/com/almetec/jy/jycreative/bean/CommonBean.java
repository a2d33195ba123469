/*
 * Empty serializable class with no fields, so its instances carry no state.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class CommonBean implements Serializable{
}
