/*
 * Immutable school entry. All five values arrive through the constructor and only getters exist,
 * so a SchoolInfo does not change after it is built. It holds a subset of List_School's fields,
 * without Active, Palmboard or State.
 */
package com.dalvenix.ecare_pro.model_class.Find_school;

/**
 * One school offered by the find-school suggestions.
 */
public class SchoolInfo {

    private String name;
    private String schoolCode;
    private String logo;
    private String city;
    private String address;

    public SchoolInfo(String name, String schoolCode, String logo, String city, String address) {
        this.name = name;
        this.schoolCode = schoolCode;
        this.logo = logo;
        this.city = city;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
