/*
 * Has no fields; an instance carries nothing but its type.
 */
package com.almetec.jy.jycreative.event;

public class ZcAndonTransferEvent {
}
