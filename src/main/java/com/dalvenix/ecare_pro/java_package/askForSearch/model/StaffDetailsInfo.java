/*
 * Holds the reply of a staff profile request: an error code, a message and a nested profile of
 * photos, family, job, dates, identity numbers and contacts. Nothing here builds or changes it.
 * With no constructor or setters, the values can only arrive through reflective deserialisation,
 * so each field name is the key it is read from and must not be renamed.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.model;

/**
 * Reply of the user-details call for a staff member: error code, message and the Profile.
 */
public class StaffDetailsInfo {
    /**
     * Left at 0 when the reply has no such key, since an int field cannot be null.
     */
    private int ErrorCode;
    private String Message;
    /**
     * Null when the reply carries no profile, so a reader must check it before calling its
     * getters.
     */
    private ProfileBean Profile;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ProfileBean getProfile() {
        return Profile;
    }

    /**
     * Any field whose key is absent from the reply stays null, or false for the one boolean.
     */
    public static class ProfileBean {
        private String CoverImg;
        private String Photo;
        private String Gender;
        private String MaritalStatus;
        private String FatherHusbandName;
        private String FatherHusbandMob;
        private String Qualification;
        private String Designation;
        private String Name;
        private String Username;
        /**
         * Dates are kept as the raw strings the server sends; nothing here parses them, so a
         * screen must convert them before display.
         */
        private String DOJ;
        private String DOB;
        private String DOAnniversary;
        private String Address;
        private String P_Address;
        private String AadharCardNo;
        private String PAN_Number;
        private String Mobile;
        private String AlternateMobile;
        private String EmailID;
        private String EmergencyContactNo;
        /**
         * The field name already starts with is, and its getter reuses that name rather than
         * adding another is.
         */
        private boolean isSpouseName;

        public String getCoverImg() {
            return CoverImg;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getGender() {
            return Gender;
        }

        public String getMaritalStatus() {
            return MaritalStatus;
        }

        public String getFatherHusbandName() {
            return FatherHusbandName;
        }

        public String getFatherHusbandMob() {
            return FatherHusbandMob;
        }

        public String getQualification() {
            return Qualification;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getName() {
            return Name;
        }

        public String getUsername() {
            return Username;
        }

        public String getDOJ() {
            return DOJ;
        }

        public String getDOB() {
            return DOB;
        }

        public String getDOAnniversary() {
            return DOAnniversary;
        }

        public String getAddress() {
            return Address;
        }

        public String getP_Address() {
            return P_Address;
        }

        public String getAadharCardNo() {
            return AadharCardNo;
        }

        public String getPAN_Number() {
            return PAN_Number;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getAlternateMobile() {
            return AlternateMobile;
        }

        public String getEmailID() {
            return EmailID;
        }

        public String getEmergencyContactNo() {
            return EmergencyContactNo;
        }

        public boolean isSpouseName() {
            return isSpouseName;
        }
    }
}
