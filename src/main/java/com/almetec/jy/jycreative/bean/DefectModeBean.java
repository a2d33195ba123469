/*
 * Holds one defect mode record as public fields: id, timestamps, name and English name, status and
 * a type code.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class DefectModeBean implements Serializable {
    private static final long serialVersionUID = -4639107042505253324L;

    public int id;
    public long createAt;
    public long updateAt;
    public String name;
    public String englishName;
    public int status;
    public int type;
}
