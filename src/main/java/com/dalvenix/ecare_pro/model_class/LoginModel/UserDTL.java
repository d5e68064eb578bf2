/*
 * Holds the logged-in user's details. ID, type, name, role and photo have setters, so the app can
 * change them after the reply is read. FirstName, CatID, ClassID, SearchEnabled and ChildDTL have
 * only getters.
 */
package com.dalvenix.ecare_pro.model_class.LoginModel;

/**
 * The logged-in user. UserType: 1 student, 2 parent, 3 teacher.
 * Name may hold "name|detail". ChildDTL is set for student and parent logins.
 */
public class UserDTL {

    /**
     * UserID is an int here, while Param_Bundle and ModelPostRegisterDevice carry the user ID as a
     * String, so callers convert between them.
     */
    private int UserID;
    private int UserType;
    private String Name;
    private String FirstName;
    private String RoleName;
    private String Photo;
    /**
     * CatID and ClassID read as 0 when never set, since they are primitive ints.
     */
    private int CatID;
    private int ClassID;
    /**
     * Reads as false when never set.
     */
    private boolean SearchEnabled;
    private ChildDTL ChildDTL;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getCatID() {
        return CatID;
    }

    public int getClassID() {
        return ClassID;
    }

    public boolean getSearchEnabled() {
        return SearchEnabled;
    }

    public ChildDTL getChildDTL() {
        return ChildDTL;
    }
}
