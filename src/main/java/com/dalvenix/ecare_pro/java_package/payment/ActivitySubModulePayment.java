package com.dalvenix.ecare_pro.java_package.payment;

/**
 * The Fees module when it was given no sub-menu of its own: the same fee tiles screen.
 */
public class ActivitySubModulePayment extends ParentFee_Sub_Report {
}
