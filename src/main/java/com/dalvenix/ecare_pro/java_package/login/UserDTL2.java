/*
 * Carries one stored account between the device database and the screens as a plain bean. Every
 * getter and setter returns or stores its value unchanged, with no checks. Unset strings read as
 * null and the two ints read as 0, so an unset isActive means the account is not in use.
 */
package com.dalvenix.ecare_pro.java_package.login;

/**
 * One account stored on the device (a row of UserInfo_database), with its school's name, city,
 * logos, country code and SMS provider. full_name is the server's name, which may hold
 * "name|detail"; userID and userType are kept as text; isActive is 1 for the account in use.
 */
public class UserDTL2 {

    private String school_code;
    private String name;
    private String user_name_id;
    private String password;
    private String full_name;
    private String photo;
    private String roleName;
    /**
     * userID and userType hold numbers as text, such as "1024", so they are compared as strings.
     */
    private String userID;
    private String userType;
    /**
     * category_id is text as well, while classID stays an int.
     */
    private String category_id;
    private int classID;
    /**
     * Only 1 marks the account in use; any other value, including the default 0, means it is not.
     */
    private int isActive;
    private String child_name;
    private String child_photo;
    private String child_class;
    /**
     * schoolName, city, the logos, countryCode and SMS_Prvd_ID describe the account's school, not
     * the user.
     */
    private String schoolName;
    private String city;
    private String logo;
    private String logoScName;
    private String countryCode;
    private String SMS_Prvd_ID;

    public String getSchool_code() {
        return school_code;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_name_id() {
        return user_name_id;
    }

    public void setUser_name_id(String user_name_id) {
        this.user_name_id = user_name_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns full_name as stored; a caller that wants only the name must cut at the first "|", so
     * "A|B" gives "A".
     */
    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public int getIsActive() {
        return isActive;
    }

    /**
     * Accepts any int, and nothing here keeps a single account active, so callers must clear the
     * other accounts themselves.
     */
    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getChild_photo() {
        return child_photo;
    }

    public void setChild_photo(String child_photo) {
        this.child_photo = child_photo;
    }

    public String getChild_class() {
        return child_class;
    }

    public void setChild_class(String child_class) {
        this.child_class = child_class;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoScName() {
        return logoScName;
    }

    public void setLogoScName(String logoScName) {
        this.logoScName = logoScName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSMS_Prvd_ID() {
        return SMS_Prvd_ID;
    }

    public void setSMS_Prvd_ID(String SMS_Prvd_ID) {
        this.SMS_Prvd_ID = SMS_Prvd_ID;
    }
}
