package com.dalvenix.ecare_pro.java_package.payment;

/**
 * One fee receipt row of the fee-receipt screen.
 */
public class ReceiptDataModel {
}
