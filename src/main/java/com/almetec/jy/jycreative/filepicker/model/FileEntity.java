/*
 * Carries one file's data between screens and threads. That data covers its local identity (name,
 * path and File), the matched FileType and the sizes. It also covers upload progress and state,
 * and server-side details such as url and the uploader's name and department. The object can be
 * passed as Serializable or as Parcelable. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. currentSize and status are volatile, so progress written by one
 * thread is visible to another thread reading it.
 */
package com.almetec.jy.jycreative.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

/**
 * A picture or attachment on its way to or from the server. status: 1 waiting for upload,
 * 2 uploading, 3 uploaded, 4 upload failed, 5 the "add" tile of a picture grid. flag is the unique
 * tag that upload messages use to find the entity again; objectKey is its key in object storage
 * once uploaded.
 */
public class FileEntity implements Serializable, Parcelable {

    /**
     * Kept fixed; without it the JVM derives the value from the class's shape, and any member
     * change would make earlier serialized objects unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so that null can mean "no id"; the parcel keeps that null through writeValue and
     * readValue.
     */
    private Long id;
    private String name;
    private String path;
    /**
     * In a parcel only its path is kept, and a new File is built from it when reading.
     */
    private File file;
    private FileType fileType;
    /**
     * The size as text; the picker puts the byte count here, e.g. "2048", while fileSize and
     * totalSize hold the same number as a long.
     */
    private String size;
    private long fileSize;
    private long totalSize;
    /**
     * volatile makes each write visible to other threads, but it does not make compound updates
     * such as adding a chunk atomic.
     */
    private volatile long currentSize;
    private volatile int status;
    private String flag;
    private boolean isFile;
    private String objectKey;
    private String url;
    private String fileName;
    private int type;
    private int enclosureType;
    private long userId;
    private String userName;
    private String departmentName;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public FileEntity() {
    }

    /**
     * The picker uses this constructor and then sets the File, the type and the sizes.
     */
    public FileEntity(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * Used for the "add" tile: name "file_add", flag "file_add", status 5.
     */
    public FileEntity(String name, String flag, int status) {
        this.name = name;
        this.flag = flag;
        this.status = status;
    }

    protected FileEntity(Parcel in) {
        // readValue pairs with writeValue, so a null id survives the round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        path = in.readString();
        String filePath = in.readString();
        // A null path means the File was null when it was written.
        file = filePath == null ? null : new File(filePath);
        // Reads back the FileType written by writeParcelable, including a null one.
        fileType = in.readParcelable(FileType.class.getClassLoader());
        size = in.readString();
        fileSize = in.readLong();
        totalSize = in.readLong();
        currentSize = in.readLong();
        status = in.readInt();
        flag = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        isFile = in.readByte() != 0;
        objectKey = in.readString();
        url = in.readString();
        fileName = in.readString();
        type = in.readInt();
        enclosureType = in.readInt();
        userId = in.readLong();
        userName = in.readString();
        departmentName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor field for field and in the same order; a new field has
        // to be added at the same position in both, or every later field is read wrongly.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(path);
        // Only the path of file goes into the parcel.
        dest.writeString(file == null ? null : file.getPath());
        dest.writeParcelable(fileType, flags);
        dest.writeString(size);
        dest.writeLong(fileSize);
        dest.writeLong(totalSize);
        dest.writeLong(currentSize);
        dest.writeInt(status);
        dest.writeString(flag);
        dest.writeByte((byte) (isFile ? 1 : 0));
        dest.writeString(objectKey);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeInt(type);
        dest.writeInt(enclosureType);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(departmentName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild entities and arrays of them from a Parcel.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean getIsFile() {
        return isFile;
    }

    public void setIsFile(boolean isFile) {
        this.isFile = isFile;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEnclosureType() {
        return enclosureType;
    }

    public void setEnclosureType(int enclosureType) {
        this.enclosureType = enclosureType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
