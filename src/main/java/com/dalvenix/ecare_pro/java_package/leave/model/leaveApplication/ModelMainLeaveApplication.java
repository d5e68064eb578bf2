/*
 * Has no setters. Gson, which reads and writes fields by their names, fills it, so the capitalised
 * field names must match the JSON keys. writeToParcel and CREATOR round-trip the whole object,
 * nested classes included, through one Gson JSON string. getLeaveTypes and
 * HolidayList.getModelHoliday return an empty list when their key was absent. The other object
 * getters return null in that case, and the int fields return 0.
 */
package com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.ecare_pro.java_package.leave.model.ModelLeaveType;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The school's leave settings for the user: server date, terms (how far back / forward a leave
 * may start, the day limit), terms and conditions, leave types, per-type limits and holidays.
 * Passed between screens as a Parcelable (its JSON).
 */
public class ModelMainLeaveApplication implements Parcelable {
    private int ErrorCode;
    private String Status;
    private String Message;
    private String ServerDate;
    private LeaveTerms LeaveTerms;
    private TermCondition TermCondition;
    private ArrayList<ModelLeaveType> LeaveTypes;
    private ArrayList<LeaveDetails> LeaveDetails;
    private HolidayList HolidayList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getServerDate() {
        return ServerDate;
    }

    public LeaveTerms getLeaveTerms() {
        return LeaveTerms;
    }

    public TermCondition getTermCondition() {
        return TermCondition;
    }

    public ArrayList<ModelLeaveType> getLeaveTypes() {
        // A new empty list is returned each time the field is absent, so adding to it does not
        // change the model.
        return LeaveTypes == null ? new ArrayList<>() : LeaveTypes;
    }

    public ArrayList<LeaveDetails> getLeaveDetails() {
        return LeaveDetails;
    }

    public HolidayList getHolidayList() {
        return HolidayList;
    }

    public static class LeaveTerms {
        /**
         * Counts of days; an absent key reads as 0.
         */
        private int BackwardDays, ForwardDays, DaysLimit;

        public int getBackwardDays() {
            return BackwardDays;
        }

        public int getForwardDays() {
            return ForwardDays;
        }

        public int getDaysLimit() {
            return DaysLimit;
        }
    }

    public static class TermCondition {
        private String TC, Rules, Notes;

        public String getTC() {
            return TC;
        }

        public String getRules() {
            return Rules;
        }

        public String getNotes() {
            return Notes;
        }
    }

    /** A staff member's allowance of one leave type. */
    public static class LeaveDetails {
        private int LeaveID;
        private String LeaveType;
        /**
         * A Double, not a double, so a missing limit stays null, and unboxing it without a check
         * throws.
         */
        private Double MaxAcceptableLimit;

        public int getLeaveID() {
            return LeaveID;
        }

        public String getLeaveType() {
            return LeaveType;
        }

        public Double getMaxAcceptableLimit() {
            return MaxAcceptableLimit;
        }
    }

    public static class HolidayList {
        private ArrayList<ModelHoliday> ModelHoliday;

        public ArrayList<ModelHoliday> getModelHoliday() {
            // Same rule as getLeaveTypes: a new empty list when the field is absent.
            return ModelHoliday == null ? new ArrayList<>() : ModelHoliday;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson skips static fields such as CREATOR, so only the data goes into the string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ModelMainLeaveApplication> CREATOR = new Creator<ModelMainLeaveApplication>() {
        @Override
        public ModelMainLeaveApplication createFromParcel(Parcel in) {
            // Reads back the single string written above. Gson builds the object without calling a
            // constructor.
            return new Gson().fromJson(in.readString(), ModelMainLeaveApplication.class);
        }

        @Override
        public ModelMainLeaveApplication[] newArray(int size) {
            return new ModelMainLeaveApplication[size];
        }
    };
}
