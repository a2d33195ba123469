/*
 * Carries a checked radio button id and an optional flag string.
 */
package com.almetec.jy.jycreative.event

class RadioGroupCheckedEvent(var checkedId: Int,var flag:String?){
}
