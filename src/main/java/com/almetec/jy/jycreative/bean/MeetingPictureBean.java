/*
 * Carries a list of FileEntity items between Android components as a Parcelable or Serializable
 * object, and derives totals from the entries' statuses. The two count getters walk fileEntities
 * on every call. The Parcel constructor reads the list and the two int fields in the same order
 * that writeToParcel writes them, so any change to one must be mirrored in the other.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.io.Serializable;
import java.util.List;

public class MeetingPictureBean implements Serializable,Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; Parcelable requires this
     * static field to be named CREATOR.
     */
    public static final Creator<MeetingPictureBean> CREATOR = new Creator<MeetingPictureBean>() {
        @Override
        public MeetingPictureBean createFromParcel(Parcel in) {
            return new MeetingPictureBean(in);
        }

        @Override
        public MeetingPictureBean[] newArray(int size) {
            return new MeetingPictureBean[size];
        }
    };

    private static final long serialVersionUID = 2552867168648841632L;

    private List<FileEntity> fileEntities;
    private int allNumbers;
    private int completeNumbers;

    public MeetingPictureBean() {
    }

    public MeetingPictureBean(List<FileEntity> fileEntities) {
        this.fileEntities = fileEntities;
    }

    /**
     * Reads the list first, then allNumbers, then completeNumbers; reordering here without doing
     * the same in writeToParcel would put each value into the wrong field.
     */
    protected MeetingPictureBean(Parcel in) {
        fileEntities = in.createTypedArrayList(FileEntity.CREATOR);
        allNumbers = in.readInt();
        completeNumbers = in.readInt();
    }

    /**
     * Counts entries whose status is not 5, recomputed from the list; a null or empty list yields
     * 0, and statuses [3, 5, 1] yield 2.
     */
    public int getAllNumbers() {
        int allNumbers = 0;
        if (fileEntities != null && fileEntities.size() > 0) {
            for (FileEntity fileEntity : fileEntities) {
                if (fileEntity.getStatus() != 5) {
                    allNumbers++;
                }
            }
        }
        return allNumbers;
    }

    /**
     * Counts only entries whose status is exactly 3; a null or empty list yields 0, and statuses
     * [3, 5, 3] yield 2.
     */
    public int getCompleteNumbers() {
        int completeNumbers = 0;
        if (fileEntities != null && fileEntities.size() > 0) {
            for (FileEntity fileEntity : fileEntities) {
                if (fileEntity.getStatus() == 3) {
                    completeNumbers++;
                }
            }
        }
        return completeNumbers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fileEntities);
        dest.writeInt(allNumbers);
        dest.writeInt(completeNumbers);
    }

    public List<FileEntity> getFileEntities() {
        return fileEntities;
    }

    public void setFileEntities(List<FileEntity> fileEntities) {
        this.fileEntities = fileEntities;
    }

    public void setAllNumbers(int allNumbers) {
        this.allNumbers = allNumbers;
    }

    public void setCompleteNumbers(int completeNumbers) {
        this.completeNumbers = completeNumbers;
    }
}
