/*
 * Holds one stored account to be sent as JSON. Every field is private with only a setter and no
 * getter, so the values are read back only by whatever turns the object into JSON.
 */
package com.dalvenix.ecare_pro.model_class;

/**
 * One stored account as handed (a JSON list, extra "param_lst") to the companion guard app.
 */
public class Param_Bundle {

    private String AppName;
    private String SchoolCode;
    /**
     * UserID is a String here, unlike the int in UserDTL.
     */
    private String UserID;
    private String Password;
    /**
     * IsActive and UserType are ints and read as 0 when their setter is never called; the String
     * fields stay null.
     */
    private int IsActive;
    private String SchoolName;
    private String City;
    private String LogoUrl;
    private String SchoolNameLogo;
    private int UserType;
    private String RoleName;
    private String CountryCode;
    /**
     * ProviderID has the same setter-only form as the other fields.
     */
    private String ProviderID;

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setSchoolNameLogo(String schoolNameLogo) {
        SchoolNameLogo = schoolNameLogo;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setProviderID(String providerID) {
        ProviderID = providerID;
    }
}
