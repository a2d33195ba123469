/*
 * Holds a product type record: id, name, status, and creation and update timestamps. It can be
 * passed by Java serialization or as an Android Parcel. writeToParcel and the Parcel constructor
 * handle the five fields in declaration order, and ZcAndonProcessBean nests it through
 * writeParcelable and readParcelable.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ZcProductTypeBean implements Serializable , Parcelable{

    /**
     * Fixed Java serialization version; changing it breaks reading of previously serialized
     * product types.
     */
    private static final long serialVersionUID = 2745235800053542273L;
    private long createAt;
    private long id;
    private String name;
    private int status;
    private long updateAt;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Reads createAt, id, name, status and updateAt in exactly the order writeToParcel writes
     * them; a new field must be added at the same position on both sides.
     */
    protected ZcProductTypeBean(Parcel in) {
        createAt = in.readLong();
        id = in.readLong();
        name = in.readString();
        status = in.readInt();
        updateAt = in.readLong();
    }

    /**
     * readParcelable finds this field by the name CREATOR when ZcAndonProcessBean unparcels its
     * product type.
     */
    public static final Creator<ZcProductTypeBean> CREATOR = new Creator<ZcProductTypeBean>() {
        @Override
        public ZcProductTypeBean createFromParcel(Parcel in) {
            return new ZcProductTypeBean(in);
        }

        @Override
        public ZcProductTypeBean[] newArray(int size) {
            return new ZcProductTypeBean[size];
        }
    };

    public ZcProductTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createAt);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeLong(updateAt);
    }
}
