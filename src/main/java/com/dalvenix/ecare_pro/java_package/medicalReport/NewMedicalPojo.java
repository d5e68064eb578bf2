/*
 * Read-only data holder: every field is private and has a getter but no setter, so values arrive
 * only by filling the fields directly. Any field left unset stays null, or 0 for ErrorCode.
 * Profile and ImmunizationRecords are static nested classes, so they can be built without an outer
 * instance. StudentMedicalReportDowanloadActivity relies on this when it substitutes an empty
 * ImmunizationRecords.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

/** Reply of /api/Report/StudentMedicalCard: a student's profile and immunisation record. */
public class NewMedicalPojo {
    /**
     * ErrorCode, Status and Message describe the outcome of the request. The content itself is in
     * Profile and ImmunizationRecords, and either of these may be null.
     */
    private int ErrorCode;
    private String Status, Message;
    private Profile Profile;
    private ImmunizationRecords ImmunizationRecords;

    public int getErrorCode() { return ErrorCode; }
    public String getStatus() { return Status; }
    public String getMessage() { return Message; }
    public Profile getProfile() { return Profile; }
    public ImmunizationRecords getImmunizationRecords() { return ImmunizationRecords; }

    /**
     * All values are strings, Dob included. The report passes Dob through Constant.date_converter2
     * before showing it.
     */
    public static class Profile {
        private String Photo, CoverImg, Name, ClassName, StContact, FatherName, BloodGroup, FrContact, Dob, MotherName, MrContact, Address;

        public String getPhoto() { return Photo; }
        public String getCoverImg() { return CoverImg; }
        public String getName() { return Name; }
        public String getClassName() { return ClassName; }
        public String getStContact() { return StContact; }
        public String getFatherName() { return FatherName; }
        public String getBloodGroup() { return BloodGroup; }
        public String getFrContact() { return FrContact; }
        public String getDob() { return Dob; }
        public String getMotherName() { return MotherName; }
        public String getMrContact() { return MrContact; }
        public String getAddress() { return Address; }
    }

    /**
     * Every vaccine and health entry is kept as text, so the report shows whatever the reply
     * holds. A fresh instance has every entry null, and the report shows those as blank.
     */
    public static class ImmunizationRecords {
        private String Bcg, Diphtheria, WhoopingCough, Tetanus, Measles, Mmr, HepatitisA, HepatitisB, Typhoid, Chicken_pox, CovidDose1, CovidDose2, CovidBoosterDose, DPTBooster, Allergies, SpecificPastDisease, SurgeryUndergoneInthePast, ChildRegularMedication;

        public String getBcg() { return Bcg; }
        public String getDiphtheria() { return Diphtheria; }
        public String getWhoopingCough() { return WhoopingCough; }
        public String getTetanus() { return Tetanus; }
        public String getMeasles() { return Measles; }
        public String getMmr() { return Mmr; }
        public String getHepatitisA() { return HepatitisA; }
        public String getHepatitisB() { return HepatitisB; }
        public String getTyphoid() { return Typhoid; }
        public String getChicken_pox() { return Chicken_pox; }
        public String getCovidDose1() { return CovidDose1; }
        public String getCovidDose2() { return CovidDose2; }
        public String getCovidBoosterDose() { return CovidBoosterDose; }
        public String getDPTBooster() { return DPTBooster; }
        public String getAllergies() { return Allergies; }
        public String getSpecificPastDisease() { return SpecificPastDisease; }
        public String getSurgeryUndergoneInthePast() { return SurgeryUndergoneInthePast; }
        public String getChildRegularMedication() { return ChildRegularMedication; }
    }
}
