/*
 * Holds one medical history entry, made of an incident and its date, both kept as plain strings,
 * and makes it Parcelable. The two strings are written and read in the same order, IncidentDate
 * then Incident; swapping one side would silently put the date in the incident field.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class name MedicalHistory.java
 * Provide details of MedicalHistory
 */
public class MedicalHistory implements Parcelable{

    private String IncidentDate;
    private String Incident;

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    public String getIncident() {
        return Incident;
    }

    public void setIncident(String incident) {
        Incident = incident;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IncidentDate);
        dest.writeString(this.Incident);
    }

    public MedicalHistory() {
    }

    protected MedicalHistory(Parcel in) {
        this.IncidentDate = in.readString();
        this.Incident = in.readString();
    }

    /**
     * TabHeaderModel passes this to createTypedArrayList to rebuild its medicalHistory list.
     */
    public static final Parcelable.Creator<MedicalHistory> CREATOR = new Parcelable.Creator<MedicalHistory>() {
        @Override
        public MedicalHistory createFromParcel(Parcel source) {
            return new MedicalHistory(source);
        }

        @Override
        public MedicalHistory[] newArray(int size) {
            return new MedicalHistory[size];
        }
    };
}
