/*
 * Shows a student's profile, father and mother details, contact person and other identifiers from
 * a StudentDetailsInfo.DetailsBean passed in the fragment arguments under the key "StuInfo".
 * onCreateView inflates the layout into mView and then calls the inherited init(). initView looks
 * up every TextView in mView, and bindDataWithUi fills them, so mView must be assigned and the
 * views found before any text is set. Each text falls back to "N/A" when its value is null or
 * empty, the three birth dates go through Constant.date_converter2, and the boarding row is hidden
 * for students who are not boarding.
 */
package com.dalvenix.ecare_pro.java_package.portfolio.portfolioFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.common.BaseFragment;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.StudentDetailsInfo;

public class StuPortfolioProfileFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; every lookup in initView searches it, so it has to be
     * assigned before init() runs.
     */
    private View mView;

    /**
     * These fields stay null until initView has run and are each filled once by bindDataWithUi.
     */
    private TextView tvAdmissionNo, tvDateOfBirth, tvRollNo, tvHouseName, tvTransport, tvBloodGroup;
    private TextView tvReligion, tvNationality, tvAddress, tvFatherName, tvFrDob, tvFrProfession;
    private TextView tvFrDesignation, tvFrContactNo, tvFrEmailId, tvFrAddress, tvFrOffAddress;
    private TextView tvMotherName, tvMotherDob, tvMotherContactNo, tvMotherEmailId, tvMotherProfession, tvMotherDesignation;
    private TextView tvMotherAddress, tvMotherOffAddress, tvContactPersonName, tvContactPersonNo,
            tvAadharNO, tvDisNo, tvPenNumber, tvCast, tvCategory, tvBoarding;

    //SetBoarding and classification
    private TextView rv_classificaation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.fragment_stu_portfolio_profie, container, false);

        // Called only after mView is assigned, since initView reads every view out of mView.
        init();//bind all the view according to id
        return mView;
    }

    /**
     * Bind all the view according to id
     */
    @Override
    protected void initView() {
        // Each ID must exist in fragment_stu_portfolio_profie; findViewById returns null for an ID
        // it cannot find, and the matching setText in bindDataWithUi would then throw a
        // NullPointerException.
        tvCast = mView.findViewById(R.id.tvCast);
        tvCategory = mView.findViewById(R.id.tvCategory);
        tvDisNo = mView.findViewById(R.id.tvDisNo);
        tvAadharNO = mView.findViewById(R.id.tvAadharNO);
        tvPenNumber = mView.findViewById(R.id.tvPenNumber);
        tvAdmissionNo = mView.findViewById(R.id.tvAdmissionNo);
        tvDateOfBirth = mView.findViewById(R.id.tvDateOfBirth);
        tvRollNo = mView.findViewById(R.id.tvRollNo);
        tvHouseName = mView.findViewById(R.id.tvHouseName);
        tvTransport = mView.findViewById(R.id.tvTransport);
        tvBloodGroup = mView.findViewById(R.id.tvBloodGroup);
        tvReligion = mView.findViewById(R.id.tvReligion);
        tvNationality = mView.findViewById(R.id.tvNationality);
        tvAddress = mView.findViewById(R.id.tvAddress);
        tvFatherName = mView.findViewById(R.id.tvFatherName);
        tvFrDob = mView.findViewById(R.id.tvFrDob);
        tvFrProfession = mView.findViewById(R.id.tvFrProfession);
        tvFrDesignation = mView.findViewById(R.id.tvFrDesignation);
        tvFrContactNo = mView.findViewById(R.id.tvFrContactNo);
        tvFrEmailId = mView.findViewById(R.id.tvFrEmailId);
        tvFrAddress = mView.findViewById(R.id.tvFrAddress);
        tvFrOffAddress = mView.findViewById(R.id.tvFrOffAddress);
        tvMotherName = mView.findViewById(R.id.tvMotherName);
        tvMotherDob = mView.findViewById(R.id.tvMotherDob);
        tvMotherContactNo = mView.findViewById(R.id.tvMotherContactNo);
        tvMotherEmailId = mView.findViewById(R.id.tvMotherEmailId);
        tvMotherProfession = mView.findViewById(R.id.tvMotherProfession);
        tvMotherDesignation = mView.findViewById(R.id.tvMotherDesignation);
        tvMotherAddress = mView.findViewById(R.id.tvMotherAddress);
        tvMotherOffAddress = mView.findViewById(R.id.tvMotherOffAddress);
        tvContactPersonName = mView.findViewById(R.id.tvContactPersonName);
        tvContactPersonNo = mView.findViewById(R.id.tvContactPersonNo);
        tvBoarding = mView.findViewById(R.id.tvBoarding);
        // This view is never given text here; it is only looked up so it can be hidden together
        // with tvBoarding.
        rv_classificaation = mView.findViewById(R.id.rv_classificaation);

    }

    /**
     * Bind data with ui component
     */
    @Override
    protected void bindDataWithUi() {

        // Arguments are null when the fragment was created without a Bundle; in that case no view
        // is touched and the layout's own text stays.
        Bundle stuInfoBundle = getArguments();
        if (stuInfoBundle != null) {
            // The caller has to store the bean under exactly the key "StuInfo"; a different key or
            // a missing entry gives null, and nothing is shown.
            StudentDetailsInfo.DetailsBean detailsBean = stuInfoBundle.getParcelable("StuInfo");

            if (detailsBean != null) {
                //Student Profile
                tvAdmissionNo.setText(TextUtils.isEmpty(detailsBean.getAdmissionNo()) ? "N/A" : detailsBean.getAdmissionNo());
                // TextUtils.isEmpty is true for both null and "", so either case shows "N/A"; a
                // value of only spaces is not empty and is shown as it is. Only a non-empty date
                // reaches Constant.date_converter2.
                tvDateOfBirth.setText(TextUtils.isEmpty(detailsBean.getDOB()) ? "N/A" : Constant.date_converter2(detailsBean.getDOB()));
                tvRollNo.setText(TextUtils.isEmpty(detailsBean.getRollNo()) ? "N/A" : detailsBean.getRollNo());
                tvHouseName.setText(TextUtils.isEmpty(detailsBean.getHouse()) ? "N/A" : detailsBean.getHouse());
                tvTransport.setText(TextUtils.isEmpty(detailsBean.getTransport()) ? "N/A" : detailsBean.getTransport());
                tvBloodGroup.setText(TextUtils.isEmpty(detailsBean.getBloodGroup()) ? "N/A" : detailsBean.getBloodGroup());
                tvReligion.setText(TextUtils.isEmpty(detailsBean.getReligion()) ? "N/A" : detailsBean.getReligion());
                tvNationality.setText(TextUtils.isEmpty(detailsBean.getNationality()) ? "N/A" : detailsBean.getNationality());
                tvAddress.setText(TextUtils.isEmpty(detailsBean.getAddress()) ? "N/A" : detailsBean.getAddress());

                // For a boarding student the classification is shown, and the visibility of both
                // views is left as the layout sets it.
                if (detailsBean.isBoarding()) {
                    // Concatenating with "" turns whatever getClassification returns into a String
                    // for setText; unlike the other fields, there is no "N/A" fallback here.
                    tvBoarding.setText("" + detailsBean.getClassification());
                } else {
                    // GONE rather than INVISIBLE, so the hidden rows take up no space in the
                    // layout.
                    tvBoarding.setVisibility(View.GONE);
                    rv_classificaation.setVisibility(View.GONE);
                }

                //Father profile
                tvFatherName.setText(TextUtils.isEmpty(detailsBean.getFatherName()) ? "N/A" : detailsBean.getFatherName());
                // Same conversion as the student's date of birth, applied only when the father's
                // date of birth is non-empty.
                tvFrDob.setText(TextUtils.isEmpty(detailsBean.getFatherDOB()) ? "N/A" : Constant.date_converter2(detailsBean.getFatherDOB()));
                tvFrProfession.setText(TextUtils.isEmpty(detailsBean.getFatherProfession()) ? "N/A" : detailsBean.getFatherProfession());
                tvFrDesignation.setText(TextUtils.isEmpty(detailsBean.getFatherDesignation()) ? "N/A" : detailsBean.getFatherDesignation());
                // Only getFatherMob_1 and getFatherEmail_1 are displayed for the father.
                tvFrContactNo.setText(TextUtils.isEmpty(detailsBean.getFatherMob_1()) ? "N/A" : detailsBean.getFatherMob_1());
                tvFrEmailId.setText(TextUtils.isEmpty(detailsBean.getFatherEmail_1()) ? "N/A" : detailsBean.getFatherEmail_1());
                tvFrAddress.setText(TextUtils.isEmpty(detailsBean.getFatherResidentialAddress()) ? "N/A" : detailsBean.getFatherResidentialAddress());
                tvFrOffAddress.setText(TextUtils.isEmpty(detailsBean.getFatherOfficeAddress()) ? "N/A" : detailsBean.getFatherOfficeAddress());


                //Mother Profile
                tvMotherName.setText(TextUtils.isEmpty(detailsBean.getMotherName()) ? "N/A" : detailsBean.getMotherName());
                // The mother's date of birth is converted the same way, and only when it is
                // non-empty.
                tvMotherDob.setText(TextUtils.isEmpty(detailsBean.getMotherDOB()) ? "N/A" : Constant.date_converter2(detailsBean.getMotherDOB()));
                tvMotherContactNo.setText(TextUtils.isEmpty(detailsBean.getMotherMob_1()) ? "N/A" : detailsBean.getMotherMob_1());
                tvMotherEmailId.setText(TextUtils.isEmpty(detailsBean.getMotherEmail_1()) ? "N/A" : detailsBean.getMotherEmail_1());
                tvMotherProfession.setText(TextUtils.isEmpty(detailsBean.getMotherProfession()) ? "N/A" : detailsBean.getMotherProfession());
                tvMotherDesignation.setText(TextUtils.isEmpty(detailsBean.getMotherDesignation()) ? "N/A" : detailsBean.getMotherDesignation());

                tvMotherAddress.setText(TextUtils.isEmpty(detailsBean.getMotherResidentialAddress()) ? "N/A" : detailsBean.getMotherResidentialAddress());
                tvMotherOffAddress.setText(TextUtils.isEmpty(detailsBean.getMotherOfficeAddress()) ? "N/A" : detailsBean.getMotherOfficeAddress());


                //Contact Person
                tvContactPersonName.setText(TextUtils.isEmpty(detailsBean.getContactPerson()) ? "N/A" : detailsBean.getContactPerson());
                tvContactPersonNo.setText(TextUtils.isEmpty(detailsBean.getContactMobile()) ? "N/A" : detailsBean.getContactMobile());

                //Other details
                tvAadharNO.setText(TextUtils.isEmpty(detailsBean.getAadhaarNumber()) ? "N/A" : detailsBean.getAadhaarNumber());
                // The other details use the same rule as the sections above: null or empty gives
                // "N/A".
                tvPenNumber.setText(TextUtils.isEmpty(detailsBean.getPEN_Number()) ? "N/A" : detailsBean.getPEN_Number());
                tvDisNo.setText(TextUtils.isEmpty(detailsBean.getDiseNo()) ? "N/A" : detailsBean.getDiseNo());
                tvCategory.setText(TextUtils.isEmpty(detailsBean.getCategory()) ? "N/A" : detailsBean.getCategory());
                tvCast.setText(TextUtils.isEmpty(detailsBean.getCaste()) ? "N/A" : detailsBean.getCaste());
            }
        }

    }

    /**
     * No listeners are registered; the fragment only displays data.
     */
    @Override
    protected void initListener() {

    }
}
