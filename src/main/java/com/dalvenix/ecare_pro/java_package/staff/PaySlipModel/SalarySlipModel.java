package com.dalvenix.ecare_pro.java_package.staff.PaySlipModel;

import java.util.ArrayList;

/**
 * Reply of /api/Teacher/PaySlip: the years with pay slips (ErrorCode 2 when there are none).
 */
public class SalarySlipModel {

    private int ErrorCode;
    private String Message;
    private ArrayList<YearModel> Years;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<YearModel> getYears() {
        return Years;
    }
}
