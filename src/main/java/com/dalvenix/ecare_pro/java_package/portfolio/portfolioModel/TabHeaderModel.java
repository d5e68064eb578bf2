/*
 * Bundles one portfolio tab into a single Parcelable: an id and a tab name, plus the data objects
 * the tab may show. These include student details, book transactions, medical history, attendance,
 * fees, academic years, timetable, salary, slab, transport and medical card data. Every field is
 * plain getter and setter state and may be null. writeToParcel records the fields so that the
 * Parcel constructor can rebuild the same object. The write and read sequences must stay in the
 * same order with matching calls, because a Parcel carries no field names.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.ecare_pro.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.ecare_pro.java_package.medicalHistory.MedicalCardModel;
import com.dalvenix.ecare_pro.java_package.payment.SessionDataModel;
import com.dalvenix.ecare_pro.java_package.transport.TransDetailsModel;

import java.util.ArrayList;

/**
 * Class name TabHeaderModel.java
 * TabsName, Obj as Details: profile Information, BookTransaction: BookIssued details, medicalHistory: All the medical history, AttendanceDTL: Attendance details, FeeSummery: Fee summary
 * AcademicYear: List of academic years
 */
public class TabHeaderModel implements Parcelable {
    private int headerId;
    private String tabName;

    private StudentDetailsInfo.DetailsBean Details;
    private BookTransaction BookTransaction;
    /**
     * A null list and an empty list stay different after a round trip: writeTypedList stores null
     * as a length of -1, and createTypedArrayList turns that back into null.
     */
    private ArrayList<MedicalHistory> medicalHistory;
    private PortfolioAttendanceDTL AttendanceDTL;
    private com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.FeeSummery FeeSummery;
    private ArrayList<SessionDataModel> AcademicYear;


    /**
     * TimetableSummary, SalaryStructure and SlabSummery reuse PortfolioAttendanceDTL as their
     * type, so each is read back with that class's loader.
     */
    private PortfolioAttendanceDTL TimetableSummary;
    private PortfolioAttendanceDTL SalaryStructure;
    private PortfolioAttendanceDTL SlabSummery;
    private TransDetailsModel TransDetails;
    private MedicalCardModel MedicalCard;

    public MedicalCardModel getMedicalCard() {
        return MedicalCard;
    }

    public void setMedicalCard(MedicalCardModel medicalCard) {
        MedicalCard = medicalCard;
    }

    public TransDetailsModel getTransDetails() {
        return TransDetails;
    }

    public void setTransDetails(TransDetailsModel transDetails) {
        TransDetails = transDetails;
    }

    public PortfolioAttendanceDTL getSlabSummery() {
        return SlabSummery;
    }

    public void setSlabSummery(PortfolioAttendanceDTL slabSummery) {
        SlabSummery = slabSummery;
    }

    public PortfolioAttendanceDTL getTimetableSummary() {
        return TimetableSummary;
    }

    public void setTimetableSummary(PortfolioAttendanceDTL timetableSummary) {
        TimetableSummary = timetableSummary;
    }

    public PortfolioAttendanceDTL getSalaryStructure() {
        return SalaryStructure;
    }

    public void setSalaryStructure(PortfolioAttendanceDTL salaryStructure) {
        SalaryStructure = salaryStructure;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public StudentDetailsInfo.DetailsBean getDetails() {
        return Details;
    }

    public void setDetails(StudentDetailsInfo.DetailsBean details) {
        Details = details;
    }

    public BookTransaction getBookTransaction() {
        return BookTransaction;
    }

    public void setBookTransaction(BookTransaction bookTransaction) {
        BookTransaction = bookTransaction;
    }

    public ArrayList<MedicalHistory> getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(ArrayList<MedicalHistory> medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public PortfolioAttendanceDTL getAttendanceDTL() {
        return AttendanceDTL;
    }

    public void setAttendanceDTL(PortfolioAttendanceDTL attendanceDTL) {
        AttendanceDTL = attendanceDTL;
    }

    public TabHeaderModel() {
    }

    public com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.FeeSummery getFeeSummery() {
        return FeeSummery;
    }

    public void setFeeSummery(com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.FeeSummery feeSummery) {
        FeeSummery = feeSummery;
    }

    /**
     * Static accessor returning the same CREATOR field.
     */
    public static Creator<TabHeaderModel> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<SessionDataModel> getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(ArrayList<SessionDataModel> academicYear) {
        AcademicYear = academicYear;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.headerId);
        dest.writeString(this.tabName);
        // writeParcelable stores the class name before the contents and accepts null, so a section
        // that was never set comes back as null.
        dest.writeParcelable(this.Details, flags);
        dest.writeParcelable(this.BookTransaction, flags);
        // Typed lists store no class names, so the reader has to pass the matching CREATOR, here
        // MedicalHistory.CREATOR.
        dest.writeTypedList(this.medicalHistory);
        dest.writeParcelable(this.AttendanceDTL, flags);
        dest.writeParcelable(this.FeeSummery, flags);
        dest.writeTypedList(this.AcademicYear);
        // These five fields are written after AcademicYear and must be read in this same order at
        // the end of the constructor.
        dest.writeParcelable(this.TimetableSummary, flags);
        dest.writeParcelable(this.SalaryStructure, flags);
        dest.writeParcelable(this.SlabSummery, flags);
        dest.writeParcelable(this.TransDetails, flags);
        dest.writeParcelable(this.MedicalCard, flags);
    }

    protected TabHeaderModel(Parcel in) {
        this.headerId = in.readInt();
        this.tabName = in.readString();
        // readParcelable needs a class loader that can resolve the stored class name, so each
        // field's own class loader is passed.
        this.Details = in.readParcelable(StudentDetailsInfo.DetailsBean.class.getClassLoader());
        this.BookTransaction = in.readParcelable(BookTransaction.class.getClassLoader());
        this.medicalHistory = in.createTypedArrayList(MedicalHistory.CREATOR);
        this.AttendanceDTL = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.FeeSummery = in.readParcelable(com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.FeeSummery.class.getClassLoader());
        // SessionDataModel.CREATOR has to match the type written by writeTypedList for
        // AcademicYear.
        this.AcademicYear = in.createTypedArrayList(SessionDataModel.CREATOR);

        // Three PortfolioAttendanceDTL reads come in a row. Their order (Timetable, Salary, Slab)
        // must match writeToParcel, or the values land in the wrong fields with no error, because
        // the types are the same.
        this.TimetableSummary = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.SalaryStructure = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.SlabSummery = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.TransDetails = in.readParcelable(TransDetailsModel.class.getClassLoader());
        this.MedicalCard =  in.readParcelable(MedicalCardModel.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field; createFromParcel delegates to the protected Parcel
     * constructor above.
     */
    public static final Creator<TabHeaderModel> CREATOR = new Creator<TabHeaderModel>() {
        @Override
        public TabHeaderModel createFromParcel(Parcel source) {
            return new TabHeaderModel(source);
        }

        @Override
        public TabHeaderModel[] newArray(int size) {
            return new TabHeaderModel[size];
        }
    };
}
