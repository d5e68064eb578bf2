package com.dalvenix.ecare_pro.java_package.lessonPlan.dialog;

import java.util.ArrayList;

/** Reply of the slippage-record list of one lesson plan: the reasons given for missing its target date. */
public class GetLessionSlippageRecord {
    private int ErrorCode;
    private String Message;
    private ArrayList<SlippageRecords> SlippageRecords;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<SlippageRecords> getSlippageRecords() {
        return SlippageRecords;
    }

    /** One reason, with the day it was recorded. */
    public static class SlippageRecords {
        private String Reason;
        private String CreatedOn;

        public String getReason() {
            return Reason;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }
    }
}
