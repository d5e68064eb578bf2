/*
 * Shows a staff member's lecture totals. onCreateView inflates the layout into mView before init
 * runs, because initView looks up the three counters inside mView. bindDataWithUi then fills them
 * from a PortfolioAttendanceDTL passed in the fragment arguments under the key "StaffTimetable".
 */
package com.dalvenix.ecare_pro.java_package.portfolio.staffPortfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.common.BaseFragment;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.PortfolioAttendanceDTL;

public class StaffPortfolioTimetableFragment extends BaseFragment
{
    private View mView;
    private TextView tvTotalLecture, tvTotalTaken, tvTotalFreePeriod;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be assigned before init() is called, since the findViewById lookups in
        // initView search this root and would fail on null.
        mView = inflater.inflate(R.layout.fragment_staff_portfolio_timetable, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvTotalLecture = (TextView) mView.findViewById(R.id.tvTotalLecture);
        tvTotalTaken = (TextView) mView.findViewById(R.id.tvTotalTaken);
        tvTotalFreePeriod = (TextView) mView.findViewById(R.id.tvTotalFreePeriod);
    }

    @Override
    protected void bindDataWithUi() {
        Bundle bundle = getArguments();
        // With no arguments, or no parcel under "StaffTimetable", the three counters keep whatever
        // text the layout gives them.
        if (bundle != null){
            PortfolioAttendanceDTL portfolioAttendanceDTL = bundle.getParcelable("StaffTimetable");
            if (portfolioAttendanceDTL != null){
                // Appending "" makes each value text; if the getters return int, passing one
                // straight to setText would be read as a string resource id instead.
                tvTotalLecture.setText(portfolioAttendanceDTL.getTotalLecture()+"");
                tvTotalTaken.setText(portfolioAttendanceDTL.getPeriodTaken()+"");
                tvTotalFreePeriod.setText(portfolioAttendanceDTL.getFreePeriod()+"");
            }
        }
    }

    @Override
    protected void initListener() {
    }
}
