package com.almetec.jy.jycreative.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A kind of file the picker offers: its title (e.g. "pdf", "word", "image", or for a picture the
 * file's suffix) and the file name suffixes that belong to it.
 */
public class FileType implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String[] filerType;

    public FileType(String title) {
        this.title = title;
        this.filerType = new String[]{title};
    }

    public FileType(String title, String[] filerType) {
        this.title = title;
        this.filerType = filerType;
    }

    protected FileType(Parcel in) {
        title = in.readString();
        filerType = in.createStringArray();
    }

    public String getTitle() {
        return title;
    }

    public String[] getFilerType() {
        return filerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringArray(filerType);
    }

    public static final Creator<FileType> CREATOR = new Creator<FileType>() {
        @Override
        public FileType createFromParcel(Parcel in) {
            return new FileType(in);
        }

        @Override
        public FileType[] newArray(int size) {
            return new FileType[size];
        }
    };
}
