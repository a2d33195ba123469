/*
 * Holds one key/value item of a message: dataKey and dataValue, plus keyType, valueColor and
 * valueType as plain ints. The constants and fields are package-private, so MessageDetailBean
 * reads dataValue directly and compares keyType and dataKey against these constants.
 */
package com.almetec.jy.jycreative.bean;

public class MsgValue {
    static final int KEY_TYPE_NORMAL = 1;
    static final int KEY_TYPE_PROTOCOL = 2;
    static final int KEY_TYPE_DELAY = 3;
    static final int KEY_TYPE_COMMENT = 4;
    /**
     * These are the dataKey values that MessageDetailBean looks up among protocol entries.
     */
    static final String PROTOCOL_KEY_SOURCE_URL = "sourceUrl";
    static final String PROTOCOL_KEY_STATUS = "status";

    String dataKey;
    String dataValue;
    int keyType;
    int valueColor;
    int valueType;

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
