/*
 * Holds one review with its nested points entries in public fields; serializing it also writes
 * each AdviseIntegralsBean in its two lists.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class AdviseReviewsBean implements Serializable {

    public List<AdviseIntegralsBean> adviseIntegrals;
    public int adviseId;
    public String improvement;
    public String opl;
    public String standard;
    public String rootCause;
    public String content;
    public long createAt;
    public String extension;
    public int id;

    public List<AdviseIntegralsBean> usefulAdviseIntegrals;

    /**
     * These three start at -1 rather than 0, so a field never assigned reads -1, distinct from a
     * real 0.
     */
    public long expectDate = -1;
    public int showIcon = -1;
    public int prospectiveEarnings = -1;

    public long processorDepartmentId;
    public String processorDepartmentName;

    public String processorDepartmentEngName;

    public int processorId;
    public int transferUserId;
    public String transferUserName;

    public int type;
    public long updateAt;

    public String typeName;

    public List<String> resources;

    public String processorName;
    public String processorHeadUrl;
    public int status;

    /**
     * A fixed version id keeps serialized forms readable while the class shape stays compatible.
     */
    private static final long serialVersionUID = 4583115952909678970L;
    public String processorEngName ;
    public String proxyEngName;
    public String proxyName;
}
