/*
 * Holds a points configuration as public fields with no logic: point counts such as finishPoint,
 * proposerPoint and totalPoint, a double pointRatio, and ids and timestamps.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class PointConfigBean implements Serializable {


    /**
     * companyId : 65
     * createAt : 1550240423000
     * finishPoint : 5
     * id : 46
     * modelType : 1
     * pointRatio : 1.0
     * proposerPoint : 5
     * status : 0
     * totalPoint : 10
     * type : 1
     * updateAt : 1550240423000
     */


    private static final long serialVersionUID = 8673642385170878081L;
    public int companyId;
    public long createAt;
    public int finishPoint;
    public int id;
    public int modelType;
    public double pointRatio;
    public int proposerPoint;
    public int status;
    public int totalPoint;
    public int type;
    public long updateAt;
    public long companyModelsId;

}
