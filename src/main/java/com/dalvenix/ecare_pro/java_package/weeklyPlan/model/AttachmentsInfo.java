package com.dalvenix.ecare_pro.java_package.weeklyPlan.model;

/** An uploaded file inside a request: Base64 content, extension without the dot, and name. */
public class AttachmentsInfo {
    private String Attachment;
    private String FileExt;
    private String Name;

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public void setName(String name) {
        Name = name;
    }
}
