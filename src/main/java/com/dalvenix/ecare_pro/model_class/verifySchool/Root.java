/*
 * Holds one school's details, both as a server reply and as a local record. Most text fields have
 * a getter and a setter. ErrorCode, Status, eCareProSch, SMSService, Active, PlmQuiz and Slider
 * have only getters, so they keep what was read in. BoardingSchoolType has only a setter, so its
 * value is read back only through the saved JSON.
 */
package com.dalvenix.ecare_pro.model_class.verifySchool;

import java.util.ArrayList;

/**
 * A school's details: the reply of /api/school/DTL and a row of the local school table.
 * The whole object is kept as JSON under the preference "schoolDetails".
 * eCareProSch tells whether the school uses this app. BoardingSchoolType is "1" for a boarding
 * school and "0" otherwise; the app sets it before saving the JSON.
 */
public class Root {

    /**
     * ErrorCode and Status come only from the reply; nothing here sets them.
     */
    private int ErrorCode;
    private String Status;
    /**
     * Boolean reads as false when absent; its getter is named iseCareProSch.
     */
    private boolean eCareProSch;
    private String SchoolCode;
    private String SchoolName;
    private String Logo;
    private String LogoScName;
    private String WebSite;
    private String ContactEmail;
    private String SupportEmail;
    private String SupportPhone;
    private String SchAdd_1;
    private String SchAdd_2;
    /**
     * The theme colour is kept as text; no colour format is checked here.
     */
    private String ThemColor;
    private String City;
    private String SMS_Prvd_ID;
    private String CountryCode;
    private String AdditionalMobileURL;
    /**
     * FeePayemtURL is spelled as it stands, and getFeePayemtURL and setFeePayemtURL use the same
     * spelling.
     */
    private String FeePayemtURL;
    private String FeeReportURL;
    /**
     * SMSService, Active and PlmQuiz are ints with getters only and read as 0 when absent.
     */
    private int SMSService;
    private String MarksEntryURL;
    private String AssessmentMarksURL;
    /**
     * SchUpdatedOn is plain text; no date format is checked here.
     */
    private String SchUpdatedOn;
    /**
     * BoardingSchool is the boolean form and has both a getter and a setter. BoardingSchoolType
     * below is the separate "1"/"0" text form, and nothing in this class keeps the two in step.
     */
    private boolean BoardingSchool;
    private int Active;
    private int PlmQuiz;
    /**
     * The slider list is null when the source has none; callers check before iterating.
     */
    private ArrayList<Slider> Slider;
    /**
     * Has a setter but no getter, so code reads it only from the stored JSON.
     */
    private String BoardingSchoolType;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Uses the "is" prefix before the field name as it stands, so the getter is iseCareProSch.
     */
    public boolean iseCareProSch() {
        return eCareProSch;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getLogoScName() {
        return LogoScName;
    }

    public void setLogoScName(String logoScName) {
        LogoScName = logoScName;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getSupportEmail() {
        return SupportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        SupportEmail = supportEmail;
    }

    public String getSupportPhone() {
        return SupportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        SupportPhone = supportPhone;
    }

    public String getSchAdd_1() {
        return SchAdd_1;
    }

    public void setSchAdd_1(String schAdd_1) {
        SchAdd_1 = schAdd_1;
    }

    public String getSchAdd_2() {
        return SchAdd_2;
    }

    public void setSchAdd_2(String schAdd_2) {
        SchAdd_2 = schAdd_2;
    }

    public String getThemColor() {
        return ThemColor;
    }

    public void setThemColor(String themColor) {
        ThemColor = themColor;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getSMS_Prvd_ID() {
        return SMS_Prvd_ID;
    }

    public void setSMS_Prvd_ID(String sms_Prvd_ID) {
        SMS_Prvd_ID = sms_Prvd_ID;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getAdditionalMobileURL() {
        return AdditionalMobileURL;
    }

    public void setAdditionalMobileURL(String additionalMobileURL) {
        AdditionalMobileURL = additionalMobileURL;
    }

    public String getFeePayemtURL() {
        return FeePayemtURL;
    }

    public void setFeePayemtURL(String feePayemtURL) {
        FeePayemtURL = feePayemtURL;
    }

    public String getFeeReportURL() {
        return FeeReportURL;
    }

    public void setFeeReportURL(String feeReportURL) {
        FeeReportURL = feeReportURL;
    }

    public int getSMSService() {
        return SMSService;
    }

    public String getMarksEntryURL() {
        return MarksEntryURL;
    }

    public void setMarksEntryURL(String marksEntryURL) {
        MarksEntryURL = marksEntryURL;
    }

    public String getAssessmentMarksURL() {
        return AssessmentMarksURL;
    }

    public void setAssessmentMarksURL(String assessmentMarksURL) {
        AssessmentMarksURL = assessmentMarksURL;
    }

    public String getSchUpdatedOn() {
        return SchUpdatedOn;
    }

    public void setSchUpdatedOn(String schUpdatedOn) {
        SchUpdatedOn = schUpdatedOn;
    }

    public boolean isBoardingSchool() {
        return BoardingSchool;
    }

    public void setBoardingSchool(boolean boardingSchool) {
        BoardingSchool = boardingSchool;
    }

    public int getActive() {
        return Active;
    }

    public int getPlmQuiz() {
        return PlmQuiz;
    }

    /**
     * Returns the list held by this object, not a copy, so changes made by a caller show in this
     * object.
     */
    public ArrayList<Slider> getSlider() {
        return Slider;
    }

    /**
     * Takes the "1" or "0" text; no other value is rejected here.
     */
    public void setBoardingSchoolType(String boardingSchoolType) {
        BoardingSchoolType = boardingSchoolType;
    }
}
