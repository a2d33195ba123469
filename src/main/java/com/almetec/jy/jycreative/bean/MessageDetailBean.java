/*
 * Holds one message record and derives display data from its msgValues list of MsgValue entries.
 * getSourceUrl and getStatus both scan msgValues for a protocol entry (keyType KEY_TYPE_PROTOCOL)
 * with a given dataKey. When none matches, they fall back to the sourceUrl field or to -1.
 * getZcCreateBean wraps zcException in a new ZcCreateBean on each call. The remaining members are
 * plain fields with getters and setters, including optional payloads such as lpaPlan, advise,
 * comment and an untyped object.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class MessageDetailBean implements Serializable {


    /**
     * modelType : 1
     * id : 2
     * type : 1
     * objId : 4
     * objectId : 2
     * sourceType : 1
     * createAt : 1547689603000
     * title : 评论提醒
     */
    private static final long serialVersionUID = -2549761585223793528L;

    private List<MsgValue> msgValues;
    private long companyModelsId;

    public List<MsgValue> getMsgValues() {
        return msgValues;
    }

    public void setMsgValues(List<MsgValue> msgValues) {
        this.msgValues = msgValues;
    }

    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    private ZcAndonExceptionBean zcException;

    public ZcAndonExceptionBean getZcException() {
        return zcException;
    }

    public void setZcException(ZcAndonExceptionBean zcException) {
        this.zcException = zcException;
    }

    /**
     * Returns null when zcException is null. Otherwise it builds a fresh ZcCreateBean with
     * constructor argument 4 and attaches the exception, so each call returns a new instance.
     */
    public ZcCreateBean getZcCreateBean() {
        if (zcException != null) {
            ZcCreateBean createBean = new ZcCreateBean(4);
            createBean.setZcAndonExceptionBean(zcException);
            return createBean;
        }
        return null;
    }

    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    //0 无 1提案2会议管理
    private int sourceType;
    private long objId;
    private String content;
    private long createAt;
    private long id;
    private long messageId;
    private int modelType;
    private long noticeId;
    private long objectId;
    private String title;
    private int type;
    private long updateAt;

    private LpaTaskPlanBean lpaPlan;
    private AdviseBean advise;

    public LpaTaskPlanBean getLpaPlan() {
        return lpaPlan;
    }

    public void setLpaPlan(LpaTaskPlanBean lpaPlan) {
        this.lpaPlan = lpaPlan;
    }

    public AdviseBean getAdvise() {
        return advise;
    }

    public void setAdvise(AdviseBean advise) {
        this.advise = advise;
    }

    private String modelImage;

    public String getModelImage() {
        return modelImage;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String sourceUrl;

    /**
     * The first protocol entry keyed "sourceUrl" wins. The stored sourceUrl is the fallback
     * when no entry matches, including when msgValues is null or empty.
     */
    public String getSourceUrl() {
        // Reads MsgValue's package-private constants and its dataValue field directly, which works
        // because both classes share a package.
        if (null != msgValues && msgValues.size() > 0) {
            for (int i = 0; i < msgValues.size(); i++) {
                MsgValue msgValue = msgValues.get(i);
                if (msgValue.getKeyType() == MsgValue.KEY_TYPE_PROTOCOL && MsgValue.PROTOCOL_KEY_SOURCE_URL.equals(msgValue.getDataKey())) {
                    return msgValue.dataValue;
                }
            }
            return sourceUrl;
        }
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * An untyped payload: a caller must know its real type and cast it.
     */
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }


    private String modelTypeName;

    public String getModelTypeName() {
        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    /**
     * Finds the first protocol entry keyed by the status key and parses the text after its last
     * underscore as an int. "open_3" gives 3. "5" has no underscore and gives 5. "done_" leaves an
     * empty string whose parse fails, so the method returns -1. It also returns -1 when msgValues
     * is null or empty or has no such entry.
     */
    public int getStatus() {
        if (msgValues != null && msgValues.size() > 0) {
            for (int i = 0; i < msgValues.size(); i++) {
                MsgValue msgValue = msgValues.get(i);
                if (msgValue.getKeyType() == MsgValue.KEY_TYPE_PROTOCOL && MsgValue.PROTOCOL_KEY_STATUS.equals(msgValue.getDataKey())) {
                    String dataValue = msgValue.dataValue;
                    int lastIndex = dataValue.lastIndexOf("_");
                    if (lastIndex >= 0) {
                        dataValue = dataValue.substring(lastIndex + 1);
                    }
                    try {
                        // Returns on the first matching entry even when parsing fails, so later
                        // entries with the same key are never checked.
                        return Integer.parseInt(dataValue);
                    } catch (Exception e) {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }


    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
