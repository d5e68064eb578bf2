package com.dalvenix.ecare_pro.model_class.LoginModel;

import com.dalvenix.ecare_pro.java_package.board.StaffRPT;

import java.util.ArrayList;

/**
 * Reply of /api/user/Validate (login). It is kept as JSON under the preference "userDetails".
 * Menu lists the modules the user may open, StaffRPT the reports (principal / staff) and
 * ActiveSession the current academic year.
 */
public class BoardLogo {

    private String Status;
    private int ErrorCode;
    private String Message;
    private boolean IsAuthenticate;
    private UserDTL UserDTL;
    private ArrayList<Menu> Menu;
    private ArrayList<StaffRPT> StaffRPT;
    private ActiveSession ActiveSession;

    public String getStatus() {
        return Status;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public boolean getIsAuthenticate() {
        return IsAuthenticate;
    }

    public UserDTL getUserDTL() {
        return UserDTL;
    }

    public ArrayList<Menu> getMenu() {
        return Menu;
    }

    public ArrayList<StaffRPT> getStaffRPT() {
        return StaffRPT;
    }

    public ActiveSession getActiveSession() {
        return ActiveSession;
    }
}
