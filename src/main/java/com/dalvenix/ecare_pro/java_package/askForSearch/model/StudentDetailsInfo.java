/*
 * Holds the response for one user lookup: a status string, a message, an int error code, a nested
 * details record, an int profile-image status and a flag for changing the student photo. The
 * nested DetailsBean is a flat mutable record of two int ids and many string fields, and it
 * implements Android's Parcelable. writeToParcel flattens it into a Parcel and the Parcel
 * constructor, reached through CREATOR, rebuilds it by reading values back in the same order.
 * Because a Parcel is read positionally, those two methods must list the same fields in the same
 * sequence. Only the nested record is parcelable; the outer wrapper is not.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status, Message, ErrorCode and Details have getters but no setters here, so this class never
 * changes them itself; only ProfileImgStatus and CanChangeStudentPhoto can be written through
 * setters.
 */
public class StudentDetailsInfo {

    private String Status;
    private String Message;
    private int ErrorCode;
    /**
     * No default object is created, so getDetails returns null until something assigns this field,
     * and callers must check before reading details.
     */
    private DetailsBean Details;
    /**
     * Starts at 0 until set; the class attaches no meaning to particular values and only stores
     * and returns the int.
     */
    private int ProfileImgStatus;
    /**
     * Starts false, so photo changes read as not allowed unless a source sets it to true.
     */
    private boolean CanChangeStudentPhoto;

    public boolean isCanChangeStudentPhoto() {
        return CanChangeStudentPhoto;
    }

    public void setCanChangeStudentPhoto(boolean canChangeStudentPhoto) {
        CanChangeStudentPhoto = canChangeStudentPhoto;
    }

    public int getProfileImgStatus() {
        return ProfileImgStatus;
    }

    public void setProfileImgStatus(int profileImgStatus) {
        ProfileImgStatus = profileImgStatus;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public DetailsBean getDetails() {
        return Details;
    }

    /**
     * Every string field starts null and the ints and booleans start at 0 or false; values change
     * only through setters or the Parcel constructor. Some fields are declared further down, next
     * to their accessors, and a few of them are left out of the Parcel entirely.
     */
    public static class DetailsBean implements Parcelable {

        /**
         * UserID and UserType are the only int values in the record and are written to the Parcel
         * first, ahead of all the strings.
         */
        private int UserID;
        private int UserType;
        private String Name;
        private String Gender;
        private String AdmissionNo;
        private String BillNumber;
        /**
         * Date-like fields such as DOB and DOA are kept as raw strings; nothing here parses or
         * checks their format, so they pass through in whatever form they were set.
         */
        private String DOB;
        private String DOA;
        private String ClassName;
        private String Photo;
        private String CoverImg;
        private String BloodGroup;
        private String Religion;
        private String Nationality;
        private String Transport;
        private String Address;
        private String FatherName;
        private String FatherProfession;
        private String FatherDesignation;
        private String FatherDOB;
        private String FatherResidentialAddress;
        private String FatherOfficeAddress;
        private String FatherEmail_1;
        private String FatherEmail_2;
        private String FatherMob_1;
        private String FatherMob_2;
        private String MotherName;
        private String MotherProfession;
        private String MotherDesignation;
        private String MotherDOB;
        private String MotherResidentialAddress;
        private String MotherOfficeAddress;
        private String MotherEmail_1;
        private String MotherEmail_2;
        private String MotherMob_1;
        private String MotherMob_2;
        private String ContactPerson;
        private String ContactMobile;
        private String ContactEmailID;
        private String ParentAnniversaryDate;
        private String AdditionalMobile;
        private String MaritalStatus;
        private String Mobile;
        private String FatherHusbandName;
        private String EmailID;
        private String DOJ;
        private String Qualification;
        private String Username;
        private String House;
        private String RollNo;
        private String AdmissionDate;
        private String Caste;
        private String Category;
        private String DiseNo;
        /**
         * AadhaarNumber and AadharCardNo are two separate fields with their own accessors; only
         * AadhaarNumber is written to the Parcel, so a copy rebuilt from a Parcel keeps it but has
         * AadharCardNo set to null.
         */
        private String AadhaarNumber;
        /**
         * PEN_Number is the last value written by writeToParcel and the last one read by the
         * Parcel constructor; its setter is declared near the end of the class.
         */
        private String PEN_Number;
        private String AadharCardNo;

        public String getPEN_Number() {
            return PEN_Number;
        }

        public String getAadharCardNo() {
            return AadharCardNo;
        }

        public void setAadharCardNo(String aadharCardNo) {
            AadharCardNo = aadharCardNo;
        }

        /**
         * These accessors belong to PAN_Number, which is declared just below them rather than with
         * the other fields.
         */
        public String getPAN_Number() {
            return PAN_Number;
        }

        public void setPAN_Number(String PAN_Number) {
            this.PAN_Number = PAN_Number;
        }

        /**
         * Not written to the Parcel, so a DetailsBean rebuilt from a Parcel always has PAN_Number
         * null, even if the original had a value.
         */
        private String PAN_Number;

        public String getAadhaarNumber() {
            return AadhaarNumber;
        }

        public void setAadhaarNumber(String aadhaarNumber) {
            AadhaarNumber = aadhaarNumber;
        }

        public String getDiseNo() {
            return DiseNo;
        }

        public void setDiseNo(String diseNo) {
            DiseNo = diseNo;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getCaste() {
            return Caste;
        }

        public void setCaste(String caste) {
            Caste = caste;
        }

        /**
         * FatherHusbandMob is separate from FatherHusbandName; only the name is parcelled, so this
         * mobile value does not survive a Parcel round trip and comes back null.
         */
        public String getFatherHusbandMob() {
            return FatherHusbandMob;
        }

        public void setFatherHusbandMob(String fatherHusbandMob) {
            FatherHusbandMob = fatherHusbandMob;
        }

        private String FatherHusbandMob;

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

        public String getQualification() {
            return Qualification;
        }

        public void setQualification(String qualification) {
            Qualification = qualification;
        }

        public String getRollNo() {
            return RollNo;
        }

        public void setRollNo(String rollNo) {
            RollNo = rollNo;
        }

        public String getHouse() {
            return House;
        }

        public void setHouse(String house) {
            House = house;
        }

        public String getUsername() {
            return Username;
        }

        /**
         * AdmissionDate and DOA are independent fields and both are parcelled; nothing keeps them
         * consistent with each other.
         */
        public String getAdmissionDate() {
            return AdmissionDate;
        }

        public String getName() {
            return Name;
        }

        public String getGender() {
            return Gender;
        }

        public String getAdmissionNo() {
            return AdmissionNo;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public String getDOB() {
            return DOB;
        }

        public String getDOA() {
            return DOA;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public String getBloodGroup() {
            return BloodGroup;
        }

        public String getReligion() {
            return Religion;
        }

        public String getNationality() {
            return Nationality;
        }

        public String getTransport() {
            return Transport;
        }

        public String getAddress() {
            return Address;
        }

        /**
         * Accessors for IsBoarding follow the JavaBean boolean form (isBoarding and setBoarding),
         * while the field keeps its capitalised name.
         */
        public boolean isBoarding() {
            return IsBoarding;
        }

        public void setBoarding(boolean boarding) {
            IsBoarding = boarding;
        }

        /**
         * Not parcelled, so a rebuilt copy reads false here whatever the original held.
         */
        private boolean IsBoarding;


        public String getClassification() {
            return Classification;
        }

        public void setClassification(String classification) {
            Classification = classification;
        }

        /**
         * The getter has the same name as the boolean field it returns; the setter is named
         * setSpouseName but takes a boolean.
         */
        public boolean isSpouseName() {
            return isSpouseName;
        }

        public void setSpouseName(boolean spouseName) {
            isSpouseName = spouseName;
        }

        /**
         * Classification and isSpouseName are both left out of writeToParcel and the Parcel
         * constructor, so after a round trip they read null and false.
         */
        private String Classification;
        private boolean isSpouseName;

        public String getFatherName() {

            return FatherName;
        }

        public String getFatherProfession() {
            return FatherProfession;
        }

        public String getFatherDesignation() {
            return FatherDesignation;
        }

        public String getFatherDOB() {
            return FatherDOB;
        }

        public String getFatherResidentialAddress() {
            return FatherResidentialAddress;
        }

        public String getFatherOfficeAddress() {
            return FatherOfficeAddress;
        }

        public String getFatherEmail_1() {
            return FatherEmail_1;
        }

        public String getFatherEmail_2() {
            return FatherEmail_2;
        }

        public String getFatherMob_1() {
            return FatherMob_1;
        }

        public String getFatherMob_2() {
            return FatherMob_2;
        }

        public String getMotherName() {
            return MotherName;
        }

        public String getMotherProfession() {
            return MotherProfession;
        }

        public String getMotherDesignation() {
            return MotherDesignation;
        }

        public String getMotherDOB() {
            return MotherDOB;
        }

        public String getMotherResidentialAddress() {
            return MotherResidentialAddress;
        }

        public String getMotherOfficeAddress() {
            return MotherOfficeAddress;
        }

        public String getMotherEmail_1() {
            return MotherEmail_1;
        }

        public String getMotherEmail_2() {
            return MotherEmail_2;
        }

        public String getMotherMob_1() {
            return MotherMob_1;
        }

        public String getMotherMob_2() {
            return MotherMob_2;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        public String getContactEmailID() {
            return ContactEmailID;
        }

        public String getParentAnniversaryDate() {
            return ParentAnniversaryDate;
        }

        public String getAdditionalMobile() {
            return AdditionalMobile;
        }

        /**
         * Setters store the given reference unchanged, with no trimming or validation, so null or
         * empty strings are kept and later parcelled as they are.
         */
        public void setName(String name) {
            Name = name;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public void setAdmissionNo(String admissionNo) {
            AdmissionNo = admissionNo;
        }

        public void setBillNumber(String billNumber) {
            BillNumber = billNumber;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public void setDOA(String DOA) {
            this.DOA = DOA;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public void setCoverImg(String coverImg) {
            CoverImg = coverImg;
        }

        public void setBloodGroup(String bloodGroup) {
            BloodGroup = bloodGroup;
        }

        public void setReligion(String religion) {
            Religion = religion;
        }

        public void setNationality(String nationality) {
            Nationality = nationality;
        }

        public void setTransport(String transport) {
            Transport = transport;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setFatherName(String fatherName) {
            FatherName = fatherName;
        }

        public void setFatherProfession(String fatherProfession) {
            FatherProfession = fatherProfession;
        }

        public void setFatherDesignation(String fatherDesignation) {
            FatherDesignation = fatherDesignation;
        }

        public void setFatherDOB(String fatherDOB) {
            FatherDOB = fatherDOB;
        }

        public void setFatherResidentialAddress(String fatherResidentialAddress) {
            FatherResidentialAddress = fatherResidentialAddress;
        }

        public void setFatherOfficeAddress(String fatherOfficeAddress) {
            FatherOfficeAddress = fatherOfficeAddress;
        }

        public void setFatherEmail_1(String fatherEmail_1) {
            FatherEmail_1 = fatherEmail_1;
        }

        public void setFatherEmail_2(String fatherEmail_2) {
            FatherEmail_2 = fatherEmail_2;
        }

        public void setFatherMob_1(String fatherMob_1) {
            FatherMob_1 = fatherMob_1;
        }

        public void setFatherMob_2(String fatherMob_2) {
            FatherMob_2 = fatherMob_2;
        }

        public void setMotherName(String motherName) {
            MotherName = motherName;
        }

        public void setMotherProfession(String motherProfession) {
            MotherProfession = motherProfession;
        }

        public void setMotherDesignation(String motherDesignation) {
            MotherDesignation = motherDesignation;
        }

        public void setMotherDOB(String motherDOB) {
            MotherDOB = motherDOB;
        }

        public void setMotherResidentialAddress(String motherResidentialAddress) {
            MotherResidentialAddress = motherResidentialAddress;
        }

        public void setMotherOfficeAddress(String motherOfficeAddress) {
            MotherOfficeAddress = motherOfficeAddress;
        }

        public void setMotherEmail_1(String motherEmail_1) {
            MotherEmail_1 = motherEmail_1;
        }

        public void setMotherEmail_2(String motherEmail_2) {
            MotherEmail_2 = motherEmail_2;
        }

        public void setMotherMob_1(String motherMob_1) {
            MotherMob_1 = motherMob_1;
        }

        public void setMotherMob_2(String motherMob_2) {
            MotherMob_2 = motherMob_2;
        }

        public void setContactPerson(String contactPerson) {
            ContactPerson = contactPerson;
        }

        public void setContactMobile(String contactMobile) {
            ContactMobile = contactMobile;
        }

        public void setContactEmailID(String contactEmailID) {
            ContactEmailID = contactEmailID;
        }

        public void setParentAnniversaryDate(String parentAnniversaryDate) {
            ParentAnniversaryDate = parentAnniversaryDate;
        }

        public void setAdditionalMobile(String additionalMobile) {
            AdditionalMobile = additionalMobile;
        }

        /**
         * MaritalStatus, Mobile, FatherHusbandName, EmailID and DOJ sit in the Parcel between
         * AdditionalMobile and Qualification, in that order, and must keep that order in both
         * Parcel methods.
         */
        public String getMaritalStatus() {
            return MaritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            MaritalStatus = maritalStatus;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getFatherHusbandName() {
            return FatherHusbandName;
        }

        public void setFatherHusbandName(String fatherHusbandName) {
            FatherHusbandName = fatherHusbandName;
        }

        public String getEmailID() {
            return EmailID;
        }

        public void setEmailID(String emailID) {
            EmailID = emailID;
        }

        public String getDOJ() {
            return DOJ;
        }

        public void setDOJ(String DOJ) {
            this.DOJ = DOJ;
        }

        public void setUsername(String username) {
            Username = username;
        }

        public void setAdmissionDate(String admissionDate) {
            AdmissionDate = admissionDate;
        }

        /**
         * Returns the same static CREATOR instance on each call; it exists only as a getter for
         * that field.
         */
        public static Parcelable.Creator<DetailsBean> getCREATOR() {
            return CREATOR;
        }

        /**
         * Returning 0 means the flattened data declares no file descriptors, which holds here
         * because only ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two ints and then 54 strings in a fixed order and ignores flags. Since the Parcel
         * constructor reads by position, adding a field here without adding it at the same point
         * there shifts every later value. Example: writing a new string right after Address but
         * not reading it would load that value into FatherName, then FatherName into
         * FatherProfession, and so on down the list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ints go first, matching the first two readInt calls in the Parcel constructor;
            // swapping types at a position would misread the following bytes.
            dest.writeInt(this.UserID);
            dest.writeInt(this.UserType);
            // writeString accepts null, and the matching readString returns null for it, so fields
            // that were never set come back null rather than empty.
            dest.writeString(this.Name);
            dest.writeString(this.Gender);
            dest.writeString(this.AdmissionNo);
            dest.writeString(this.BillNumber);
            dest.writeString(this.DOB);
            dest.writeString(this.DOA);
            dest.writeString(this.ClassName);
            dest.writeString(this.Photo);
            dest.writeString(this.CoverImg);
            dest.writeString(this.BloodGroup);
            dest.writeString(this.Religion);
            dest.writeString(this.Nationality);
            dest.writeString(this.Transport);
            dest.writeString(this.Address);
            dest.writeString(this.FatherName);
            dest.writeString(this.FatherProfession);
            dest.writeString(this.FatherDesignation);
            dest.writeString(this.FatherDOB);
            dest.writeString(this.FatherResidentialAddress);
            dest.writeString(this.FatherOfficeAddress);
            dest.writeString(this.FatherEmail_1);
            dest.writeString(this.FatherEmail_2);
            dest.writeString(this.FatherMob_1);
            dest.writeString(this.FatherMob_2);
            dest.writeString(this.MotherName);
            dest.writeString(this.MotherProfession);
            dest.writeString(this.MotherDesignation);
            dest.writeString(this.MotherDOB);
            dest.writeString(this.MotherResidentialAddress);
            dest.writeString(this.MotherOfficeAddress);
            dest.writeString(this.MotherEmail_1);
            dest.writeString(this.MotherEmail_2);
            dest.writeString(this.MotherMob_1);
            dest.writeString(this.MotherMob_2);
            dest.writeString(this.ContactPerson);
            dest.writeString(this.ContactMobile);
            dest.writeString(this.ContactEmailID);
            dest.writeString(this.ParentAnniversaryDate);
            dest.writeString(this.AdditionalMobile);
            dest.writeString(this.MaritalStatus);
            dest.writeString(this.Mobile);
            dest.writeString(this.FatherHusbandName);
            dest.writeString(this.EmailID);
            dest.writeString(this.DOJ);
            dest.writeString(this.Qualification);
            dest.writeString(this.Username);
            dest.writeString(this.House);
            dest.writeString(this.RollNo);
            dest.writeString(this.AdmissionDate);
            dest.writeString(this.Caste);
            dest.writeString(this.Category);
            dest.writeString(this.DiseNo);
            dest.writeString(this.AadhaarNumber);
            // This is the last write. AadharCardNo, PAN_Number, FatherHusbandMob, IsBoarding,
            // Classification and isSpouseName are never written, so they do not travel with the
            // Parcel.
            dest.writeString(this.PEN_Number);
        }

        /**
         * Mirrors writeToParcel value for value: two readInt calls and then 54 readString calls in
         * the same order. It is protected, so outside this class and package instances come from
         * CREATOR; fields not read here stay at their defaults.
         */
        protected DetailsBean(Parcel in) {
            // Reading must start at the position where writeToParcel began writing this object,
            // which is where CREATOR hands over the Parcel.
            this.UserID = in.readInt();
            this.UserType = in.readInt();
            this.Name = in.readString();
            this.Gender = in.readString();
            this.AdmissionNo = in.readString();
            this.BillNumber = in.readString();
            this.DOB = in.readString();
            this.DOA = in.readString();
            this.ClassName = in.readString();
            this.Photo = in.readString();
            this.CoverImg = in.readString();
            this.BloodGroup = in.readString();
            this.Religion = in.readString();
            this.Nationality = in.readString();
            this.Transport = in.readString();
            this.Address = in.readString();
            this.FatherName = in.readString();
            this.FatherProfession = in.readString();
            this.FatherDesignation = in.readString();
            this.FatherDOB = in.readString();
            this.FatherResidentialAddress = in.readString();
            this.FatherOfficeAddress = in.readString();
            this.FatherEmail_1 = in.readString();
            this.FatherEmail_2 = in.readString();
            this.FatherMob_1 = in.readString();
            this.FatherMob_2 = in.readString();
            this.MotherName = in.readString();
            this.MotherProfession = in.readString();
            this.MotherDesignation = in.readString();
            this.MotherDOB = in.readString();
            this.MotherResidentialAddress = in.readString();
            this.MotherOfficeAddress = in.readString();
            this.MotherEmail_1 = in.readString();
            this.MotherEmail_2 = in.readString();
            this.MotherMob_1 = in.readString();
            this.MotherMob_2 = in.readString();
            this.ContactPerson = in.readString();
            this.ContactMobile = in.readString();
            this.ContactEmailID = in.readString();
            this.ParentAnniversaryDate = in.readString();
            this.AdditionalMobile = in.readString();
            this.MaritalStatus = in.readString();
            this.Mobile = in.readString();
            this.FatherHusbandName = in.readString();
            this.EmailID = in.readString();
            this.DOJ = in.readString();
            this.Qualification = in.readString();
            this.Username = in.readString();
            this.House = in.readString();
            this.RollNo = in.readString();
            this.AdmissionDate = in.readString();
            this.Caste = in.readString();
            this.Category = in.readString();
            this.DiseNo = in.readString();
            this.AadhaarNumber = in.readString();
            // Matching the final write leaves the Parcel's read position just past this object, so
            // a following value in the same Parcel can be read correctly.
            this.PEN_Number = in.readString();
        }

        /**
         * Leaves every field at its default so an instance can be filled through setters,
         * separately from the Parcel path.
         */
        public DetailsBean(){

        }

        /**
         * The setter for PEN_Number sits here, apart from its getter near the top of the class; it
         * writes the same field that is parcelled last.
         */
        public void setPEN_Number(String PEN_Number) {
            this.PEN_Number = PEN_Number;
        }

        /**
         * Android finds a Parcelable's static CREATOR field to rebuild objects, so this field must
         * stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<DetailsBean> CREATOR = new Parcelable.Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel source) {
                // Passes the Parcel straight to the constructor, which takes over all reading.
                return new DetailsBean(source);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };
    }
}
