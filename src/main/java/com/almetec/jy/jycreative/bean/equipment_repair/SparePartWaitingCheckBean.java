/*
 * Carries one spare part awaiting a check. It holds two task records (the raising task and the
 * repair order), the part itself, the creating employee, a start time and a number string. It only
 * stores what its setters receive and returns it unchanged. Because the class is Serializable,
 * every non-null object it holds must also be Serializable, or Java serialization fails at
 * runtime.
 */
package com.almetec.jy.jycreative.bean.equipment_repair;

import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;

import java.io.Serializable;

/**
 * A spare part reminder: the task that raised it, the part, the repair order it came from, who
 * filled it in, when, and the source number.
 */
public class SparePartWaitingCheckBean implements Serializable {
    private TaskBean task;
    private SparePartBean equipmentPiece;
    /**
     * Same TaskBean type as task, so the two are told apart only by which field holds them.
     */
    private TaskBean repairOrder;
    private Employee createUser;
    private long startTime;
    private String no;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public SparePartBean getEquipmentPiece() {
        return equipmentPiece;
    }

    public void setEquipmentPiece(SparePartBean equipmentPiece) {
        this.equipmentPiece = equipmentPiece;
    }

    public TaskBean getRepairOrder() {
        return repairOrder;
    }

    public void setRepairOrder(TaskBean repairOrder) {
        this.repairOrder = repairOrder;
    }

    public Employee getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Employee createUser) {
        this.createUser = createUser;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
