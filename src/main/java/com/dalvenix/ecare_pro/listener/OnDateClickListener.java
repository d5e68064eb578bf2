package com.dalvenix.ecare_pro.listener;

/**
 * Told which calendar day was tapped, as "title--day--flag".
 */
public interface OnDateClickListener {
    void getTitleOfDate(String str);
}
