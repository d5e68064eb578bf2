/*
 * Plain holder for one school entry of a profile: the school name, the city and the from and till
 * years. All four are kept as text, and each has a getter and a setter so the entry can be read
 * and edited.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

/**
 * One school a student studied in, from the profile's StudiedIn list.
 */
public class StudiedIn {
    private String SchoolName;
    private String City;
    private String FromYear;
    private String TillYear;

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getFromYear() {
        return FromYear;
    }

    public void setFromYear(String fromYear) {
        FromYear = fromYear;
    }

    public String getTillYear() {
        return TillYear;
    }

    public void setTillYear(String tillYear) {
        TillYear = tillYear;
    }
}
