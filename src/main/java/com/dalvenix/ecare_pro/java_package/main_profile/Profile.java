/*
 * Holds one user profile as plain mutable state, with a getter and setter per field and no logic
 * of its own. The fields cover names, contact numbers, dates kept as strings, identifier numbers,
 * social media links, a nested child record, a list of StudiedIn entries and flags for changing
 * images. Setters store whatever they are given, with no checks and no copies, so the object
 * reflects exactly the last values set. Getters hand back the stored values and references
 * unchanged. SchoolBindAdapter in this package renders lists of the same StudiedIn element type.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import com.dalvenix.ecare_pro.java_package.teacherList.SocialMedia;
import com.dalvenix.ecare_pro.model_class.LoginModel.ChildDTL;

import java.util.ArrayList;

public class Profile {
    /**
     * Every String field stays null until its setter runs, so callers must handle null for any
     * value that was never supplied.
     */
    private String Name;
    private String FName;
    private String MName;
    private String LName;
    private String Username;
    private String Gender;
    private String ClassName;
    private String AdmissionNo;
    private String AdmissionDate;
    /**
     * Dates such as DOB, AdmissionDate, DOJ and DOAnniversary are kept as raw strings; no format
     * is parsed or checked here.
     */
    private String DOB;
    private String FatherName;
    private String MotherName;
    private String StContact;
    private String FrContact;
    private String MrContact;
    private String Photo;
    private String CoverImg;
    private String Address;
    /**
     * The int fields default to 0 when unset, so reading this object alone cannot tell 0 apart
     * from a missing value.
     */
    private int UserID;
    private int UserType;
    /**
     * Several fields share their type's name. In expressions the name refers to the field, while
     * in type positions such as ArrayList<StudiedIn> it still names the type, so the declarations
     * and accessors compile without qualification.
     */
    private ArrayList<StudiedIn> StudiedIn;
    private String RoleName;
    private String Title;
    private String Qualification;
    /**
     * SocialMedia, ChildDTL and UserImgReq are nested objects held by reference and are null until
     * set.
     */
    private SocialMedia SocialMedia;
    private String ContactMob;
    private ChildDTL ChildDTL;
    /**
     * The three Can flags and the other boolean fields default to false, so an unset flag reads
     * the same as an explicit false.
     */
    private boolean CanChangeProfileImg;
    private boolean CanChangeCoverImg;
    private boolean CanChangeChildImg;

    /**
     * This second group of fields sits alongside the first with no link between them. Values such
     * as Mobile and ContactMob, or Address and P_Address, are separate fields, so setting one
     * never updates the other.
     */
    private String Mobile;
    private String AlternateMobile;
    private String FatherHusbandName;
    private String FatherHusbandMob;
    private String MaritalStatus;
    private String EmergencyContactNo;
    private String EmailID;
    private String AlternateEmailID;
    private String Designation;
    private String DOJ;
    private String DOAnniversary;
    private String Nationality;
    private String Religion;
    private String P_Address;
    private String AadharCardNo;
    private String PAN_Number;
    private String UAN_Number;
    /**
     * This boolean shares its name with its getter isSpouseName(). Its setter is setSpouseName,
     * not setIsSpouseName.
     */
    private boolean isSpouseName;
    private UserImgReq UserImgReq;
    private boolean TransModification;
    private String BloodGroup;
    private String House;
    private String BankAccountNumber;
    private String PEN_Number;

    public String getPEN_Number() {
        return PEN_Number;
    }

    public void setPEN_Number(String PEN_Number) {
        // The parameter has the same name as the field, so this. is required. Without it the value
        // would be written back into the parameter and the field would stay unchanged.
        this.PEN_Number = PEN_Number;
    }

    public String getUAN_Number() {
        return UAN_Number;
    }

    public void setUAN_Number(String UAN_Number) {
        this.UAN_Number = UAN_Number;
    }

    public String getBankAccountNumber() {
        return BankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        // Here the parameter differs from the field only in its first letter, so the plain name
        // already refers to the field.
        BankAccountNumber = bankAccountNumber;
    }

    public String getHouse() {
        return House;
    }

    public void setHouse(String house) {
        House = house;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getAadharCardNo() {
        return AadharCardNo;
    }

    /**
     * Identifier values such as AadharCardNo, PAN_Number, UAN_Number, PEN_Number and
     * BankAccountNumber are plain strings, so leading zeros and any separators are kept exactly as
     * given.
     */
    public void setAadharCardNo(String aadharCardNo) {
        AadharCardNo = aadharCardNo;
    }

    public String getPAN_Number() {
        return PAN_Number;
    }

    public void setPAN_Number(String PAN_Number) {
        this.PAN_Number = PAN_Number;
    }

    public boolean isCanChangeProfileImg() {
        return CanChangeProfileImg;
    }

    public void setCanChangeProfileImg(boolean canChangeProfileImg) {
        CanChangeProfileImg = canChangeProfileImg;
    }

    public boolean isCanChangeCoverImg() {
        return CanChangeCoverImg;
    }

    public void setCanChangeCoverImg(boolean canChangeCoverImg) {
        CanChangeCoverImg = canChangeCoverImg;
    }

    public boolean isCanChangeChildImg() {
        return CanChangeChildImg;
    }

    public void setCanChangeChildImg(boolean canChangeChildImg) {
        CanChangeChildImg = canChangeChildImg;
    }

    /**
     * Returns the stored ChildDTL instance itself, so changes a caller makes through it show up in
     * this profile.
     */
    public ChildDTL getChildDTL() {
        return ChildDTL;
    }

    public void setChildDTL(ChildDTL childDTL) {
        ChildDTL = childDTL;
    }

    public String getContactMob() {
        return ContactMob;
    }

    public void setContactMob(String contactMob) {
        ContactMob = contactMob;
    }

    public SocialMedia getSocialMedia() {
        return SocialMedia;
    }

    /**
     * Replaces the whole SocialMedia object; individual links are not merged.
     */
    public void setSocialMedia(SocialMedia socialMedia) {
        SocialMedia = socialMedia;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        AdmissionNo = admissionNo;
    }

    public String getAdmissionDate() {
        return AdmissionDate;
    }

    public void setAdmissionDate(String admissionDate) {
        AdmissionDate = admissionDate;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getStContact() {
        return StContact;
    }

    public void setStContact(String stContact) {
        StContact = stContact;
    }

    public String getFrContact() {
        return FrContact;
    }

    public void setFrContact(String frContact) {
        FrContact = frContact;
    }

    public String getMrContact() {
        return MrContact;
    }

    public void setMrContact(String mrContact) {
        MrContact = mrContact;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String coverImg) {
        CoverImg = coverImg;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns 0 for a profile whose id was never set.
     */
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

    /**
     * Returns the list instance held by this profile, not a copy, so adding or removing entries
     * through the result changes the profile. Returns null when the list was never set.
     */
    public ArrayList<StudiedIn> getStudiedIn() {
        return StudiedIn;
    }

    /**
     * Stores the caller's list directly, so later changes the caller makes to that list are
     * visible here.
     */
    public void setStudiedIn(ArrayList<StudiedIn> studiedIn) {
        StudiedIn = studiedIn;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getMName() {
        return MName;
    }

    public void setMName(String MName) {
        this.MName = MName;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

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

    public String getAlternateMobile() {
        return AlternateMobile;
    }

    public void setAlternateMobile(String alternateMobile) {
        AlternateMobile = alternateMobile;
    }

    public String getFatherHusbandName() {
        return FatherHusbandName;
    }

    public boolean isSpouseName() {
        return isSpouseName;
    }

    public void setSpouseName(boolean spouseName) {
        isSpouseName = spouseName;
    }

    public void setFatherHusbandName(String fatherHusbandName) {
        FatherHusbandName = fatherHusbandName;
    }

    public String getFatherHusbandMob() {
        return FatherHusbandMob;
    }

    public void setFatherHusbandMob(String fatherHusbandMob) {
        FatherHusbandMob = fatherHusbandMob;
    }

    public String getEmergencyContactNo() {
        return EmergencyContactNo;
    }

    public void setEmergencyContactNo(String emergencyContactNo) {
        EmergencyContactNo = emergencyContactNo;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getAlternateEmailID() {
        return AlternateEmailID;
    }

    public void setAlternateEmailID(String alternateEmailID) {
        AlternateEmailID = alternateEmailID;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String DOJ) {
        this.DOJ = DOJ;
    }

    public String getDOAnniversary() {
        return DOAnniversary;
    }

    public void setDOAnniversary(String DOAnniversary) {
        this.DOAnniversary = DOAnniversary;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getP_Address() {
        return P_Address;
    }

    public void setP_Address(String p_Address) {
        P_Address = p_Address;
    }

    /**
     * Returns the nested UserImgReq object, or null when it was never set; nothing in this class
     * fills it in.
     */
    public UserImgReq getUserImgReq() {
        return UserImgReq;
    }

    public void setUserImgReq(UserImgReq userImgReq) {
        UserImgReq = userImgReq;
    }

    public boolean isTransModification() {
        return TransModification;
    }

    public void setTransModification(boolean transModification) {
        TransModification = transModification;
    }
}
