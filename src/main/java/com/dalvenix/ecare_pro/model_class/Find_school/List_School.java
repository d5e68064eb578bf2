/*
 * A plain mutable holder for one school entry, with a getter and a setter for each field. Active
 * and Palmboard are ints rather than booleans, so they hold whatever numbers are set.
 */
package com.dalvenix.ecare_pro.model_class.Find_school;

/**
 * One school of the /api/school/lst reply. Palmboard is the flag of the sister product.
 */
public class List_School {

    private String Name;
    private String SchoolCode;
    private String Logo;
    private String City;
    /**
     * Kept as an int; nothing here limits it to 0 or 1.
     */
    private int Active;
    /**
     * Also an int, with no range enforced by this class.
     */
    private int Palmboard;
    private String Address;
    private String State;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public int getPalmboard() {
        return Palmboard;
    }

    public void setPalmboard(int palmboard) {
        Palmboard = palmboard;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
