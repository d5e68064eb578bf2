package com.dalvenix.ecare_pro.java_package.staff.PaySlipModel;

/**
 * Reply of /api/Teacher/ViewPayslip: one month's slip (its file URL) or a message.
 */
public class ViewPayslipModel {

    private int ErrorCode;
    private String Message;
    private String Payslip;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getPayslip() {
        return Payslip;
    }
}
