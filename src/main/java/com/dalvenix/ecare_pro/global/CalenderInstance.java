package com.dalvenix.ecare_pro.global;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Today's date as the home screen read it, and the calendars the month grids lay out.
 */
public class CalenderInstance {
    public static int currentYear, currentMonth, currentDateDD;
    public static GregorianCalendar gCalendar;
    public static Calendar calendar;

    public static void setGCalendar(int year, int month, int day) {
        gCalendar = new GregorianCalendar(year, month, day);
    }

    public static void setCalendar() {
        calendar = Calendar.getInstance();
    }
}
