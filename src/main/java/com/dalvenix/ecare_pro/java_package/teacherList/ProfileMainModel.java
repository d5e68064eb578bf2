/*
 * Holds a profile reply: a status string and a nested Profile with identity, family, contact and
 * photo fields plus a SocialMedia object. Every field is private and has a getter but no setter,
 * so code outside these classes sets none of them.
 */
package com.dalvenix.ecare_pro.java_package.teacherList;

/**
 * Reply of /api/user/Profile: status and the short profile of one user.
 */
public class ProfileMainModel {
    private String Status;
    private Profile Profile;

    public String getStatus() {
        return Status;
    }

    public Profile getProfile() {
        return Profile;
    }

    /**
     * Static nested class, so it exists without a ProfileMainModel instance. Its getters return
     * the fields as they are, and any reference field never set is null.
     */
    public static class Profile {
        private String Name;
        private String Username;
        /**
         * UserType is an int here, while ListThought holds its user type as a string.
         */
        private int UserType;
        private String Photo;
        private String CoverImg;
        private String RoleName;
        private String Designation;
        private String ClassName;
        private String ChildName;
        private String ChildPhoto;
        /**
         * DOB stays a raw string; this class does no date parsing.
         */
        private String DOB;
        private String FatherName;
        private String MotherName;
        private String Address;
        private String ContactMob;
        /**
         * Null until set, so check it before reading any link.
         */
        private SocialMedia SocialMedia;

        public String getName() {
            return Name;
        }

        public String getUsername() {
            return Username;
        }

        public int getUserType() {
            return UserType;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public String getRoleName() {
            return RoleName;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getChildName() {
            return ChildName;
        }

        public String getChildPhoto() {
            return ChildPhoto;
        }

        public String getDOB() {
            return DOB;
        }

        public String getFatherName() {
            return FatherName;
        }

        public String getMotherName() {
            return MotherName;
        }

        public String getAddress() {
            return Address;
        }

        public String getContactMob() {
            return ContactMob;
        }

        public SocialMedia getSocialMedia() {
            return SocialMedia;
        }
    }
}
