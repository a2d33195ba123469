/*
 * Holds a project record as public fields with no logic: id, name and englishName, status, type,
 * and creation and update timestamps.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class ProjectBean implements Serializable {


    /**
     * createAt : 1554364378000
     * id : 2
     * status : 0
     * updateAt : 1554364398000
     */

    private static final long serialVersionUID = -6452764735775885040L;
    public long createAt;
    public int id;
    public String name;
    public String englishName;
    public int status;
    public int type;
    public long updateAt;

}
