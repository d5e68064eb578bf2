/*
 * Holds one update as eight string fields with getters only. With no setters or constructor, the
 * fields stay null unless something fills them by reflection, as JSON binding does.
 */
package com.dalvenix.ecare_pro.java_package.board;

/**
 * One recent update; mdId (or rptID) names the module it links to.
 */
public class Update {
    /**
     * mdId and rptID are strings here, unlike the int ids that StaffRPT uses.
     */
    private String mdId;
    private String rptID;
    private String Module;
    private String Title;
    private String Description;
    private String PostedBy;
    private String PostedOn;
    private String ImgPath;

    public String getMdId() {
        return mdId;
    }

    public String getRptID() {
        return rptID;
    }

    public String getModule() {
        return Module;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getPostedBy() {
        return PostedBy;
    }

    public String getPostedOn() {
        return PostedOn;
    }

    public String getImgPath() {
        return ImgPath;
    }
}
