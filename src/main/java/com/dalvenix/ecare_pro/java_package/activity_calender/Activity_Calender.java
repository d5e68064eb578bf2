package com.dalvenix.ecare_pro.java_package.activity_calender;

import com.dalvenix.ecare_pro.java_package.activity_calender.grid_calender.ActivityGridCalender;

/**
 * The school calendar screen the home menu opens: the session's month pages.
 */
public class Activity_Calender extends ActivityGridCalender {
}
