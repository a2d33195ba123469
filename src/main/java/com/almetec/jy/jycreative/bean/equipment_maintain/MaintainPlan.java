package com.almetec.jy.jycreative.bean.equipment_maintain;

import java.io.Serializable;

/**
 * The maintenance plan a dated maintenance entry belongs to. No member is read by the app.
 */
public class MaintainPlan implements Serializable {
}
