/*
 * Holds the details of one uploaded file: a long date, a file name, a suffix, two long ids and a
 * type string. The getters are grouped before the setters, none of the setters validate, and
 * toString prints every field with the string values in single quotes.
 */
package com.brivitia.app.bean;

public class UploadDataBean {

    /**
     * Stored as a plain long with no unit or conversion applied here, so toString prints it as a
     * raw number.
     */
    private long date;
    private String fileName;
    private String fileSuffix;
    private long id;
    private long objectId;
    private String type;

    public long getDate() {
        return date;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public long getId() {
        return id;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getType() {
        return type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UploadDataBean{" +
                "date=" + date +
                ", fileName='" + fileName + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", id=" + id +
                ", objectId=" + objectId +
                ", type='" + type + '\'' +
                '}';
    }
}
