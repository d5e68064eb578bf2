/*
 * A write-only request body: every field has a setter and none has a getter. Its values can
 * therefore leave only through serialisation that reads fields by name.
 */
package com.dalvenix.ecare_pro.java_package.leave.model.postLeave;

/**
 * A student's leave request as posted; Attachment is the file as Base64, FileExt its extension.
 */
public class ModelPostRequestLeave {
    private String SchoolCode;
    /**
     * key is the one lower-case field name, so field-named output writes it as "key".
     */
    private String key;
    private int StID;
    private int UserID;
    private String FromDate;
    private String TillDate;
    /**
     * An int count of days, so a fractional duration cannot be set here.
     */
    private int Duration;
    private String Reason;
    private String FileExt;
    private String Attachment;

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStID(int stID) {
        StID = stID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }
}
