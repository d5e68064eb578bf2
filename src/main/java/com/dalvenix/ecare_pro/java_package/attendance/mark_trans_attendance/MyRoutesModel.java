package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

import java.util.ArrayList;

/**
 * The bus routes the user may mark. Also the reply type of the drop confirmation, whose body is
 * only ErrorCode / Message.
 */
public class MyRoutesModel {
    private int ErrorCode;
    private String Message;
    private ArrayList<RouteLST> Routes;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<RouteLST> getRoutes() {
        return Routes == null ? new ArrayList<>() : Routes;
    }
}
