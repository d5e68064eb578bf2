/*
 * One pay-slip year: its label, which AdapterSpinYear shows, and its months, each a MonthModel of
 * the kind AdapterSpinMonth shows.
 */
package com.dalvenix.ecare_pro.java_package.staff.PaySlipModel;

import java.util.ArrayList;

/**
 * One year of pay slips, with its months.
 */
public class YearModel {

    private String Year;
    private ArrayList<MonthModel> MonthlyPaySlip;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public ArrayList<MonthModel> getMonthlyPaySlip() {
        return MonthlyPaySlip;
    }

    public void setMonthlyPaySlip(ArrayList<MonthModel> monthlyPaySlip) {
        MonthlyPaySlip = monthlyPaySlip;
    }
}
